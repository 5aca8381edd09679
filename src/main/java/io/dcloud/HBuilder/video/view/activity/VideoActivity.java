/*
 * Plays an article's video or shows its picture, lists related articles, shows the selected
 * article's web page, and counts the seconds spent on screen so they can be reported to the server
 * on leaving. initData reads the article id from the intent, loads the user id from stored
 * preferences and fetches the article list. The first entry sets up the player or header image and
 * the page, and later list taps do the same for the tapped entry. A handler-driven runnable writes
 * a seconds count into videoTime once a second; it is stopped in onPause and restarted in
 * onResume. That text is sent as the online time when the user leaves by the back key or the title
 * bar's back control.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.VideoListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.VideoList;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Entries parsed from the latest successful detail reply; replaced as a whole on each reply
     * and handed to the adapter.
     */
    private List<VideoList> list;
    @BindView(R.id.video_head_img)
    ImageView video_head_img;
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.jiecao_Player)
    JCVideoPlayerStandard jiecaoPlayer;
    @BindView(R.id.video_content)
    TextView videoContent;
    @BindView(R.id.video_list)
    TextView videoList;
    @BindView(R.id.viewpager_video_list)
    MyListView mVideoList;
    @BindView(R.id.viewpager_video_brief)
    WebView webView;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_scr)
    ScrollView video_scr;


    VideoListAdapter adapter;
    String imgUrl;
    String v_url;
    OkHttpUtils okHttp;
    String id;
    String videoID;//记录传递过来的视频id
    String userId;//用户Id
    String userinfo;
    CustomDialog customDialog;

    /**
     * Advanced only by runnable and never reset, so it keeps its value across pauses but does not
     * grow while paused.
     */
    private int recLen = 0;//记录秒
    /**
     * Built while the activity is constructed, so it posts to the UI thread's looper, which lets
     * runnable update videoTime directly.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen++;
            // The binding's unbind sets videoTime to null, so this check keeps a tick that runs
            // afterwards from throwing.
            if (videoTime != null) {
                videoTime.setText(recLen + "");
            }

            // The runnable reposts itself every 1000 ms, so one post starts a chain that only
            // removeCallbacks stops; after 65 ticks videoTime shows "65".
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video;
    }


    @Override
    protected void initView() {
    }


    /**
     * The back control reports the shown seconds before finishing. The two tab labels swap which
     * of the article list and the web brief is visible, colouring the active label #20A29A and the
     * other #484848.
     */
    @OnClick({R.id.common_back, R.id.video_content, R.id.video_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // The reported value is the text from the last tick, not recLen read at this
                // moment.
                getVideoTime(videoTime.getText().toString());
                finish();
                handler.removeCallbacks(runnable);
                break;

            case R.id.video_content:
                mVideoList.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                videoList.setTextColor(Color.parseColor("#484848"));
                videoContent.setTextColor(Color.parseColor("#20A29A"));
                mVideoList.setFocusable(false);
                break;

            case R.id.video_list:
                mVideoList.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                videoList.setTextColor(Color.parseColor("#20A29A"));
                videoContent.setTextColor(Color.parseColor("#484848"));

                break;
        }
    }


    /**
     * okHttp and videoID must be set before getData runs, and getUser_2 fills userId, which
     * getVideoTime sends later.
     */
    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(this);
        videoID = getIntent().getStringExtra("videoID");

        commonTitle.setText("详情");// 设置标题
        videoPeizhi();
        getUser_2();
        getData();

        // adapter is created only in getData's success path, but rows exist only after that
        // adapter is set, so a tap always finds it.
        mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected in the adapter.
                adapter.setSelect(position);
                VideoList item = (VideoList) mVideoList.getAdapter().getItem(position);
                String v_url = item.getVideoListUrl();
                String img_url = item.getVideoListImg();
                // An empty v_url marks an entry with no video, so the header image and page are
                // shown instead of the player and any playing video is released.
                if (v_url.equals("")) {
                    video_head_img.setVisibility(View.VISIBLE);
                    jiecaoPlayer.setVisibility(View.GONE);
                    OkHttpUtils.picassoImage("https://www.video-app.example" + img_url, VideoActivity.this, video_head_img);
                    // The page address is built from the entry id; id 42 gives
                    // ".../mobile/news/show-42.html".
                    String wvUrl = "https://www.video-app.example/mobile/news/show-" + item.getVideoListid() + ".html";
                    openWeb(wvUrl);
                    JCVideoPlayer.releaseAllVideos();
                } else {
                    video_head_img.setVisibility(View.GONE);
                    jiecaoPlayer.setVisibility(View.VISIBLE);
                    jiecaoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jiecao_Player);
                    jiecaoPlayer.setUp(v_url, 0, "");
                    // Hides the player's own back controls, leaving the title bar control and the
                    // back key as the ways out.
                    jiecaoPlayer.backButton.setVisibility(View.GONE);
                    jiecaoPlayer.tinyBackImageView.setVisibility(View.GONE);
                    if (!img_url.equals("")) {
                        OkHttpUtils.picassoImage("https://www.video-app.example" + img_url, VideoActivity.this, jiecaoPlayer.thumbImageView);
                    } else {
                        // Falls back to a bundled thumbnail when the entry has no image path.
                        jiecaoPlayer.thumbImageView.setImageResource(R.mipmap.a);
                    }

                    String wvUrl = "https://www.video-app.example/mobile/news/show-" + item.getVideoListid() + ".html";
                    openWeb(wvUrl);
                }
            }
        });
        // The first tick comes one second after setup.
        handler.postDelayed(runnable, 1000);

        mVideoList.setFocusable(false);
    }

    /**
     * Sets the starting colours so the list tab looks active, matching the list branch of onClick.
     */
    private void videoPeizhi() {
        videoList.setTextColor(Color.parseColor("#20A29A"));
        videoContent.setTextColor(Color.parseColor("#484848"));
    }

    // 加载网页
    private void openWeb(String wvUrls) {
        // Settings are applied again on each call; wide viewport plus overview mode fit the page
        // to the screen width, and zoom is enabled.
        WebSettings s = webView.getSettings();

        webView.getSettings().setSupportZoom(true);          //支持缩放
        s.setBuiltInZoomControls(true);  //显示放大缩小
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();

        // Loading the link in the same view and returning true keeps link taps inside this
        // WebView. Each call sets a new client, replacing the previous one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(wvUrls);
    }

    /**
     * 学习视频累计时长接口
     */
    private void getVideoTime(String onlineTime) {
        // Sends the user id, the article id from the intent and the displayed seconds. Only status
        // "1" is checked in the reply, and nothing on screen depends on it.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("article_id", videoID);
        params.put("online_time", onlineTime);


        com.lzy.okhttputils.OkHttpUtils.post("https://www.video-app.example/provider/users.ashx?action=study_point").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            String point = jsonObject.getString("point");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Shows a dialog until the reply or failure arrives, then builds the list from
        // article_list and sets up the first entry the same way a list tap does. A status other
        // than "1" shows the server's msg as a toast.
        customDialog = new CustomDialog(this, R.style.custom_dialog2);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("articleId", videoID);
        okHttp.doGet("https://www.video-app.example/provider/platform.ashx?action=get_article_detail", null, params, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String body) {
                customDialog.dismiss();
                if (body != null) {
                    try {
                        // A fresh list for each reply, so a repeated call replaces the entries
                        // instead of appending to them.
                        list = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(body);
                        String status = jsonObject.getString("status");
                        String msgData = jsonObject.getString("msg");
                        JSONArray list_data = jsonObject.getJSONArray("article_list");
                        if (status.equals("1")) {

                            // Each entry must carry all five string keys; a missing one throws,
                            // and the catch ends the whole parse before the adapter is set.
                            for (int a = 0; a < list_data.length(); a++) {
                                VideoList bean = new VideoList();
                                JSONObject object = (JSONObject) list_data.get(a);
                                String id = object.getString("id");
                                String title = object.getString("title");
                                String img_url = object.getString("img_url");
                                String author = object.getString("author");
                                String v_url = object.getString("v_url");

                                bean.setVideoListid(id);
                                bean.setVideoListImg(img_url);
                                bean.setVideoListName(author);
                                bean.setVideoListTitle(title);
                                bean.setVideoListUrl(v_url);

                                list.add(bean);
                            }
                            adapter = new VideoListAdapter(list, VideoActivity.this);
                            mVideoList.setAdapter(adapter);

                            // The first entry drives the initial display. With an empty
                            // article_list, get(0) throws JSONException, which is printed, so the
                            // list stays empty and no player or page is set up.
                            JSONObject object1 = (JSONObject) list_data.get(0);
                            imgUrl = object1.getString("img_url");
                            v_url = object1.getString("v_url");

                            // Same branching as the list tap: an empty v_url shows the header
                            // image in place of the player.
                            if (v_url.equals("")) {
                                video_head_img.setVisibility(View.VISIBLE);
                                jiecaoPlayer.setVisibility(View.GONE);

                                OkHttpUtils.picassoImage("https://www.video-app.example" + imgUrl, VideoActivity.this, video_head_img);
                                String wvUrl = "https://www.video-app.example/mobile/news/show-" + object1.getString("id") + ".html";
                                openWeb(wvUrl);
                            } else {

                                video_head_img.setVisibility(View.GONE);
                                jiecaoPlayer.setVisibility(View.VISIBLE);
                                jiecaoPlayer = (JCVideoPlayerStandard) findViewById(R.id.jiecao_Player);
                                jiecaoPlayer.setUp(object1.getString("v_url"), 0, "");
                                jiecaoPlayer.backButton.setVisibility(View.GONE);
                                jiecaoPlayer.tinyBackImageView.setVisibility(View.GONE);
                                if (!imgUrl.equals("")) {
                                    OkHttpUtils.picassoImage("https://www.video-app.example" + imgUrl, VideoActivity.this, jiecaoPlayer.thumbImageView);
                                } else {
                                    jiecaoPlayer.thumbImageView.setImageResource(R.mipmap.a);
                                }

                                String wvUrl = "https://www.video-app.example/mobile/news/show-" + object1.getString("id") + ".html";
                                openWeb(wvUrl);

                            }
                        } else {
                            ToastUtil.show(msgData);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {
            }
        });
    }

    /**
     * 设置返回键的点击事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            getVideoTime(videoTime.getText().toString());
            finish();
            handler.removeCallbacks(runnable);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键先交给播放器处理
     */
    public void onBackPressed() {
        // Gives the player the same first claim on back presses that reach the default handling.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 暂停时释放所有视频，并停止计时
     */
    protected void onPause() {
        // Stops playback and the counter together, so time is counted only while the screen is in
        // the foreground.
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        handler.removeCallbacks(runnable);
    }

    /**
     * 回到前台时继续计时
     */
    protected void onResume() {
        super.onResume();
        // Removing before posting keeps a single chain running even when one is already pending,
        // such as the one started in initData.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }


    /**
     * Parses the stored user info and keeps users.id. On a JSON error, userId keeps its earlier
     * value (null on the first call), and getVideoTime sends that value.
     */
    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject users = jsonObject.getJSONObject("users");
            userId = users.getString("id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
