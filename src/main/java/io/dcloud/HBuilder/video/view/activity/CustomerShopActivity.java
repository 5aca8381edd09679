/*
 * Shows a store screen with an image banner filled from an article-list request and a grid of
 * goods filled from a goods-list request; tapping a goods cell opens its detail screen. initData
 * sets up the HTTP helper, the back button and the shared image loader, then starts both requests.
 * Each JSON response is acted on only when its status field equals "1". The banner response fills
 * infos and views, which are handed to the CycleViewPager fragment. The goods response fills list
 * and the grid adapter, with a progress dialog shown until that request ends.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.callback.StringCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ViewHolder;
import io.dcloud.HBuilder.video.util.bann.CycleViewPager;
import io.dcloud.HBuilder.video.util.bann.ViewFactory;
import io.dcloud.HBuilder.video.util.gg.LampView1;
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

public class CustomerShopActivity extends BaseActivity {
    @BindView(R.id.customer_back)
    TextView customerBack;
    @BindView(R.id.customer_img)
    ImageView customerImg;
    @BindView(R.id.customer_grid)
    MyGridView customerGrid;
    OkHttpUtils okHttp;
    /**
     * Goods parsed from the goods response; set only in getData's success path, so it is null
     * until then.
     */
    List<PubBean> list;
    @BindView(R.id.custor_gg)
    LampView1 custorGg;
    CustomDialog customDialog;
    @BindView(R.id.customer_title)
    TextView customerTitle;
    CommonAdapter mAdapter;
    CycleViewPager cycleViewPager;
    /**
     * Banner pages handed to the pager; after a load it holds two more entries than infos (see
     * getBann).
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * One entry per banner item, in response order; it is appended to and never cleared in this
     * class.
     */
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_customer_shop;
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Must be assigned before initialize(), because getBann sends the banner request through
        // okHttp.
        okHttp = OkHttpUtils.getInstance(this);
        customerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initializes the shared ImageLoader before the banner and goods requests are started.
        configImageLoader();
        initialize();
        getData();
        customerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's current adapter, so a position maps straight into
                // list; the grid has no rows until the goods response has set that adapter.
                PubBean mdata= (PubBean) customerGrid.getAdapter().getItem(position);
                Intent intent =new Intent(CustomerShopActivity.this, ShopDetailActivity.class);
                intent.putExtra("shopId",mdata.getId());
                intent.putExtra("shopName",mdata.getTitle());
                intent.putExtra("shopStatus", "0");
                startActivity(intent);
            }
        });
    }

    @SuppressLint("NewApi")
    private void initialize() {
        getBann();
        // The pager is looked up only after getBann has started its request, and getBann's success
        // handler uses this field.
        cycleViewPager = (CycleViewPager) getFragmentManager()
                .findFragmentById(R.id.custor_fragment_cycle1);

    }
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            cycleViewPager.isCycle();
        }
    };
    private  void getBann(){
        Map<String,String> map=new HashMap<>();
        map.put("channel_name","news");
        map.put("categoryId","146");
        // Asks for the first page, at most five articles.
        map.put("pageSize","5");
        map.put("pageIndex","1");
        okHttp.doGet("https://www.shop-backend.example/provider/platform.ashx?action=get_article_list",
                null, map,
                new OkHttpUtils.NetCallback() {
                    @Override
                    public void onFailure(int code, String responseText) {
                    }

                    @Override
                    public void onSuccess(int code, String responseText) {
                        // the banner fragment is gone once the screen is left
                        if (responseText != null && !isDestroyed()) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseText);
                                // getString throws JSONException when status is absent, and the
                                // catch below logs it; any other status leaves the banner empty.
                                if (jsonObject.getString("status").equals("1")) {
                                    JSONArray jsonArray=jsonObject.getJSONArray("data");
                                    for (int i=0;i<jsonArray.length();i++){
                                        JSONObject obj= (JSONObject) jsonArray.get(i);
                                        String imgUrl=obj.getString("img_url");
                                        ADInfo info = new ADInfo();
                                        // img_url is a server-relative path, so the host is put in
                                        // front of it.
                                        info.setUrl("https://www.shop-backend.example"+imgUrl);
                                        info.setContent("图片-->" + i);
                                        infos.add(info);
                                    }
                                    // Example: for three items A, B, C the views become C, A, B,
                                    // C, A, which is five pages; in general n items give n + 2
                                    // views.
                                    if (infos.size() > 0){
                                        // the last image is added first and the first image last so the pager can wrap around
                                        views.add(ViewFactory
                                                .getImageView(CustomerShopActivity.this,
                                                        infos.get(infos.size() - 1).getUrl()));
                                        for (int i = 0; i < infos.size(); i++) {
                                            views.add(ViewFactory.getImageView(
                                                    CustomerShopActivity.this, infos.get(i).getUrl()));
                                        }
                                        views.add(ViewFactory.getImageView(
                                                CustomerShopActivity.this,
                                                infos.get(0).getUrl()));
                                        cycleViewPager.setCycle(true);
                                        cycleViewPager.setData(views, infos, mAdCycleViewListener);
                                        cycleViewPager.setWheel(true);

                                        // The pager receives 2000 as its rotation interval, and
                                        // setWheel(true) above turns on automatic rotation.
                                        cycleViewPager.setTime(2000);
                                        cycleViewPager.setIndicatorCenter();
                                    }



                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void loadImage(Bitmap bm) {
                    }
                });
    }
    private void configImageLoader() {
        // A missing URI, an image still loading and a failed load all show the same banner
        // placeholder; loaded images are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.home_bnner_img)
                .showImageForEmptyUri(R.mipmap.home_bnner_img)
                .showImageOnFail(R.mipmap.home_bnner_img).cacheInMemory(true)
                .cacheOnDisc(true).build();

        // Loading runs below normal thread priority, only one size of each image is kept in
        // memory, and disk cache files are named by an MD5 hash of the URI. LIFO order loads the
        // most recently queued images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
    private void getData(){

        // The dialog is shown before the goods request and dismissed in onSuccess, in onError and
        // again in onDestroy.
        customDialog=new CustomDialog(this,R.style.CustomDialog);
        customDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("pageSize","100");
        params.put("pageIndex","1");
        params.put("categoryId","0");

        // This uses the okhttputils library's static client, not the okHttp helper. The supplier
        // filter is part of the query string, while paging and category are sent as params.
        com.lzy.okhttputils.OkHttpUtils.get("https://www.shop-backend.example/provider/vmall.ashx?action=get_goods_list&strWhere=supplier_id=-1").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // optString does not throw when status is missing, so such a response just
                    // leaves the grid empty instead of reaching the catch.
                    if ("1".equals(jsonObject.optString("status"))){
                       list=PubBean.getJsonArr(jsonObject,"data");
                        // Each successful response installs a new adapter that binds each
                        // PubBean's title, sell price and image.
                        customerGrid.setAdapter(mAdapter=new CommonAdapter<PubBean>(CustomerShopActivity.this,list, R.layout.item_customer_shop) {
                            @Override
                            public void convert(ViewHolder viewHolder, PubBean pubBean) {
                                viewHolder.setText(R.id.item_customer_title,pubBean.getTitle());
                                viewHolder.setText(R.id.item_customer_name,pubBean.getSell_price());
                                ImageView imageView= viewHolder.getView(R.id.item_customer_img);
                                // The image path is relative to the server, so the host is put in
                                // front before Glide loads it.
                                Glide.with(CustomerShopActivity.this).load("https://www.shop-backend.example"+pubBean.getImg_url()).into(imageView);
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
                customDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the dialog is still showing, this keeps it from staying attached to the destroyed
        // activity.
        customDialog.dismiss();
    }
}
