/*
 * Shows a list of nearby stores fetched from the backend, optionally narrowed by a keyword.
 * initData loads the list with an empty keyword. The IME search key and a tap on the search panel
 * both go through search, which hides the keyboard and reloads with the typed text. Each load
 * shows a progress dialog, builds a fresh list of MapBean from the reply and sets a new
 * MapListAdapter on the list view, so the newest reply replaces whatever was shown.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.MapListAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.MapBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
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

/**
 * The nearby stores of SearchMapActivity. No map SDK is used: the plain panel baidu_ll stands
 * where the map would be. A keyword narrows the list on the server.
 */
public class BaiduFragment extends BaseFragment {

    @BindView(R.id.baidu_ll)
    LinearLayout baiduLl;
    @BindView(R.id.agora_search_ll)
    RelativeLayout agoraSearchLl;
    @BindView(R.id.agora_serach_list)
    MyListView agoraSerachList;
    @BindView(R.id.agora_search_map_ll)
    LinearLayout agoraSearchMapLl;
    @BindView(R.id.agora_search_back)
    ImageView agora_search_back;
    @BindView(R.id.agora_search2)
    EditText agora_search2;

    /**
     * Holds the progress dialog of the latest getData call; each call creates and shows a new one.
     */
    CustomDialog customDialog;
    MapListAdapter adapter;
    List<MapBean> list;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_baidu;
    }

    @Override
    protected void initData() {
        agoraSerachList.setFocusable(false);
        agora_search2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action lets
                // the EditText handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        getData("");
    }

    @OnClick(R.id.agora_search_ll)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agora_search_ll:
                search();
                break;
        }
    }

    /**
     * Hides the keyboard so the list is visible, then reloads. The text is trimmed, so "  tea " is
     * sent as "tea", and a box holding only spaces sends an empty keyword, the same as the first
     * load.
     */
    private void search() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(agora_search2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getData(agora_search2.getText().toString().trim());
    }

    //获取附近店铺
    private void getData(String keyword) {
        customDialog = new CustomDialog(getActivity(), R.style.custom_dialog2);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        OkHttpUtils.get("https://www.server.example/provider/platform.ashx?action=get_top_store_m_list")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before the attachment check, so the dialog does not stay up
                        // when the fragment has meanwhile left its activity.
                        customDialog.dismiss();
                        // The reply can arrive after the view is destroyed, when the bound list
                        // view can no longer be used.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String status = object.optString("status");
                            // A new list on every reply. When status is not "1" it stays empty, so
                            // the adapter below clears the old rows and the empty-result toast
                            // appears.
                            list = new ArrayList<>();
                            if ("1".equals(status)) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    MapBean bean = new MapBean();
                                    // title and address are required: a missing one throws
                                    // JSONException, which skips the adapter update and leaves the
                                    // earlier rows on screen. distance is optional and becomes an
                                    // empty string.
                                    bean.setMapAddr(item.getString("title"));
                                    bean.setMapDis(item.optString("distance"));
                                    bean.setMapDAddr(item.getString("address"));
                                    list.add(bean);
                                }
                            }
                            adapter = new MapListAdapter(list, getActivity());
                            agoraSerachList.setAdapter(adapter);
                            if (list.size() == 0) {
                                ToastUtil.show("暂无数据");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the dialog is closed; the list keeps its previous rows.
                        customDialog.dismiss();
                    }
                });
    }
}
