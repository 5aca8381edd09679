/*
 * Shows a banner image and a grid of sub-categories for category "88", and opens a detail screen
 * for the tapped entry. initData starts the banner request in getImg and the list request in
 * getData, then sets the click handler. getData shows a progress dialog that both requests' error
 * callbacks dismiss. A successful list reply replaces list and builds a new CommonAdapter that
 * draws each entry's title and image.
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
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeHzxtActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;

    @BindView(R.id.home_xtfc_grid)
    MyGridView homeXtfcGrid;
    /**
     * Both are replaced on each successful getData reply, not refilled.
     */
    CommonAdapter<PubBean> adapter;
    List<PubBean> list;
    @BindView(R.id.home_xtfc_grid_img)
    ImageView brandImg;
    /**
     * Created in getData and dismissed by callbacks in both getImg and getData, so getData must
     * have run before any of those callbacks arrive.
     */
    CustomDialog customDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_home_xtfc;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("系统风采");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getImg();
        getImg();
        // "88" is used twice: as the parent id for this list and as the category id in getImg.
        getData("88");
        initItem();
    }

    //列表点击跳转事件
    private void initItem() {
        homeXtfcGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry comes from the grid's current adapter, so the position always matches
                // what is drawn.
                PubBean pubBean = (PubBean) homeXtfcGrid.getAdapter().getItem(position);
                Intent intent = new Intent(HomeHzxtActivity.this, HomeXtfcDetailActivity.class);
                intent.putExtra("xtfcId", pubBean.getId());
                intent.putExtra("xtfcName", pubBean.getTitle());
                // The detail screen gets the entry's id and title, plus a fixed homeStaus of "0".
                intent.putExtra("homeStaus", "0");
                startActivity(intent);
            }
        });
    }

    //获取图片
    private void getImg() {
        // Requests the banner for category 88; the reply's status is not checked, only img_url is
        // read.
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", "88");
        OkHttpUtils.post("https://www.video-platform.example/provider/platform.ashx?action=get_category_info").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without img_url throws here and leaves the banner unchanged.
                    String img_url = jsonObject.getString("img_url");
                    if (img_url.equals("")) {
                        brandImg.setImageResource(R.mipmap.home_bnner_img);
                    } else {
                        Glide.with(HomeHzxtActivity.this).load("https://www.video-platform.example" + img_url).into(brandImg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Closes the list's progress dialog even though this is the banner request.
                customDialog.dismiss();
            }
        });

    }

    //获取列表对象
    private void getData(final String parentId) {
        // Shows a progress dialog, then posts the parent id to the category-list endpoint; each
        // call creates a new dialog and overwrites customDialog.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("categoryParentId", parentId);
        OkHttpUtils.post("https://www.video-platform.example/provider/platform.ashx?action=get_category_list").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissing before parsing closes the dialog even when the reply then fails to
                // parse.
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString returns an empty string for a missing status, so such replies skip
                    // the list without throwing.
                    if ("1".equals(jsonObject.optString("status"))) {
                        list = PubBean.getJsonArr(jsonObject, "data");
                        adapter = new CommonAdapter<PubBean>(HomeHzxtActivity.this, list, R.layout.item_home_xtlist) {
                            @Override
                            public void convert(ViewHolder holder, PubBean item) {
                                holder.setText(R.id.item_home_xtlist_name, item.getTitle());
                                ImageView img = holder.getView(R.id.item_home_xtlist_img);
                                // img_url is a server path, so the host is prefixed before Glide
                                // loads it into the cell.
                                Glide.with(HomeHzxtActivity.this).load("https://www.video-platform.example" + item.getImg_url()).into(img);
                            }
                        };
                        homeXtfcGrid.setAdapter(adapter);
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

}
