/*
 * Shows a category screen whose content depends on the "homeStaus" intent extra: "3" selects
 * parent category 85 and "4" selects 86, each with its own title. On start, getImg loads a header
 * image for that category and getData fetches its child categories into a horizontal title list.
 * getData then calls getData2 for the first child, which fills the grid with up to 100 articles.
 * Tapping a title reloads the grid for that child, and tapping a grid item opens VideoActivity
 * with the article id.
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
import io.dcloud.HBuilder.video.adapter.HzxtTitleAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.HzxtTitle;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.HorizontalListView;
import io.dcloud.HBuilder.video.util.MyGridView;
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

public class ExcellentActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_hzlq_max_img)
    ImageView homeHzlqMaxImg;
    @BindView(R.id.home_hzlq_title_list)
    HorizontalListView homeHzlqTitleList;
    @BindView(R.id.home_hzlq_grid)
    MyGridView homeHzlqGrid;
    /**
     * Created in getData once the titles arrive, and null until then.
     */
    HzxtTitleAdapter titleAdapter;
    /**
     * Holds the most recently shown loading dialog. getData and getData2 each assign a new one,
     * and every error callback dismisses whichever dialog it holds at that moment.
     */
    CustomDialog customDialog;
    /**
     * Raw "homeStaus" extra; initData and getImg both compare it to "3" and "4".
     */
    String homeStaus;
    List<PubBean> list;
    CommonAdapter<PubBean> adapter;
    List<HzxtTitle> listTitle;


    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        homeStaus = getIntent().getStringExtra("homeStaus");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExcellentActivity.this.finish();
            }
        });
        // Any other value requests no category list and leaves the title unset, but getImg still
        // runs, with no categoryId parameter.
        if (homeStaus.equals("3")) {
            getData("85");
            commonTitle.setText("行业资讯");
        } else if (homeStaus.equals("4")) {
            getData("86");
            commonTitle.setText("精品课程");
        }
        getImg();
        // Position i indexes the adapter that getData installed, so the id of the tapped HzxtTitle
        // selects the articles shown in the grid.
        homeHzlqTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                titleAdapter.setSelect(i);
                HzxtTitle hzxtTitle = (HzxtTitle) homeHzlqTitleList.getAdapter().getItem(i);
                getData2(hzxtTitle.getHzxtNameId());
            }
        });
        homeHzlqGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid's adapter is the one getData2 installed last, so position i maps into
                // that response's list.
                PubBean pubBean = (PubBean) homeHzlqGrid.getAdapter().getItem(i);
                Intent intent = new Intent(ExcellentActivity.this, VideoActivity.class);
                intent.putExtra("videoID", pubBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the category id to the get_category_info action and shows its img_url in the header.
     * An empty value falls back to the bundled banner image; otherwise the relative path is
     * prefixed with the server host. If img_url is missing, getString throws and the catch only
     * logs it, so the header stays as it was.
     */
    private void getImg() {
        Map<String, String> map = new HashMap<>();
        if (homeStaus.equals("3")) {
            map.put("categoryId", "85");

        } else if (homeStaus.equals("4")) {
            map.put("categoryId", "86");
        }
        OkHttpUtils.post("https://www.video-course.example/provider/platform.ashx?action=get_category_info")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String img_url = jsonObject.getString("img_url");
                            if (img_url.equals("")) {
                                homeHzlqMaxImg.setImageResource(R.mipmap.home_bnner_img);
                            } else {
                                Glide.with(ExcellentActivity.this)
                                        .load("https://www.video-course.example" + img_url)
                                        .into(homeHzlqMaxImg);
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
     * Fetches the child categories of categoryParentId. For status "1" it builds one HzxtTitle per
     * data entry and installs a new title adapter. It then chains into getData2 with the first
     * entry's id, so the grid starts on the first title. The dialog is dismissed at the top of
     * onSuccess, before getData2 replaces it.
     */
    private void getData(String categoryParentId) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("categoryParentId", categoryParentId);
        OkHttpUtils.post("https://www.video-course.example/provider/platform.ashx?action=get_category_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            // A fresh list for each response, so a repeated call never appends to
                            // earlier titles.
                            listTitle = new ArrayList<HzxtTitle>();
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.optString("status");
                            // This is read before the status check, so a response with no data
                            // array ends in the catch whatever its status.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if ("1".equals(status)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HzxtTitle hzxtTitle = new HzxtTitle();
                                    JSONObject item = (JSONObject) jsonArray.get(i);
                                    String titleName = item.getString("title");
                                    String idName = item.getString("id");
                                    String url = item.getString("img_url");
                                    hzxtTitle.setTitleName(titleName);
                                    hzxtTitle.setHzxtNameId(idName);
                                    hzxtTitle.setHzxtImg(url);
                                    listTitle.add(hzxtTitle);
                                }
                                titleAdapter = new HzxtTitleAdapter(listTitle, ExcellentActivity.this);
                                homeHzlqTitleList.setAdapter(titleAdapter);
                                // With an empty data array, get(0) throws JSONException: the empty
                                // title list is already installed, and the grid is not loaded.
                                JSONObject object = (JSONObject) jsonArray.get(0);
                                String idName = object.getString("id");
                                getData2(idName);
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
     * Loads the first page of up to 100 articles in category id from the news channel, then
     * replaces the grid adapter with one built over the parsed PubBean list. A status other than
     * "1" leaves the previous grid contents in place.
     */
    private void getData2(String id) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "100");//每页数据条数
        map.put("pageIndex", "1");//当前页码
        map.put("categoryId", id);//分类 id
        map.put("channel_name", "news");//频道名称

        OkHttpUtils.get("https://www.video-course.example/provider/platform.ashx?Action=get_article_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.optString("status");
                            if ("1".equals(status)) {
                                list = PubBean.getJsonArr(jsonObject, "data");
                                // Each cell shows the title and author, and loads its image from
                                // the server host plus the item's relative img_url path.
                                homeHzlqGrid.setAdapter(adapter = new CommonAdapter<PubBean>(ExcellentActivity.this, list, R.layout.item_search_list) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean pubBean) {
                                        holder.setText(R.id.item_search_title, pubBean.getTitle());
                                        holder.setText(R.id.item_search_name, pubBean.getAuthor());
                                        ImageView img = holder.getView(R.id.item_search_img);
                                        Glide.with(ExcellentActivity.this)
                                                .load("https://www.video-course.example" + pubBean.getImg_url())
                                                .into(img);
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
    protected int getLayoutRes() {
        return R.layout.activity_excellent;
    }

}
