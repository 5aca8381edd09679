/*
 * Shows the signed-in user's reply list. On start it reads the stored user info to get the user
 * id, then fetches comment replies for that id over HTTP while a blocking progress dialog is up.
 * Each JSON item is parsed into a ReplyList bean, and the list is handed to a ReplyListAdapter on
 * the MyListView. The back view just finishes the activity. getUser_2 must run before getData,
 * because the request map takes user_id from the field it sets.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.ReplyListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ReplyList;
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

/**
 * 私聊回复列表
 */

public class ReplyActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.reply_list)
    MyListView replyList;
    private String[] replyQ = new String[]{"天气怎么呀那个", "天气怎么", "天气", "那个", "怎么呀那个"};
    private String[] replyQName = new String[]{"158455112", "158455112", "158486112", "1584551472", "158455175"};
    private String[] replyTime = new String[]{"2018-04-12", "2018-04-12", "2018-04-12", "2018-04-12", "2018-04-12"};
    private String[] replyR = new String[]{"嘉宾死神：", "嘉宾系统", "嘉宾系统", "嘉宾死神", "嘉宾死神"};
    private String[] replyRName = new String[]{"请重新登录试试", "请重新登录试试2", "请重新登录试试2", "请重新登录试试4", "请重新登录试试5"};

    /**
     * Created anew for each request in getData and dismissed in both callbacks, so it stays up
     * until the server answers or the call fails.
     */
    CustomDialog customDialog;
    OkHttpUtils okHttp;
    List<ReplyList> list;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_replay;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("私聊回复");
        // Order matters: getUser_2 fills user_id, which getData reads when it builds the query
        // map.
        getUser_2();
       getData();
    }

    @Override
    protected void initData() {
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    
    private void getData(){
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String ,String> map=new HashMap<>();
        // user_id is still null here if the stored user info was empty or the parse in getUser_2
        // failed.
        map.put("user_id",user_id);
        okHttp.doGet("https://www.video-host.example/provider/video.ashx?action=get_comment_reply_list", null, map, new OkHttpUtils.NetCallback() {

            @Override
            public void onFailure(int code, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String body) {
                customDialog.dismiss();
                // A null body builds nothing and leaves whatever adapter the list already had.
                if(body!=null){
                    // A fresh list for each response. It is shown below even when status isn't "1"
                    // (then empty) or when parsing stops part way (then only the items read before
                    // that point).
                    list=new ArrayList<>();
                    try {
                        JSONObject obj=new JSONObject(body);
                        String status=obj.getString("status");
                        String msg=obj.getString("msg");
                        if(status.equals("1")){
                            JSONArray data=obj.getJSONArray("data");
                            for (int i=0;i<data.length();i++){
                                ReplyList bean=new ReplyList();
                                // getString on user_name, content, add_time or anchor_name throws
                                // JSONException when a key is missing, which ends the loop.
                                // reply_content uses optString, so a missing reply becomes an
                                // empty string instead of an error.
                                JSONObject item=(JSONObject)data.get(i);
                                String userName=item.getString("user_name");
                                String content=item.getString("content");
                                String time=item.getString("add_time");
                                String anchor_name=item.getString("anchor_name");
                                String reply=item.optString("reply_content");
                                bean.setReplyQName(userName);
                                bean.setReplyRName(anchor_name);
                                bean.setReplyQ(content);
                                bean.setReplyTime(time);
                                bean.setReplyR(reply);
                                list.add(bean);
                            }
                        }else{
                            // The server's msg is only shown when status isn't "1".
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Reached after both a full parse and a caught JSONException, so any non-null
                    // body gives the view a new adapter.
                    ReplyListAdapter adapter=new ReplyListAdapter(list,ReplyActivity.this);
                    replyList.setAdapter(adapter);
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }

    String user_id;
    String userinfo;//读取存的用户信息
    public void getUser_2(){
        SharedPreferencesUtil spu = new SharedPreferencesUtil();
        userinfo = spu.getUserInfo(ReplyActivity.this);
        // Parsing only runs for non-empty stored text. A JSONException or a missing users.id is
        // printed and leaves user_id as it was.
        if(!userinfo.equals("")){
            try {
                user_id = new JSONObject(userinfo).getJSONObject("users")
                        .getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
