/*
 * Shows a page with a server-loaded banner and an eight-cell grid, and sends each tapped cell to
 * its own screen once login, membership age and user level pass. onResume reads the stored login
 * JSON into userinfo, user_level, user_id and reg_time through getUser_2. initData builds the grid
 * from the two parallel arrays and starts the banner request in getImg. A tap goes through
 * initItemOnclick to getExpire, which either opens the expiry dialog in popTime or starts the
 * matching activity. Taps read whatever user fields the most recent onResume stored.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.HomeGridAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.HomeGrid;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDjzxActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_brand_grid)
    MyGridView homeBrandGrid;
    /**
     * gridName and gridImg are paired by index in getData, so both must stay the same length and
     * in the same order.
     */
    private String[] gridName = {"系统风采", "晋商有道", "精英人才", "营销利器", "行业资讯", "精品课程", "我要创业", "店铺导航"};
    private int[] gridImg = {R.mipmap.home_jchz, R.mipmap.home_jyrc, R.mipmap.home_hzlq, R.mipmap.home_yxlq,
            R.mipmap.home_jckc, R.mipmap.home_wycy, R.mipmap.home_hdbm, R.mipmap.home_mrqd};
    /**
     * Filled by getData and handed to HomeGridAdapter; getData appends, so calling it again on the
     * same list would duplicate every cell.
     */
    List<HomeGrid> list;
    @BindView(R.id.home_dj_imgmax)
    ImageView imgmax;
    /**
     * These four fields are reread from stored login data on each onResume; reg_time must follow
     * the yyyy/MM/dd HH:mm:ss pattern that getExpire parses.
     */
    String reg_time;
    String user_level;
    String user_id;
    String userinfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_djzx;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("东家资讯");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The banner request is asynchronous, so the grid below is built without waiting for it.
        getImg();
        // The list must exist before getData fills it, and it must be filled before the adapter is
        // built so the grid shows all eight cells.
        list = new ArrayList<>();
        getData();
        HomeGridAdapter adapter = new HomeGridAdapter(list, HomeDjzxActivity.this);
        homeBrandGrid.setAdapter(adapter);
        initItemOnclick();
    }

    //验证会员到期
    private void getExpire(String s) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            Date str = format.parse(reg_time);
            long longTime = str.getTime();
            long time = curDate.getTime();
            long l = time - longTime;
            // Integer division counts whole days only: 400 days of elapsed milliseconds
            // (34,560,000,000) gives 400, while 365.9 days gives 365.
            long day = l / (24 * 60 * 60 * 1000);
            // Exactly 365 whole days still counts as current; the age check comes first, so an
            // expired member sees the dialog whatever the label or level.
            if (day > 365) {
                popTime(1);
            } else {
                // Each branch lets through only user_level "2" or "3"; any other level gets the
                // visitor toast, and a label matching no branch does nothing.
                if (s.equals("系统风采")) {
                    //系统风采
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, HomeHzxtActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("店铺风采")) {
                    //店铺风采
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, HomeCommentActivity.class);
                        // This label and 精英人才 open the same screen and differ only in the
                        // commentStatus extra, "1" here and "2" below.
                        intent.putExtra("commentStatus", "1");
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("精英人才")) {
                    //精英人才
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, HomeCommentActivity.class);
                        intent.putExtra("commentStatus", "2");
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("营销利器")) {
                    //营销利器
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, HomeYxliActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("行业资询")) {
                    //行业资询
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, ExcellentActivity.class);
                        // ExcellentActivity is opened for two labels, told apart by homeStaus "3"
                        // here and "4" below.
                        intent.putExtra("homeStaus", "3");
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("精品课程")) {
                    //精品课程
                    if (user_level.equals("2") || user_level.equals("3")) {
                        ToastUtil.show("ASDAD");
                        Intent intent = new Intent(HomeDjzxActivity.this, ExcellentActivity.class);
                        intent.putExtra("homeStaus", "4");
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("我要创业")) {
                    //我要创业
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, WebViewActivity.class);
                        intent.putExtra("webview", "2");
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                } else if (s.equals("店铺导航")) {
                    //店铺导航
                    if (user_level.equals("2") || user_level.equals("3")) {
                        Intent intent = new Intent(HomeDjzxActivity.this, SearchMapActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲！您是游客，没有权限点击查看！");
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a centred dialog from pop_bank_ts. type picks both the message and the screen the
     * confirm button opens: 0 leads to CustomerShopActivity and 1 to RegisterOldActivity. Cancel
     * only dismisses.
     */
    private void popTime(final int type) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_bank_ts, null);
        TextView tvText = popView.findViewById(R.id.dialog_text);
        TextView tvContent = popView.findViewById(R.id.dialog_content);
        TextView tvCancel = popView.findViewById(R.id.dialog_btn_cancel);
        TextView tvConfirm = popView.findViewById(R.id.dialog_btn_confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (type == 0) {
            tvContent.setText("您已注册成为游客，请到管家点击“客官订购”进行购买升级客官，升级成功即可拥有更多客官特权！");
        } else if (type == 1) {
            tvContent.setText("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。");
        }
        //新建显示框
        //获得窗体的大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 90% of the screen width, so a 1080-pixel-wide screen gives a 972-pixel
        // dialog, with height left to wrap its content.
        double width = dm.widthPixels * 0.9;
        int height = dm.heightPixels;

        builder.setView(popView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);//必须放到show后面
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other type value sets no message and makes confirm just close the dialog.
                if (type == 0) {
                    Intent intent = new Intent(HomeDjzxActivity.this, CustomerShopActivity.class);
                    startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(HomeDjzxActivity.this, RegisterOldActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }


    //获取图片
    private void getImg() {
        // Asks the category-info endpoint for category 148 and shows its img_url in the top
        // banner.
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", "148");
        OkHttpUtils.post("https://www.video-platform.example/provider/platform.ashx?action=get_category_info").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    // A status other than "1" leaves the banner as the layout set it and shows a
                    // toast.
                    if (status.equals("1")) {
                        String img_url = jsonObject.getString("img_url");
                        // An empty img_url falls back to the bundled banner; otherwise img_url is
                        // a path on the server, so the host is prefixed before Glide loads it.
                        if (img_url.equals("")) {
                            imgmax.setImageResource(R.mipmap.home_bnner_img);
                        } else {
                            Glide.with(HomeDjzxActivity.this).load("https://www.video-platform.example" + img_url).into(imgmax);
                        }
                    } else {
                        ToastUtil.show("未查见图片信息");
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


    //点击事件
    private void initItemOnclick() {
        // Maps each grid position to a hard-coded label for getExpire. These labels are not read
        // from gridName, so each must equal a branch string in getExpire. When the login check
        // fails, LoginActivity opens instead.
        homeBrandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Passing needs userinfo to differ from the empty literal and user_level to be
                    // set; user_level stays null until getUser_2 has parsed it.
                    if (userinfo != "" && user_level != null) {
                        getExpire("系统风采");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 1) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("店铺风采");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 2) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("精英人才");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 3) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("营销利器");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 4) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("行业资询");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 5) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("精品课程");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 6) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("我要创业");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (position == 7) {
                    if (userinfo != "" && user_level != null) {
                        getExpire("店铺导航");
                    } else {
                        Intent intent = new Intent(HomeDjzxActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void getData() {
        // Walks gridName and takes gridImg at the same index, giving eight HomeGrid entries for
        // the current eight-element arrays.
        for (int i = 0; i < gridName.length; i++) {
            HomeGrid homeGrid = new HomeGrid();
            homeGrid.setGridImg(gridImg[i]);
            homeGrid.setGridName(gridName[i]);
            list.add(homeGrid);
        }
    }

    /**
     * Loads the saved user info string and, when present, parses user_level, id and reg_time from
     * it for the click checks.
     */
    public void getUser_2() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(this);
        if (userinfo != "") {
            //已登录
            try {
                // Expects an object holding a users object with user_level, id and reg_time; a
                // missing key throws, leaving fields read before it updated and later ones
                // unchanged.
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject users = jsonObject.getJSONObject("users");
                user_level = users.getString("user_level");
                user_id = users.getString("id");
                reg_time = users.getString("reg_time");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on each resume lets the grid reflect a login made in LoginActivity once the
        // user comes back.
        getUser_2();
    }
}
