/*
 * Shows a grid of items fetched from an article-list request (channel "news", categoryId "145",
 * page 1, up to 100 items) and opens HomeXtfcDetailActivity for the item that is tapped. initData
 * sets the title and back action, starts the request and installs the item-click listener. On
 * success, the callback parses the data array into list, wraps it in a CommonAdapter and attaches
 * that to the grid. Each cell shows the title, a price marked with ¥ and an image loaded by Glide.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBrandActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_brand_gird)
    MyGridView brandGird;
    CustomDialog customDialog;
    /**
     * Replaced by each successful, non-empty response.
     */
    List<PubBean> list;
    /**
     * Stays null until a response with items arrives. The click listener reads from it, which
     * works because the grid only has cells once this adapter is set.
     */
    CommonAdapter<PubBean> adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_brand;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("品牌专区");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request returns asynchronously, so the click listener below is in place before any
        // reply arrives.
        getData();
        brandGird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's list. The id and title are passed on, along with
                // a fixed homeStaus of "0".
                PubBean bean = adapter.getItem(position);
                Intent intent = new Intent(HomeBrandActivity.this, HomeXtfcDetailActivity.class);
                intent.putExtra("xtfcId", bean.getId());
                intent.putExtra("xtfcName", bean.getTitle());
                intent.putExtra("homeStaus", "0");
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // All parameters are strings and are appended to the query by params.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "100");
        map.put("pageIndex", "1");
        map.put("channel_name", "news");
        map.put("categoryId", "145");
        OkHttpUtils.get("https://www.shop.example/provider/platform.ashx?action=get_article_list")             // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params(map)                        // 拼接参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // optString returns an empty string for a missing key. A reply with no
                            // status therefore falls to the else branch and shows msg, which may
                            // be empty.
                            String status = object.optString("status");
                            String msg = object.optString("msg");
                            if ("1".equals(status)) {
                                list = PubBean.getJsonArr(object, "data");
                                // A successful reply with an empty array leaves the grid without a
                                // new adapter and only shows the no-data toast.
                                if (list.size() != 0) {
                                    adapter = new CommonAdapter<PubBean>(HomeBrandActivity.this, list, R.layout.item_customer_shop) {
                                        @Override
                                        public void convert(ViewHolder holder, PubBean pubBean) {
                                            holder.setText(R.id.item_customer_title, pubBean.getTitle());
                                            // The price is shown after a ¥ sign, for example ¥12.5
                                            // for a sell_price of 12.5.
                                            holder.setText(R.id.item_customer_name, "￥"+pubBean.getSell_price());
                                            ImageView view = holder.getView(R.id.item_customer_img);
                                            // getImg_url is appended to the site's base address,
                                            // so it must be a path that begins with a slash.
                                            Glide.with(HomeBrandActivity.this)
                                                    .load("https://www.shop.example" + pubBean.getImg_url())
                                                    .into(view);
                                        }
                                    };
                                    brandGird.setAdapter(adapter);
                                } else {
                                    ToastUtil.show("暂无数据");
                                }
                            } else {
                                ToastUtil.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Keeps the base callback's error handling before the dialog check.
                        super.onError(call, response, e);
                        // 此页面未创建加载框
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
    }
}
