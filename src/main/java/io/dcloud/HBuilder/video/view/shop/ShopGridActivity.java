/*
 * Lists the goods of one shop category in a grid and lets the user re-sort them by clicks, price
 * or time added. The category id and name come from the launching Intent; initData sets the title,
 * highlights the first sort tab and loads the list with the "click" sort. Each tab tap recolours
 * the three tabs and calls getData with its own sort key. getData shows a dialog, sends a GET
 * request and, on status "1", swaps a new adapter built from the reply into the grid. Tapping a
 * grid item opens ShopDetailActivity for that item.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGridActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.shop_catagory_grid)
    MyGridView catagory_grid;
    @BindView(R.id.shop_grid_click)
    TextView shopGridClick;
    @BindView(R.id.shop_grid_price)
    TextView shopGridPrice;
    @BindView(R.id.shop_grid_time)
    TextView shopGridTime;


    /**
     * Set once in initData and sent with every request; it is null when the Intent has no
     * "categoryId" extra.
     */
    String categoryId;
    @Override
    protected void initView() {

    }

    /**
     * Replaced with a new adapter after each successful load rather than updated in place.
     */
    CommonAdapter mAdapter;

    @Override
    protected void initData() {
        String categoryName = getIntent().getStringExtra("categoryName");
        categoryId = getIntent().getStringExtra("categoryId");
        commonTitle.setText(categoryName);
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopGridActivity.this.finish();
            }
        });
        // The active tab gets the colour #20A29A and the other two get #484848; Onclick repeats
        // this pattern for whichever tab is tapped.
        shopGridClick.setTextColor(Color.parseColor("#20A29A"));
        shopGridPrice.setTextColor(Color.parseColor("#484848"));
        shopGridTime.setTextColor(Color.parseColor("#484848"));
        getData("click");
        catagory_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's current adapter, so after a re-sort the
                // position maps to the newly ordered list.
                PubBean pubBean = (PubBean) catagory_grid.getAdapter().getItem(position);
                Intent intent = new Intent(ShopGridActivity.this,ShopDetailActivity.class);
                // The item's id and title are passed under the extra keys "shopId" and "shopName".
                intent.putExtra("shopId", pubBean.getId());
                intent.putExtra("shopName", pubBean.getTitle());
                startActivity(intent);
            }
        });
    }

    /**
     * A new dialog is created and shown for each request, and that request's success or error
     * callback dismisses it.
     */
    CustomDialog customDialog;

    @OnClick({R.id.shop_grid_click, R.id.shop_grid_price, R.id.shop_grid_time})
    public void Onclick(View view) {
        // Maps each tab to a sort key: shop_grid_click sends "click", shop_grid_price sends
        // "sell_price", and shop_grid_time sends "add_time".
        switch (view.getId()) {
            case R.id.shop_grid_click:
                shopGridClick.setTextColor(Color.parseColor("#20A29A"));
                shopGridPrice.setTextColor(Color.parseColor("#484848"));
                shopGridTime.setTextColor(Color.parseColor("#484848"));
                getData("click");
                break;
            case R.id.shop_grid_price:
                shopGridClick.setTextColor(Color.parseColor("#484848"));
                shopGridPrice.setTextColor(Color.parseColor("#20A29A"));
                shopGridTime.setTextColor(Color.parseColor("#484848"));
                getData("sell_price");
                break;
            case R.id.shop_grid_time:
                shopGridClick.setTextColor(Color.parseColor("#484848"));
                shopGridPrice.setTextColor(Color.parseColor("#484848"));
                shopGridTime.setTextColor(Color.parseColor("#20A29A"));
                getData("add_time");
                break;
        }
    }

    List<PubBean> list;


    /**
     * Requests a single page of up to 100 goods. For example, tapping the price tab sends
     * categoryId, pageSize=100, pageIndex=1 and sort=sell_price, added to a URL that already
     * carries order=desc.
     */
    private void getData(String sort) {
        customDialog = new CustomDialog(this,R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("categoryId", categoryId);
        map.put("pageSize", "100");
        map.put("pageIndex", "1");
        map.put("sort", sort);
        OkHttpUtils.get("https://www.shop.example/provider/vmall.ashx?action=get_goods_list&strWhere=id>0&order=desc")
                .params(map)
                .execute((new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // is not valid JSON.
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only status "1" refreshes the grid. optString returns an empty
                            // string when status is missing, so a missing or different status
                            // leaves the previous list on screen.
                            if("1".equals(object.optString("status"))){
                                list = PubBean.getJsonArr(object, "data");
                                // Each cell shows the title and market_price, and loads an image
                                // whose address is the shop host followed by img_url.
                                mAdapter = new CommonAdapter<PubBean>(ShopGridActivity.this, list, R.layout.item_customer_shop) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean t) {
                                        holder.setText(R.id.item_customer_title,t.getTitle());
                                        holder.setText(R.id.item_customer_name,t.getMarket_price());
                                        ImageView imageView = holder.getView(R.id.item_customer_img);
                                        Glide.with(ShopGridActivity.this)
                                                .load("https://www.shop.example" + t.getImg_url())
                                                .into(imageView);
                                    }
                                };
                                catagory_grid.setAdapter(mAdapter);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed, and the grid keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                }));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_grid;
    }
}
