/*
 * Shows an order confirmation screen for the items passed in the launching Intent. It takes a
 * default address from the stored user profile, parses the cart JSON into list rows and an order
 * payload, and sums goods and shipping totals. Payment methods come from a remote list. An
 * EventsAddressInfo posted on the EventBus overwrites the recipient fields. The confirm button
 * checks the address parts, posts the order and opens PayActivity with the returned order number.
 * Ids, address parts and totals are plain instance fields, so each step reads whatever the last
 * writer left.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.OrderSureListAdapter;
import io.dcloud.HBuilder.video.adapter.PayWayListAdapter;
import io.dcloud.HBuilder.video.adapter.PayYunListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.EventsAddressInfo;
import io.dcloud.HBuilder.video.bean.OrderInfo;
import io.dcloud.HBuilder.video.bean.OrderSure;
import io.dcloud.HBuilder.video.bean.PayWay;
import io.dcloud.HBuilder.video.bean.YunWay;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.order_sure_ll)
    LinearLayout orderSureLl;
    @BindView(R.id.order_sure_img)
    ImageView orderSureImg;
    @BindView(R.id.order_sure_name)
    TextView orderSureName;
    @BindView(R.id.order_sure_tel)
    TextView orderSureTel;
    @BindView(R.id.order_sure_addr)
    TextView orderSureAddr;
    @BindView(R.id.order_sure_tishi)
    TextView orderSureTishi;
    @BindView(R.id.order_sure_arrow)
    ImageView orderSureArrow;
    @BindView(R.id.order_addr_rl)
    RelativeLayout orderAddrRl;
    @BindView(R.id.order_sure_line)
    TextView orderSureLine;
    @BindView(R.id.order_sure_list)
    MyListView orderSureList;
    @BindView(R.id.order_sure_tatail)
    TextView orderSureTatail;
    @BindView(R.id.order_sure_but)
    TextView orderSureBut;
    @BindView(R.id.order_pay_list)
    MyListView orderPayList;
    @BindView(R.id.order_yunway_list)
    MyListView orderYunwayList;
    @BindView(R.id.order_yun_price)
    TextView orderYunPrice;
    @BindView(R.id.order_shop_toatil)
    TextView orderShopToatil;
    @BindView(R.id.order_ying_price)
    TextView orderYingPrice;
    private String[] sureName={"9.8特惠小风扇","10.8特惠小风扇"};
    private String[] sureNuM={"1","2"};
    private String[] surePrice={"9.8","10.8"};
    private String[] sureKPrice={"0","4"};
    private String[] sureStatus={"免费","10.8"};
    private String[] sureFeedback={"很实惠","漂亮"};
    private String[] sureColor={"白色-【可摇头+三挡调节】","黑色-【可摇头+三挡调节】"};
    private int[] sureImg = {R.mipmap.a,R.mipmap.a};
    /**
     * carShopDetail is the JSON array of cart items from the Intent and shopInfo the Gson form of
     * the goods payload sent with the order. carShopNum, carShopPrice and carSellerId are
     * rewritten for every parsed item, so afterwards they hold the last item's values.
     */
    String carShopDetail,carShopNum,carShopPrice,addrName,addrAear,address,telphone,userinfo,
        Nowbuy,shopInfo,province,city,district,area,carSellerId;
    List<OrderSure> orderList;
    List<PayWay> payList;
    List<YunWay> yunList;
    CustomDialog customDialog;
    protected ImmersionBar mImmersionBar;
    /**
     * users is the users object of the stored profile. userId comes from it, and payId and
     * payTitle follow the selected payment row, starting with the first entry that getPayWay
     * returns.
     */
    JSONObject users;
    String userId,payId,payTitle,yunId;
    PayWayListAdapter payAdapter;
    PayYunListAdapter yunAdapter;
    String recomm_code;
    /**
     * Running totals filled by getData. price is the sum of unit price times quantity, and
     * express_fee the sum of per-item shipping times quantity. Both start at zero, and getData
     * only adds to them.
     */
    double price=0,express_fee=0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_order_sure;
    }

    @Override
    protected void initData() {
        // Needed for onEvent to receive EventsAddressInfo posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //获取存储用户信息
        getUser_2();
        // equals is called on the extra directly, so Nowbuy must be present. Both recognised
        // values read the same carShopDetail extra, and any other value leaves it null.
        Nowbuy=getIntent().getStringExtra("Nowbuy");
        if(Nowbuy.equals("购物车")){
            carShopDetail = getIntent().getStringExtra("carShopDetail");
        }else if(Nowbuy.equals("立即购买")){
            carShopDetail = getIntent().getStringExtra("carShopDetail");
        }
        //修改控件属性
        commonTitle.setText("确认订单");
        //获取支付方式
        getPayWay();
        // The list must exist before getData fills it and before the adapter is built on it.
        orderList=new ArrayList<>();
        // 添加定购商品详情
        getData();
        OrderSureListAdapter adapter=new OrderSureListAdapter(this, orderList);
        orderSureList.setAdapter(adapter);
        //支付方式选择
        orderPayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is marked in the adapter and its PayWay is read back, so payId,
                // which is sent with the order, follows the visible selection.
                payAdapter.setSelection(position);
                PayWay payWay= (PayWay) orderPayList.getAdapter().getItem(position);
                payId=payWay.getPayWayId();
                payTitle=payWay.getPayWayTitle();
            }
        });
        //运费选择
        orderYunwayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payAdapter.setSelection(position);
                YunWay yunWay = new YunWay();
                yunId=yunWay.getyunWayId();
                orderYunPrice.setText(yunWay.getYunWayPrice());
            }
        });

        //获取详细地址省市县
        if(area!=null&&!area.equals("")){
            String[] split = area.split(",");
            if(split.length>=3){
                for(int i=0;i<split.length;i++){
                    province = split[0];
                    city = split[1];
                    district = split[2];
                }
            }
        }
    }

    /**
     * Replaces the recipient name, phone and address with the event's values and splits the area
     * string the same way initData does. For example "A,B,C" sets province A, city B and district
     * C.
     */
    @Subscribe
    public void onEvent(EventsAddressInfo event){
        addrName = event.getAddressName();
        telphone = event.getAddressTel();
        addrAear = event.getAddressArea();
        address = event.getAddressDetail();

        orderSureName.setText(addrName);
        orderSureTel.setText(telphone);
        // The displayed address is the area string followed directly by the street detail, with no
        // separator.
        orderSureAddr.setText(addrAear+address);
        String[] split = addrAear.split(",");
        if(split!=null){
                for(int i=0;i<split.length;i++){
                    province=split[0];
                    city=split[1];
                    district=split[2];
                }
            }
    }

    /**
     * Fetches payment methods behind a progress dialog. On status "1" each data entry becomes a
     * PayWay with title and id, the list is bound to orderPayList, and the first entry becomes the
     * default payId and payTitle. Any other status shows the server msg. On a network error only
     * the dialog is closed.
     */
    private void getPayWay() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        String url = "https://www.shop.example/provider/vmall.ashx?action=payment_list";
        OkHttpUtils.get(url).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Closed before parsing, so the dialog goes away even when the JSON fails to
                // parse.
                customDialog.dismiss();
                try {
                    payList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(status)) {
                        //判断接口返回状态为1,数据正常
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            {
                                PayWay payWay = new PayWay();
                                JSONObject payObject = (JSONObject) jsonArray.get(i);
                                String payWayTitle = payObject.getString("title");
                                String payWayId = payObject.getString("id");
                                payObject.getString("poundage_amount");
                                payWay.setPayWayTitle(payWayTitle);
                                payWay.setPayWayId(payWayId);
                                payList.add(payWay);
                            }
                        }
                        payAdapter = new PayWayListAdapter(OrderSureActivity.this, payList);
                        orderPayList.setAdapter(payAdapter);
                        //默认选中第一个支付方式
                        JSONObject payObject = (JSONObject) jsonArray.get(0);
                        payId = payObject.getString("id");
                        payTitle = payObject.getString("title");
                    } else {
                        //接口返回状态结果,有误,返回msg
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
    /**
     * Loads shipping options into yunList and orderYunwayList. It preselects the first entry's id
     * into yunId and shows that entry's fee in orderYunPrice. Only status "1" is acted on.
     */
    private void getYun(){
        String url = "https://www.shop.example/provider/vmall.ashx?action=express_list";
        OkHttpUtils.get(url).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    yunList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            {
                                YunWay yunWay = new YunWay();
                                JSONObject payObject = (JSONObject) jsonArray.get(i);
                                String yunWayTitle = payObject.getString("title");
                                String yunWayId = payObject.getString("id");
                                String yunWayeFee = payObject.getString("express_fee");
                                yunWay.setyunWayTitle(yunWayTitle);
                                yunWay.setyunWayId(yunWayId);
                                yunWay.setYunWayPrice(yunWayeFee);
                                yunList.add(yunWay);
                            }
                        }
                        yunAdapter = new PayYunListAdapter(OrderSureActivity.this, yunList);
                        orderYunwayList.setAdapter(yunAdapter);
                        //默认选中第一个运送方式
                        JSONObject payObject = (JSONObject) jsonArray.get(0);
                        yunId = payObject.getString("id");
                        String yunPrice = payObject.getString("express_fee");

                        orderYunPrice.setText(yunPrice);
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

    @Override
    protected void initView() {

    }

    /**
     * Turns each carShopDetail entry into an OrderSure row for the list and an OrderInfo for the
     * order payload, which Gson serializes into shopInfo. Totals use Arith add and mul. For
     * example, items at 9.8 x 1 and 10.8 x 2 give a price of 9.8 + 21.6 = 31.4. Every key read
     * with getString must exist; otherwise the JSONException ends the loop and skips all total
     * displays.
     */
    private void getData(){
        try {
            //获取商品集合
            JSONArray jsonArray=new JSONArray(carShopDetail);

            List<OrderInfo> orderArr=new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                OrderSure orderSure=new OrderSure();
                OrderInfo orderInfo = new OrderInfo();
                //取出每一个商品
                JSONObject jsonobject1=(JSONObject)jsonArray.get(i);
                //取出每一个商品信息
                String carShopId = jsonobject1.getString("carShopId");
                String specSumId = jsonobject1.getString("specSumId");
                String carShopImg=jsonobject1.getString("carShopImg");
                String carShopName=jsonobject1.getString("carShopName");
                // These are fields, so the last cart item decides carSellerId, which getSubOrder
                // sends as seller_id for the whole order.
                carShopNum=jsonobject1.getString("carShopNum");
                carShopPrice=jsonobject1.getString("carShopPrice");
                String carShopColor=jsonobject1.getString("carShopColor");
                carSellerId=jsonobject1.getString("carSellerId");
                String carYunFei = jsonobject1.getString("carYunFei");

                orderSure.setSureName(carShopName);
                orderSure.setSureName(carShopName);
                orderSure.setSureImg(carShopImg);
                orderSure.setSureColor(carShopColor);
                orderSure.setSurePrice(carShopPrice);
                orderSure.setSureNum(carShopNum);
                orderSure.setSureKPrice(carYunFei);

                orderInfo.setGoods_id(carShopId);
                orderInfo.setGoods_spec_sum_id(specSumId);
                orderInfo.setQuantity(carShopNum);
                // The store id is fixed at "0", the same value getSubOrder sends as store_id.
                orderInfo.setStore_id("0");
                orderInfo.setSeller_id(carSellerId);

                orderArr.add(orderInfo);

                orderList.add(orderSure);
                //累加计算总额
                price = Arith.add(price, Arith.mul(Double.parseDouble(carShopPrice), Double.parseDouble(carShopNum)));
                //累加运费
                if(carYunFei.equals("")){
                    express_fee += Double.parseDouble("0.0");
                }else{
                    express_fee = Arith.add(express_fee, Arith.mul(Double.parseDouble(carYunFei), Double.parseDouble(carShopNum)));
                }
            }
            Gson gson=new Gson();
            shopInfo=gson.toJson(orderArr);
            // The goods total and the payable amount both show price, and the grand total below
            // adds shipping. For example 31.4 + 8 gives 39.4.
            orderShopToatil.setText(price+"");
            orderYingPrice.setText(price+"");
            //计算运费
            orderYunPrice.setText(""+express_fee);
            //计算总共的钱数(商品的总额+运费)
            orderSureTatail.setText(Arith.add(price,express_fee)+"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes the screen. The address row opens AddressActivity with addrCome "1". Confirm
     * checks name, province, city, district and street in that order, shows only the first missing
     * one and calls getSubOrder once all are present. null, empty and the literal text "null" all
     * count as missing. The name is checked from the displayed text, not from the addrName field.
     */
    @OnClick({R.id.common_back, R.id.order_addr_rl, R.id.order_sure_but})
    public void Onclick(View view){
        Intent intent =null;
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.order_addr_rl:
                //点击地址跳转
                intent=new Intent(OrderSureActivity.this,AddressActivity.class);
                intent.putExtra("addrCome","1");
                startActivity(intent);
                break;
            case R.id.order_sure_but:
                //判断是否选择地址信息
                if(orderSureName.getText().toString().equals("")){
                    ToastUtil.show("收货人姓名不能为空");
                }else if(province==null||province.equals("")||province.equals("null")){
                    ToastUtil.show("省份不能为空");
                }else if(city==null||city.equals("")||city.equals("null")){
                    ToastUtil.show("城市不能为空");
                }else if(district==null||district.equals("")||district.equals("null")){
                    ToastUtil.show("县区不能为空");
                }else if(address==null||address.equals("")||address.equals("null")){
                    ToastUtil.show("收货地址不能为空");
                }else{
                    getSubOrder();
                }
                break;
        }
    }

    /**
     * Posts the order with the user id, goods JSON, seller of the last cart item, chosen payment
     * id and recipient fields. telphone fills both telphone and mobile, and total_real_amount is
     * the goods total without shipping. On status "1" it opens PayActivity and refreshes the
     * stored profile. Otherwise it shows the server msg.
     */
    private void getSubOrder() {

        customDialog = new CustomDialog(OrderSureActivity.this, R.style.CustomDialog);
        customDialog.show();

        String url = "https://www.shop.example/provider/vmall.ashx?action=order_save";
        Map<String,String>params=new HashMap<>();
        params.put("user_id",userId);
        params.put("goodsJson",shopInfo);
        params.put("store_id","0");
        params.put("seller_id",carSellerId);
        params.put("payment_id",payId);
        params.put("accept_name",addrName);
        params.put("province",province);
        params.put("city",city);
        params.put("area",district);
        params.put("address",address);
        params.put("telphone",telphone);
        params.put("mobile",telphone);
        params.put("post_code","030000");
        params.put("total_real_amount",String.valueOf(price));
        params.put("recomm_code",recomm_code);

        OkHttpUtils.post(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if(status.equals("1")){
                        String order_no = jsonObject.getString("order_no");
                        // heji carries the amount the server returned, not the locally computed
                        // total.
                        String order_amount = jsonObject.getString("order_amount");
                        Intent intent1 = new Intent(OrderSureActivity.this, PayActivity.class);
                        intent1.putExtra("order_no",order_no);
                        intent1.putExtra("userName",addrName);
                        intent1.putExtra("heji",order_amount);
                        intent1.putExtra("payWy",payId);
                        intent1.putExtra("payWyList","0");
                        startActivity(intent1);
                        ToastUtil.show(msg);
                        //刷新用户信息
                        getUseInfo();
                    }else{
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

    /**
     * Fetches the user's profile again and, on status "1", stores the whole response string.
     * getUser_2 later parses that string as JSON holding a users object.
     */
    private void getUseInfo(){
        String url = "https://www.shop.example/provider/users.ashx?action=get_user_info";
        Map<String,String> params=new HashMap<>();
        params.put("user_id",userId);

        OkHttpUtils.get(url).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {

                    JSONObject jsonObject= new JSONObject(s);
                    String status = jsonObject.getString("status");
                    if(status.equals("1")){
                        SharedPreferencesUtil userInfo = new SharedPreferencesUtil();
                        userInfo.setUserInfo(OrderSureActivity.this,s);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Reads the stored profile JSON and takes id, area, address and recomm_code from its users
     * object. A missing key stops the reads at that point and leaves the later fields unset. The
     * address read here is the default street until onEvent replaces it.
     */
    public void getUser_2(){
        SharedPreferencesUtil userInfo = new SharedPreferencesUtil();
        userinfo = userInfo.getUserInfo(this);
        try {
            JSONObject jsonObject= new JSONObject(userinfo);
            users = jsonObject.getJSONObject("users");
            userId = users.getString("id");
            area = users.getString("area");
            address = users.getString("address");
            recomm_code = users.getString("recomm_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed only when it has been set.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        EventBus.getDefault().unregister(this);
    }
}
