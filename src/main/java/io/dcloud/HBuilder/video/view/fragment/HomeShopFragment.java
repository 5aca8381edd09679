/*
 * Fills the shop tab with two grids from the shop backend: the top-level goods categories and a
 * first page of goods. The views are looked up by hand in onViewCreated and set to null in
 * onDestroyView, and the network callbacks test the grid fields for null to tell whether the view
 * still exists. A tap on a category sends a second request for that category's children to choose
 * which activity to open. A tap on a goods item opens its details at once.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.CategoryImgListAdapter;
import io.dcloud.HBuilder.video.adapter.CustomerShopAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.view.shop.CategoryActivity;
import io.dcloud.HBuilder.video.view.shop.ShopDetailActivity;
import io.dcloud.HBuilder.video.view.shop.ShopGridActivity;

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
 * Tab 3, the shop front: the top goods categories (a tap opens CategoryActivity, or the goods grid
 * for a category without children, as CategoryImgActivity decides) and the goods list (a tap opens
 * ShopDetailActivity).
 */
public class HomeShopFragment extends BaseFragment {

    /**
     * Set in onViewCreated and cleared in onDestroyView; null means no view exists.
     */
    TextView commonBack;
    TextView commonTitle;
    MyGridView categoryGrid;
    MyGridView goodsGrid;

    CustomDialog customDialog;
    CategoryImgListAdapter adapter;
    CustomerShopAdapter mAdapter;
    List<ADInfo> list;
    List<PubBean> shopList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_shop;
    }

    @Override
    protected void initData() {
        // This fragment has no binding: its views are found in onViewCreated, where the data is
        // loaded.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonBack = (TextView) view.findViewById(R.id.common_back);
        commonTitle = (TextView) view.findViewById(R.id.common_title);
        categoryGrid = (MyGridView) view.findViewById(R.id.home_shop_category);
        goodsGrid = (MyGridView) view.findViewById(R.id.home_shop_goods);

        // The layout's shared title bar is reused, with its back control hidden and the shop title
        // set.
        commonBack.setVisibility(View.GONE);
        commonTitle.setText("商城");
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows come from the adapter set in getData, so each is an ADInfo built there. Its
                // content holds the category title, which travels on as the name.
                ADInfo adInfo = (ADInfo) categoryGrid.getAdapter().getItem(i);
                openCategory(adInfo.getId(), adInfo.getContent());
            }
        });
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PubBean pubBean = (PubBean) goodsGrid.getAdapter().getItem(position);
                Intent intent = new Intent(mActivity, ShopDetailActivity.class);
                intent.putExtra("shopId", pubBean.getId());
                intent.putExtra("shopName", pubBean.getTitle());
                startActivity(intent);
            }
        });
        // Both requests start together. getShop has no dialog, so only the category load shows as
        // busy.
        getData();
        getShop();
    }

    /**
     * 一级分类
     */
    private void getData() {
        customDialog = new CustomDialog(mActivity, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        // Parent id "0" asks for the top level. openCategory sends a category's own id to the same
        // action to get its children.
        param.put("parent_id", "0");
        GetRequest request = OkHttpUtils.get("https://www.shop-server.example/provider/vmall.ashx?action=get_goods_category_child_list").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before the view check, so the dialog does not outlive the view.
                customDialog.dismiss();
                // onDestroyView nulls this field, so a reply arriving after the view is gone is
                // dropped here.
                if (categoryGrid == null) {
                    return;
                }
                try {
                    list = new ArrayList<>();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        JSONArray data = object.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            ADInfo adInfo = new ADInfo();
                            // Each item must carry title, img_url and id. A single missing field
                            // throws JSONException, and the grid keeps its previous adapter.
                            JSONObject jsonObject = (JSONObject) data.get(i);
                            adInfo.setContent(jsonObject.getString("title"));
                            adInfo.setUrl(jsonObject.getString("img_url"));
                            adInfo.setId(jsonObject.getString("id"));
                            list.add(adInfo);
                        }
                        adapter = new CategoryImgListAdapter(list, mActivity);
                        categoryGrid.setAdapter(adapter);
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
     * 有子分类进分类页，否则进商品列表
     */
    private void openCategory(final String categoryId, final String categoryName) {
        // A local dialog, so this request dismisses exactly the one it showed and leaves
        // customDialog to getData.
        final CustomDialog dialog = new CustomDialog(mActivity, R.style.CustomDialog);
        dialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put("parent_id", categoryId);
        GetRequest request = OkHttpUtils.get("https://www.shop-server.example/provider/vmall.ashx?action=get_goods_category_child_list").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dialog.dismiss();
                // startActivity needs the fragment attached to its activity, so a reply arriving
                // after detachment opens nothing.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        JSONArray array = object.getJSONArray("data");
                        // The reply only tests whether the category has children. One or more
                        // opens CategoryActivity to drill down; none opens ShopGridActivity with
                        // that category's goods. Both get the same id and name extras, and a
                        // status other than "1" opens neither.
                        if (array.length() > 0) {
                            Intent intent = new Intent(mActivity, CategoryActivity.class);
                            intent.putExtra("categoryName", categoryName);
                            intent.putExtra("categoryId", categoryId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, ShopGridActivity.class);
                            intent.putExtra("categoryId", categoryId);
                            intent.putExtra("categoryName", categoryName);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    /**
     * 商品列表
     */
    private void getShop() {
        Map<String, String> map = new HashMap<String, String>();
        // Asks for page 1 with up to 100 goods, sorted by click; no further page is requested
        // here.
        map.put("pageSize", "100");
        map.put("pageIndex", "1");
        map.put("sort", "click");
        OkHttpUtils.get("https://www.shop.example/provider/vmall.ashx?action=get_goods_list&strWhere=id>0&order=desc")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Same view-gone test as getData; there is no dialog to close first.
                        if (goodsGrid == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                shopList = PubBean.getJsonArr(object, "data");
                                mAdapter = new CustomerShopAdapter(shopList, mActivity);
                                goodsGrid.setAdapter(mAdapter);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once these are null, the pending callbacks see through their null checks that the view
        // is gone.
        commonBack = null;
        commonTitle = null;
        categoryGrid = null;
        goodsGrid = null;
    }
}
