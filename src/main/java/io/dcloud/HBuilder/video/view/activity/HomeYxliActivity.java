/*
 * Shows a category screen made of a banner image, a horizontal row of tabs and two grids, of which
 * only one is visible at a time. initData starts getImg for the banner and getData("84") for the
 * tabs, and getData then loads the first tab's articles through getData2. Tapping a tab reloads
 * content: position 2 calls getData3 and shows the second grid of sub-categories, and any other
 * position calls getData2 and shows the first grid of articles. Tapping a grid cell opens
 * VideoActivity from the first grid or HomeCommentActivity from the second.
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
import io.dcloud.HBuilder.video.adapter.SearchAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.HzxtTitle;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.bean.SearchBean;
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

/**
 * 营销利器
 */

public class HomeYxliActivity extends BaseActivity {


    String homeStaus;
    /**
     * Rows of whichever grid loaded last. getData2 and getData3 both overwrite this and adapter,
     * so the click handlers read items from each grid's own adapter rather than from these fields.
     */
    List<PubBean> list;
    CommonAdapter<PubBean> adapter;
    SearchAdapter searchAdapter;
    HzxtTitleAdapter titleAdapter;
    /**
     * Tab entries built by getData, one per element of the response's data array, each holding a
     * title, an id and an image path.
     */
    List<HzxtTitle> listTitle;
    List<SearchBean> searchlist;
    /**
     * Holds only the most recently created loading dialog. Each getData method replaces it before
     * sending its request, and the callbacks dismiss whatever it holds when they run.
     */
    CustomDialog customDialog;
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_yxlq_max_img)
    ImageView homeYxlqMaxImg;
    @BindView(R.id.home_yxlq_title_list)
    HorizontalListView homeYxlqTitleList;
    @BindView(R.id.home_yxlq_grid)
    MyGridView homeYxlqGrid;
    @BindView(R.id.home_yxlq_grid2)
    MyGridView homeYxlqGrid2;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("营销利器");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // getImg and getData are independent requests, so the banner and the tabs can arrive in
        // either order.
        getImg();
        getData("84");
        homeYxlqTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks the tapped tab in the title adapter before its content is reloaded.
                titleAdapter.setSelect(i);
                HzxtTitle hzxtTitle = (HzxtTitle) homeYxlqTitleList.getAdapter().getItem(i);
                // Position 2 is the tab whose children are sub-categories: it shows the second
                // grid and fills it through getData3. Any other position, e.g. 0 or 1, shows the
                // first grid and loads articles through getData2 with that tab's id.
                if (i != 2) {
                    homeYxlqGrid2.setVisibility(View.GONE);
                    homeYxlqGrid.setVisibility(View.VISIBLE);
                    getData2(hzxtTitle.getHzxtNameId());
                } else if (i == 2) {
                    homeYxlqGrid2.setVisibility(View.VISIBLE);
                    homeYxlqGrid.setVisibility(View.GONE);
                    getData3(hzxtTitle.getHzxtNameId());
                }

            }
        });
        homeYxlqGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reading through the grid's current adapter keeps the item in step with what is
                // on screen, even if list has since been replaced by getData3.
                PubBean listInfo = (PubBean) homeYxlqGrid.getAdapter().getItem(i);
                Intent intent = new Intent(HomeYxliActivity.this, VideoActivity.class);
                intent.putExtra("videoID", listInfo.getId());
                startActivity(intent);
            }
        });
        homeYxlqGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PubBean listInfo = (PubBean) homeYxlqGrid2.getAdapter().getItem(i);
                // Sub-category cells open HomeCommentActivity with commentStatus "3" and the
                // sub-category's id and title, instead of a video.
                Intent intent = new Intent(HomeYxliActivity.this, HomeCommentActivity.class);
                intent.putExtra("commentStatus", "3");
                intent.putExtra("categoryId", listInfo.getId());
                intent.putExtra("categoryName", listInfo.getTitle());
                startActivity(intent);
            }
        });
    }


    //获取头部图片
    private void getImg() {
        //地址
        String url = "https://www.app-server.example/provider/platform.ashx?action=get_category_info";
        //参数
        Map<String, String> parame = new HashMap<String, String>();
        // Fetches the banner for the same category id "84" that initData passes to getData.
        parame.put("categoryId", "84");


        OkHttpUtils.post(url).params(parame).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The response can arrive after the activity is gone. Returning here stops it from
                // touching homeYxlqMaxImg or starting a Glide load with a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // getString throws if img_url is missing; the catch then leaves the banner as
                    // the layout set it.
                    String src = jsonObject.getString("img_url");
                    // An empty img_url falls back to the bundled banner. Otherwise the path is
                    // relative and is joined to the server host, so "/upload/a.jpg" becomes the
                    // host followed by that path.
                    if (src.equals("")) {
                        homeYxlqMaxImg.setImageResource(R.mipmap.home_bnner_img);
                    } else {
                        String url = "https://www.app-server.example" + src;
                        Glide.with(HomeYxliActivity.this).load(url).into(homeYxlqMaxImg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // getImg creates no dialog of its own, so this dismisses whichever dialog the
                // latest getData call stored.
                customDialog.dismiss();
            }
        });

    }

    //获取列表
    private void getData(String categoryParentId) {
        // Loads the tabs under categoryParentId, then chains into getData2 for the first tab, so
        // the first grid fills without a tap.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        //地址
        String url = "https://www.app-server.example/provider/platform.ashx?action=get_category_list";
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("categoryParentId", categoryParentId);
        OkHttpUtils.post(url).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissing before parsing means a malformed response still hides the dialog.
                customDialog.dismiss();
                JSONObject object;
                try {
                    // listTitle is rebuilt on every success, so a repeated call replaces the tabs
                    // rather than appending to them.
                    listTitle = new ArrayList<>();
                    object = new JSONObject(s);
                    String status = object.optString("status");
                    // Read before the status check, so a response without a data array throws even
                    // when status is not "1".
                    JSONArray jsonArray = object.getJSONArray("data");

                    // Only status "1" counts as success. Any other value leaves the tabs and grids
                    // unchanged and shows no message.
                    if ("1".equals(status)) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            HzxtTitle hzxtTitle = new HzxtTitle();
                            // Each element must have title, id and img_url. One missing key throws
                            // and aborts the loop, so no tab adapter is set at all.
                            JSONObject object2 = (JSONObject) jsonArray.get(i);
                            String title = object2.getString("title");
                            String id = object2.getString("id");
                            String img_url = object2.getString("img_url");
                            hzxtTitle.setTitleName(title);
                            hzxtTitle.setHzxtNameId(id);
                            hzxtTitle.setHzxtImg(img_url);
                            listTitle.add(hzxtTitle);
                        }
                        titleAdapter = new HzxtTitleAdapter(listTitle, HomeYxliActivity.this);
                        homeYxlqTitleList.setAdapter(titleAdapter);

                        // On an empty data array, get(0) throws and the catch prints it, so no
                        // articles load. Otherwise the first element's id is loaded, which matches
                        // tab position 0.
                        JSONObject object1 = (JSONObject) jsonArray.get(0);


                        getData2(object1.getString("id"));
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
     * Fetches one category's article list and shows it in the first grid. Unlike the other calls
     * it is a GET, asking for page 1 with a page size of 100 from the news channel.
     */
    private void getData2(String categoryId) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        //地址
        String url = "https://www.app-server.example/provider/platform.ashx?Action=get_article_list";

        //参数
        Map<String, String> parameter = new HashMap<>();
        parameter.put("pageSize", "100");
        parameter.put("pageIndex", "1");
        parameter.put("categoryId", categoryId);
        parameter.put("channel_name", "news");
        OkHttpUtils.get(url).params(parameter).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismisses first, for the same reason as in getData: the dialog disappears even
                // when parsing fails.
                customDialog.dismiss();
                JSONObject object;
                try {
                    searchlist = new ArrayList<>();
                    object = new JSONObject(s);
                    String status = object.optString("status");
                    // throws when the response carries no "data" array
                    object.getJSONArray("data");

                    // A status other than "1" shows the "暂无数据" toast and keeps the grid's previous
                    // adapter.
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(object, "data");
                        // Each cell shows the title and author and loads the image by prefixing
                        // the server host to img_url, as getImg does.
                        adapter = new CommonAdapter<PubBean>(HomeYxliActivity.this, list, R.layout.item_search_list) {
                            @Override
                            public void convert(ViewHolder helper, PubBean item) {
                                helper.setText(R.id.item_search_title, item.getTitle());
                                helper.setText(R.id.item_search_name, item.getAuthor());
                                ImageView imageView = helper.getView(R.id.item_search_img);
                                String url = "https://www.app-server.example" + item.getImg_url();
                                Glide.with(HomeYxliActivity.this).load(url).into(imageView);
                            }
                        };
                        homeYxlqGrid.setAdapter(adapter);
                    } else {
                        ToastUtil.show("暂无数据");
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
     * Loads the tapped tab's child categories into the second grid. It uses the same category-list
     * action as getData but reads the rows through PubBean instead of building tabs.
     */
    private void getData3(String categoryId) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        //地址
        String url = "https://www.app-server.example/provider/platform.ashx?action=get_category_list";
        //参数
        Map<String, String> parameter = new HashMap<>();
        parameter.put("categoryParentId", categoryId);
        OkHttpUtils.post(url).params(parameter).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    // Unlike getData2, a status other than "1" shows no toast and leaves the
                    // second grid's previous adapter in place.
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(jsonObject, "data");
                        // Uses the item_home_xtlist layout with only a name and an image. Because
                        // it also overwrites list and adapter, the first grid's click handler
                        // cannot rely on those fields.
                        adapter = new CommonAdapter<PubBean>(HomeYxliActivity.this, list, R.layout.item_home_xtlist) {
                            @Override
                            public void convert(ViewHolder helper, PubBean item) {
                                helper.setText(R.id.item_home_xtlist_name, item.getTitle());
                                ImageView imageView = helper.getView(R.id.item_home_xtlist_img);
                                String url = "https://www.app-server.example" + item.getImg_url();
                                Glide.with(HomeYxliActivity.this).load(url).into(imageView);
                            }
                        };
                        homeYxlqGrid2.setAdapter(adapter);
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
     * Layout resource handed to BaseActivity for this screen.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_yxli;
    }
}
