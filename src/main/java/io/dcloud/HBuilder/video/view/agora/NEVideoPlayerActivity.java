/*
 * Plays a live video stream in a full-screen player and layers a live-room interface over it:
 * anchor header, viewer count, chat list, gift picker and chat popups. onCreate reads the room and
 * anchor details from the launching Intent, starts playback through setVideo, then starts two
 * timers. One timer polls the viewer count every 5 seconds and the other polls the mute flag every
 * second. It also registers the viewer with personAdd and loads the chat history. The popups share
 * the fields giftid, giftImgUrl, contentChat and window, so a value chosen in one dialog is read
 * later by giveGift or subChat. Leaving through the exit button or the back key releases the
 * player, reports the departure with personMinus and finishes the activity.
 */
package io.dcloud.HBuilder.video.view.agora;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.netease.neliveplayer.NEMediaPlayer;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.FeedBackAdapter;
import io.dcloud.HBuilder.video.adapter.GiftAdapter;
import io.dcloud.HBuilder.video.bean.FeedBack;
import io.dcloud.HBuilder.video.bean.Gift;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ImageViewPlus;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network result from the provider endpoint is parsed as a JSON object whose "status" field
 * is the string "1" on success. Each parse failure is caught as a JSONException and printed, so
 * the view stays as it was.
 */
public class NEVideoPlayerActivity extends Activity {

    /**
     * 缓冲布局
     */
    private View mLoadingView;
    /**
     * 播放的视频url
     */
    private String mVideoPath;

    /**
     * 播放的视频url
     */
    private String agora_url;
    /**
     * 播放的视频file:///
     */
    private Uri mUri;
    /**
     * 播放的视频类型
     */
    private String mMediaType;
    /**
     * 硬解，软解：hardware|software
     */
    private String mDecodeType;
    /**
     * 软解或硬解
     */
    private boolean mHardware = true;

    /**
     * This stays false here, so the onPause and onResume hooks never pause or restart playback,
     * and setVideo passes false to the view.
     */
    private boolean pauseInBackgroud = false;

    /**
     * 屏幕切换工具类
     */
    private ScreenSwitchUtils screenSwitch;
    /**
     * This is reassigned when the portrait layout is rebuilt in onConfigurationChanged, so code
     * that holds the old reference would point at a detached view.
     */
    public NEVideoView mVideoView;
    Unbinder unbinder;

    private String user_name;

    private String userid;
    private String liveId;
    private String anchor_id;
    private String anchor_name;
    private String anchor_photo2;
    private String anchor_sign;

    private String anchor_type_code;
    private String anchor_type_codext;
    private ImageViewPlus ys_iamge;

    private ImageView ys_exit;
    TextView user_ysname;
    TextView user_ysonline;
    /**
     * Holds the string "1" or "0" from the latest get_live_gag reply, or null before the first
     * reply. The feedback button and the chat list visibility are both driven by it.
     */
    String gag;//是否被禁言

    List<FeedBack> listFeedback;
    /**
     * This is the full image address of the gift shown by the fly-in animation after a successful
     * giveGift. It is set either to the first gift when the list loads or to the tapped grid item.
     */
    String giftImgUrl;
    /**
     * The popup methods overwrite this shared field, so after several popups it refers to the last
     * dialog shown.
     */
    Window window;

    CustomDialog customDialog;
    List<Gift> listGift;
    GridView gridGift;
    GiftAdapter adapter;
    /**
     * Selected gift id sent by giveGift. It stays set after a dialog closes, so a later gift popup
     * starts from the previous choice until getGift replaces it with the first gift again.
     */
    String giftid;

    /**
     * Trimmed text from the chat popup. It is written just before subChat runs and read there as
     * the "content" parameter.
     */
    String contentChat;
    NEMediaPlayer mMediaPlayer = new NEMediaPlayer();
    private ListView feedback;
    ImageView linear_fly_giftImg;
    LinearLayout gift;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window goes full screen before the layout is set, so the player and overlays lay out
        // without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        // ButterKnife binds the @OnClick handler below. The Unbinder is released in onDestroy, and
        // replaced when the portrait layout is rebuilt.
        unbinder = ButterKnife.bind(this);
        screenSwitch = ScreenSwitchUtils.init(getApplicationContext());

        // The default handler is wrapped rather than replaced. A crash on any thread first
        // finishes this activity and then passes the same thread and throwable to whatever handler
        // was installed before, so the process still goes through normal crash handling.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {

                System.out.println("5555555555555555555555" + ex.getLocalizedMessage());
                finish();
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        });
        userid = getIntent().getStringExtra("userid");
        user_name = getIntent().getStringExtra("user_name");
        liveId = getIntent().getStringExtra("liveId");
        agora_url = getIntent().getStringExtra("agora_url");
        anchor_id = getIntent().getStringExtra("anchor_id");
        anchor_name = getIntent().getStringExtra("anchor_name");
        anchor_photo2 = getIntent().getStringExtra("anchor_photo2");
        String getOnlineNum = getIntent().getStringExtra("online_num");
        // The count shown at start is the absolute value of six times the "online_num" extra, for
        // example "12" gives 72. A missing or non-numeric extra makes parseInt throw
        // NumberFormatException, and onCreate stops there.
        onlineNum = Math.abs(Integer.parseInt(getOnlineNum) * 6);
        String getPersonNum = getIntent().getStringExtra("personNum");
        // This only stores the absolute value of the "personNum" extra. It has the same parse
        // requirement as the online count above.
        personNum = Math.abs(Integer.parseInt(getPersonNum));
        anchor_sign = getIntent().getStringExtra("anchor_sign");
        anchor_type_code = getIntent().getStringExtra("anchor_type_code");
        ys_exit = findViewById(R.id.ys_exit);

        mLoadingView = findViewById(R.id.buffering_prompt);
        mVideoView = findViewById(R.id.video_view);

        ys_iamge = findViewById(R.id.ys_iamge);
        user_ysname = findViewById(R.id.user_ysname);
        user_ysonline = findViewById(R.id.user_ysonline);
        linear_fly_giftImg = findViewById(R.id.linear_fly_giftImg);
        feedback = findViewById(R.id.list_feedback);
        gift = findViewById(R.id.gift);

        user_ysname.setText(anchor_name);
        // The anchor photo extra is a path relative to the service base address and is loaded into
        // the round header image.
        OkHttpUtils.picassoImage("https://www.live-video.example" + anchor_photo2, this, ys_iamge);
        user_ysonline.setText(onlineNum + "人");

        // Playback starts before the timers and network calls, so the video begins while the
        // overlay data is still loading.
        setVideo();
        // The first poll runs after 5000 ms and then every 5000 ms. Each tick checks isFinishing
        // first and cancels its own Timer once the activity is going away, so polling stops within
        // one period of finish().
        Timer onlineTimer = new Timer();
        onlineTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (NEVideoPlayerActivity.this.isFinishing()) {
                    onlineTimer.cancel();
                } else {
                    getOnline();
                }
            }
        }, 5000, 5000);
        // The mute flag is polled every 1000 ms after a 1000 ms delay. It cancels itself the same
        // way as the online timer.
        Timer gagTimer = new Timer();
        gagTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (NEVideoPlayerActivity.this.isFinishing()) {
                    gagTimer.cancel();
                } else {
                    getGag();

                }
            }
        }, 1000, 1000);
        // Registering the viewer and loading chat history are both asynchronous. Their results
        // arrive in the StringCallback handlers in no fixed order.
        personAdd();
        getCommentList();
    }

    @OnClick({R.id.ys_iamge, R.id.gift_image, R.id.feedback_img, R.id.ys_exit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ys_exit:
                // The exit button releases the player before reporting the departure and
                // finishing. This matches the back-key path in onKeyDown.
                mVideoView.release_resource();
                personMinus();
                finish();
                break;
            case R.id.ys_iamge:
                popHeader();
                break;
            case R.id.gift_image:

                popGift();
                break;
            case R.id.feedback_img:
                // gag stays null until the first gag query has answered
                if ("0".equals(gag)) {
                    // A gag value of "0" blocks public chat. A value of "1" opens the chat popup
                    // with comment type "1", and the private-chat path in popHeader uses "2".
                    ToastUtil.show("禁止发言");
                } else if ("1".equals(gag)) {
                    popFeedback("1");
                }
                break;
        }
    }

    //    人员增加
    private void personAdd() {
        // The user and room ids come from the launching Intent. Either may be null if the extra
        // was absent.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("live_id", liveId);

        PostRequest post = com.lzy.okhttputils.OkHttpUtils.post("https://www.live-video.example/provider/video.ashx?action=person_online").params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject st = new JSONObject(s);
                        String msg = st.getString("msg");
                        String status = st.getString("status");
                        String num = st.getString("num");
                        // The reply's "num" goes through the same six-times scaling as the
                        // starting count, for example "5" shows "30", but without the "人" suffix
                        // used in onCreate.
                        user_ysonline.setText(Math.abs(Integer.parseInt(num) * 6) + "");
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

    int onlineNum;
    int personNum;

    //    在线人数查询
    private void getOnline() {
        Map<String, String> params = new HashMap<>();
        params.put("live_id", liveId);
        // This runs from the online timer's background thread. The request itself is issued
        // asynchronously by the okhttputils library.
        GetRequest get = com.lzy.okhttputils.OkHttpUtils.get("https://www.live-video.example/provider/video.ashx?action=get_online_num").params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject st = new JSONObject(s);
                        String msg = st.getString("msg");
                        String status = st.getString("status");
                        String num = st.getString("num");
                        // The polled "num" is shown as its absolute value without the factor of
                        // six used in onCreate and personAdd. After the first poll the label
                        // therefore switches to the unscaled count.
                        user_ysonline.setText(Math.abs(Integer.parseInt(num)) + "");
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

    //是否被禁言
    private void getGag() {
        Map<String, String> params = new HashMap<>();
        params.put("live_id", liveId);
        GetRequest get = com.lzy.okhttputils.OkHttpUtils.get("https://www.live-video.example/provider/video.ashx?action=get_live_gag").params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject st = new JSONObject(s);
                        // The gag field is written before the visibility check, so the feedback
                        // button handler sees the new value even when the reply holds neither "0"
                        // nor "1".
                        gag = st.getString("gag");
                        String status = st.getString("status");

                        // A gag value of "1" shows the chat list and "0" hides it. Any other value
                        // leaves the visibility as it was.
                        if (gag.equals("1")) {
                            feedback.setVisibility(View.VISIBLE);
                        } else if (gag.equals("0")) {
                            feedback.setVisibility(View.GONE);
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

    //    人员减少
    private void personMinus() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("live_id", liveId);

        // This is fire and forget. The reply is parsed but nothing on screen changes, and the
        // caller finishes the activity without waiting for it.
        PostRequest post = com.lzy.okhttputils.OkHttpUtils.post("https://www.live-video.example/provider/video.ashx?action=person_exit").params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject st = new JSONObject(s);
                        String msg = st.getString("msg");
                        String status = st.getString("status");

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


    //    点击头像弹出
    private void popHeader() {
        // A fresh view is inflated on every tap, so each call builds a new independent dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.userinfo, null);

        ImageView user_image = view.findViewById(R.id.user_image);
        TextView user_name = view.findViewById(R.id.user_name);
        TextView user_qianming = view.findViewById(R.id.user_qianming);
        TextView user_privateChat = view.findViewById(R.id.user_privateChat);
        ImageView user_exit = view.findViewById(R.id.user_exit);
        user_name.setText(anchor_name);
        // An empty photo path falls back to the bundled logo. Any other value is treated as a path
        // under the service base address.
        if (anchor_photo2.equals("")) {
            user_image.setImageResource(R.mipmap.logo);
        } else {
            OkHttpUtils.picassoImage("https://www.live-video.example" + anchor_photo2, this, user_image);
        }

        if (anchor_sign != null) {
            user_qianming.setText(anchor_sign);
        }


        //依附于Activity  设置样式
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        DisplayMetrics dm = new DisplayMetrics();
        // The display width is read so the dialog can be sized to 90 percent of it. For example, a
        // 1080 px wide screen gives 972 px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度占屏幕宽度的0.9
        final double width = dm.widthPixels * 0.9;

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();
        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The layout size must be set after show(), because the dialog window sizes itself when it
        // is first shown.
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);


        user_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        user_privateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The private-chat button opens the chat popup with comment type "2" and then
                // closes the profile dialog.
                popFeedback("2");
                dialog.dismiss();

            }
        });

    }


    //私聊、交流弹窗
    private void popFeedback(final String comment_type) {

        View view = LayoutInflater.from(this).inflate(R.layout.feedback, null);

        LinearLayout linear_edit = view.findViewById(R.id.feedback);
        final EditText edit_feedback = view.findViewById(R.id.edit_feedback);
        final Button edit_btn = view.findViewById(R.id.edit_btn);


        //依附于Activity  设置样式
        AlertDialog.Builder builderFeedback = new AlertDialog.Builder(this, R.style.AlertDialog);

        builderFeedback.setView(view);

        final AlertDialog dialog = builderFeedback.create();
        dialog.show();
        window = dialog.getWindow();
        // The input dialog sits at the bottom with full width. SOFT_INPUT_ADJUST_RESIZE lets the
        // window resize so the keyboard does not cover the text box.
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);


        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the empty check, so text made only of spaces counts as
                // empty and keeps the dialog open with a toast. Valid text closes the dialog and
                // is sent by subChat with the comment type given to this popup.
                contentChat = edit_feedback.getText().toString().trim();
                if (contentChat.length() < 1) {
                    ToastUtil.show("内容不能为空");
                } else {
                    dialog.dismiss();
                    subChat(comment_type);

                }

            }
        });


    }

    //礼物弹窗
    private void popGift() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow, null);

        // The grid is stored in a field because getGift fills it from its network callback after
        // this method returns.
        gridGift = view.findViewById(R.id.gridView);
        Button zengsong = view.findViewById(R.id.zengsong);

        //依附于Activity  设置样式
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // The gift list is fetched after the dialog is shown. Its loading dialog appears over the
        // gift popup until the reply or error arrives.
        getGift();

//        礼物网格点击事件
        gridGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cell marks it selected in the adapter and copies its id and full image
                // address into the shared fields that giveGift reads.
                adapter.setSelection(position);
                Gift gift = (Gift) gridGift.getAdapter().getItem(position);
                giftid = gift.getGiftId();
                giftImgUrl = "https://www.live-video.example" + gift.getGiftImg();

            }
        });

        //        赠送事件
        zengsong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard only triggers while giftid is still null. This happens when no gift
                // list has loaded yet and nothing was tapped, because a successful getGift
                // preselects the first gift.
                if (giftid == null) {
                    ToastUtil.show("请选择礼物");
                } else {
                    dialog.dismiss();
                    giveGift();
                }


            }
        });

    }

    //获取聊天记录
    private void getCommentList() {
        Map<String, String> params = new HashMap<>();
        params.put("live_id", liveId);
        // A maxId of "0" requests the list from the start. Every call, including the one after a
        // successful send, rebuilds the whole list.
        params.put("maxId", "0");
        GetRequest get = com.lzy.okhttputils.OkHttpUtils.get("https://www.live-video.example/provider/video.ashx?action=get_live_comment_list").params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        // A new list is created on each reply. If the status is not "1", an empty
                        // list is bound, which clears the chat view.
                        listFeedback = new ArrayList<FeedBack>();
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("msg");
                        String status = json.getString("status");
                        if (status.equals("1")) {
                            JSONArray data = json.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                FeedBack feedBack = new FeedBack();
                                JSONObject obj = (JSONObject) data.get(i);

                                String anchor_name = obj.getString("anchor_name");//发言人呢称或交流人
                                String content = obj.getString("content");//发言内容
                                // user_type is read as an int while the other fields are strings.
                                // A missing or non-numeric value throws JSONException and stops
                                // the whole list from binding.
                                int user_type = obj.getInt("user_type");
                                String user_name = obj.getString("user_name");//发言人呢称
                                String nick_name = obj.getString("nick_name");//被交流人呢称

                                feedBack.setAnchor_name(anchor_name);
                                feedBack.setContent(content);
                                feedBack.setUser_type(user_type);
                                feedBack.setUser_name(user_name);
                                feedBack.setNick_name(nick_name);

                                listFeedback.add(feedBack);
                            }
                        }
//                        绑定适配器
                        FeedBackAdapter adapter = new FeedBackAdapter(NEVideoPlayerActivity.this, listFeedback);
                        feedback.setAdapter(adapter);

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


    private void getGift() {
        // This loading dialog is dismissed on both success and error. A second getGift before the
        // first replies overwrites the field, leaving the earlier dialog undismissed.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();

        com.lzy.okhttputils.OkHttpUtils.get("https://www.live-video.example/provider/video.ashx?action=get_gift_list").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The loading dialog is dismissed before parsing, so a parse failure still removes
                // it.
                customDialog.dismiss();
                if (s != null) {
                    try {
                        listGift = new ArrayList<Gift>();
                        JSONObject json = new JSONObject(s);
                        String status = json.getString("status");
                        String msg = json.getString("msg");

                        if (status.equals("1")) {

                            JSONArray data = json.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                Gift gift = new Gift();
                                JSONObject obj = (JSONObject) data.get(i);

                                String id = obj.getString("id");
                                String name = obj.getString("name");
                                String img_url = obj.getString("img_url");
                                String gold = obj.getString("gold");

                                gift.setGiftName(name);
                                gift.setGiftImg(img_url);
                                gift.setGiftPrice(gold);
                                gift.setGiftId(id);

                                listGift.add(gift);
                            }
                            // The first gift becomes the default selection. With an empty "data"
                            // array, get(0) throws JSONException, the grid is never bound and
                            // giftid keeps its earlier value.
                            JSONObject obj = (JSONObject) data.get(0);

                            giftid = obj.getString("id");
                            String img_url = obj.getString("img_url");
                            giftImgUrl = "https://www.live-video.example" + img_url;
                            //        礼物网格绑定
                            adapter = new GiftAdapter(NEVideoPlayerActivity.this, listGift);
                            gridGift.setAdapter(adapter);


                        } else {
                            ToastUtil.show(msg);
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

    //    赠送礼物
    private void giveGift() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("live_id", liveId);
        // The selected gift id comes from the shared field, which was set either by a grid tap or
        // by the default choice in getGift.
        params.put("gift_id", giftid);
        PostRequest post = com.lzy.okhttputils.OkHttpUtils.post("https://www.live-video.example/provider/video.ashx?action=give_gift").params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("msg");
                        String status = json.getString("status");
                        if (status.equals("1")) {
                            OkHttpUtils.picassoImage(giftImgUrl, NEVideoPlayerActivity.this, linear_fly_giftImg);
                            linear_fly_giftImg.setVisibility(View.VISIBLE);
                            // The gift image fades in over 2000 ms but is hidden after 1000 ms. It
                            // therefore disappears about halfway through the fade.
                            AlphaAnimation animation = new AlphaAnimation(0, 1);
                            animation.setDuration(2000);
                            linear_fly_giftImg.startAnimation(animation);
                            // The Handler is created on the thread running this callback. The hide
                            // step is posted to that thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    linear_fly_giftImg.setVisibility(View.GONE);
                                }
                            }, 1000);

                        } else {
                            ToastUtil.show(msg);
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


    //    发送评论
    private void subChat(String comment_type) {
        // The loading dialog blocks the screen while the message is sent, and is dismissed in both
        // callbacks.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("live_id", liveId);
        params.put("content", contentChat);
        // The user type is fixed to "0" for messages sent from this screen. comment_type separates
        // public chat "1" from private chat "2".
        params.put("user_type", "0");
        params.put("comment_type", comment_type);

        PostRequest post = com.lzy.okhttputils.OkHttpUtils.post("https://www.live-video.example/provider/video.ashx?action=user_comment").params(params);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                if (s != null) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String msg = json.getString("msg");

                        String status = json.getString("status");
                        if (status.equals("1")) {
                            // A successful send reloads the whole chat history instead of
                            // appending the sent text locally.
                            getCommentList();
                        } else {
                            ToastUtil.show("发送失败");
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
     * 屏幕方向改变的回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video view is stretched to fill its FrameLayout parent and the chat
        // list and gift bar are hidden. Playback is then set up again through setVideo.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            //重新初始化控件
            FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoView.setLayoutParams(layoutparams);
            feedback.setVisibility(View.GONE);
            gift.setVisibility(View.GONE);
            setVideo();


        } else {
            //切换为竖屏
            setContentView(R.layout.activity_player);
            unbinder = ButterKnife.bind(this);
            // This call runs on the video view from the previous layout, because mVideoView is
            // reassigned only a few lines later.
            mVideoView.requestLayout();
            ys_exit = findViewById(R.id.ys_exit);
            mLoadingView = findViewById(R.id.buffering_prompt);
            mVideoView = findViewById(R.id.video_view);
            ys_iamge = findViewById(R.id.ys_iamge);
            user_ysname = findViewById(R.id.user_ysname);
            user_ysonline = findViewById(R.id.user_ysonline);
            linear_fly_giftImg = findViewById(R.id.linear_fly_giftImg);
            feedback = findViewById(R.id.list_feedback);
            gift = findViewById(R.id.gift);
            user_ysname.setText(anchor_name);
            OkHttpUtils.picassoImage("https://www.live-video.example" + anchor_photo2, this, ys_iamge);
            // The restored label shows the scaled starting count without the "人" suffix. It is
            // overwritten by the next online poll.
            user_ysonline.setText(onlineNum + "");

            // The new video view starts playback from scratch, and the chat list is fetched again
            // because the new ListView starts empty.
            setVideo();
            getCommentList();
        }
    }

    /**
     * 视频处理
     */

    private void setVideo() {
        // These are fixed literals. mMediaType never equals "livestream", so the buffer strategy
        // below is always 2. mDecodeType matches neither "hardware" nor "software", so mHardware
        // keeps its current value, true by default.
        mMediaType = "mediaType";
        mDecodeType = "decodeType";
        mVideoPath = agora_url;
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // When the activity was opened by an ACTION_VIEW Intent, its data string replaces the
        // "agora_url" extra as the video source.
        if (!TextUtils.isEmpty(intentAction) && intentAction.equals(Intent.ACTION_VIEW)) {
            mVideoPath = intent.getDataString();

        }

        if (mDecodeType.equals("hardware")) {
            mHardware = true;
        } else if (mDecodeType.equals("software")) {
            mHardware = false;
        }

        // The path is parsed only to split off its last path segment. The player itself receives
        // the raw string through setVideoPath.
        mUri = Uri.parse(mVideoPath);

        if (null != mUri) {
            List<String> paths = mUri.getPathSegments();
            if (paths != null && !paths.isEmpty()) {
                String name = paths.get(paths.size() - 1);
            }
        }

        //设置缓冲策略。
        if (mMediaType.equals("livestream")) {
            mVideoView.setBufferStrategy(0);
        } else {
            mVideoView.setBufferStrategy(2);
        }
        // The loading view is handed to the player, which shows or hides it while buffering.
        mVideoView.setBufferingIndicator(mLoadingView);
        mVideoView.setMediaType(mMediaType);

        //设置是否硬解。  true: 硬解； false: 软解；
        mVideoView.setHardwareDecoder(mHardware);
        mVideoView.setPauseInBackground(pauseInBackgroud);
        mVideoView.setVideoPath(mVideoPath);
        // The log level is set on the separate NEMediaPlayer field, not on the video view.
        // NELP_LOG_SILENT is the value its own comment describes as turning logging off.
        mMediaPlayer.setLogLevel(NELP_LOG_SILENT);
        // The view takes focus before start() so it is the focused view when playback begins.
        mVideoView.requestFocus();
        mVideoView.start();
    }

    /**
     * log级别设置
     */
    public static final int NELP_LOG_SILENT = 8;//关闭日志


    @Override
    protected void onStop() {
        super.onStop();
        // The screen switch helper is started in onStart and stopped here, so it runs only while
        // the activity is visible.
        screenSwitch.stop();
    }

    @Override
    protected void onPause() {
        // Pausing depends on pauseInBackgroud, which is false, so playback is left running when
        // the activity goes to the background.
        if (pauseInBackgroud) {
            mVideoView.pause();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The player is released before the ButterKnife bindings are removed and the activity is
        // destroyed. The exit paths may already have released it once.
        mVideoView.release_resource();
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        screenSwitch.start(this);

    }

    @Override
    protected void onResume() {

        // A restart happens only when background pausing is on and the view does not report itself
        // as paused. With the current flag, this branch does not run.
        if (pauseInBackgroud && !mVideoView.isPaused()) {
            mVideoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key releases the player, reports the departure and finishes. The event is then
        // still passed to the superclass handler, which also handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mVideoView.release_resource();
            //退出事件
            personMinus();
            finish();

        }

        return super.onKeyDown(keyCode, event);
    }
}
