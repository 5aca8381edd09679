/*
 * Shows the logged-in user's amount records as a list, with their summed total in the header.
 * initData reads the user id from saved user info. getData then posts that id to the server action
 * named by amountAction, turns each entry of the reply's data array into a WalletTGBean row for
 * the list adapter, and adds each value into the total label. getUser_2 must run before getData,
 * because the request reads userId when it is built.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.WalletTGListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.WalletTGBean;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDSActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.wallet_zg_tatil)
    TextView walletZgTatil;//数据
    @BindView(R.id.wallet_zg_list)
    MyListView walletZgList;//数据
    @BindView(R.id.scr_zg)
    ScrollView scr_zg;
    /**
     * Null until the first parsed reply; each reply with a body replaces it with a new list.
     */
    private List<WalletTGBean> list;
    OkHttpUtils okHttp;
    CustomDialog customDialog;
    String userinfo;
    String userId;
    /**
     * Protected so a subclass can reuse this screen: amountTitle is the header text, and
     * amountAction is appended to the request URL as the action value.
     */
    protected String amountTitle = "掌柜赏金";
    protected String amountAction = "get_store_amount";
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_customer_ds;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Assigned before getData, which sends its request through okHttp.
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText(amountTitle);
        commonBack.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getUser_2();
        getData();
        scr_zg.smoothScrollTo(0, 0);
    }

    //获得数据
    private void getData(){
        // Shown for the duration of the request; the failure and success callbacks both dismiss
        // it.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String,String>map=new HashMap<>();
        // If getUser_2 could not parse the stored user info, userId is still null here.
        map.put("user_id",userId);
        okHttp.doPost("https://www.shop-server.example/provider/users.ashx?action=" + amountAction, null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int status, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int status, String entity) {
                customDialog.dismiss();
                // A null body leaves the list, the adapter and the total unchanged.
                if (entity != null) {
                    list = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(entity);
                        //状态码判断
                        String msg = object.getString("msg");
                        // Status is compared as the string "1". Any other value only toasts msg:
                        // the total label keeps its old text, and an empty list is still installed
                        // below. msg is read first, so a reply without it throws before either
                        // branch runs.
                        if (object.getString("status").equals("1")) {
                            JSONArray arry = object.getJSONArray("data");
                            double sum=0;
                            // Each element needs user_name, value and add_time. A missing key
                            // throws, which skips both the total and the adapter for the whole
                            // reply.
                            for (int i = 0; i < arry.length(); i++) {
                                WalletTGBean bean = new WalletTGBean();
                                JSONObject item = (JSONObject) arry.get(i);
                                String user_name = item.getString("user_name");//客户名称
                                double value = item.getDouble("value");//金额
                                String add_time = item.getString("add_time");//时间

                                bean.setWalletTgName(user_name);
                                // String.valueOf on a double keeps the decimal part, so an amount
                                // of 12 is shown as "12.0".
                                bean.setWalletTgPrice(String.valueOf(value));
                                bean.setWalletTgTime(add_time);
                                list.add(bean);
                                sum = Arith.add(sum, value);
                            }
                            // A double is concatenated to text, so a total of 30 reads "￥30.0".
                            walletZgTatil.setText("￥"+sum);
                        }else{
                            ToastUtil.show(msg);
                        }
                     WalletTGListAdapter adapter = new WalletTGListAdapter(list,CustomerDSActivity.this);
                         walletZgList.setAdapter(adapter);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }


    //得到用户信息
    public void getUser_2() {
        SharedPreferencesUtil mSharedPreferencesUtil = new SharedPreferencesUtil();//实例化对象
        // Expected to be JSON shaped like {"users":{"id":...}}. On any parse error the trace is
        // printed and userId keeps its previous value.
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
