/*
 * Shows the logged-in user's settled amount records, split into two tabs that each have their own
 * log type and name-column label. initData loads the user id, highlights the first tab and fetches
 * log type "4". A click on either tab recolors both tabs, sets the label and fetches that tab's
 * type ("4" or "3"). Each successful reply empties the one shared list, refills it from the JSON
 * data array, sums the amounts into the total label and installs a fresh adapter over the list.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.WalletTGListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.WalletTGBean;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 掌柜汇结
 */
public class CustomerHJActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.wallet_zghj_tatil)
    TextView wallet_zghj_tatil;
    @BindView(R.id.wallet_zghj_system)
    TextView walletZghjSystem;
    @BindView(R.id.wallet_zghj_kgzz)
    TextView walletZghjKgzz;
    @BindView(R.id.wallet_zghj_list)
    MyListView walletZghjList;
    @BindView(R.id.wallet_zghj_kgzz_name)
    TextView kgzz_name;
    /**
     * One list is shared by every request. It is emptied at the start of each successful reply, so
     * rows from the previously selected tab never mix with the new ones.
     */
    private List<WalletTGBean> list = new ArrayList<>();

    /**
     * Kept so the adapter already on screen can be told about the emptied list before the new
     * reply is parsed.
     */
    WalletTGListAdapter adapter;//适配器


    /**
     * Wired to exactly these two ids by the binding class; the selected tab turns #20A29A and the
     * other turns #484848.
     */
    @OnClick({R.id.wallet_zghj_system, R.id.wallet_zghj_kgzz})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.wallet_zghj_system:
                walletZghjSystem.setTextColor(Color.parseColor("#20A29A"));
                walletZghjKgzz.setTextColor(Color.parseColor("#484848"));
                kgzz_name.setText("平台");
                // Log type "4" pairs with the 平台 label and "3" below pairs with 客官; initData
                // repeats this first pairing as the starting state.
                getList("4");
                break;
            case R.id.wallet_zghj_kgzz:
                walletZghjSystem.setTextColor(Color.parseColor("#484848"));
                walletZghjKgzz.setTextColor(Color.parseColor("#20A29A"));
                kgzz_name.setText("客官");
                getList("3");
                break;
        }
    }
    CustomDialog customDialog;
    /**
     * Sends userId and the given log_type, so getUser_2 must have run first. The list and total
     * reflect only the most recent reply to arrive.
     */
    private void getList(String log_type) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("log_type", log_type);
        OkHttpUtils
                .post("https://www.shop-server.example/provider/users.ashx?action=get_store_huijie_amount")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        // Clearing and notifying before parsing makes the old adapter show an
                        // empty list, even if this reply turns out null or malformed.
                        if (list.size() > 0) {
                            list.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (s != null) {
                            WalletTGBean info;
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                String msg = jsonObject.getString("msg");
                                // On any status other than "1", the server msg is toasted, the
                                // total is reset to "￥0", and the empty list still gets a new
                                // adapter.
                                if (jsonObject.getString("status").equals("1")) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    double sum = 0;
                                    // All five keys are read, so a missing payment_id or remark
                                    // throws just like a missing amount. That ends the loop before
                                    // the total and the adapter are set.
                                    for (int i = 0; i < array.length(); i++) {
                                        info = new WalletTGBean();
                                        JSONObject item = (JSONObject) array.get(i);
                                        String user_name = item.getString("user_name");//客官用户名
                                        double value = item.getDouble("value");//金额
                                        String payment_id = item.getString("payment_id");//占位
                                        String remark = item.getString("remark");//占位
                                        String add_time = item.getString("add_time");//时间
                                        info.setWalletTgName(user_name);
                                        info.setWalletTgPrice(String.valueOf(value));
                                        info.setWalletTgTime(add_time);
                                        list.add(info);
                                        sum = Arith.add(sum, value);
                                    }
                                    // Concatenating a double keeps its decimal part, so a total of
                                    // 15 reads "￥15.0".
                                    wallet_zghj_tatil.setText("￥" + sum);
                                } else {
                                    ToastUtil.show(msg);
                                    wallet_zghj_tatil.setText("￥0");
                                }
                                // A new adapter is made for each reply, always over the same list
                                // object.
                                adapter = new WalletTGListAdapter(list, CustomerHJActivity.this);
                                walletZghjList.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null body leaves the cleared list on screen and only shows a
                            // toast.
                            ToastUtil.show("暂无数据");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                        // Shows the exception's toString text; the list and total keep their
                        // previous contents.
                        ToastUtil.show(e + "");
                    }
                });
    }

    /**
     * Filled by getUser_2. userId stays null until then, or if the stored user info cannot be
     * parsed.
     */
    String userinfo, userId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_customer_hj;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("掌柜汇结");
        commonBack.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before getList so the request carries user_id.
        getUser_2();
        walletZghjSystem.setTextColor(Color.parseColor("#20A29A"));
        walletZghjKgzz.setTextColor(Color.parseColor("#484848"));
        kgzz_name.setText("平台");
        getList("4");
    }

    //得到用户信息
    public void getUser_2() {
        SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil();//实例化对象
        userinfo = mSharedPreferencesUtil.getUserInfo(this);
        try {
            JSONObject json_user = new JSONObject(userinfo);
            JSONObject users = json_user.getJSONObject("users");
            userId = users.getString("id");//id
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
