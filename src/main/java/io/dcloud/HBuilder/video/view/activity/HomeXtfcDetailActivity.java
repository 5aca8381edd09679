/*
 * Shows one category's detail screen from the category id and name passed in the launching intent.
 * getData fetches the child categories into a horizontal title strip, then shows the first child
 * as a web page and uses its image as the banner. Tapping title 0 reopens that web page, tapping
 * title 1 swaps the web view for a grid of articles fetched by getData2, and tapping a grid item
 * opens VideoActivity. getImg separately loads the category's own banner. The network callbacks
 * fill the shared fields listTitle, titleAdapter, list and adapter, and the loading dialog field
 * is replaced on each request.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.HzxtTitleAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.HzxtTitle;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.HorizontalListView;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeXtfcDetailActivity extends BaseActivity  {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_hztx_max_img)
    ImageView homeHztxMaxImg;
    @BindView(R.id.home_hzxt_title_grid)
    HorizontalListView titleGrid;
    @BindView(R.id.home_hzxt_webview)
    WebView hzxtWebview;
    @BindView(R.id.home_hztx_scr)
    ScrollView mScrollView;
     /**
      * Loading dialog. getData and getData2 each create a new one; getImg's error path dismisses
      * whichever is current, which is set because getData runs first in initData.
      */
     CustomDialog customDialog;
    @BindView(R.id.home_hzxt_grid)
    MyGridView homeHzxtGrid;
    /**
     * xtfcId is sent as categoryParentId by getData and as categoryId by getImg; xtfcName becomes
     * the screen title.
     */
    String xtfcId,xtfcName;
    /**
     * Built by getData; titleAdapter wraps it and tracks the selected position.
     */
    List<HzxtTitle> listTitle;
    HzxtTitleAdapter titleAdapter;
    /**
     * Article rows from getData2 and the grid adapter built over them; both are replaced on each
     * successful load.
     */
    List<PubBean> list;
    CommonAdapter<PubBean> adapter;

    /**
     * Handles only the back control, which closes the screen.
     */
    @OnClick({R.id.common_back})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_xtfc_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        xtfcId = getIntent().getStringExtra("xtfcId");
        xtfcName = getIntent().getStringExtra("xtfcName");
        commonTitle.setText(xtfcName);
        // The request is asynchronous, so the remaining lines run before any title data arrives.
        getData(xtfcId);
        mScrollView.smoothScrollTo(0, 0);
        homeHzxtGrid.setFocusable(false);
        // Marks the tapped title as selected, then branches on its position. Position 0 shows the
        // web page of item 0, position 1 shows the article grid for that title's id, and any other
        // position only changes the selection and the banner.
        titleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleAdapter.setSelect(position);
                HzxtTitle hzxtTitle = (HzxtTitle) titleGrid.getAdapter().getItem(position);
                if(position == 0){
                    hzxtWebview.setVisibility(View.VISIBLE);
                    homeHzxtGrid.setVisibility(View.GONE);
                    // Builds the news page address from item 0's id; for example, an id of 12
                    // gives a path ending in show-12.html.
                    openWeb("https://www.video-portal.example/mobile/news/show-" + ((HzxtTitle) titleGrid.getAdapter().getItem(0)).getHzxtNameId() + ".html");
                }else if(position == 1){
                    hzxtWebview.setVisibility(View.GONE);
                    homeHzxtGrid.setVisibility(View.VISIBLE);
                    getData2(hzxtTitle.getHzxtNameId());
                }

                // Replaces the banner with the tapped title's image path, appended to the site
                // root.
                Glide.with(HomeXtfcDetailActivity.this).load("https://www.video-portal.example"+hzxtTitle.getHzxtImg() ).into(homeHztxMaxImg);

            }
        });

        homeHzxtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's id is passed to VideoActivity under the extra key videoID.
                PubBean pubBean = (PubBean) homeHzxtGrid.getAdapter().getItem(position);
                Intent intent = new Intent(HomeXtfcDetailActivity.this,VideoActivity.class);
                intent.putExtra("videoID",pubBean.getId());

                startActivity(intent);
            }
        });

        // Runs alongside getData, and both set homeHztxMaxImg, so the banner ends up showing
        // whichever response arrives last.
        getImg();
        homeHzxtGrid.setFocusable(false);
        mScrollView.scrollTo(0, 0);
    }

    /**
     * Reapplies the same settings on every call, then installs a client and loads the address.
     * Zoom, wide viewport and overview mode let a desktop-width page fit the screen.
     */
    private void openWeb(String url) {
        WebSettings webSettings = hzxtWebview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        hzxtWebview.requestFocus();
        hzxtWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        hzxtWebview.loadUrl(url);


    }

    /**
     * Posts the category id and reads img_url from the reply. An empty value shows the bundled
     * default banner; otherwise the path is appended to the site root. A reply without img_url
     * raises JSONException, which is printed, and the banner stays as it was.
     */
    private void getImg(){
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", xtfcId);
        OkHttpUtils.post("https://www.video-portal.example/provider/platform.ashx?action=get_category_info").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Glide.with rejects a destroyed activity, so late replies are dropped here.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(s);
                    String img = object.getString("img_url");
                    if (img.equals("")) {
                        homeHztxMaxImg.setImageResource(R.mipmap.home_bnner_img);
                    } else {
                        Glide.with(HomeXtfcDetailActivity.this).load("https://www.video-portal.example" + img ).into(homeHztxMaxImg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // This request shows no dialog of its own; it closes the one getData opened.
                customDialog.dismiss();
            }
        });
    }

    /**
     * Shows a fresh loading dialog and posts the parent id. A successful reply fills the title
     * strip and opens its first entry.
     */
    private void getData(String categoryParentId){
        //加载动画
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("categoryParentId",categoryParentId);
        OkHttpUtils.post("https://www.video-portal.example/provider/platform.ashx?action=get_category_list").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before the destroyed check, so the dialog closes on every successful
                // reply.
                customDialog.dismiss();
                if (isDestroyed()) {
                    return;
                }
                try {
                    listTitle = new ArrayList<>();
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    // A reply without a data array throws here and is only printed, leaving the
                    // strip empty.
                    JSONArray array = object.getJSONArray("data");
                    // An empty array only shows a toast, whatever the status. A non-empty array is
                    // used only when status is "1".
                    if(array.length() == 0){
                        ToastUtil.show("暂无数据");
                    }else {
                        if("1".equals(status)){
                            // Each element needs title, id and img_url; if any is missing, the
                            // exception aborts the whole loop before the adapter is set.
                            for(int i = 0 ;i<array.length();i++){
                                HzxtTitle hzxtTitle = new HzxtTitle();
                                JSONObject object1 = (JSONObject) array.get(i);
                                String titleName = object1.getString("title");
                                String titleId = object1.getString("id");
                                String titleImg = object1.getString("img_url");
                                hzxtTitle.setTitleName(titleName);
                                hzxtTitle.setHzxtNameId(titleId);
                                hzxtTitle.setHzxtImg(titleImg);
                                listTitle.add(hzxtTitle);
                            }
                            titleAdapter = new HzxtTitleAdapter(listTitle,HomeXtfcDetailActivity.this);
                            titleGrid.setAdapter(titleAdapter);


                            // Shows entry 0 right away, the same state that tapping position 0
                            // produces.
                            hzxtWebview.setVisibility(View.VISIBLE);
                            homeHzxtGrid.setVisibility(View.GONE);
                            JSONObject object1 = (JSONObject)array.get(0);
                            openWeb("https://www.video-portal.example/mobile/news/show-" + object1.getString("id") + ".html");

                            Glide.with(HomeXtfcDetailActivity.this).load("https://www.video-portal.example"+ object1.getString("img_url")).into(homeHztxMaxImg);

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
    //加载网络数据
    private void getData2(String id) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        params.put("categoryId", id);
        params.put("channel_name", "news");
        OkHttpUtils.get("https://www.video-portal.example/provider/platform.ashx?Action=get_article_list").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is dismissed on success before parsing, so a malformed reply still
                // closes it.
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);

                    String status = object.optString("status");
                    // When status is not "1", the grid keeps whatever adapter it had before.
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(object, "data");
                        adapter = new CommonAdapter<PubBean>(HomeXtfcDetailActivity.this, list, R.layout.item_search_list) {
                            @Override
                            public void convert(ViewHolder holder, final PubBean pubBean) {

                                holder.setText(R.id.item_search_title, pubBean.getTitle());
                                holder.setText(R.id.item_search_name, pubBean.getAuthor());
                                ImageView imageView = holder.getView(R.id.item_search_img);

                                Glide.with(HomeXtfcDetailActivity.this).load("https://www.video-portal.example" + pubBean.getImg_url() ).into(imageView);


                            }
                        };


                        homeHzxtGrid.setAdapter(adapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

                @Override
                public void onError (Call call, Response response, Exception e){
                super.onError(call, response, e);
                // Closes the dialog this request opened, so a failed load does not leave the
                // spinner showing.
                customDialog.dismiss();
                }
            });
    }
}
