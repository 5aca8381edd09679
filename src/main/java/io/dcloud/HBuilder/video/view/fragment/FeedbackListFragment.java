/*
 * Loads the current user's feedback entries from the server and lists each question with its
 * reply. initData gets the shared OkHttpUtils client, reads the user name from stored user info,
 * and then requests the first page of ten entries. That order matters because the request uses
 * user_name. The response is read as a JSON array, turned into FeedbackList beans and shown
 * through a new FeedbackListAdapter.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.graphics.Bitmap;

import butterknife.BindView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.FeedbackListAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.FeedbackList;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListFragment extends BaseFragment {
    CommonAdapter<PubBean> adapter;
    CustomDialog customDialog;
    @BindView(R.id.feedback_list)
    MyListView feedbackList;
    /**
     * Rebuilt from scratch on every successful response; it holds one bean per array element, in
     * the server's order.
     */
    List<FeedbackList> list;
    OkHttpUtils okHttp;
    String user_name;
    String userinfo;
    private String[] feedbackQ = {"天气怎么呀那个", "天气怎么呀那个", "天气怎么呀那个", "天气怎么呀那个", "天气怎么呀那个"};
    private String[] feedbackR = {"请重新登录试试", "请重新登录试试", "请重新登录试试", "请重新登录试试", "请重新登录试试5"};

    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(getActivity());
        getUser();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        // Page size and index are fixed, so only the first ten entries are requested here.
        map.put("page_size", "10");
        map.put("page_index", "1");
        map.put("user_name", user_name);
        okHttp.doGet("https://www.app-server.example/provider/platform.ashx?action=comment_list", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (response != null) {
                    try {
                        list = new ArrayList<>();
                        // The response must be a top-level array such as
                        // [{"content":...,"reply_content":...}]. A JSON object, or any element
                        // missing either key, throws before the adapter is set, so nothing new is
                        // shown.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = (JSONObject) jsonArray.get(i);
                            FeedbackList feedbackList = new FeedbackList();
                            String feedbackQeustion = jObj.getString("content");
                            String feedbackReply = jObj.getString("reply_content");
                            feedbackList.setFeedbackQuestion(feedbackQeustion);
                            feedbackList.setFeedbackReply(feedbackReply);
                            list.add(feedbackList);
                        }
                        // A new adapter is set on each response, so the view shows only this
                        // response's entries.
                        FeedbackListAdapter adapter = new FeedbackListAdapter(list, getActivity());
                        feedbackList.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }

            // Failures are ignored; the list keeps whatever it showed before.
            @Override
            public void onFailure(int code, String message) {

            }
        });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.feedback_list;
    }

    /**
     * Parsing is skipped when stored user info is empty, which leaves user_name null for the
     * request.
     */
    public void getUser() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        if (!userinfo.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject jsonObject1 = jsonObject.getJSONObject("users");
                user_name = jsonObject1.getString("user_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {

    }
}
