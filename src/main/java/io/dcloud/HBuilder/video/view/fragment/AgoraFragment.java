/*
 * A fragment for the "书院" screen: a banner carousel, a scrolling notice line and a grid of
 * anchor-type categories, each filled by its own network request started from initData. Taps on
 * the banner or on a grid cell first check the cached login fields that getUser reads from shared
 * preferences. They then pass through getExpire, which either shows an expiry dialog, shows a
 * visitor toast, or calls getAgora. getAgora opens NEVideoPlayerActivity only when the anchor type
 * has a live room that is currently playing. getUser runs again on resume and whenever the
 * fragment is shown, so the tap checks use the login state current at that moment.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.AgoraGridAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.bean.AgoraGrid;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.bann.CycleViewPager;
import io.dcloud.HBuilder.video.util.bann.ViewFactory;
import io.dcloud.HBuilder.video.view.activity.CustomerShopActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.RegisterOldActivity;
import io.dcloud.HBuilder.video.view.agora.NEVideoPlayerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgoraFragment extends BaseFragment {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.agora_gg)
    TextView agoraGg;
    @BindView(R.id.agora_grid)
    MyGridView agoraGrid;
    /**
     * Project HTTP helper, used only by getBann; the other requests call the static com.lzy
     * OkHttpUtils directly. It must be assigned in initData before initialize runs.
     */
    OkHttpUtils okHttp;

    CycleViewPager cycleViewPager; //轮播控件
    /**
     * Banner image views and their ADInfo entries; getBann only appends to both lists.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    /**
     * Shared progress dialog, replaced by getAgora and getData; each callback dismisses whatever
     * dialog the field holds when it runs.
     */
    CustomDialog customDialog;

    AgoraGridAdapter mAdapter;
    List<AgoraGrid> list;
    /**
     * Holds the last grid element parsed by getData; it is not read elsewhere in this class.
     */
    JSONObject jsonObject1;
    /**
     * Filled by getUser; getExpire expects the pattern yyyy/MM/dd HH:mm:ss.
     */
    String reg_time ; //注册时间
    String userinfo ;
    String userId;
    String user_name;
    String user_level;                   //会员等级

    /**
     * Reloads the user whenever the fragment becomes visible again, so a login made elsewhere is
     * seen by the next tap.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUser();
        }
    }


    /**
     * Banner taps always request anchor type "00", which getData keeps out of the grid, so the
     * banner is the only way into that type.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // isCycle is true once getBann's success callback has called setCycle(true); before
            // that, banner taps do nothing.
            if (cycleViewPager.isCycle()) {
                // An empty userinfo or a missing reg_time or user_level counts as logged out and
                // opens LoginActivity.
                if (!userinfo.equals("") && reg_time != null && user_level != null){
                    getExpire("00");
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        }
    };

    /**
     * Decides the result of a tap by membership age and level: expired members get the renewal
     * dialog, level "1" gets a toast, levels "2" and "3" load the live room, and any other level
     * does nothing.
     */
    private void getExpire(String anchor_type_code){
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date nowTime = new java.util.Date(System.currentTimeMillis());
            long nowLong = sdf.parse(reg_time).getTime(); //注册时间
            long nowLong1 = nowTime.getTime();
            // Whole days since registration, truncated by integer division: 365 days and 23 hours
            // gives 365, which is not over 365, while 366 days gives 366 and shows popTime(1).
            long time = (nowLong1 - nowLong)/86400000;
            if (time>365){
                popTime(1);
            }else{
                if (user_level.equals("1")){
                    ToastUtil.show("亲！您是游客，没有权限点击查看！");
                }else if (user_level.equals("2")||user_level.equals("3")){
                    getAgora(anchor_type_code);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the live room for one anchor type, and opens the player only when a pull link is
     * present and play is "1". The dialog stays up until the request succeeds or fails.
     */
    private void getAgora(String agora_code) {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("anchor_type_code", agora_code);
        GetRequest request = com.lzy.okhttputils.OkHttpUtils
                .get("https://www.video-host.example/provider/video.ashx?action=get_live_of_anchor_type")
                .params(requestMap);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        // Any status other than "1" is reported to the user as not yet live.
                        if (status.equals("1")) {
                            JSONObject object1 = object.getJSONObject("data");
                            String id = object1.getString("id");           //直播间id
                            String pull_link = object1.getString("pull_link");     //直播间链接
                            String play = object1.getString("play");           //直播状态(1:正在直播；0:未开播)
                            String anchor_id = object1.getString("anchor_id");      //主播id
                            String anchor_name = object1.getString("anchor_name");    //主播名字
                            String anchor_photo = object1.getString("anchor_photo");   //头像
                            String start_time = object1.getString("start_time");    //开播时间
                            String online_num = object1.getString("online_num");    //在线人数
                            String personNum = object1.getString("personNum");
                            String anchor_sign = object1.getString("anchor_sign");

                            // An empty pull link is reported separately from a room that is
                            // offline.
                            if (pull_link == null || pull_link.equals("")) {
                                ToastUtil.show("还未填写书院地址");
                            } else {
                                if (play.equals("1")) {
                                    // Passes the user and room fields the player screen reads; the
                                    // photo travels under the key "anchor_photo2".
                                    Intent intent = new Intent(getActivity(), NEVideoPlayerActivity.class);
                                    intent.putExtra("userid", userId);
                                    intent.putExtra("user_name", user_name);
                                    intent.putExtra("liveId", id);
                                    intent.putExtra("agora_url", pull_link);
                                    intent.putExtra("anchor_type_code", agora_code);
                                    intent.putExtra("anchor_name", anchor_name);
                                    intent.putExtra("anchor_photo2", anchor_photo);
                                    intent.putExtra("online_num", online_num);
                                    intent.putExtra("anchor_id", anchor_id);
                                    intent.putExtra("personNum", personNum);
                                    intent.putExtra("anchor_sign", anchor_sign);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.show("暂未开播");
                                }
                            }
                        } else {
                            ToastUtil.show("暂未开播");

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
     * Shows a centered dialog at 90% of the screen width; state 0 sends the confirm button to
     * CustomerShopActivity, and state 1 sends it to RegisterOldActivity. Cancel only closes the
     * dialog.
     */
    private void popTime(int state){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_bank_ts, null);
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        TextView t1 = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        TextView t2 = (TextView) view.findViewById(R.id.dialog_btn_confirm);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if (state == 0){
            content.setText("您已注册成为游客，请到管家点击“客官订购”进行购买升级客官，升级成功即可拥有更多客官特权！");
        }else if (state == 1){
            content.setText("亲！您的会员时间已到期，请到老会员注册页面重新注册登录。");
        }

        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕宽、高用
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(d);
        double width = d.widthPixels * 0.9;
        int height = d.heightPixels;
        dialog.setView(view);
        final AlertDialog dialog1 = dialog.create();
        // The window gravity and width are set after show(), once the dialog window is in place.
        dialog1.show();
        dialog1.getWindow().setGravity(Gravity.CENTER);
        dialog1.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog1.dismiss();
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 0){
                    Intent intent = new Intent(getActivity(), CustomerShopActivity.class);
                    startActivity(intent);
                }else if (state == 1){
                    Intent intent = new Intent(getActivity(), RegisterOldActivity.class);
                    startActivity(intent);
                }

                dialog1.dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_agora;
    }

    /**
     * Order matters: okHttp is assigned before initialize calls getBann, and getUser fills the
     * login fields before any tap listener can read them.
     */
    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(getActivity());
        commonBack.setVisibility(View.GONE);
        commonTitle.setText("书院");
        getUser();
        configImageLoader();
        initialize();
        getAgoraGG();
        // Selecting the notice TextView lets a marquee-ellipsized line scroll.
        agoraGg.setSelected(true);
        list = new ArrayList<>();
        getData();
        agoraGrid.setFocusable(false);
        agoraGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item comes from the adapter that getData installed; codes equal to
                // "00" are ignored here, as in getData.
                AgoraGrid bean = (AgoraGrid) agoraGrid.getAdapter().getItem(position);
                String agora_code = bean.getAgoraCode();
                if (!bean.getAgoraCode().equals("00")) {
                    if (!userinfo.equals("") && reg_time != null && user_level != null){
                        getExpire(agora_code);
                    }else{
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Loads the summary field "zhaiyao" of article "5" into the notice line; on any failure the
     * text stays as it was.
     */
    private void getAgoraGG() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("articleId", "5");
        GetRequest request = com.lzy.okhttputils.OkHttpUtils
                .get("https://www.video-host.example/provider/platform.ashx?action=get_article_info")
                .params(requestMap);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    // "data" is read before status is checked, so a reply without "data" throws
                    // and leaves the notice unchanged even when status is "1".
                    JSONObject object1 = object.getJSONObject("data");
                    if (status.equals("1")) {
                        String content = object1.getString("zhaiyao");
                        agoraGg.setText(content);
                    }
                }catch(JSONException e){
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
     * Loads the category list, turns each entry into an AgoraGrid and installs a new adapter; the
     * grid is only replaced when status is "1".
     */
    private void getData() {
        customDialog = new CustomDialog(getActivity(), R.style.custom_dialog2);
        customDialog.show();
        GetRequest request = com.lzy.okhttputils.OkHttpUtils
                .get("https://www.video-host.example/provider/video.ashx?action=get_anchor_type_list");
        request.execute(new StringCallback() {            //获取目录列表
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    // The list is recreated on each success, so a repeated call does not append
                    // duplicates.
                    list = new ArrayList<>();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            AgoraGrid agoraGrid = new AgoraGrid();
                            jsonObject1 = (JSONObject) array.get(i);
                            String name = jsonObject1.getString("title");
                            String img_url = jsonObject1.getString("img_url");
                            String code = jsonObject1.getString("code");
                            agoraGrid.setAgoraImg(img_url);
                            agoraGrid.setAgoraName(name);
                            agoraGrid.setAgoraCode(code);
                            // Type "00" is kept out of the grid and reached only through the
                            // banner.
                            if (!code.equals("00")) {
                                list.add(agoraGrid);
                            }
                        }
                        mAdapter = new AgoraGridAdapter(list, getActivity());
                        agoraGrid.setAdapter(mAdapter);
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
        super.initView();

    }

    /**
     * Finds the banner fragment in the activity's framework FragmentManager; getBann's success
     * callback uses cycleViewPager, so it must be assigned before that callback runs.
     */
    @SuppressLint("NewApi")
    private void initialize() {

        getBann();
        cycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.agora_fragment_cycle1);
    }

    /**
     * Requests up to 5 articles from category 139 on page 1 and shows their images in the banner;
     * nothing happens on failure or on an empty list.
     */
    private void getBann() {
        Map<String, String> map = new HashMap<>();
        map.put("channel_name", "news");
        map.put("categoryId", "139");       //栏目id
        map.put("pageSize", "5");
        map.put("pageIndex", "1");
        String url = "https://www.video-host.example/provider/platform.ashx?action=get_article_list";
        okHttp.doGet(url, null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void loadImage(Bitmap bt) {

            }

            @Override
            public void onSuccess(int status, String data) {
                if (data != null) {
                    try {
                        JSONObject object = new JSONObject(data);
                        String status1 = object.getString("status");
                        if (status1.equals("1")) {
                            JSONArray array = object.getJSONArray("data");
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject object1 = (JSONObject) array.get(j);
                                String img_url = object1.getString("img_url");
                                ADInfo info = new ADInfo();
                                // img_url is a path relative to the site, so the host is prefixed.
                                info.setUrl("https://www.video-host.example" + img_url);
                                info.setContent("图片-->" + j);
                                infos.add(info);
                            }
                            // The views list is padded with a copy of the last image at the front
                            // and of the first image at the end. For infos A, B, C it becomes C,
                            // A, B, C, A, five views for three ads, the usual padding for endless
                            // paging.
                            if (infos.size() > 0) {
                                views.add(ViewFactory.getImageView(getActivity(),
                                        infos.get(infos.size() - 1).getUrl()));
                                // 将数据置入图片集合中
                                for (int i = 0; i < infos.size(); i++) {
                                    views.add(ViewFactory.getImageView(getActivity(),
                                            infos.get(i).getUrl()));
                                }
                                views.add(ViewFactory.getImageView(getActivity(),
                                        infos.get(0).getUrl()));
                                cycleViewPager.setCycle(true);

                                // 在加载数据前设置是否循环
                                cycleViewPager.setData(views, infos, mAdCycleViewListener);
                                cycleViewPager.setWheel(true);

                                // 设置轮播
                                cycleViewPager.setTime(2000);
                                // 设置轮播时间
                                cycleViewPager.setIndicatorCenter();
                                // 设置圆点指示图标组居中显示
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int status, String data) {

            }
        });

    }

    /**
     * Sets up the ImageLoader singleton: the banner placeholder shows while loading, for empty
     * URIs and on failure, and images are cached in memory and on disk. Disk files are named by
     * MD5, and LIFO order serves the most recent request first.
     */
    private void configImageLoader() {
        // 初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(
                R.mipmap.home_bnner_img).showImageForEmptyUri(R.mipmap.home_bnner_img).showImageOnFail(
                R.mipmap.home_bnner_img).cacheInMemory(true).cacheOnDisc(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity().getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * Refreshes the login fields on every resume, for example after returning from LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

    /**
     * Parses the cached user JSON and reads id, user_name, user_level and reg_time from its
     * "users" object. If the text is empty or malformed, the exception is printed and the earlier
     * field values stay. An empty userinfo still makes taps open LoginActivity.
     */
    public void getUser(){
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());   //可能为空
        try {
            JSONObject object = new JSONObject(userinfo);
            JSONObject object1 = object.getJSONObject("users");
            userId = object1.getString("id");
            user_name = object1.getString("user_name");
            user_level = object1.getString("user_level");
            reg_time = object1.getString("reg_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
