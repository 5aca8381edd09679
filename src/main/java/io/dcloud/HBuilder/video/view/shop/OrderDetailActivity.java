/*
 * Shows the details of a single order. initData reads orderNo, orderId and orderAddr from the
 * launching intent, sets the title and back button, and then calls getData. getData requests the
 * order info using the number and id, then fills the text views from the response. Status and
 * payment codes are translated into fixed labels. The delivery address comes from the intent
 * rather than the response. A single image, name, price and count area is rewritten for each
 * ordered item, so only the last item stays visible.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.order_detail_no)
    TextView orderDetailNo;
    @BindView(R.id.order_detail_status)
    TextView orderDetailStatus;
    @BindView(R.id.order_detail_pay)
    TextView orderDetailPay;
    @BindView(R.id.order_detail_img)
    ImageView orderDetailImg;
    @BindView(R.id.order_detail_name)
    TextView orderDetailName;
    @BindView(R.id.order_detail_price)
    TextView orderDetailPrice;
    @BindView(R.id.order_detail_num)
    TextView orderDetailNum;
    @BindView(R.id.order_detail_totail)
    TextView orderDetailTotail;
    @BindView(R.id.order_detail_addr)
    TextView orderDetailAddr;
    @BindView(R.id.order_detail_username)
    TextView orderDetailUsername;
    @BindView(R.id.order_detail_userAddr)
    TextView orderDetailUserAddr;
    @BindView(R.id.order_detail_userTel)
    TextView orderDetailUserTel;
    /**
     * Null when the launching intent lacks the "orderNo" extra; it is sent to the server as
     * order_no.
     */
    String orderNo;
    String orderId;
    /**
     * Only displayed in the address line; it is never sent to the server.
     */
    String orderAddr;
    CustomDialog customDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        orderAddr = getIntent().getStringExtra("orderAddr");

        commonTitle.setText("订单详情");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData();
    }

    private void getData() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put("order_no", orderNo);
        param.put("orderId", orderId);
        // Written with its full package name because the app's own OkHttpUtils is imported, and
        // that import is used only for loading the image.
        GetRequest request = com.lzy.okhttputils.OkHttpUtils.get("https://www.shop-server.example/provider/vmall.ashx?action=get_order_info").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();

                try {
                    JSONObject object = new JSONObject(s);
                    // getString throws if status or msg is missing, which skips both the display
                    // and the log line below.
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    if (status.equals("1")) {
                        JSONObject data = object.getJSONObject("data");
                        String order_no = data.getString("order_no");
                        String orderStatus = data.getString("status");
                        String payment_id = data.getString("payment_id");
                        String accept_name = data.getString("accept_name");
                        String mobile = data.getString("mobile");
                        String order_amount = data.getString("order_amount");
                        data.getString("real_amount");
                        orderDetailNo.setText(order_no);
                        // Codes 1, 2, 3, 4 and -1 get labels; any other code leaves the status
                        // view with its layout text.
                        if (orderStatus.equals("1"))
                            orderDetailStatus.setText("订单状态：生成待付款");
                        if (orderStatus.equals("2"))
                            orderDetailStatus.setText("订单状态：已付款待发货");
                        if (orderStatus.equals("3"))
                            orderDetailStatus.setText("订单状态：已发货待收货");
                        if (orderStatus.equals("4"))
                            orderDetailStatus.setText("订单状态：已收货");
                        if (orderStatus.equals("-1"))
                            orderDetailStatus.setText("订单状态：已取消");
                        // Only payment_id 3 and 7 are labelled; any other value leaves the payment
                        // view unchanged.
                        if (payment_id.equals("3"))
                            orderDetailPay.setText("支付方式：支付宝");
                        if (payment_id.equals("7"))
                            orderDetailPay.setText("支付方式：微信支付");


                        orderDetailNo.setText(order_no);
                        // The total shows order_amount as the server sends it, for example
                        // "总价：￥19.8".
                        orderDetailTotail.setText("总价：￥" + order_amount);
                        orderDetailUsername.setText("姓     名：" + accept_name);
                        // The address comes from the intent extra, not from the response.
                        orderDetailUserAddr.setText("送货地址：" + orderAddr);
                        orderDetailUserTel.setText("联系电话：" + mobile);


                        JSONArray array = data.getJSONArray("order_goods");
                        // Every item writes to the same views, so the last item wins. For example,
                        // with goods_price 9.9 and quantity 2, the price shows "￥9.9x2" and the
                        // count shows "共2件商品", which is that item's quantity rather than a total.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = (JSONObject) array.get(i);
                            String goods_title = object1.getString("goods_title");
                            String img_url = object1.getString("img_url");
                            String goods_price = object1.getString("goods_price");
                            String quantity = object1.getString("quantity");
                            // img_url is treated as a path and prefixed with the shop server's
                            // host.
                            OkHttpUtils.picassoImage("https://www.shop-server.example" + img_url, OrderDetailActivity.this, orderDetailImg);
                            orderDetailName.setText(goods_title);
                            orderDetailPrice.setText("￥" + goods_price + "x" + quantity);
                            orderDetailNum.setText("共" + quantity + "件商品");
                        }
                    } else {
                        // A status other than "1" shows the server's msg text as a toast.
                        ToastUtil.show(msg);
                    }

                    // Runs for both status branches, but not when parsing threw earlier.
                    Log.e("ADAS", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Closes the dialog on failure as well, so it never stays open after an error.
                customDialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_detail;
    }
}
