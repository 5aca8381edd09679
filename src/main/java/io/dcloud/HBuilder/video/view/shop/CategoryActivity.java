/*
 * Shows one category's children on the left and, for the selected child, its picture and a grid of
 * its goods on the right. initData reads categoryName and categoryId, wires the clicks and calls
 * getData. getData fetches the children and selects the first, or loads the category's own goods
 * when it has none. select shows the child's image and calls getShop, which remembers the latest
 * requested id and ignores replies for any older one. A grid tap opens ShopDetailActivity for that
 * goods item.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.CategoryImgListAdapter;
import io.dcloud.HBuilder.video.adapter.CustomerShopAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.MyListView;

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
 * The sub-categories of one goods category (left), the selected sub-category's image and its
 * goods (right). Started by CategoryImgActivity and HomeShopFragment with categoryName and
 * categoryId.
 */
public class CategoryActivity extends BaseActivity {

    /**
     * These views are bound through ButterKnife annotations, and the binding has to happen before
     * initData, which uses them at once.
     */
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.categoryList)
    MyListView categoryList;
    @BindView(R.id.imageView1)
    ImageView imageView;
    @BindView(R.id.girdview)
    MyGridView girdview;

    String categoryId, categoryName, shopCategoryId;
    CustomDialog customDialog;
    CategoryImgListAdapter adapter;
    CustomerShopAdapter mAdapter;
    /**
     * Rebuilt on each getData reply; select indexes it by the tapped row, which matches because
     * the left adapter is made from the same list.
     */
    List<ADInfo> list;
    List<PubBean> shopList;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        commonTitle.setText(categoryName);
        commonText.setText("");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                select(i);
            }
        });
        girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The goods item is read from the grid's current adapter, so it matches the rows
                // the grid is showing.
                PubBean pubBean = (PubBean) girdview.getAdapter().getItem(position);
                Intent intent = new Intent(CategoryActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopId", pubBean.getId());
                intent.putExtra("shopName", pubBean.getTitle());
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * 选中子分类：显示其图片和商品
     */
    private void select(int position) {
        ADInfo adInfo = list.get(position);
        // Marks the row as checked so the list can highlight the current child.
        categoryList.setItemChecked(position, true);
        if (adInfo.getUrl() == null || adInfo.getUrl().equals("")) {
            // A missing or empty img_url falls back to a bundled placeholder image.
            imageView.setImageResource(R.mipmap.a);
        } else {
            // The project's own OkHttpUtils is named in full because the imported com.lzy class
            // has the same simple name. img_url is a path appended to the server's base address.
            io.dcloud.HBuilder.video.util.OkHttpUtils.picassoImage("https://www.shop-api.example" + adInfo.getUrl(), this, imageView);
        }
        // Goods are loaded by the child's id, not the parent's.
        getShop(adInfo.getId());
    }

    /**
     * 子分类列表
     */
    private void getData() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put("parent_id", categoryId);
        GetRequest request = OkHttpUtils.get("https://www.shop-server.example/provider/vmall.ashx?action=get_goods_category_child_list").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    // A new list is made per reply. A row missing title, img_url or id throws and
                    // ends the parse, so no adapter is set and no goods are loaded.
                    list = new ArrayList<>();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        JSONArray data = object.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            ADInfo adInfo = new ADInfo();
                            JSONObject jsonObject = (JSONObject) data.get(i);
                            adInfo.setContent(jsonObject.getString("title"));
                            adInfo.setUrl(jsonObject.getString("img_url"));
                            adInfo.setId(jsonObject.getString("id"));
                            list.add(adInfo);
                        }
                        adapter = new CategoryImgListAdapter(list, CategoryActivity.this);
                        categoryList.setAdapter(adapter);
                        // For example, a category with children X and Y shows X's image and goods
                        // at once; with no children, the grid shows the goods of categoryId
                        // itself.
                        if (list.size() > 0) {
                            select(0);
                        } else {
                            //没有子分类时显示本分类的商品
                            getShop(categoryId);
                        }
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
     * 分类下的商品
     */
    private void getShop(final String id) {
        // Records the latest requested id before the request goes out, so the check in onSuccess
        // can tell stale replies apart.
        shopCategoryId = id;
        Map<String, String> map = new HashMap<String, String>();
        map.put("categoryId", id);
        // Only the first page of up to 100 goods is loaded, with sort set to click; there is no
        // paging.
        map.put("pageSize", "100");
        map.put("pageIndex", "1");
        map.put("sort", "click");
        OkHttpUtils.get("https://www.shop.example/provider/vmall.ashx?action=get_goods_list&strWhere=id>0&order=desc")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // For example, if the user taps A and then B quickly, shopCategoryId is
                        // already B when A's reply arrives, so A's reply is dropped and cannot
                        // overwrite B's goods.
                        if (!id.equals(shopCategoryId)) {
                            return; //已切换到其它分类
                        }
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                // A new adapter per reply replaces the grid's contents; on any
                                // status other than "1" the previous goods stay on screen.
                                shopList = PubBean.getJsonArr(object, "data");
                                mAdapter = new CustomerShopAdapter(shopList, CategoryActivity.this);
                                girdview.setAdapter(mAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // This request shows no dialog, so an error leaves the grid as it was.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
