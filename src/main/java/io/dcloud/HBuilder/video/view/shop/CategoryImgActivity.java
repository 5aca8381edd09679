/*
 * Shows a first level of shop categories as an image list and routes a tap either to a subcategory
 * screen or to a product grid. initData sets up the title and back button and then calls getData.
 * getData queries the category endpoint with parent_id 0, turns each returned entry into an
 * ADInfo, and installs a new adapter. A tap calls openCategory, which queries the same endpoint
 * with the tapped category's id. If that category has children, it opens CategoryActivity;
 * otherwise it opens ShopGridActivity. Both requests share the customDialog field, showing it
 * before the call and dismissing it in both callbacks.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.CategoryImgListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.util.CustomDialog;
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

public class CategoryImgActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.shop_category_img)
    MyListView listImg;
    /**
     * Holds the dialog of the latest request; each request replaces it, and the callbacks dismiss
     * whatever instance the field holds when they run.
     */
    CustomDialog customDialog;
    CategoryImgListAdapter adapter;
    /**
     * Rebuilt from scratch on every successful response in getData, and handed to the adapter.
     */
    List<ADInfo> list;

    /**
     * Left empty; all setup happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("分类");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The item listener below reads the adapter only when the user taps, so it is fine to
        // register it while this request is still pending.
        getData();

        listImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the item from the adapter rather than from the list field, and the cast
                // assumes the adapter's items are ADInfo objects.
                ADInfo adInfo= (ADInfo) listImg.getAdapter().getItem(i);
                // The id becomes the next request's parent_id, and the content field carries the
                // category title.
                openCategory(adInfo.getId(),adInfo.getContent());

            }
        });

    }

    private void getData() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        // The same endpoint is later queried with a tapped category's id as parent_id; 0 is sent
        // here for the first level shown on this screen.
        param.put("parent_id", "0");
        GetRequest request = OkHttpUtils.get("https://www.shop-server.example/provider/vmall.ashx?action=get_goods_category_child_list").params(param);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before parsing, so the dialog closes even when the JSON below fails.
                customDialog.dismiss();
                try {
                    list = new ArrayList<>();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    // Any status other than "1" leaves the list view without a new adapter, so the
                    // screen shows nothing new.
                    if ("1".equals(status)) {
                        // getJSONArray and getString throw when a key is missing; the adapter is
                        // only set after the loop, so one bad entry means no list is shown.
                        JSONArray data = object.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            ADInfo adInfo = new ADInfo();
                            // The cast assumes every element of data is a JSON object; any other
                            // element raises ClassCastException, which the catch below does not
                            // handle.
                            JSONObject jsonObject = (JSONObject) data.get(i);
                            String title = jsonObject.getString("title");
                            String img_url = jsonObject.getString("img_url");
                            String id = jsonObject.getString("id");
                            adInfo.setContent(title);
                            adInfo.setUrl(img_url);
                            adInfo.setId(id);
                            list.add(adInfo);
                        }
                        // A fresh adapter is created per response instead of updating the existing
                        // one.
                        adapter = new CategoryImgListAdapter(list, CategoryImgActivity.this);
                        listImg.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    // Parse failures are only printed, and the user gets no message.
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
     * Probes whether the category has children before choosing the next screen; the parameters are
     * final because the callback reads them.
     */
    private void openCategory(final String categoryId, final String categoryName) {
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

                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        JSONArray array = object.getJSONArray("data");
                        // For example, a category whose query returns 3 children opens
                        // CategoryActivity, and one that returns an empty array opens
                        // ShopGridActivity.
                        if (array.length() > 0) {
                            Intent intent = new Intent(CategoryImgActivity.this, CategoryActivity.class);
                            // Both branches pass the same two extras, "categoryName" and
                            // "categoryId", which the target screens read under these keys.
                            intent.putExtra("categoryName", categoryName);
                            intent.putExtra("categoryId", categoryId);
                            startActivity(intent);
                        } else {
                            Intent intent=new Intent(CategoryImgActivity.this,ShopGridActivity.class);
                            intent.putExtra("categoryId",categoryId);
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
                customDialog.dismiss();
            }
        });
    }

    /**
     * Supplies the layout that holds the views bound by CategoryImgActivity_ViewBinding.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_category_img;
    }
}
