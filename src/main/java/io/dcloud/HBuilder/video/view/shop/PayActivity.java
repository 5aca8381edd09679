/*
 * Pays for one order, either through WeChat Pay or from the user's account balance, after showing
 * the order number, payee name and total passed in the launching Intent. initData reads the extras
 * and loads the user id from stored user info through getUser_2. The pay button then routes by
 * payWy to getData or getYue. getData fetches signed payment parameters from the server and hands
 * them to WXPayUtils. getYue posts the order number and user id to a balance-payment endpoint and
 * closes the screen when the server reports success.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.WXPayUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    /**
     * Filled by PayActivity_ViewBinding, which looks each view up by the id given here and throws
     * if one is missing.
     */
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.pay_order_txt)
    TextView payOrderTxt;
    @BindView(R.id.pay_order_name)
    TextView payOrderName;
    @BindView(R.id.pay_order_jine)
    TextView payOrderJine;
    @BindView(R.id.pay_order_but)
    Button payBut;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pay;
    }
    private IWXAPI api;
    /**
     * All but user_id are copied from Intent extras in initData; user_id is read from stored user
     * info by getUser_2. Each stays null until then, or if its extra or key is absent.
     */
    String order_no,payWy,payWyList,user_id,userName,heji,userinfo;
    /**
     * Shown only for the balance request and dismissed in both of its callbacks.
     */
    CustomDialog customDialog;
    @Override
    protected void initView() {

    }
    /**
     * Receives clicks from both the back view and the pay button; PayActivity_ViewBinding attaches
     * the listeners that call it.
     */
    @OnClick({R.id.common_back,R.id.pay_order_but})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.pay_order_but:
                // "7" selects WeChat Pay, anything else pays from the balance
                if (payWy.equals("7")){
                    getData();
                }else{
                    getYue();
                }
                break;
        }
    }

    /**
     * getUser_2 runs here so that user_id is already set before any tap on the pay button can
     * reach getYue, which sends it.
     */
    @Override
    protected void initData() {
        order_no=getIntent().getStringExtra("order_no");
        userName=getIntent().getStringExtra("userName");
        heji=getIntent().getStringExtra("heji");
        payWy=getIntent().getStringExtra("payWy");
        payWyList=getIntent().getStringExtra("payWyList");
        payOrderTxt.setText(order_no);
        payOrderName.setText(userName);
        payOrderJine.setText(heji);
        getUser_2();
        commonTitle.setText("支付中心");
    }

    /**
     * Posts the order to the balance-payment action and reads a JSON reply holding status and msg.
     * Status "1" means paid: if payWyList is "0" the msg is shown and OrderListActivity is opened
     * before this screen closes; any other value just closes it. Any other status shows msg and
     * keeps the screen open so the user can try again.
     */
    private void getYue() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map map=new HashMap<String, String>();
        map.put("order_no",order_no);
        map.put("user_id",user_id);
        PostRequest request=OkHttpUtils.post("https://www.videoshop.example/provider/vmall.ashx?action=order_confirmPayByBalance").params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                if (s!=null){
                    try{
                        JSONObject jsstr=new JSONObject(s);
                        String status=jsstr.getString("status");
                        final String msg=jsstr.getString("msg");
                        if (status.equals("1")){
                            if (payWyList.equals("0")){
                                ToastUtil.show(msg);
                                Intent intent=new Intent(PayActivity.this,OrderListActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                finish();
                            }
                        }else{
                            ToastUtil.show(msg);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            // The dialog is dismissed here as well, so a failed request does not leave it blocking
            // the screen; no message is shown.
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
    String appid,partnerid,prepayid,noncestr,timestamp;
    /**
     * Together with the fields declared above, these hold the WeChat Pay request from getData's
     * last reply and are overwritten on each call. "package" is a Java keyword, so that value is
     * kept as packageValue.
     */
    String packageValue,sign;
    /**
     * Sends amount, payee name and order number as query parameters. The reply must carry appid,
     * partnerid, prepayid, package, noncestr, timestamp and sign. These are forwarded unchanged to
     * WXPayUtils, so no signature is computed in this class. Unlike getYue, no loading dialog is
     * shown.
     */
    private void getData(){

        Map map=new HashMap<String, String>();
        map.put("pay_order_amount",heji);
        map.put("pay_user_name",userName);
        map.put("pay_order_no",order_no);
        GetRequest request=OkHttpUtils.get("https://www.videoshop.example/api/wxapppay/index.aspx?").params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s!=null){
                    try{
                        // getString throws on any missing key, so a reply without one of the seven
                        // fields never starts the payment and only prints a stack trace.
                        JSONObject jsstr=new JSONObject(s);

                        appid=jsstr.getString("appid");
                        partnerid=jsstr.getString("partnerid");
                        prepayid=jsstr.getString("prepayid");
                        packageValue=jsstr.getString("package");
                        noncestr=jsstr.getString("noncestr");
                        timestamp=jsstr.getString("timestamp");
                        sign=jsstr.getString("sign");

                        WXPayUtils wxPay=new WXPayUtils.WXPayBuilder()
                                .setAppId(appid)
                                .setPartnerId(partnerid)
                                .setPrepayId(prepayid)
                                .setPackageValue(packageValue)
                                .setNonceStr(noncestr)
                                .setTimeStamp(timestamp)
                                .setSign(sign)
                                .build();
                        wxPay.toWXPayNotSign(PayActivity.this);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }else{
                    ToastUtil.show("订单出问题了");
                }
            }
            // Failures go only to the superclass; no toast is shown, unlike the null-body case
            // above.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Reads the stored user-info JSON and takes users.id as user_id. If that info is empty,
     * unparsable or lacks the key, user_id keeps its previous value, null on first use.
     */
    public void getUser_2(){
        userinfo=new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo!=""){
            try{
                JSONObject jobj=new JSONObject(userinfo);
                JSONObject jobj_data=jobj.getJSONObject("users");
                user_id=jobj_data.getString("id");
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

}
