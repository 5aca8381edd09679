/*
 * Shows the payment channels the server lists for an order, then forwards the order and the chosen
 * channel id to PayActivity. initData takes order_no from the launching intent and sets a list
 * click listener that keeps payWy matched to the highlighted row. It then calls getPayWay, which
 * shows a loading dialog, fetches the list, and on status "1" builds the PayWay rows and selects
 * the first one. The pay button checks order_no and payWy before starting PayActivity. payWy is
 * the state shared by the click listener, the default selection and the button handler.
 */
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

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.PayWayListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PayWay;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooses a payment channel (payment_list) for an order, then hands the order on to PayActivity
 * with its extras (order_no, userName, heji, payWyList) and the chosen payWy.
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

    /**
     * order_no comes from the launching intent. payWy holds the id of the selected PayWay and
     * stays null until the list loads with at least one row or the user taps one.
     */
    String order_no, payWy;
    /**
     * A new dialog is created on each getPayWay call and dismissed in both onSuccess and onError.
     */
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
        commonTitle.setText("支付方式");
        // The highlight and payWy change together, so the row the user sees selected is the id
        // that is sent on.
        payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payAdapter.setSelection(position);
                // The PayWay is read back from the list's own adapter at the tapped position, and
                // its id becomes the pending choice.
                PayWay payWay = (PayWay) payWayList.getAdapter().getItem(position);
                payWy = payWay.getPayWayId();
            }
        });
        // The request starts only after the listener is set.
        getPayWay();
    }

    @OnClick({R.id.common_back, R.id.pay_but})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.pay_but:
                // A missing or empty order is reported first. The channel check runs only when the
                // order is present, so a user never sees both messages.
                if (order_no == null || order_no.equals("")) {
                    ToastUtil.show("订单出问题了");
                } else if (payWy == null) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    // PayActivity pays it: "7" goes to WeChat, anything else to the balance
                    Intent intent = new Intent(this, PayActivity.class);
                    // Every extra of the launching intent is copied, so order_no and the rest
                    // arrive unchanged. payWy is added on top.
                    intent.putExtras(getIntent());
                    intent.putExtra("payWy", payWy);
                    startActivity(intent);
                    // This screen finishes so that Back from PayActivity does not return to the
                    // channel list.
                    finish();
                }
                break;
        }
    }

    private void getPayWay() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        OkHttpUtils.get("https://www.videoshop.example/provider/vmall.ashx?action=payment_list").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is dismissed before parsing, so a JSONException still clears it.
                customDialog.dismiss();
                try {
                    // The list is rebuilt from scratch on each answer rather than appended to.
                    payList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    // Both status and msg must exist even on success. A missing key throws
                    // JSONException, which is caught below: no list is built and no toast is
                    // shown.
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
                        // For any status other than "1" the server's msg is shown and the list
                        // gets no adapter.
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
}
