/*
 * Shows one activity fetched from get_activity_info and posts a sign-up form for it to sign_up.
 * initData first reads the stored login into user_id, then fetches the activity. The answer fills
 * the screen and sets activityId, which the form check requires, so nothing is sent before a fetch
 * succeeds. The form's 体系 field travels inside the remark, and a successful sign-up closes the
 * screen. Each request shows a busy dialog held in customDialog until its callback runs.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动报名: shows the current activity (picture, title, details, place, fee) and sends the
 * sign-up form. The details fold open and closed on a tap.
 */
public class EnteredActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.entered_img)
    ImageView enteredImg;
    @BindView(R.id.action_entered)
    TextView actionEntered;
    @BindView(R.id.action_ll)
    RelativeLayout actionLl;
    @BindView(R.id.action_content_title)
    TextView actionTitle;
    @BindView(R.id.action_detail)
    TextView actionDetail;
    @BindView(R.id.action_content_img)
    ImageView actionContentImg;
    @BindView(R.id.action_tixi)
    EditText actionTixi;
    @BindView(R.id.action_name)
    EditText actionName;
    @BindView(R.id.action_tel)
    EditText actionTel;
    @BindView(R.id.action_remark)
    EditText actionRemark;
    @BindView(R.id.action_address_txt)
    TextView actionAddressTxt;
    @BindView(R.id.action_address)
    TextView actionAddress;
    @BindView(R.id.action_monet_txt)
    TextView actionMonetTxt;
    @BindView(R.id.action_money)
    TextView actionMoney;
    @BindView(R.id.action_but)
    Button actionBut;
    @BindView(R.id.action_address_ll)
    RelativeLayout action_address_ll;

    /**
     * Both calls go to this endpoint and differ only in the action parameter.
     */
    private static final String URL = "https://www.server.example/provider/platform.ashx";

    /**
     * Each request makes a new dialog and stores it here. A callback dismisses the one stored at
     * the time it runs.
     */
    CustomDialog customDialog;
    /**
     * The id of the activity shown; null until get_activity_info has answered.
     */
    String activityId;
    String address = "";
    /**
     * Whether the details show in full (true) or folded to three lines.
     */
    boolean detailOpen = false;
    /**
     * Raw stored login JSON; user_id is read from its users object.
     */
    String userinfo;
    String user_id;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_entered;
    }

    @Override
    protected void initView() {
        commonTitle.setText("活动报名");
    }

    @Override
    protected void initData() {
        // Runs before the fetch so user_id is already set when a sign-up can be sent.
        getUser_2();
        getData();
    }

    @OnClick({R.id.common_back, R.id.action_ll, R.id.action_address_ll, R.id.action_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.action_ll:
                detailOpen = !detailOpen;
                // Folded shows three lines and open lifts the limit. The arrow turns 90 degrees
                // while open.
                actionDetail.setMaxLines(detailOpen ? Integer.MAX_VALUE : 3);
                actionContentImg.setRotation(detailOpen ? 90 : 0);
                break;
            case R.id.action_but:
                if (isValid()) {
                    subEntered();
                }
                break;
        }
    }

    /**
     * Checks the form in screen order and toasts the first problem.
     */
    private boolean isValid() {
        // activityId is set only by a get_activity_info answer with status "1", so this also
        // covers a failed or pending fetch.
        if (activityId == null) {
            ToastUtil.show("暂无活动");
            return false;
        }
        // Checks use trimmed text, so a field holding only spaces counts as empty.
        if (actionTixi.getText().toString().trim().equals("")) {
            ToastUtil.show("所属体系不能为空");
            return false;
        }
        if (actionName.getText().toString().trim().equals("")) {
            ToastUtil.show("姓名不能为空");
            return false;
        }
        String tel = actionTel.getText().toString().trim();
        if (tel.equals("")) {
            ToastUtil.show("手机号不能为空");
            return false;
        }
        // Format is checked only after emptiness, so an empty number gets the empty message, not
        // the format one.
        if (!RegularUtil.isPhone(tel)) {
            ToastUtil.show("手机号格式不正确");
            return false;
        }
        return true;
    }

    //活动详情
    private void getData() {
        customDialog = new CustomDialog(this, R.style.custom_dialog2);
        customDialog.show();
        OkHttpUtils.get(URL + "?action=get_activity_info")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            // getString throws JSONException when status is missing; the catch
                            // below only logs it and the screen stays unfilled.
                            String status = object.getString("status");
                            String msg = object.optString("msg");
                            if (status.equals("1")) {
                                // Each getString below throws when its key is missing, which skips
                                // all the view updates. Only start_time is read as optional.
                                JSONObject data = object.getJSONObject("data");
                                activityId = data.getString("id");
                                String title = data.getString("title");
                                String img_url = data.getString("img_url");
                                String content = data.getString("content");
                                String price = data.getString("price");
                                String start_time = data.optString("start_time");
                                address = data.getString("address");

                                actionTitle.setText(title);
                                // Html.fromHtml strips the tags, so the details show as plain text
                                // that can fold to three lines.
                                actionDetail.setText(Html.fromHtml(content).toString().trim());
                                actionAddress.setText(address);
                                // For example, "0.00" or "" shows 免费, while "68" shows ￥68.
                                actionMoney.setText(isFree(price) ? "免费" : "￥" + price);
                                // Without a start time the banner line repeats the title.
                                actionEntered.setText(start_time.equals("") ? title : "活动时间：" + start_time);
                                if (!img_url.equals("")) {
                                    // img_url is a server path, so it is prefixed with the host.
                                    Glide.with(EnteredActivity.this).load("https://www.server.example" + img_url).into(enteredImg);
                                }
                            } else {
                                ToastUtil.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed fetch only closes the dialog. Unlike sign-up, no toast is
                        // shown.
                        customDialog.dismiss();
                    }
                });
    }

    /**
     * True for an empty price or one that reads as zero, e.g. "0.00".
     */
    private boolean isFree(String price) {
        try {
            // A price that does not parse, e.g. "abc", counts as not free and is shown after the ￥
            // sign.
            return price.equals("") || Double.parseDouble(price) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //活动报名
    private void subEntered() {
        customDialog = new CustomDialog(this, R.style.custom_dialog2);
        customDialog.show();
        String tixi = actionTixi.getText().toString().trim();
        String remark = actionRemark.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // isValid has checked activityId, so it is not null here.
        map.put("activity_id", activityId);
        map.put("user_id", user_id);
        map.put("name", actionName.getText().toString().trim());
        map.put("mobile", actionTel.getText().toString().trim());
        // sign_up has no field of its own for the 体系, so it leads the remark.
        map.put("remark", remark.equals("") ? "所属体系：" + tixi : "所属体系：" + tixi + "；" + remark);
        // The remark built above reads 所属体系：A；B for 体系 A and remark B, or just 所属体系：A when the
        // remark is empty.
        OkHttpUtils.post(URL + "?action=sign_up")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            String status = object.getString("status");
                            // The server's msg is toasted for success and failure alike; only
                            // status "1" closes the screen.
                            String msg = object.getString("msg");
                            ToastUtil.show(msg);
                            if (status.equals("1")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                        ToastUtil.show("服务器出问题了");
                    }
                });
    }

    /**
     * Reads the stored login; user_id stays null (and is then not sent) while nobody is logged in.
     */
    private void getUser_2() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(this);
        if (userinfo != "") {
            try {
                JSONObject object = new JSONObject(userinfo);
                // The id sits under the users object. A missing key throws and is only logged,
                // leaving user_id null.
                user_id = object.getJSONObject("users").getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
