package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.PayWayListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PayWay;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.WXPayUtils;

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
 * Chooses a payment channel (payment_list) for an order and pays it as PayActivity does: "7" goes
 * to WeChat, any other id pays from the balance. Reads PayActivity's extras order_no, userName,
 * heji and payWyList.
 */
public class PayWayActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.pay_way_list)
    MyListView payWayList;
    @BindView(R.id.pay_but)
    TextView payBut;

    String order_no, payWy, payWyList, user_id, userName, heji, userinfo;
    CustomDialog customDialog;
    List<PayWay> payList;
    PayWayListAdapter payAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay_way;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        order_no = getIntent().getStringExtra("order_no");
        userName = getIntent().getStringExtra("userName");
        heji = getIntent().getStringExtra("heji");
        payWyList = getIntent().getStringExtra("payWyList");
        getUser_2();
        commonTitle.setText("支付方式");
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payAdapter.setSelection(position);
                PayWay payWay = (PayWay) payWayList.getAdapter().getItem(position);
                payWy = payWay.getPayWayId();
            }
        });
        getPayWay();
    }

    @OnClick({R.id.common_back, R.id.pay_but})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.pay_but:
                if (order_no == null || order_no.equals("")) {
                    ToastUtil.show("订单出问题了");
                } else if (payWy == null) {
                    ToastUtil.show("请选择支付方式");
                } else if (payWy.equals("7")) {
                    // "7" selects WeChat Pay, anything else pays from the balance
                    getData();
                } else {
                    getYue();
                }
                break;
        }
    }

    private void getPayWay() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        OkHttpUtils.get("http://www.videoshop.example/provider/vmall.ashx?action=payment_list").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    payList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(status)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PayWay payWay = new PayWay();
                            JSONObject payObject = (JSONObject) jsonArray.get(i);
                            payWay.setPayWayTitle(payObject.getString("title"));
                            payWay.setPayWayId(payObject.getString("id"));
                            payList.add(payWay);
                        }
                        payAdapter = new PayWayListAdapter(PayWayActivity.this, payList);
                        payWayList.setAdapter(payAdapter);
                        //默认选中第一个支付方式
                        if (payList.size() > 0) {
                            payAdapter.setSelection(0);
                            payWy = payList.get(0).getPayWayId();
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
                customDialog.dismiss();
            }
        });
    }

    private void getYue() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map map = new HashMap<String, String>();
        map.put("order_no", order_no);
        map.put("user_id", user_id);
        PostRequest psot = OkHttpUtils.post("http://www.videoshop.example/provider/vmall.ashx?action=order_confirmPayByBalance").params(map);
        psot.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                if (s != null) {
                    try {
                        JSONObject jsstr = new JSONObject(s);
                        String status = jsstr.getString("status");
                        final String msg = jsstr.getString("msg");
                        if (status.equals("1")) {
                            if ("0".equals(payWyList)) {
                                ToastUtil.show(msg);
                                Intent intent = new Intent(PayWayActivity.this, OrderListActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }

    /**
     *                  支付接口
     * */
    String appid, partnerid, prepayid, noncestr, timestamp;
    String packageValue, sign;

    private void getData() {
        Map map = new HashMap<String, String>();
        map.put("pay_order_amount", heji);
        map.put("pay_user_name", userName);
        map.put("pay_order_no", order_no);
        GetRequest gte = OkHttpUtils.get("http://www.videoshop.example/api/wxapppay/index.aspx?").params(map);
        gte.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsstr = new JSONObject(s);

                        appid = jsstr.getString("appid");
                        partnerid = jsstr.getString("partnerid");
                        prepayid = jsstr.getString("prepayid");
                        packageValue = jsstr.getString("package");
                        noncestr = jsstr.getString("noncestr");
                        timestamp = jsstr.getString("timestamp");
                        sign = jsstr.getString("sign");

                        WXPayUtils builder = new WXPayUtils.WXPayBuilder()
                                .setAppId(appid)
                                .setPartnerId(partnerid)
                                .setPrepayId(prepayid)
                                .setPackageValue(packageValue)
                                .setNonceStr(noncestr)
                                .setTimeStamp(timestamp)
                                .setSign(sign)
                                .build();
                        builder.toWXPayNotSign(PayWayActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("订单出问题了");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo != "") {
            try {
                JSONObject jobj = new JSONObject(userinfo);
                JSONObject jobj_data = jobj.getJSONObject("users");
                user_id = jobj_data.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
