/*
 * Builds the home tab from a local four-entry shortcut grid plus five independent backend
 * sections: ad image, scrolling notices, recommended categories, recommended goods and recommended
 * courses. initData fills the grid and attaches the click listeners, then fires the five requests
 * at once. Their answers arrive in any order, and each callback fills only its own view, returning
 * early once the fragment's view is gone. getUser reads the login state from shared preferences
 * into userinfo and user_id. It runs at start, on every resume and whenever the tab is shown
 * again, so the daily sign-in entry sees a login made elsewhere.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.HomeGridAdapter;
import io.dcloud.HBuilder.video.adapter.HomeListAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.HomeGrid;
import io.dcloud.HBuilder.video.bean.HomeList;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;
import io.dcloud.HBuilder.video.util.gg.LampBean;
import io.dcloud.HBuilder.video.util.gg.LampView;
import io.dcloud.HBuilder.video.view.activity.EnteredActivity;
import io.dcloud.HBuilder.video.view.activity.HomeBrandActivity;
import io.dcloud.HBuilder.video.view.activity.HomeDjzxActivity;
import io.dcloud.HBuilder.video.view.activity.LoginActivity;
import io.dcloud.HBuilder.video.view.activity.SearchActivity;
import io.dcloud.HBuilder.video.view.activity.VideoActivity;
import io.dcloud.HBuilder.video.view.shop.CategoryImgActivity;
import io.dcloud.HBuilder.video.view.shop.ShopDetailActivity;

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
 * Tab 1 of MainActivity. The ad, the notice strip, the recommended categories, goods and articles
 * come from the backend; the entry grid is local.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.home_share)
    ImageView homeShare;
    @BindView(R.id.home_gridlist)
    MyGridView homeGridlist;
    @BindView(R.id.home_list)
    MyGridView homeList;
    @BindView(R.id.home_gg)
    LampView home_gg;
    @BindView(R.id.home_good_list)
    MyGridView home_good_list;
    @BindView(R.id.home_category)
    ImageView home_category;
    @BindView(R.id.home_ad_info)
    ImageView home_ad;
    @BindView(R.id.home_teach_list)
    MyGridView home_teach_list;

    /**
     * Prefix for the relative image paths in replies and for ad links that begin with "/".
     */
    private static final String HOST = "https://www.server.example";

    /**
     * gridName and gridImg are paired by index; onItemClick tells the cells apart by name.
     */
    private String[] gridName = {"东家资讯", "品牌专区", "活动报名", "每日签到"};
    /**
     * Must hold at least as many entries as gridName, because initData indexes both arrays with
     * the same i over gridName.length.
     */
    private int[] gridImg = {R.mipmap.home_jchz, R.mipmap.home_jyrc, R.mipmap.home_hdbm, R.mipmap.home_mrqd};
    /**
     * Built once in initData in the same order as the grid adapter; the grid click listener reads
     * the name at the tapped position from it.
     */
    List<HomeGrid> gridList;

    /**
     * Each of these lists is replaced wholesale by its request's reply, together with a new
     * adapter.
     */
    List<HomeList> list;
    List<PubBean> goodsList;
    List<PubBean> teachList;
    CommonAdapter<PubBean> goodsAdapter;
    CommonAdapter<PubBean> teachAdapter;
    /**
     * The ad's target; "" when the ad opens nothing.
     */
    String adLink = "";

    CustomDialog customDialog;
    Intent intent;
    /**
     * Raw stored login text, rewritten by every getUser call.
     */
    String userinfo;
    String user_id;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read first so user_id is ready before the sign-in cell can be tapped.
        getUser();
        gridList = new ArrayList<>();
        for (int i = 0; i < gridName.length; i++) {
            HomeGrid homeGrid = new HomeGrid();
            homeGrid.setGridName(gridName[i]);
            homeGrid.setGridImg(gridImg[i]);
            gridList.add(homeGrid);
        }
        homeGridlist.setAdapter(new HomeGridAdapter(gridList, getActivity()));
        // The grids sit in a ScrollView; unfocusable, they do not scroll it away from the top.
        homeGridlist.setFocusable(false);
        homeList.setFocusable(false);
        home_good_list.setFocusable(false);
        home_teach_list.setFocusable(false);
        // Listeners are attached before any data arrives. The goods and course listeners read
        // adapters that exist only after their replies, and until then those lists have no rows to
        // tap.
        initItemClick();

        // Fired together and not awaited. Only getGoods shows a progress dialog; the other
        // sections fill in silently when they answer.
        getAd();
        getGg();
        getRecommend();
        getGoods();
        getTeach();
    }

    @OnClick({R.id.home_search, R.id.home_share, R.id.home_category, R.id.home_ad_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.home_share:
                ToastUtil.show("分享功能暂未开放");
                break;
            case R.id.home_category:
                intent = new Intent(getActivity(), CategoryImgActivity.class);
                startActivity(intent);
                break;
            case R.id.home_ad_info:
                // An empty link means the ad opens nothing. A link starting with "/" lives on the
                // backend host, so "/a/1.html" becomes HOST + "/a/1.html"; any other link is used
                // as given.
                if (!adLink.equals("")) {
                    String url = adLink.startsWith("/") ? HOST + adLink : adLink;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // resolveActivity returns null when no installed app handles the URI. The tap
                    // is then ignored instead of startActivity throwing ActivityNotFoundException.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void initItemClick() {
        homeGridlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by the cell's name rather than its position, so reordering
                // gridName and gridImg together keeps each entry's target.
                String name = gridList.get(position).getGridName();
                if (name.equals("东家资讯")) {
                    intent = new Intent(getActivity(), HomeDjzxActivity.class);
                    startActivity(intent);
                } else if (name.equals("品牌专区")) {
                    intent = new Intent(getActivity(), HomeBrandActivity.class);
                    startActivity(intent);
                } else if (name.equals("活动报名")) {
                    intent = new Intent(getActivity(), EnteredActivity.class);
                    startActivity(intent);
                } else if (name.equals("每日签到")) {
                    // Without a user id read from the stored login, the tap opens LoginActivity
                    // instead; onResume rereads the login when the user comes back.
                    if (userinfo != "" && user_id != null) {
                        getSign();
                    } else {
                        intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        home_good_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // goodsAdapter is created in the same reply that first gives this grid rows, so a
                // tap always finds it.
                PubBean bean = goodsAdapter.getItem(position);
                intent = new Intent(getActivity(), ShopDetailActivity.class);
                // ShopDetailActivity receives the goods id and title under these keys.
                intent.putExtra("shopId", bean.getId());
                intent.putExtra("shopName", bean.getTitle());
                startActivity(intent);
            }
        });
        home_teach_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PubBean bean = teachAdapter.getItem(position);
                intent = new Intent(getActivity(), VideoActivity.class);
                // A course opens in VideoActivity, keyed by the article id.
                intent.putExtra("videoID", bean.getId());
                startActivity(intent);
            }
        });
    }

    //广告
    private void getAd() {
        OkHttpUtils.get(HOST + "/provider/platform.ashx?action=get_advert_info")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer may come after the tab's views are gone.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            // On any other status the current ad image and adLink stay as they
                            // were.
                            if ("1".equals(object.optString("status"))) {
                                // img_url is required: if it is missing, JSONException is thrown
                                // before adLink is updated. link is optional and becomes "", which
                                // makes a tap on the ad do nothing.
                                String img_url = object.getString("img_url");
                                adLink = object.optString("link");
                                // An empty path keeps the current image, but adLink has already
                                // been replaced.
                                if (!img_url.equals("")) {
                                    Glide.with(getActivity()).load(HOST + img_url).into(home_ad);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //首页公告
    private void getGg() {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with up to five articles of this channel and category; these become the
        // notice strip's entries.
        map.put("channel_name", "news");
        map.put("categoryId", "60");
        map.put("pageSize", "5");
        map.put("pageIndex", "1");
        OkHttpUtils.get(HOST + "/provider/platform.ashx?action=get_article_list")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer may come after the tab's views are gone.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                JSONArray array = object.getJSONArray("data");
                                List<LampBean> lampList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    LampBean bean = new LampBean();
                                    bean.title = item.getString("title");
                                    // The summary is optional and becomes an empty string. A
                                    // missing title throws, and the strip keeps its old entries.
                                    bean.info = item.optString("zhaiyao");
                                    lampList.add(bean);
                                }
                                home_gg.setData(lampList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //首页推荐分类
    private void getRecommend() {
        OkHttpUtils.get(HOST + "/provider/platform.ashx?action=get_red_category_list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer may come after the tab's views are gone.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                JSONArray array = object.getJSONArray("data");
                                // Replaced only on status "1"; any other reply leaves the old
                                // categories on screen.
                                list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    HomeList bean = new HomeList();
                                    bean.setListName(item.getString("title"));
                                    bean.setListImg(item.getString("img_url"));
                                    list.add(bean);
                                }
                                homeList.setAdapter(new HomeListAdapter(list, getActivity()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //首页商品
    private void getGoods() {
        // The only one of the five initial requests that shows a progress dialog.
        customDialog = new CustomDialog(getActivity(), R.style.custom_dialog2);
        customDialog.show();
        OkHttpUtils.get(HOST + "/provider/vmall.ashx?action=get_red_goods_list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before the attachment check, so the dialog never outlives a
                        // detached fragment.
                        customDialog.dismiss();
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                goodsList = PubBean.getJsonArr(object, "data");
                                goodsAdapter = new CommonAdapter<PubBean>(getActivity(), goodsList, R.layout.item_customer_shop) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean pubBean) {
                                        holder.setText(R.id.item_customer_title, pubBean.getTitle());
                                        // The price is shown with a "￥" prefix; a sell price of 99
                                        // reads "￥99".
                                        holder.setText(R.id.item_customer_name, "￥" + pubBean.getSell_price());
                                        ImageView imageView = holder.getView(R.id.item_customer_img);
                                        // Image paths in the reply are relative, so HOST is
                                        // prepended.
                                        Glide.with(getActivity()).load(HOST + pubBean.getImg_url()).into(imageView);
                                    }
                                };
                                home_good_list.setAdapter(goodsAdapter);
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

    //首页推荐文章（课程）
    private void getTeach() {
        OkHttpUtils.get(HOST + "/provider/platform.ashx?action=get_red_article_list")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The answer may come after the tab's views are gone.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                teachList = PubBean.getJsonArr(object, "data");
                                teachAdapter = new CommonAdapter<PubBean>(getActivity(), teachList, R.layout.item_search_list) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean item) {
                                        holder.setText(R.id.item_search_title, item.getTitle());
                                        // Course rows show the author under the title.
                                        holder.setText(R.id.item_search_name, item.getAuthor());
                                        ImageView img = holder.getView(R.id.item_search_img);
                                        Glide.with(getActivity()).load(HOST + item.getImg_url()).into(img);
                                    }
                                };
                                home_teach_list.setAdapter(teachAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //每日签到
    private void getSign() {
        customDialog = new CustomDialog(getActivity(), R.style.custom_dialog2);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        // Sign-in is posted for the user id read by the last getUser call.
        map.put("user_id", user_id);
        OkHttpUtils.post(HOST + "/provider/users.ashx?action=sign_point")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The server's msg is shown whatever the status, so both success and
                        // refusal reach the user as text. A reply without msg throws and shows
                        // nothing. No view is touched here, so there is no attachment check.
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            String msg = object.getString("msg");
                            ToastUtil.show(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                        // Network or server failures get a fixed message instead.
                        ToastUtil.show("服务器出问题了");
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is in front again after another tab was shown, where the login may have changed.
        if (!hidden) {
            getUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also reread after returning from another activity, such as the LoginActivity opened by
        // the sign-in cell.
        getUser();
    }

    /**
     * Reads the stored login; user_id stays null while nobody is logged in.
     */
    public void getUser() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        // Reset first, so after a logout or an unreadable entry user_id is null and the sign-in
        // cell falls back to LoginActivity.
        user_id = null;
        if (userinfo != "") {
            try {
                JSONObject object = new JSONObject(userinfo);
                // The stored JSON must hold the id inside users; otherwise JSONException leaves
                // user_id null.
                JSONObject users = object.getJSONObject("users");
                user_id = users.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
