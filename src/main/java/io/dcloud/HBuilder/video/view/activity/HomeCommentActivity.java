/*
 * Shows a grid of articles for one category, chosen by the "commentStatus" intent extra, with a
 * banner image above the grid; tapping an item opens VideoActivity. initData maps the status to a
 * title and a category id, then starts two separate network calls: getData fills the grid from the
 * article list, and getImg sets the banner from the category info. Both callbacks write into the
 * bound view fields, so those fields must be bound before initData runs. The loading dialog in
 * customDialog is shared, and each getData or getData2 call replaces it with a new one.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCommentActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_comment_grid)
    MyGridView homeCommentGrid;
    CustomDialog customDialog;
    CommonAdapter mAdapter;
    private List<PubBean> list;
    /**
     * Set only in initData from intent extras; categoryId and categoryName are read only for
     * status "3" and "5".
     */
    String commentStatus,categoryId,categoryName;
    @BindView(R.id.home_comment_grid_img)
    ImageView home_comment_grid_img;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_comment;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // commentStatus must be present, because equals is called on it here and again in getImg.
        // Status "1" and "2" use the fixed category ids 90 and 59, while "3" and "5" use the
        // categoryId extra. Any other value sets no title and loads no list.
        commentStatus = getIntent().getStringExtra("commentStatus");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        if (commentStatus.equals("1")){
            commonTitle.setText("晋商有道");
            home_comment_grid_img.setVisibility(View.VISIBLE);
            getData("90");
        }else if (commentStatus.equals("2")){
            commonTitle.setText("精英人才");
            home_comment_grid_img.setVisibility(View.VISIBLE);
            getData("59");
        }else if (commentStatus.equals("3")){
            // Status "3" is the only case that leaves the banner image at its layout visibility.
            commonTitle.setText(categoryName);
            getData(categoryId);
        }else if (commentStatus.equals("5")){
            commonTitle.setText("品牌专区");
            home_comment_grid_img.setVisibility(View.VISIBLE);
            getData(categoryId);
        }



        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after getData has been started, so the list request and the banner request are in
        // flight together and can finish in either order.
        getImg();
        homeCommentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the item from the grid's adapter, so it matches the adapter installed by
                // the last successful getData.
                PubBean data = (PubBean) homeCommentGrid.getAdapter().getItem(i);
                Intent intent = new Intent(HomeCommentActivity.this, VideoActivity.class);
                intent.putExtra("videoID",data.getId());
                startActivity(intent);

            }
        });
    }
    /**
     * Fetches one article's info by its id and shows that article's img_url as the banner. The
     * loading dialog stays up until a response or an error arrives.
     */
    private void getData2(String articleId) {
        customDialog = new CustomDialog(this,R.style.custom_dialog2);
        customDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("articleId",articleId);
        com.lzy.okhttputils.OkHttpUtils.post("https://www.video-portal.example/provider/platform.ashx?action=get_article_info")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String img = jsonObject.getString("img_url");
                            // An empty img_url falls back to the bundled banner. Otherwise the
                            // returned path is relative, so the site host is prefixed before
                            // loading it. A missing key throws JSONException and leaves the banner
                            // unchanged.
                            if (img.equals("")){
                                home_comment_grid_img.setImageResource(R.mipmap.home_bnner_img);
                            }else {
                                OkHttpUtils.picassoImage("https://www.video-portal.example"+img,HomeCommentActivity.this,home_comment_grid_img);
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
     * Requests the category info for the same category id that initData chose, and shows its
     * img_url as the banner. For a status other than 1, 2, 3 or 5 the params map stays empty, so
     * the request carries no categoryId.
     */
    private void getImg() {
        Map<String,String> params = new HashMap<>();
        if (commentStatus.equals("1")){
            params.put("categoryId","90");
        }else if (commentStatus.equals("2")){
            params.put("categoryId","59");
        }else if (commentStatus.equals("3")){

            params.put("categoryId",categoryId);
        }else if (commentStatus.equals("5")){
            params.put("categoryId",categoryId);
        }
        com.lzy.okhttputils.OkHttpUtils.post("https://www.video-portal.example/provider/platform.ashx?action=get_category_info")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String img = jsonObject.getString("img_url");
                            if (img.equals("")){
                                home_comment_grid_img.setImageResource(R.mipmap.home_bnner_img);
                            }else {
                                OkHttpUtils.picassoImage("https://www.video-portal.example"+img,HomeCommentActivity.this,home_comment_grid_img);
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
     * Loads up to 1000 articles of the news channel in category s as a single page, then binds
     * them to the grid. The request is tagged with this activity so it can be addressed through
     * that tag.
     */
    private void getData(String s) {
        customDialog = new CustomDialog(this,R.style.custom_dialog2);
        customDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("pageSize","1000");
        params.put("pageIndex","1");
        params.put("channel_name","news");
        params.put("categoryId",s);
        com.lzy.okhttputils.OkHttpUtils.get("https://www.video-portal.example/provider/platform.ashx?Action=get_article_list")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a status of "1" replaces the list. Any other status, or a JSON
                            // error, keeps the previous adapter and only dismisses the dialog.
                            if ("1".equals(jsonObject.optString("status"))) {
                                list = PubBean.getJsonArr(jsonObject, "data");
                                // A new CommonAdapter is built on each success. For each PubBean,
                                // convert fills one item_search_list cell with the title, the
                                // author and the image path prefixed with the site host.
                                homeCommentGrid.setAdapter(mAdapter = new CommonAdapter<PubBean>(HomeCommentActivity.this,list,R.layout.item_search_list) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean item) {
                                        holder.setText(R.id.item_search_title,item.getTitle());
                                        holder.setText(R.id.item_search_name,item.getAuthor());
                                        ImageView view = holder.getView(R.id.item_search_img);
                                        OkHttpUtils.picassoImage("https://www.video-portal.example"+item.getImg_url(),HomeCommentActivity.this,view);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Dismissing here keeps the loading dialog from staying on screen after a
                        // failed request.
                        customDialog.dismiss();
                    }
                });
    }


}
