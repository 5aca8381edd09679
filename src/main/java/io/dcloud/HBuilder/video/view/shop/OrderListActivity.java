/*
 * Shows the signed-in user's shop orders in a list that one of four tabs filters. initData reads
 * the user id from stored user info through getUser_2, then loads the unfiltered list. Each tab
 * click in Onclick recolours the tabs and calls getOrderList with a server status code and a tab
 * index. getOrderList shows a progress dialog and fetches page 1 with up to 150 orders. It turns
 * every goods item of every order into one OrderList row and hands the rows and the tab index to a
 * new OrderListAdapter. The shared list field is emptied at the start of each successful response.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.OrderListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.OrderList;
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

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.order_all_txt)
    TextView orderAllTxt;
    @BindView(R.id.order_dfk_txt)
    TextView orderDfkTxt;
    @BindView(R.id.order_dfh_txt)
    TextView orderDfhTxt;
    @BindView(R.id.order_yfh_txt)
    TextView orderYfhTxt;
    @BindView(R.id.order_shop_list)
    MyListView orderShopList;
    OrderListAdapter adapter;
    OkHttpUtils okHttp;
    /**
     * Scratch values: the goods fields are overwritten for each goods item while parsing, user_id
     * is filled by getUser_2 and read by every request, and userinfo keeps the raw stored JSON.
     */
    String goods_title, goods_price, real_price, quantity, spec_text, img_url, user_id, userinfo;
    CustomDialog customDialog;
    /**
     * Rows behind the adapter; the same list object is reused across requests rather than
     * replaced.
     */
    List<OrderList> list = new ArrayList<>();
    protected ImmersionBar mImmersionBar;
    /**
     * The back button closes the screen; each tab takes the highlight colour, greys the other
     * three and requests its own status code and tab index.
     */
    @OnClick({R.id.common_back,R.id.order_all_txt,R.id.order_dfk_txt,R.id.order_dfh_txt,R.id.order_yfh_txt})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.order_all_txt:
                orderAllTxt.setTextColor(Color.parseColor("#20A29A"));
                orderDfkTxt.setTextColor(Color.parseColor("#484848"));
                orderDfhTxt.setTextColor(Color.parseColor("#484848"));
                orderYfhTxt.setTextColor(Color.parseColor("#484848"));
                getOrderList("",0);
                break;
            case R.id.order_dfk_txt:
                orderAllTxt.setTextColor(Color.parseColor("#484848"));
                orderDfkTxt.setTextColor(Color.parseColor("#20A29A"));
                orderDfhTxt.setTextColor(Color.parseColor("#484848"));
                orderYfhTxt.setTextColor(Color.parseColor("#484848"));
                getOrderList("1",1);
                break;
            case R.id.order_dfh_txt:
                orderAllTxt.setTextColor(Color.parseColor("#484848"));
                orderDfkTxt.setTextColor(Color.parseColor("#484848"));
                orderDfhTxt.setTextColor(Color.parseColor("#20A29A"));
                orderYfhTxt.setTextColor(Color.parseColor("#484848"));
                getOrderList("2",2);
                break;
            case R.id.order_yfh_txt:
                orderAllTxt.setTextColor(Color.parseColor("#484848"));
                orderDfkTxt.setTextColor(Color.parseColor("#484848"));
                orderDfhTxt.setTextColor(Color.parseColor("#484848"));
                orderYfhTxt.setTextColor(Color.parseColor("#20A29A"));
                // The server code and the adapter index differ only on this tab: status "4" is
                // sent with index 3.
                getOrderList("4",3);
                break;
        }
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initImmersionBar() {
        // Kept in a field so onDestroy can release it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fullScreen(false)
                .statusBarDarkFont(false,0.2f)               //设置状态栏字体颜色及透明度
                .fitsSystemWindows(false)
                .statusBarColor(android.R.color.transparent)
                .init();
    }

    @Override
    protected void initData() {
        // Must be set before getOrderList runs, since the request goes through this instance.
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("全部订单");
        orderAllTxt.setTextColor(Color.parseColor("#20A29A"));
        orderDfkTxt.setTextColor(Color.parseColor("#484848"));
        orderDfhTxt.setTextColor(Color.parseColor("#484848"));
        orderYfhTxt.setTextColor(Color.parseColor("#484848"));
        //获取用户信息
        getUser_2();
        // Runs after getUser_2 so user_id is already filled when the request map is built.
        getOrderList("",0);
    }
    /**
     * Fetches one page of orders for status (empty string for the all tab) and rebuilds the list;
     * type is passed through to the adapter unchanged.
     */
    private void getOrderList(String status,int type){
        // A fresh dialog per request, dismissed by both the failure and the success callback.
        customDialog = new CustomDialog(OrderListActivity.this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        // Still null here if getUser_2 found no stored user info or could not parse it.
        map.put("userId",user_id);
        map.put("status",status);
        // Only the first 150 orders are requested; no further page is asked for.
        map.put("pageSize","150");
        map.put("pageIndex","1");
        okHttp.doGet("https://www.shop.example/provider/vmall.ashx?action=get_buy_order_list", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String res) {
                customDialog.dismiss();
                // Old rows are dropped and the current adapter notified before parsing, so the
                // previous tab's orders disappear even if this response then reports an error.
                if (list.size()>0){
                    list.clear();
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
                try {
                    JSONObject js = new JSONObject(res);
                    String status = js.optString("status");
                    String msg = js.optString("msg");
                    // Only status "1" counts as success; otherwise the server's msg is toasted and
                    // the list stays empty.
                    if ("1".equals(status)){
                        JSONArray ja = js.getJSONArray("data");
                        for (int i=0;i<ja.length();i++){
                            JSONObject jo = (JSONObject) ja.get(i);
                            // getString throws JSONException for any absent key, which jumps to
                            // the catch and skips the adapter setup below.
                            String orderName = jo.getString("accept_name");
                            String orderAmount = jo.getString("order_amount");
                            String orderNo = jo.getString("order_no");
                            String orderSt = jo.getString("status");
                            String orderArea = jo.getString("area");
                            String orderAddress = jo.getString("address");
                            String orderId = jo.getString("id");
                            String orderPayId = jo.getString("payment_id");
                            String orderFee = jo.getString("express_fee");
                            // An order without order_goods_list adds no rows.
                            if (jo.has("order_goods_list")){
                                JSONArray jr = jo.getJSONArray("order_goods_list");
                                if (jr!=null){
                                    for (int k=0;k<jr.length();k++){
                                        // One row per goods item, with the order-level fields
                                        // copied into each; two orders with 3 and 1 items give 4
                                        // rows, the first three sharing orderNo and orderAmount.
                                        OrderList gl = new OrderList();
                                        JSONObject joa = (JSONObject) jr.get(k);
                                        goods_title = joa.getString("goods_title");
                                        img_url = joa.getString("img_url");
                                        quantity = joa.getString("quantity");
                                        goods_price = joa.getString("goods_price");
                                        real_price = joa.getString("real_price");
                                        spec_text = joa.getString("spec_text");
                                        gl.setOrderImg_url(img_url);
                                        gl.setOrderTitle(goods_title);
                                        gl.setOrderGoods_price(goods_price);
                                        gl.setOrderReal_price(real_price);
                                        gl.setOrderQuantity(quantity);
                                        gl.setOrderColor(spec_text);
                                        gl.setOrderId(orderId);

                                        gl.setOrderStatus(orderSt);
                                        gl.setOrderNo(orderNo);
                                        gl.setOrderName(orderName);
                                        gl.setOrderAmount(orderAmount);
                                        // Area and address are joined with no separator.
                                        gl.setOrderAddress(orderArea+orderAddress);
                                        gl.setOrderPayId(orderPayId);
                                        gl.setExpress_fee(orderFee);
                                        list.add(gl);
                                    }
                                }
                            }
                        }
                        // A new adapter is built on every success, taking the tab index captured
                        // by this request.
                        adapter = new OrderListAdapter(OrderListActivity.this,list,type);
                        orderShopList.setAdapter(adapter);
                    }else {
                        ToastUtil.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }
    /**
     * Expects the stored user info as JSON with a users object holding an id. An empty string
     * skips parsing, and a parse failure leaves user_id as it was.
     */
    public void getUser_2(){

        userinfo = new SharedPreferencesUtil().getUserInfo(OrderListActivity.this); //获取userInfo
        if (!"".equals(userinfo)){
            try {
                JSONObject js = new JSONObject(userinfo);
                JSONObject ja = js.getJSONObject("users");
                user_id = ja.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar set up in initImmersionBar.
        if ( mImmersionBar!= null)
            mImmersionBar.destroy();
    }
}
