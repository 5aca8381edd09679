package io.dcloud.HBuilder.video.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
 * The nearby stores of SearchMapActivity. No map SDK is used: the panel baidu_ll stands where the
 * map would be and shows the store last tapped. A keyword narrows the list on the server.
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

    TextView mapName;
    TextView mapInfo;
    CustomDialog customDialog;
    MapListAdapter adapter;
    /**
     * list holds the rows shown; stores holds the answer's items at the same index.
     */
    List<MapBean> list;
    List<JSONObject> stores;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_baidu;
    }

    @Override
    protected void initView() {
        mapName = (TextView) baiduLl.findViewById(R.id.baidu_map_name);
        mapInfo = (TextView) baiduLl.findViewById(R.id.baidu_map_info);
    }

    @Override
    protected void initData() {
        agoraSerachList.setFocusable(false);
        agora_search2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        agoraSerachList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showStore(position);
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
        Location location = getLocation();
        if (location != null) {
            map.put("longitude", String.valueOf(location.getLongitude()));
            map.put("latitude", String.valueOf(location.getLatitude()));
        }
        OkHttpUtils.get("http://www.server.example/provider/platform.ashx?action=get_top_store_m_list")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            String status = object.optString("status");
                            list = new ArrayList<>();
                            stores = new ArrayList<>();
                            if ("1".equals(status)) {
                                JSONArray array = object.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    MapBean bean = new MapBean();
                                    bean.setMapAddr(item.getString("title"));
                                    bean.setMapDis(item.optString("distance"));
                                    bean.setMapDAddr(item.getString("address"));
                                    list.add(bean);
                                    stores.add(item);
                                }
                            }
                            adapter = new MapListAdapter(list, getActivity());
                            agoraSerachList.setAdapter(adapter);
                            mapName.setText("附近店铺");
                            if (list.size() > 0) {
                                mapInfo.setText("共" + list.size() + "家店铺");
                            } else {
                                mapInfo.setText("暂无数据");
                                ToastUtil.show("暂无数据");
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
     * Shows the store at position in the panel: name, address, phone and coordinates.
     */
    private void showStore(int position) {
        JSONObject store = stores.get(position);
        mapName.setText(store.optString("title"));
        StringBuilder info = new StringBuilder(store.optString("address"));
        String mobile = store.optString("mobile");
        if (!mobile.equals("")) {
            info.append("\n电话：").append(mobile);
        }
        String distance = store.optString("distance");
        if (!distance.equals("")) {
            info.append("\n距离：").append(distance);
        }
        info.append("\n经度：").append(store.optString("longitude"))
                .append("  纬度：").append(store.optString("latitude"));
        mapInfo.setText(info.toString());
    }

    /**
     * The last known position, or null when location access is not granted or nothing is known.
     * Without a position the server lists the stores unsorted and without distances.
     */
    private Location getLocation() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
