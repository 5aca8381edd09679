/*
 * Shows the signed-in user's name, role badge and avatar, and turns clicks on its menu rows into
 * page launches, toasts, an event post or a dialog. getUser draws the header from the user JSON
 * cached in shared preferences and then calls getUseInfo, which fetches fresh data and writes the
 * whole response back into that cache, so both read the same "users" object shape. The fields
 * user_id, user_level and reg_time carry state from these loaders to the click handler. Most rows
 * need cached user info, or they open LoginActivity instead. Several rows go through getExpire,
 * which checks how many days ago the user registered and the user's level, then opens a page,
 * shows a toast, asks the server for the store application status, or raises the popTime dialog.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.EventsWIFI;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ImageViewPlus;
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.activity.CustomerShopActivity;
import io.dcloud.HBuilder.video.view.activity.FeedbackActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.LoginInfoActivity;
import io.dcloud.HBuilder.video.view.activity.MoreSetActivity;
import io.dcloud.HBuilder.video.view.activity.OpenShopActivity;
import io.dcloud.HBuilder.video.view.activity.RankingActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import io.dcloud.HBuilder.video.view.activity.ReplyActivity;
import io.dcloud.HBuilder.video.view.activity.UpdataActivity;
import io.dcloud.HBuilder.video.view.activity.UserInfoActivity;
import io.dcloud.HBuilder.video.view.activity.WalletActivity;
import io.dcloud.HBuilder.video.view.shop.AddressActivity;
import io.dcloud.HBuilder.video.view.shop.CarActivity;
import io.dcloud.HBuilder.video.view.shop.OrderListActivity;
import io.dcloud.HBuilder.video.view.shop.ShopCollectionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {


    /**
     * Shared by every branch that starts a page; it holds only the latest Intent and is
     * overwritten before each use.
     */
    Intent intent;
    /**
     * Raw user JSON read from shared preferences by getUser; every guarded click compares it with
     * "" to choose between the requested page and LoginActivity.
     */
    String userinfo;

    /**
     * Taken from users.id in the cached JSON; getUseInfo and getApplyStatus send it as their
     * request parameter.
     */
    String user_id;
    /**
     * Role code, with "1" guest, "2" customer and "3" shopkeeper as the badge labels below show;
     * getUser sets it from cache and getUseInfo overwrites it from the server.
     */
    String user_level;
    /**
     * Registration time in yyyy/MM/dd HH:mm:ss form; it is set only in getUseInfo's success
     * callback and parsed by getExpire.
     */
    String reg_time;
    /**
     * First two characters of user_code; a "js" prefix hides the mine_more_old row.
     */
    String user_code_prefix;
    CustomDialog customDialog;
    /**
     * Header views: avatar, display name and role badge, all filled by getUser and getUseInfo.
     */
    @BindView(R.id.my_img)
    ImageViewPlus myImg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_status)
    TextView myStatus;
    @BindView(R.id.mine_userinfo)
    ImageView mineUserinfo;
    @BindView(R.id.mine_userinfo_rl)
    RelativeLayout mineUserinfoRl;
    @BindView(R.id.mine_wallet)
    ImageView mineWallet;
    @BindView(R.id.mine_wallet_rl)
    RelativeLayout mineWalletRl;
    @BindView(R.id.mine_ranking)
    ImageView mineRanking;
    @BindView(R.id.mine_ranking_rl)
    RelativeLayout mineRankingRl;
    @BindView(R.id.mine_answer)
    ImageView mineAnswer;
    @BindView(R.id.mine_answer_rl)
    RelativeLayout mineAnswerRl;
    @BindView(R.id.mine_agora)
    ImageView mineAgora;
    @BindView(R.id.mine_agora_rl)
    RelativeLayout mineAgoraRl;
    @BindView(R.id.mine_feedback)
    ImageView mineFeedback;
    @BindView(R.id.mine_feedback_rl)
    RelativeLayout mineFeedbackRl;
    @BindView(R.id.mine_uppw)
    ImageView mineUppw;
    @BindView(R.id.mine_uppw_rl)
    RelativeLayout mineUppwRl;
    @BindView(R.id.mine_more)
    ImageView mineMore;
    @BindView(R.id.mine_more_rl)
    RelativeLayout mineMoreRl;
    /**
     * Store row; like the wallet row it is hidden for level "1" and shown for "2" and "3".
     */
    @BindView(R.id.mine_dianpu_rl)
    RelativeLayout mine_dianpu_rl;
    /**
     * Row that opens RegisterOldActivity; onResume shows it and getUseInfo hides it for a "js"
     * user code.
     */
    @BindView(R.id.mine_more_old)
    RelativeLayout mine_more_old;

    /**
     * Header area; a click opens LoginInfoActivity when userinfo is set, else LoginActivity.
     */
    @BindView(R.id.my_login)
    LinearLayout my_login;


    @BindView(R.id.mine_shop_order)
    RelativeLayout mine_shop_order;

    @BindView(R.id.mine_shop_collection)
    RelativeLayout collection;

    @BindView(R.id.mine_shop_car)
    RelativeLayout mine_shop_car;

    @BindView(R.id.mine_shop_address)
    RelativeLayout mine_shop_address;

    @BindView(R.id.mine_customer_shop)
    RelativeLayout customer_shop;

    /**
     * One handler for all listed rows, chosen by view id. Guarded rows share one shape: when
     * userinfo differs from "" they either open their page directly or, for store, wallet,
     * ranking, feedback, collection and customer shop, call getExpire with a flag; otherwise they
     * open LoginActivity. The more-settings row is the only one that opens without this check.
     */
    @OnClick({R.id.mine_userinfo_rl, R.id.mine_wallet_rl, R.id.mine_ranking_rl, R.id.mine_answer_rl,
            R.id.mine_agora_rl, R.id.mine_feedback_rl, R.id.mine_uppw_rl, R.id.mine_more_rl, R.id.mine_dianpu_rl,
            R.id.my_login, R.id.mine_shop_order, R.id.mine_shop_collection, R.id.mine_shop_car,
            R.id.mine_shop_address, R.id.mine_customer_shop, R.id.mine_more_old})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_login:
                if (userinfo != "") {
                    intent = new Intent(getActivity(), LoginInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_dianpu_rl://我的店铺
                if (userinfo != "") {
                    getExpire("dianpu");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_userinfo_rl://个人信息
                if (userinfo != "") {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_wallet_rl://我的钱包
                if (userinfo != "") {
                    getExpire("wallet");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_ranking_rl://我的排名
                if (userinfo != "") {
                    getExpire("ranking");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_answer_rl://我的回复   我的回答
                if (userinfo != "") {
                    intent = new Intent(getActivity(), ReplyActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_agora_rl://我的书院
                if (userinfo != "") {
                    // Posts an EventsWIFI event carrying "shuyuan" on the default EventBus instead
                    // of starting a page; whichever subscriber receives it decides what follows.
                    EventBus.getDefault().post(new EventsWIFI("shuyuan"));
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_feedback_rl://意见反馈
                if (userinfo != "") {
                    // This flag is the Chinese word for a message and must match, character for
                    // character, the string getExpire compares against.
                    getExpire("留言");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_uppw_rl:
                if (userinfo != "") {
                    intent = new Intent(getActivity(), UpdataActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_more_old:
                if (userinfo != "") {
                    intent = new Intent(getActivity(), RegisterOldActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_more_rl://更多 一些设置
                intent = new Intent(getActivity(), MoreSetActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_shop_order: //查看订单
                if (userinfo != "") {
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.mine_shop_collection://收藏 商品收藏
                if (userinfo != "") {
                    getExpire("collection");
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_shop_car: //商城购物车
                if (userinfo != "") {
                    intent = new Intent(getActivity(), CarActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_shop_address://收货地址
                if (userinfo != "") {
                    intent = new Intent(getActivity(), AddressActivity.class);
                    intent.putExtra("addrCome", "0");
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_customer_shop: //客官商城


                if (userinfo != "") {
                    getExpire("customer");

                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }


    @Override
    protected int setLayoutId() {
        // Layout that the bound views come from; every @BindView and @OnClick id above must exist
        // in it.
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // Draws the header from cached user info and starts the server refresh.
        getUser();
    }

    @Override
    protected void initView() {

    }

    /**
     * Gate for flagged menu entries: it first turns away users whose registration is more than 365
     * whole days old, then routes by flag and user_level. Days come from integer division of
     * elapsed seconds by 86400, so a registration 365 days and 23 hours ago gives 365 and passes,
     * while 366 days gives 366 and opens popTime(1). A flag that matches no branch does nothing.
     */
    private void getExpire(String flag) {

        try {
            // The pattern must match the reg_time text from the server; a mismatch throws
            // ParseException, which lands in the catch below and opens nothing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            Date date = simpleDateFormat.parse(reg_time);
            long between = (curDate.getTime() - date.getTime()) / 1000;//除以1000是为了转换成秒
            long day = between / (24 * 3600);

            if (day > 365) {
                popTime(1);
            } else {
                if (flag.equals("collection")) {

                    intent = new Intent(getActivity(), ShopCollectionActivity.class);
                    startActivity(intent);

                } else if (flag.equals("ranking")) {
                    // Level "1" gets a toast saying guests have no permission; any other level
                    // opens RankingActivity. The wallet branch below follows the same rule.
                    if (user_level.equals("1")) {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    } else {
                        intent = new Intent(getActivity(), RankingActivity.class);
                        startActivity(intent);
                    }
                } else if (flag.equals("wallet")) {
                    if (user_level.equals("1")) {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    } else {
                        intent = new Intent(getActivity(), WalletActivity.class);
                        startActivity(intent);
                    }
                } else if (flag.equals("dianpu")) {
                    // Level "1" gets the no-permission toast, "2" asks the server for the store
                    // application status, and "3" gets a toast saying the user is already a
                    // shopkeeper; any other value does nothing.
                    if (user_level.equals("1")) {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    } else if (user_level.equals("2")) {
                        getApplyStatus();
                    } else if (user_level.equals("3")) {
                        ToastUtil.show("亲！您已是掌柜不用在申请了。");
                    }

                } else if (flag.equals("customer")) {
                    // Guests get the upgrade dialog instead of the page; levels "2" and "3" open
                    // CustomerShopActivity, and any other value does nothing.
                    if (user_level.equals("1")) {
                        popTime(0);
                    } else if (user_level.equals("2") || user_level.equals("3")) {
                        intent = new Intent(getActivity(), CustomerShopActivity.class);
                        startActivity(intent);
                    }
                } else if (flag.equals("留言")) {
                    intent = new Intent(getActivity(), FeedbackActivity.class);
                    startActivity(intent);
                }

            }

        } catch (ParseException e) {
            // Only parse failures are caught here, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Shows an AlertDialog with a custom layout whose text and confirm action depend on type: 0
     * tells a guest to upgrade and its confirm opens CustomerShopActivity, while 1 says the
     * membership has expired and its confirm opens RegisterOldActivity. Any other type keeps the
     * layout's own text, and its confirm only dismisses. Cancel always just dismisses.
     */
    private void popTime(int type) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pop_bank_ts, null);
        final TextView dialog_text = (TextView) inflate.findViewById(R.id.dialog_text);
        final TextView dialog_content = (TextView) inflate.findViewById(R.id.dialog_content);
        final TextView dialog_btn_cancel = (TextView) inflate.findViewById(R.id.dialog_btn_cancel);
        final TextView dialog_btn_confirm = (TextView) inflate.findViewById(R.id.dialog_btn_confirm);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (type == 0) {
            dialog_content.setText("您已注册成为游客，请到管家点击“客官订购”进行购买升级客官，升级成功即可拥有更多客官特权！");
        } else if (type == 1) {
            dialog_content.setText("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。");
        }
        DisplayMetrics d = new DisplayMetrics();
        // Screen size is read from the default display of the hosting activity's window manager.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(d);

        int widthSize = d.widthPixels;
        // The dialog is 90% of the screen width: a 1080 px wide display gives 972.0, which is cast
        // to 972 when applied.
        double width = widthSize * 0.9;

        int heightSize = d.heightPixels;

        builder.setView(inflate);//inflate为你定义的布局文件

        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);//位置
        // Applied to the window of the dialog just shown; the height wraps the layout's content.
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);//大小

        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog_btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners capture type, so the confirm button acts on the value passed when
                // the dialog was built.
                if (type == 0) {//客官
                    Intent intent = new Intent(getActivity(), CustomerShopActivity.class);
                    startActivity(intent);
                } else if (type == 1) {//老会员页面
                    Intent intent = new Intent(getActivity(), RegisterOldActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();

            }
        });
    }

    private int add_zero(int i) {

        if (i < 10) {
            return Integer.parseInt("0" + i);
        }

        return i;

    }

    /**
     * Asks the server for the store record of user_id, sent as parameter userId. A top-level
     * status of "-1" opens OpenShopActivity to apply. A status of "1" means an application exists,
     * and the nested data.status picks the toast: "1" already a shopkeeper, "0" under review, "2"
     * rejected. Other status values, a null body and request failures give the user no feedback.
     */
    private void getApplyStatus() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", user_id);
        OkHttpUtils
                .get("https://www.app-server.example/provider/vmall.ashx?action=get_store_info")
                .params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            // Malformed text or a missing key raises JSONException, which is
                            // caught and only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String status = jsonObject.getString("status");
                                if (status.equals("-1")) {
                                    intent = new Intent(getActivity(), OpenShopActivity.class);
                                    startActivity(intent);
                                } else if (status.equals("1")) {//申请过了
                                    JSONObject shopObj = jsonObject.getJSONObject("data");
                                    String status1 = shopObj.getString("status");
                                    if (status1.equals("1")) {
                                        ToastUtil.show("亲！您已是掌柜不用在申请了!");
                                    } else if (status1.equals("0")) {
                                        ToastUtil.show("正在审核中请耐心等待！");
                                    } else if (status1.equals("2")) {
                                        ToastUtil.show("审核被拒不能再申请了！");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only go to the library's default handling; nothing is shown.
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Runs each time the fragment resumes. The old-member row is made visible first and stays so
     * until a getUseInfo response with a "js" code prefix hides it. getUser then re-reads the
     * cache, so a login or logout done on another page shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mine_more_old.setVisibility(View.VISIBLE);
        getUser();

    }

    /**
     * Fetches fresh user info for user_id. When status is "1" it stores the whole response string
     * as the cached user info, the same text getUser parses, so the response must keep the users
     * object shape. It then updates user_level, reg_time and user_code_prefix and redraws the
     * header as getUser does. Any other status leaves both the cache and the screen unchanged.
     */
    private void getUseInfo() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", user_id);
        OkHttpUtils
                .get("https://www.app-server.example/provider/users.ashx?action=get_user_info")
                .params(stringMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer may come after the tab has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                //成功时保存最新的用户信息
                                SharedPreferencesUtil sp = new SharedPreferencesUtil();
                                sp.setUserInfo(getActivity(), s);
                                JSONObject users = jsonObject.getJSONObject("users");
                                String user_name = users.getString("user_name");
                                String avatar = users.getString("avatar");
                                user_level = users.getString("user_level");
                                reg_time = users.getString("reg_time");
                                String user_code = users.getString("user_code");
                                // substring(0, 2) requires user_code to have at least two
                                // characters.
                                user_code_prefix = user_code.substring(0, 2);
                                if (user_code_prefix.equals("js")) {
                                    mine_more_old.setVisibility(View.GONE);
                                } else {
                                    mine_more_old.setVisibility(View.VISIBLE);
                                }
                                if (RegularUtil.isPhone(user_name)) {
                                    // Masks the middle of a phone-number name, so "12345678901"
                                    // becomes "123****8901". substring(7, 11) needs at least 11
                                    // characters and drops anything after the eleventh.
                                    user_name = user_name.substring(0, 3) + "****" + user_name.substring(7, 11);
                                    myName.setText(user_name);
                                } else {
                                    myName.setText(user_name);
                                }
                                // Same role-to-badge and row-visibility mapping as getUser; a
                                // level outside "1" to "3" makes the badge visible but leaves its
                                // previous text and both rows unchanged.
                                myStatus.setVisibility(View.VISIBLE);
                                //  1为游客  2为客官  3为掌柜
                                if (user_level.equals("1")) {
                                    myStatus.setText("游客");
                                    mine_dianpu_rl.setVisibility(View.GONE);
                                    mineWalletRl.setVisibility(View.GONE);
                                } else if (user_level.equals("2")) {
                                    myStatus.setText("客官");
                                    mine_dianpu_rl.setVisibility(View.VISIBLE);
                                    mineWalletRl.setVisibility(View.VISIBLE);
                                } else if (user_level.equals("3")) {
                                    myStatus.setText("掌柜");
                                    mine_dianpu_rl.setVisibility(View.VISIBLE);
                                    mineWalletRl.setVisibility(View.VISIBLE);
                                }
                                if (!avatar.equals("")) {
                                    // The avatar is a path relative to the server root, so the
                                    // server's base address is prepended before the image loads
                                    // into myImg; an empty path falls back to the bundled
                                    // user_head image.
                                    io.dcloud.HBuilder.video.util.OkHttpUtils.picassoImage("https://www.app-server.example" + avatar, getActivity(), myImg);
                                } else {
                                    myImg.setImageResource(R.mipmap.user_head);
                                }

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
     * 判断身份设置图片
     */
    public void getUser() {
        // Reads the cached user info and draws the header from it at once, then getUseInfo
        // refreshes it from the server. reg_time is filled only by that refresh, not here.
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        if (userinfo != "") {
            try {
                JSONObject userObject = new JSONObject(userinfo);
                JSONObject usersObj = userObject.getJSONObject("users");
                // user_id must be set here before getUseInfo runs, since getUseInfo sends it.
                user_id = usersObj.getString("id");
                user_level = usersObj.getString("user_level");
                String user_name = usersObj.getString("user_name");
                String avatar = usersObj.getString("avatar");
                if (RegularUtil.isPhone(user_name)) {
                    user_name = user_name.substring(0, 3) + "****" + user_name.substring(7, 11);
                    myName.setText(user_name);
                } else {
                    myName.setText(user_name);
                }

                myStatus.setVisibility(View.VISIBLE);
                //  1为游客  2为客官  3为掌柜
                if (user_level.equals("1")) {
                    myStatus.setText("游客");
                    mine_dianpu_rl.setVisibility(View.GONE);
                    mineWalletRl.setVisibility(View.GONE);
                } else if (user_level.equals("2")) {
                    myStatus.setText("客官");
                    mine_dianpu_rl.setVisibility(View.VISIBLE);
                    mineWalletRl.setVisibility(View.VISIBLE);
                } else if (user_level.equals("3")) {
                    myStatus.setText("掌柜");
                    mine_dianpu_rl.setVisibility(View.VISIBLE);
                    mineWalletRl.setVisibility(View.VISIBLE);
                }
                if (!avatar.equals("")) {
                    io.dcloud.HBuilder.video.util.OkHttpUtils.picassoImage("https://www.app-server.example" + avatar, getActivity(), myImg);
                } else {
                    myImg.setImageResource(R.mipmap.user_head);
                }
                // The refresh starts only after the cached JSON has parsed; a JSONException above
                // skips it, which can leave the header partly filled.
                getUseInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without cached user info the name line becomes a log-in prompt, the default avatar
            // is shown and the role badge is hidden. user_id and user_level keep whatever values
            // they already had.
            myName.setText("登录");
            myImg.setImageResource(R.mipmap.user_head);
            myStatus.setVisibility(View.GONE);

        }
    }
}
