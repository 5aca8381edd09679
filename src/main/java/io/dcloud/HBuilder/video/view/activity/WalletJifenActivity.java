/*
 * Shows the user's points summary: totals and counts for two sources, sign-in and study. initData
 * reads the stored user id from local user info and then posts it to the point-summary endpoint.
 * The callback either fills the four count and score labels or shows the server's message.
 * getUser_2 must run before getData, because the request reads userId. The header's text control
 * opens WebViewActivity, and the back control closes the screen.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包-我的积分Activity
 */

public class WalletJifenActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.wallet_sign_intagtal_img)
    ImageView signImg;
    @BindView(R.id.wallet_sign_intagtal_name)
    TextView signName;
    @BindView(R.id.wallet_sign_intagtal_day)
    TextView signDay;
    @BindView(R.id.wallet_sign_intagtal_score)
    TextView signScore;
    @BindView(R.id.wallet_studty_intagtal_img)
    ImageView studtyImg;
    @BindView(R.id.wallet_studty_intagtal_name)
    TextView studtyName;
    @BindView(R.id.wallet_studty_intagtal_day)
    TextView studtyDay;
    @BindView(R.id.wallet_studty_intagtal_score)
    TextView studtyScore;
    /**
     * getData uses this, so it must be set in initView before initData runs.
     */
    OkHttpUtils okHttp;
    /**
     * Replaced on each getData call; both callback branches dismiss it.
     */
    CustomDialog customDialog;
    /**
     * Stays null if getUser_2 cannot parse the stored info; the request map then holds a null
     * user_id.
     */
    String userId;
    String userinfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_jifen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onClick handler against this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("我的积分");
        // Made visible because onClick uses this control to open WebViewActivity.
        commonText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        getUser_2();
        getData();
    }
    /**
     * 积分统计
     */
    private void getData() {
        // The dialog is shown before the request and dismissed in both onFailure and onSuccess, so
        // it covers the whole call.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        okHttp.doPost(
                "https://api.example/provider/users.ashx?action=point_sum",
                null,
                param,
                new OkHttpUtils.NetCallback() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Failure only closes the dialog; the labels keep their layout text and
                        // the user is shown nothing.
                        customDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        customDialog.dismiss();
                        // A null response closes the dialog and leaves the labels unchanged.
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String msg = object.getString("msg");
                                String status = object.getString("status");
                                // status is compared as a string. With "1", the labels are filled:
                                // for example, signNum "5" and signTotal "50" put 5 into the
                                // sign-day text and 50 into the sign-score text. Any other status
                                // shows msg.
                                if (status.equals("1")) {
                                    String signNum = object.getString("signNum");
                                    String signTotal = object.getString("signTotal");
                                    signDay.setText("累计"+signNum+"天");
                                    signScore.setText(signTotal+"积分");
                                    String studyNum = object.getString("studyNum");
                                    String studyTotal = object.getString("studyTotal");
                                    studtyDay.setText("累计"+studyNum+"次");
                                    studtyScore.setText(studyTotal+"积分");
                                } else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void loadImage(Bitmap bitmap) {
                    }
                }
        );
    }
    @OnClick({R.id.common_back,R.id.common_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_text:
                // Starts WebViewActivity with the string "1" under the key "webview".
                Intent intentText = new Intent(WalletJifenActivity.this,WebViewActivity.class);
                intentText.putExtra("webview","1");
                startActivity(intentText);
                break;
        }
    }
    //获取本地用户ID
    public void getUser_2() {
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil();
        userinfo = spUtil.getUserInfo(WalletJifenActivity.this);
        try {
            // Expects the stored info to be an object holding a users object with an id. If the
            // text is not JSON or lacks users.id, the exception is printed and userId keeps its
            // previous value.
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject users = jsonObject.getJSONObject("users");
            userId = users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
