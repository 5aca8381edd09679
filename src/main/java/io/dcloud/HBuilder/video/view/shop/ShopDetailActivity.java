/*
 * Shows one product's detail screen. On start it loads the signed-in user from shared preferences
 * and fetches the goods record named by the "shopId" extra. The response fills the title, price
 * and postage fields, loads an HTML description into a WebView and builds a looping image banner.
 * The buy, cart, spec and collect buttons check login and user level, then either open a spec
 * popup or call the collect and cart endpoints. The popup fetches spec groups and their options
 * into shared fields such as colorId, sizeId, specIds and quantity. Confirming passes those fields
 * to getSizeColorShop, which opens OrderSureActivity or adds the item to the cart, so each later
 * step reads whatever earlier network callbacks last wrote.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okhttputils.callback.StringCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.ShopColorAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.bean.CarShop;
import io.dcloud.HBuilder.video.bean.HzxtTitle;
import io.dcloud.HBuilder.video.bean.ShopColor;
import io.dcloud.HBuilder.video.util.ApiUtil;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.bann.CycleViewPager;
import io.dcloud.HBuilder.video.util.bann.ViewFactory;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity {
    /**
     * Made visible only when the goods request answers with status "1".
     */
    @BindView(R.id.shop_detail_ll)
    LinearLayout shop_detail_ll;
    @BindView(R.id.shop_de_ll)
    LinearLayout shopDeLl;
    ///////////////////////////判断
    Intent intent;
    /**
     * Spec group array from the last getSpecGroups response, assigned even when status is not "1".
     * It stays null until the first response arrives. Its length (0, 1 or 2) decides how the
     * popup's buy button builds specIds.
     */
    JSONArray array;
    /**
     * A new PopupWindow and view are inflated on every popWin call, so the popup's view fields
     * always point at the popup shown most recently.
     */
    private PopupWindow popupWindow;
    private View popView;
    ////用检测还有多少货
    TextView pop_size_edi,pop_size_price,pop_size_title,pop_size_num;
    ///判断选择第一个条件
    TextView color_title,size_title;
    /**
     * colorId and sizeId hold the spec_id of the chosen option in each group, and "0" stands for
     * an absent group. specIds is the value sent as "ids", and contentName is the text shown in
     * pop_size_title. For example, colorId "12" and sizeId "30" give specIds "12,30".
     */
    String colorId,colorTitle,sizeTitle, sizeId,contentName,specIds;
    /**
     * Shown or hidden by getSpecGroups according to how many spec groups the goods has.
     */
    LinearLayout color_ll,size_ll;
    /**
     * listView is filled by getColorGrid through adapterColor and sets colorId when tapped.
     * listView2 is filled by getSizeGrid through adapterSize and sets sizeId.
     */
    MyGridView listView2,listView;
    /////正规
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.shop_size)
    RelativeLayout shopSize;
    /////轮播
    CycleViewPager cycleViewPager;
    ////商品所有信息
    String title, sell_price, market_price,img_url, spec_sell_price, goods_spec_sum_id,spec_text,postage,free_num;
    /**
     * Both adapters are replaced whenever an option list arrives. The grid click handlers call
     * setSelection on them, so a grid can only be tapped after its adapter exists.
     */
    ShopColorAdapter adapterColor;
    ShopColorAdapter adapterSize;
    //轮播内容定义
    private String[] sizeName = new String[]{"黑色-【可摇头+三档调节】", "白色-【可摇头+三档调节】",
            "蓝色色-【可摇头+三档调节】"};
    private String[] imageUrls = new String[]{
            "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
            "http://pic18.nipic.com/20111215/577405_080531548148_2.jpg",
            "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
            "http://pic.58pic.com/58pic/12/64/27/55U58PICrdX.jpg"};
    /**
     * Banner pages passed to cycleViewPager, built from infos with one wrap-around page added at
     * each end.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * One ADInfo for each album entry whose original_path is non-empty, in album order.
     */
    private List<ADInfo> infos = new ArrayList<>();
    @BindView(R.id.shop_title_name)
    TextView shop_title_name;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.shop_action_price)
    TextView shopActionPrice;
    @BindView(R.id.shop_action_txt)
    TextView shopActionTxt;
    @BindView(R.id.shop_price_txt)
    TextView shopPriceTxt;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_kauidi)
    TextView shopKauidi;
    @BindView(R.id.shop_detail_content)
    WebView shopDetailContent;
    @BindView(R.id.shop_add_car)
    LinearLayout shopAddCar;
    @BindView(R.id.shop_buy_button)
    LinearLayout shopBuyButton;
    @BindView(R.id.shop_buy_num)
    TextView shopBuyNum;
    @BindView(R.id.shop_car_collection)
    LinearLayout shopCarCollection;
    @BindView(R.id.shop_car_ll)
    LinearLayout shopCarLl;
    @BindView(R.id.shop_price_ls)
    RelativeLayout shop_price_ls;

    ////parmas
    List<ShopColor> colorList;
    /**
     * Options of the group loaded by getSizeGrid. Both lists are rebuilt from scratch on every
     * response.
     */
    List<ShopColor> sizeList;
    /**
     * Loading dialog. Several methods assign a new instance, and the handler countdown dismisses
     * whichever instance the field holds when it reaches zero.
     */
    CustomDialog customDialog;
    /**
     * The "users" object of the stored login JSON. The scalar fields below are copied out of it.
     */
    JSONObject users;
    //用户信息
    String userId;
    /**
     * Raw login JSON from SharedPreferencesUtil. Every login check compares it with "", so an
     * empty string sends the user to LoginActivity while a null value passes the check.
     */
    String userinfo;
    /**
     * user_level is compared with "1", "2" and "3" in Onclick, and only "3" may act on goods whose
     * supplier_id is not "-1".
     */
    String real_name, telphone, area, address, user_level, reg_time;
    /**
     * Instance obtained in initData; the requests in this class use the static
     * com.lzy.okhttputils.OkHttpUtils instead.
     */
    OkHttpUtils okHttp;
    /**
     * Read from the starting Intent. If it is null no goods request is sent, and it is also the
     * goods id sent by the spec, collect and cart requests.
     */
    String shopId;
    String shopName;
    /**
     * Chooses how market_price is shown: "1" hides the shop_price_ls row, "0" strikes the price
     * through and shows the row, and null hides the row.
     */
    String shopStatus;
    String shopInfo;
    /**
     * "-1" lets any signed-in user buy, add to cart and collect. Any other non-null value requires
     * user_level "3". It stays null until the goods response is parsed.
     */
    String supplier_id;
    String supplier_name;
    /**
     * Holds the original_path of the last album entry read in the loop.
     */
    String original_path;
    /**
     * Replaced with a new empty list in several response callbacks; nothing is added to it there.
     */
    List<HzxtTitle> list ;

    /**
     * Seconds left before the first loading dialog is dismissed, decremented once per handler
     * message.
     */
    private int time = 3;// 设置延迟时间
    /**
     * Counts down the dialog shown in initData. Each message lowers time and reschedules itself
     * one second later until time hits zero. Starting from 3, messages at about 1 s and 2 s leave
     * 2 and 1, and the one at about 3 s reaches 0 and dismisses the dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            // At zero no further message is posted, so the countdown ends. The field is never
            // reset, so it runs only once per activity instance.
            if (time == 0) {
                customDialog.dismiss();
                handler.removeMessages(0);
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }

    };

    /**
     * Released in onDestroy only when non-null.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Steps run in order. okHttp and the user fields are set first. The ImageLoader is configured
     * before any banner image loads. initialize finds the banner fragment that getShopDetail's
     * callback will fill. The extras are read before the title is set and before the goods request
     * that needs shopId.
     */
    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(this);
        getUser_2();
        configImageLoader();
        initialize();
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        shopStatus = getIntent().getStringExtra("shopStatus");
        commonTitle.setText(shopName);
        customDialog = new CustomDialog(this, R.style.custom_dialog2);
        // Shown right away and closed by the handler countdown, not by the goods response.
        customDialog.show();// 显示
        handler.sendEmptyMessageDelayed(0, 1000);
        // Without a shopId extra nothing is fetched, and the price, spec and cart flows all lack
        // their goods data.
        if (shopId != null) {
            getShopDetail();
        }

    }

    /**
     * GETs the goods record with "goodsId" = shopId. On status "1" it stores title, prices,
     * supplier, image, postage and free_num, shows them, and builds the description and banner.
     * Any other status shows the server's msg as a toast.
     */
    private void getShopDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", shopId);
        com.lzy.okhttputils.OkHttpUtils.get("https://www.mall-api.example/provider/vmall.ashx?action=get_goods_info")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // the banner fragment is gone once the screen is left
                        if (isDestroyed()) {
                            return;
                        }
                        try {
                            // Each getString and getJSONObject throws JSONException when a key is
                            // missing, which abandons the rest of the parsing. "data" is read
                            // before status is checked, so a reply without a data object ends here
                            // even when it carries a msg.
                            JSONObject jsonObject = new JSONObject(s);
                            Log.e("ADAD", jsonObject.toString());
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (status.equals("1")) {
                                shop_detail_ll.setVisibility(View.VISIBLE);
                                title = data.getString("title");
                                //获取内部hzxt商品数据
                                sell_price = data.getString("sell_price");
                                market_price = data.getString("market_price");
                                String content = data.getString("content");
                                supplier_id = data.getString("supplier_id");
                                supplier_name = data.getString("supplier_name");
                                img_url = data.getString("img_url");
                                free_num=data.getString("free_num");
                                postage=data.getString("postage");
                                // Guards against views that are not bound, so the price and title
                                // text is only written when all three views exist.
                                if (shop_title_name != null && shopPrice != null && shopActionPrice != null) {
                                    if (shopStatus != null) {
                                        // A shopStatus other than null, "1" or "0" matches no
                                        // branch, so market_price is never written to
                                        // shopActionPrice.
                                        if (shopStatus.equals("1")) {
                                            shop_price_ls.setVisibility(View.GONE);
                                            shopActionPrice.setText(market_price);
                                        } else if (shopStatus.equals("0")) {
                                            // Paint.setFlags replaces the whole flag set, leaving
                                            // only strike-through on this view's paint.
                                            shopActionPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            shop_price_ls.setVisibility(View.VISIBLE);
                                            shopActionPrice.setText(market_price);
                                        }
                                    } else {
                                        shop_price_ls.setVisibility(View.GONE);
                                        shopActionPrice.setText(market_price);
                                    }
                                    shop_title_name.setText(title);
                                    shopPrice.setText(sell_price);
                                }
                                // The description is passed through ApiUtil.repairContent with the
                                // site base and 0 before any styling.
                                String contentString = ApiUtil.repairContent(content, "https://www.mall-api.example", 0);
                                // The lazy group matches nothing past "<img", so each tag gains an
                                // inline style. For example, <img src="a.jpg"> becomes <img
                                // style="width:100%;height:100%" src="a.jpg">.
                                String newData = contentString.replaceAll("(<img[^>]*?)", "<img style=\"width:100%;height:100%\"");
                                // Uses a null base URL, so the page's relative links have no base;
                                // image sources were already prefixed by repairContent.
                                shopDetailContent.loadDataWithBaseURL(null, "" + getHtmlData(newData), "text/html", "utf-8", null);
                                // Each album object must have original_path, or a JSONException
                                // stops the loop and the banner setup.
                                JSONArray jsonArrayalbums = data.getJSONArray("albums");
                                for (int i = 0; i < jsonArrayalbums.length(); i++) {
                                    JSONObject jsonObjectItem = (JSONObject) jsonArrayalbums.get(i);
                                     original_path = jsonObjectItem.getString("original_path");
                                    // Empty paths are skipped. The others are joined to the site
                                    // base and labelled with their album index, which the banner
                                    // click toast shows.
                                    if (!original_path.equals("")) {
                                        ADInfo info = new ADInfo();
                                        info.setUrl("https://www.mall-api.example" + original_path);
                                        info.setContent("图片-->" + i);
                                        infos.add(info);
                                    }
                                }
                                // With no images the banner is left unconfigured. For infos [A, B,
                                // C], views become [C, A, B, C, A], five pages for three images,
                                // giving the pager a copy of the last image before the first and
                                // of the first after the last.
                                if (infos.size() > 0) {
                                    views.add(ViewFactory.getImageView(ShopDetailActivity.this, infos.get(infos.size() - 1).getUrl()));
                                    for (int i = 0; i < infos.size(); i++) {
                                        views.add(ViewFactory.getImageView(ShopDetailActivity.this, infos.get(i).getUrl()));
                                    }
                                    views.add(ViewFactory.getImageView(ShopDetailActivity.this, infos.get(0).getUrl()));
                                    // Cycle mode is set before setData. The click listener reads
                                    // isCycle, so it only toasts when this stays true.
                                    cycleViewPager.setCycle(true);
                                    cycleViewPager.setData(views, infos, mAdCycleViewListener);
                                    cycleViewPager.setWheel(true);
                                    cycleViewPager.setTime(2000);
                                    cycleViewPager.setIndicatorCenter();
                                }
                            } else {
                                // Non-success replies show the server msg and leave shop_detail_ll
                                // in whatever visibility it had.
                                ToastUtil.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Only the base handling runs, and the loading dialog is left to the handler
                    // countdown.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Wraps the body in a full HTML page with a device-width viewport that disables zoom, and with
     * CSS capping images at the screen width while keeping their ratio.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Every case except common_back runs the same gate. A userinfo of "" sends the user to
     * LoginActivity. A supplier_id other than "-1" admits only user_level "3", with "1" and "2"
     * getting a no-permission toast and any other level doing nothing. supplier_id "-1" admits any
     * signed-in user. While supplier_id is still null, the click does nothing.
     */
    @OnClick({R.id.common_back, R.id.shop_car_collection, R.id.shop_add_car, R.id.shop_size, R.id.shop_car_ll, R.id.shop_buy_button})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            ///列出此商品样式
            case R.id.shop_size:
                // shop_size, shop_add_car and shop_buy_button all lead to the same popWin, where
                // the buy and add buttons decide what follows.
                if (!"".equals(userinfo)) {
                    if (supplier_id != null && !supplier_id.equals("-1")) {
                        if ("1".equals(user_level)) {
                            ToastUtil.show("亲！您是游客，没有权限购买！");
                        } else if ("2".equals(user_level)) {
                            ToastUtil.show("亲！您是客官，没有权限购买！");

                        } else if ("3".equals(user_level)) {
                            popWin();
                        }
                    } else if ("-1".equals(supplier_id)) {
                        // Goods with supplier_id "-1" skip the level check entirely.
                        popWin();
                    }
                } else {
                    // Only an empty userinfo reaches this branch, and onResume re-reads the user
                    // when LoginActivity returns.
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shop_add_car:
                if (!"".equals(userinfo)) {
                    if (supplier_id != null && !supplier_id.equals("-1")) {
                        if ("1".equals(user_level)) {
                            ToastUtil.show("亲！您是游客，没有权限加入购物车！");
                        } else if ("2".equals(user_level)) {
                            ToastUtil.show("亲！您是客官，没有权限加入购物车！");

                        } else if ("3".equals(user_level)) {
                            popWin();
                        }
                    } else if ("-1".equals(supplier_id)) {
                        popWin();
                    }
                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.shop_buy_button:
                if (!"".equals(userinfo)) {
                    if (supplier_id != null && !supplier_id.equals("-1")) {
                        if ("1".equals(user_level)) {
                            ToastUtil.show("亲！您是游客，没有权限购买！");
                        } else if ("2".equals(user_level)) {
                            ToastUtil.show("亲！您是客官，没有权限购买！");

                        } else if ("3".equals(user_level)) {
                            popWin();

                        }
                    } else if ("-1".equals(supplier_id)) {
                        popWin();
                    }

                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Collecting uses the same gate but calls getAddCollection directly without opening
            // the popup.
            case R.id.shop_car_collection:
                if (!"".equals(userinfo)) {
                    if (supplier_id != null && !supplier_id.equals("-1")) {
                        if ("1".equals(user_level)) {
                            ToastUtil.show("亲！您是游客,没有权限收藏商品！");
                        } else if ("2".equals(user_level)) {
                            ToastUtil.show("亲！您是客官,没有权限收藏供应商商品！");
                        } else if ("3".equals(user_level)) {
                            getAddCollection();
                        }
                    } else if ("-1".equals(supplier_id)) {
                        getAddCollection();
                    }
                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // The cart shortcut uses the same gate and just opens CarActivity.
            case R.id.shop_car_ll:
                if (!"".equals(userinfo)) {
                    if (supplier_id != null && !supplier_id.equals("-1")) {
                        if ("1".equals(user_level)) {
                            ToastUtil.show("亲！您是游客，没有权限购买！");
                        } else if ("2".equals(user_level)) {
                            ToastUtil.show("亲！您是客官，没有权限购买！");

                        } else if ("3".equals(user_level)) {
                            intent = new Intent(ShopDetailActivity.this, CarActivity.class);
                            startActivity(intent);
                        }
                    } else if ("-1".equals(supplier_id)) {
                        intent = new Intent(ShopDetailActivity.this, CarActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    /////加入，立即购买，进行内容弹窗请选择和判断
    @SuppressLint("ClickableViewAccessibility")
    private void popWin() {
        // A fresh popup view is inflated per call, so grids, titles and quantity text start from
        // the layout defaults each time.
        popView = LayoutInflater.from(this).inflate(R.layout.pop_shop_size, null);
        // The popup is full-screen and focusable. The empty BitmapDrawable background together
        // with setOutsideTouchable lets a touch outside its content or the back key dismiss it.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        /////控件找齐
        color_ll = (LinearLayout) popView.findViewById(R.id.pop_gride_color_ll);
        // These lookups must run before getSpecGroups is called, because its callback writes to
        // color_ll, size_ll, the titles and the grids.
        size_ll = (LinearLayout) popView.findViewById(R.id.pop_gride_size_ll);
        listView = (MyGridView) popView.findViewById(R.id.pop_gride_size);
        listView2 = (MyGridView) popView.findViewById(R.id.pop_gride_color);
        color_title = (TextView) popView.findViewById(R.id.pop_gride_color_title);
        size_title = (TextView) popView.findViewById(R.id.pop_gride_size_title);
        pop_size_num = (TextView) popView.findViewById(R.id.pop_size_num);
        RelativeLayout pop_sizell = (RelativeLayout) popView.findViewById(R.id.pop_sizell);
        ImageView pop_size_img = (ImageView) popView.findViewById(R.id.pop_size_img);
        TextView pop_shop_name = (TextView) popView.findViewById(R.id.pop_shop_name);
        pop_size_price = (TextView) popView.findViewById(R.id.pop_size_price);
        pop_size_title = (TextView) popView.findViewById(R.id.pop_size_title);
        ImageView pop_size_exit = (ImageView) popView.findViewById(R.id.pop_size_exit);
        Button pop_size_but = (Button) popView.findViewById(R.id.pop_size_but);
        Button pop_size_but1 = (Button) popView.findViewById(R.id.pop_size_but1);
        TextView pop_size_del=(TextView)popView.findViewById(R.id.pop_size_del);
        TextView pop_size_add=(TextView)popView.findViewById(R.id.pop_size_add);
        pop_size_edi=(TextView)popView.findViewById(R.id.pop_size_edi);
        // quantity restarts from the layout's initial text on every opening. Integer.parseInt
        // throws NumberFormatException if that text is not a whole number.
        quantity=Integer.parseInt(pop_size_edi.getText().toString());
        //////////请输入内容
        OkHttpUtils.picassoImage("https://www.mall-api.example"+img_url,this,pop_size_img);
        // Shows the goods-level title and unit price. getSpecGroups, called next, starts the
        // asynchronous spec loading, and until its callbacks arrive colorId, sizeId and specIds
        // keep whatever values they held before.
        pop_shop_name.setText(title);
        pop_size_price.setText(sell_price);
        //////////检测是否有其他条件//////////////
        getSpecGroups();
        // Closing with the exit icon discards the choice without any request.
        pop_size_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Buy now closes the popup first, then builds specIds from the spec group count. With two
        // groups both ids are needed. With one group the missing id becomes "0". With no groups,
        // or before any spec response, specIds is "". With two groups and an id still null,
        // nothing is sent.
        pop_size_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (!"".equals(userinfo)) {
                    if (array!=null&&array.length()>0){
                    // For example, colorId "12" and sizeId "30" give specIds "12,30", and
                    // getSizeColorShop then opens the order screen.
                    if (array.length()==2&&sizeId!=null&&colorId!=null){
                        ///获得分组表值选中的内容
                        specIds=colorId+","+sizeId;
                        getSizeColorShop("onclickBuy");
                    }else if (array.length()==1&&(sizeId!=null||colorId!=null)){
                        // When both ids are already set in the one-group case, neither branch runs
                        // and specIds keeps the value last written by a grid tap or default.
                        if (sizeId==null){
                            sizeId="0";
                            sizeTitle="";
                            specIds=colorId;
                        }else if (colorId==null){
                            colorId="0";
                            colorTitle="";
                            specIds=sizeId;
                        }
                        getSizeColorShop("onclickBuy");
                    }
                    }else {
                        // No spec groups is sent as an empty ids value, which getSizeColorShop's
                        // non-"1" branch turns into an order line with spec sum id "0".
                        specIds="";
                        getSizeColorShop("onclickBuy");
                    }
                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Add to cart ignores the group count and branches only on which ids are null. A missing
        // id becomes "0", specIds holds only the ids that are set, and contentName mirrors the
        // titles. Every branch ends in getSizeColorShop with "onclickCar".
        pop_size_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (!"".equals(userinfo)) {
                    ///此处只能加入购物车
                    if (colorId==null&&sizeId!=null){
                        colorId="0";
                        colorTitle="";
                        specIds=sizeId;
                        contentName=colorTitle;
                        getSizeColorShop("onclickCar");
                    }else if (sizeId==null&&colorId!=null){
                        sizeId="0";
                        sizeTitle="";
                        specIds=colorId;
                        contentName=sizeTitle;
                        getSizeColorShop("onclickCar");
                    }else if (sizeId!=null&&colorId!=null){
                        specIds=colorId+","+sizeId;
                        contentName=colorTitle+","+sizeTitle;
                        getSizeColorShop("onclickCar");
                    } else if (sizeId==null&&colorId==null){
                        // Neither id being set happens only before any option list has arrived.
                        specIds="";
                        contentName="";
                        getSizeColorShop("onclickCar");
                    }
                } else {
                    intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Picks an option from listView. Because colorId was just read from the tapped item, the
        // colorId == null branch is reached only when that item's id is null. The sizeId == null
        // branch covers a goods with a single group.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's current adapter, which is adapterColor as set by
                // getColorGrid.
                ShopColor shopColor = (ShopColor) listView.getAdapter().getItem(position);
                colorId = shopColor.getShopColorId();
                colorTitle = shopColor.getShopColorColor();
                adapterColor.setSelection(position);
                if (sizeId==null){
                    sizeId="0";
                    sizeTitle="";
                    specIds=colorId;
                    contentName = colorTitle;
                }else if (colorId==null){
                    colorId="0";
                    colorTitle="";
                    specIds=sizeId;
                    contentName = sizeTitle;
                }else {
                    // With both groups present, ids and titles are joined with a comma. For
                    // example, ids "12" and "30" with titles "A" and "B" give "12,30" and "A,B".
                    specIds=colorId+","+sizeId;
                    contentName = colorTitle+","+sizeTitle;
                }
                pop_size_title.setText(contentName);
            }
        });
        // Picks an option from listView2 and sets sizeId. Since sizeId was just read from the
        // item, the sizeId == null branch is reached only when the item's id is null, and colorId
        // == null means no color option has been set yet.
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopColor shopColor = (ShopColor) listView2.getAdapter().getItem(position);
                sizeId = shopColor.getShopColorId();
                sizeTitle = shopColor.getShopColorColor();
                // Highlights the tapped cell through adapterSize, which must already have been set
                // by getSizeGrid.
                adapterSize.setSelection(position);
                if (sizeId==null){
                    sizeId="0";
                    sizeTitle="";
                    specIds=colorId;
                    contentName = colorTitle;
                }else if (colorId==null){
                    colorId="0";
                    colorTitle="";
                    specIds=sizeId;
                    contentName = sizeTitle;
                }else {
                    specIds=colorId+","+sizeId;
                    contentName = colorTitle+","+sizeTitle;
                }
                pop_size_title.setText(contentName);
            }
        });
        ////现在购买数量-
        pop_size_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity--;
                // quantity is lowered before the check. From 2 it becomes 1, the text shows "1"
                // and the price is recomputed. From 1 it becomes 0 and is restored to 1 without
                // touching the text.
                if(quantity > 0){
                    pop_size_edi.setText(String.valueOf(quantity));
                    // The line total is sell_price times quantity through Arith.mul, and it is
                    // displayed with Double.toString.
                    endPrice= Arith.mul(Double.parseDouble(sell_price),quantity);
                    pop_size_price.setText(Double.toString(endPrice));
                } else {
                    // the quantity shown never goes below 1
                    quantity = 1;
                }
            }
        });
        ////现在购买数量+
        pop_size_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only matters if quantity was somehow negative; normally it is at least 1
                // here.
                if(quantity < 0){
                    quantity = 1;
                }
                // For example, quantity 1 with sell_price "9.9" becomes 2 and shows the product of
                // 9.9 and 2. Stock shown in pop_size_num is not checked.
                quantity++;
                pop_size_edi.setText(String.valueOf(quantity));
                endPrice= Arith.mul(Double.parseDouble(sell_price),quantity);
                pop_size_price.setText(Double.toString(endPrice));
            }
        });
    }

    /**
     * Requests the top-level spec groups of the goods, using parent_id "0". It fills the popup
     * titles and starts one option request per group. A new dialog is shown and stored in
     * customDialog, and it is dismissed in either callback.
     */
    private void getSpecGroups() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();// 显示
        Map<String, String> map = new HashMap<>();
        // The parameter name is sent exactly as written, including its leading "&strwhere=" part,
        // and the option requests below use the same key.
        map.put("&strwhere=parent_id", "0");
        map.put("goods_id", shopId);
        com.lzy.okhttputils.OkHttpUtils.get("https://www.mall-api.example/provider/vmall.ashx?action=get_goods_spec_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before parsing, so a parse failure still closes
                        // it.
                        customDialog.dismiss();// 取消弹出框
                        try {
                            list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            // Stored before the status check. A non-"1" reply with a data array
                            // still changes what the buy button sees.
                            array = jsonObject.getJSONArray("data");
                            if (status.equals("1")) {
                                /////这里再次分类名字
                                if (array.length()==2) {
                                    JSONObject jsonObject1 = (JSONObject) array.get(0);
                                    JSONObject jsonObject2 = (JSONObject) array.get(1);
                                    ///传值到订单
                                    colorTitle = jsonObject1.getString("title");
                                    sizeTitle = jsonObject2.getString("title");
                                    color_title.setText(colorTitle);
                                    size_title.setText(sizeTitle);
                                    ///调取弹窗gridview值
                                    getSizeGrid(jsonObject1.getString("spec_id"));
                                    getColorGrid(jsonObject2.getString("spec_id"));
                                    color_ll.setVisibility(View.VISIBLE);
                                    size_ll.setVisibility(View.VISIBLE);
                                }else if (array.length()==1){
                                    // With a single group, its options are loaded by getColorGrid
                                    // into listView and colorId. Its title is put on size_title,
                                    // size_ll is shown and color_ll is hidden.
                                    JSONObject jsonObject1 = (JSONObject) array.get(0);
                                    ///传值到订单
                                    colorTitle = jsonObject1.getString("title");
                                    color_title.setText(colorTitle);
                                    ///调取弹窗gridview值
                                    getColorGrid(jsonObject1.getString("spec_id"));
                                    sizeTitle="";
                                    // The same group title is shown on both labels.
                                    size_title.setText(colorTitle);
                                    color_ll.setVisibility(View.GONE);
                                    size_ll.setVisibility(View.VISIBLE);
                                }else if (array.length()==0){
                                    // With no groups, both rows are hidden and the titles are
                                    // cleared, so buying sends an empty specIds.
                                    color_ll.setVisibility(View.GONE);
                                    size_ll.setVisibility(View.GONE);
                                    colorTitle = "";
                                    sizeTitle= "";
                                }
                            } else {
                                // On a non-"1" status only the selection text is cleared and the
                                // rows keep their layout defaults.
                                pop_size_title.setText("");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Closes the dialog when the request fails.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();// 取消弹出框
                    }
                });
    }
    ////根据名字执行，同时有个id，id传有
    private void getSizeGrid(String parentId){
        // Loads the options under group parentId into sizeList and listView2. It preselects the
        // first option as sizeId, sizeTitle, contentName and specIds, so a two-group goods shows
        // one group's default until the other response overwrites specIds.
        Map<String, String> map = new HashMap<>();
        map.put("&strwhere=parent_id", parentId);
        map.put("goods_id", shopId);
        com.lzy.okhttputils.OkHttpUtils.get("https://www.mall-api.example/provider/vmall.ashx?action=get_goods_spec_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            sizeList = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            JSONArray array2 = jsonObject.getJSONArray("data");

                            if (status.equals("1")) {
                                for (int i = 0; i < array2.length(); i++) {
                                    ShopColor shopColor=new ShopColor();
                                    JSONObject jsonObject1 = (JSONObject) array2.get(i);
                                    String specId = jsonObject1.getString("spec_id");
                                    shopColor.setShopColorColor(jsonObject1.getString("title"));
                                    shopColor.setShopColorId(specId);
                                    sizeList.add(shopColor);
                                }
                                adapterSize=new ShopColorAdapter(ShopDetailActivity.this,sizeList);
                                listView2.setAdapter(adapterSize);
                               ///这里默认取第一个id
                                JSONObject jsonObjectDef=(JSONObject)array2.get(0);
                                // On an empty option list get(0) throws JSONException after the
                                // adapter is set, which leaves an empty grid with no default
                                // selection.
                                sizeId=jsonObjectDef.getString("spec_id");
                                sizeTitle=jsonObjectDef.getString("title");
                                contentName = sizeTitle;
                                specIds=sizeId;
                                pop_size_title.setText(contentName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // customDialog here is whatever instance the field holds, usually the one
                        // getSpecGroups already dismissed.
                        super.onError(call, response, e);
                        customDialog.dismiss();// 取消弹出框
                    }
                });
    }
    /**
     * Mirror of getSizeGrid for the other group. It fills colorList, adapterColor and listView,
     * then preselects the first option into colorId, colorTitle, contentName and specIds.
     * Whichever of the two responses arrives last decides the initial specIds.
     */
    private void getColorGrid(String parentId){
        Map<String, String> map = new HashMap<>();
        map.put("&strwhere=parent_id",parentId);
        map.put("goods_id", shopId);
        com.lzy.okhttputils.OkHttpUtils.get("https://www.mall-api.example/provider/vmall.ashx?action=get_goods_spec_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            colorList = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            JSONArray array2 = jsonObject.getJSONArray("data");
                            if (status.equals("1")) {
                                for (int i = 0; i < array2.length(); i++) {
                                    ShopColor shopColor=new ShopColor();
                                    JSONObject jsonObject1 = (JSONObject) array2.get(i);
                                    String specId = jsonObject1.getString("spec_id");
                                    shopColor.setShopColorColor(jsonObject1.getString("title"));
                                    shopColor.setShopColorId(specId);
                                    colorList.add(shopColor);
                                }
                                adapterColor=new ShopColorAdapter(ShopDetailActivity.this,colorList);
                                listView.setAdapter(adapterColor);
                                ///这里默认取第一个id
                                JSONObject jsonObjectDef=(JSONObject)array2.get(0);
                                // Also throws on an empty list after the adapter is set, so no
                                // default colorId is chosen.
                                colorId=jsonObjectDef.getString("spec_id");
                                colorTitle=jsonObjectDef.getString("title");
                                contentName = colorTitle;
                                specIds=colorId;
                                pop_size_title.setText(contentName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();// 取消弹出框
                    }
                });
    }
    /////获取穿进去数据在进行判断尺码颜色
    private void getSizeColorShop(String onclikState){
        // Looks up the chosen spec combination with userId, goods_id and ids = specIds. Status "1"
        // yields a spec-specific price, stock and sum id. Any other status falls back to the
        // goods-level sell_price with sum id "0". onclikState, either "onclickBuy" or
        // "onclickCar", picks the next step.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.dismiss();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
            map.put("goods_id",shopId);
            ///颜色/尺寸
            map.put("ids", specIds);
        // Only onCacheError is overridden on this callback, so the dialog is not closed on a
        // network error.
        com.lzy.okhttputils.OkHttpUtils.get("https://www.mall-api.example/provider/vmall.ashx?action=get_goods_spec_info")
                    .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                customDialog.dismiss();
                                // A null body only shows a toast, with no navigation or cart
                                // request.
                                if (s!=null){
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String status= jsonObject.getString("status");
                                        // The fields set here persist after this call, and
                                        // getAddCar reads spec_sell_price and goods_spec_sum_id
                                        // from them.
                                        if (status.equals("1")){
                                            ////有价格
                                            goods_spec_sum_id= jsonObject.getString("goods_spec_sum_id");
                                            spec_text=jsonObject.getString("spec_text");
                                            spec_sell_price = jsonObject.getString("sell_price");
                                            String stock_quantity = jsonObject.getString("stock_quantity");
                                            String goods_no=jsonObject.getString("goods_no");
                                            ////弹窗从这里开始走
                                            pop_size_title.setText(spec_text);
                                            pop_size_price.setText(spec_sell_price);
                                            pop_size_num.setText(stock_quantity);
                                            // Shipping is waived when quantity reaches free_num.
                                            // For example, free_num "3" and postage "10" give "10"
                                            // for 2 items and "0.0" for 3. Integer.valueOf throws
                                            // NumberFormatException if free_num is not a whole
                                            // number, and that exception is not a JSONException.
                                            int freeNum=Integer.valueOf(free_num);
                                            String yunFei=postage;
                                            if (freeNum<=quantity){
                                              ///免运费
                                                yunFei="0.0";
                                            }
                                            ////取值用于订单和结算
                                            List<CarShop> shopList = new ArrayList<>();
                                            // One CarShop line carries the spec price, sum id,
                                            // spec text, quantity and shipping, and it is sent to
                                            // the order screen or to the cart.
                                            CarShop carShopDetail=new CarShop();
                                            carShopDetail.setCarShopName(title);
                                            double carPrice=Double.parseDouble(spec_sell_price);
                                            carShopDetail.setCarShopPrice(carPrice);
                                            carShopDetail.setCarShopId(shopId);
                                            carShopDetail.setSpecSumId(goods_spec_sum_id);
                                            carShopDetail.setCarSellerId(supplier_id);
                                            carShopDetail.setCarShopColor(spec_text);
                                            carShopDetail.setCarShopNum(quantity);
                                            carShopDetail.setCarShopImg(img_url);
                                            carShopDetail.setCarYunFei(yunFei);
                                            shopList.add(carShopDetail);
                                            if (onclikState.equals("onclickBuy")){
                                                // The line list goes as Gson JSON in "carShopDetail"
                                                // together with the "Nowbuy" flag, which
                                                // OrderSureActivity reads.
                                                Intent intent=new Intent(ShopDetailActivity.this,OrderSureActivity.class);
                                                String shopInfo = new Gson().toJson(shopList);
                                                intent.putExtra("carShopDetail",shopInfo);
                                                intent.putExtra("Nowbuy","立即购买");
                                                startActivity(intent);
                                            }else if(onclikState.equals("onclickCar")){
                                                // Passing a non-null goods_no makes getAddCar send
                                                // spec_sell_price as the real price.
                                                getAddCar(goods_no,spec_text);
                                            }
                                        }else {
                                            // No matching spec. The same free-shipping rule
                                            // applies, but the line uses the goods-level
                                            // sell_price.
                                            int freeNum=Integer.valueOf(free_num);
                                            String yunFei=postage;
                                            if (freeNum<=quantity){
                                                ///免运费
                                                yunFei="0.0";
                                            }
                                            if (onclikState.equals("onclickBuy")){
                                                List<CarShop> shopList = new ArrayList<>();
                                                CarShop carShopDetail=new CarShop();
                                                carShopDetail.setCarShopName(title);
                                                double carPrice=Double.parseDouble(sell_price);
                                                carShopDetail.setCarShopPrice(carPrice);
                                                carShopDetail.setCarShopId(shopId);
                                                // Spec sum id "0" and empty spec text stand for a
                                                // goods without a spec.
                                                carShopDetail.setSpecSumId("0");//无规格0
                                                carShopDetail.setCarSellerId(supplier_id);
                                                carShopDetail.setCarShopColor("");//规格文字
                                                carShopDetail.setCarShopNum(quantity);
                                                carShopDetail.setCarShopImg(img_url);
                                                carShopDetail.setCarYunFei(yunFei);
                                                shopList.add(carShopDetail);
                                                Intent intent=new Intent(ShopDetailActivity.this,OrderSureActivity.class);
                                                String shopInfo = new Gson().toJson(shopList);
                                                intent.putExtra("carShopDetail",shopInfo);
                                                ///立即购买订单的东西
                                                intent.putExtra("Nowbuy","立即购买");
                                                startActivity(intent);
                                            }else if(onclikState.equals("onclickCar")){
                                                // A null goods_no makes getAddCar send sell_price.
                                                // spec_text and goods_spec_sum_id keep whatever an
                                                // earlier status-"1" reply stored, or null if there
                                                // was none.
                                                getAddCar(null,spec_text);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    // Only a null body reaches here.
                                    ToastUtil.show("暂无数据");
                                }

                            }

                            // Only the base handling runs when a cached response cannot be read.
                            @Override
                            public void onCacheError(Call call, Exception e) {
                                super.onCacheError(call, e);

                            }
                        });
    }
    //收藏
    private void getAddCollection() {
        // POSTs user_id and good_id to the collect action and shows the server msg whatever the
        // status. The dialog closes in both callbacks.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();// 显示
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("good_id", shopId);
        com.lzy.okhttputils.OkHttpUtils.post("https://www.mall-api.example/provider/vmall.ashx?action=collect_goods")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();// 取消弹出框
                        try {
                            list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");

                            // Both outcomes only show msg, with no state change on this screen.
                            if (status.equals("1")) {
                                ToastUtil.show(msg);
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
                        customDialog.dismiss();// 取消弹出框
                    }
                });
    }
    //客官加入购物车//
    int quantity = 1;
    /**
     * quantity, declared just above, is shared by the popup steppers, getSizeColorShop and
     * getAddCar. popWin resets it from the layout text. endPrice holds the last line total shown
     * in the popup.
     */
    double endPrice;
    /**
     * POSTs one cart line. It sends market_price as goods_price, quantity, shipping worked out as
     * in getSizeColorShop, the supplier as seller_id, and store_id "0". goods_no being non-null,
     * which only happens after a status-"1" spec reply, chooses between the spec price and the
     * goods price.
     */
    private void getAddCar(String goods_no, String spec_text) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();// 显示
        String yunFei=postage;
        // Integer.parseInt throws NumberFormatException here if free_num is null or not numeric.
        if (Integer.parseInt(free_num)<=quantity){
            yunFei="0.0";
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("goods_id", shopId);
        map.put("goods_no",goods_no);
        map.put("goods_title", title);
        map.put("img_url", img_url);
        // The list price goes in goods_price, while the price actually charged goes in real_price.
        map.put("goods_price", market_price);
        map.put("quantity", String.valueOf(quantity));
        // For example, goods_no "A1" sends spec_sell_price, and a null goods_no sends sell_price.
        map.put("real_price", goods_no != null ? spec_sell_price : sell_price);
        // Holds the sum id from the most recent status-"1" spec reply, or null if none has arrived
        // during this activity.
        map.put("spec_sum_id", goods_spec_sum_id);
        map.put("spec_text", spec_text);
        map.put("store_id", "0");
        map.put("seller_id", supplier_id);
        map.put("express_fee", yunFei);
        com.lzy.okhttputils.OkHttpUtils.post("https://www.mall-api.example/provider/vmall.ashx?action=cart_goods_add")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();// 取消弹出框
                        try {
                            list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            if (status.equals("1")) {
                                ToastUtil.show(msg);
                            }else {
                                ToastUtil.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();// 取消弹出框
                    }
                });
    }
    //请在activity的生命周期中进行：
    @Override
    protected void onDestroy() {
        // Releases the immersion bar only when one was created.
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Supplies the layout that BaseActivity inflates and ButterKnife binds.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.shop_detail;
    }

    /**
     * Looks the banner fragment up through the framework FragmentManager. It must run before the
     * goods callback uses cycleViewPager.
     */
    @SuppressLint("NewApi")
    private void initialize() {
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.shop_detail_img);
    }

    // 点击接口
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // The toast only appears in cycle mode and shows the ADInfo content label with the
            // album index.
            if (cycleViewPager.isCycle()) {
                Toast.makeText(ShopDetailActivity.this,
                        "position-->" + info.getContent(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * No view setup is done here; all views come from bindings, the popup and the banner fragment.
     */
    @Override
    protected void initView() {

    }

    /**
     * Initialises the global ImageLoader with one placeholder image for loading, empty URI and
     * failure, memory and disc caching, MD5 cache file names, lower thread priority and LIFO task
     * order, so the newest requests load first. It runs on every initData.
     */
    private void configImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.timg)
                .showImageForEmptyUri(R.mipmap.timg)
                .showImageOnFail(R.mipmap.timg).cacheInMemory(true)
                .cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    ////获取用户信息
    public void getUser_2() {
        // Loads the stored login JSON and copies the "users" fields. If parsing fails, for example
        // when userinfo is "", the JSONException is only printed and the previous field values
        // stay, which are null on first start.
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        try {
            // new JSONObject throws on an empty or malformed string, and a missing key stops the
            // copying at that key.
            JSONObject loginJson = new JSONObject(userinfo);
            users = loginJson.getJSONObject("users");
            userId = users.getString("id");
            real_name = users.getString("real_name");
            telphone = users.getString("telphone");
            area = users.getString("area");
            address = users.getString("address");
            user_level = users.getString("user_level");
            reg_time = users.getString("reg_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reading the user on resume means a login completed in LoginActivity takes effect on
     * return without recreating the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUser_2();
    }

}
