/*
 * Searches articles by keyword and shows them in a grid. Pressing the keyboard's search action
 * hides the keyboard and posts the trimmed text. A response with status "1" becomes PubBean items
 * through PubBean.getJsonArr, which a CommonAdapter binds while loading each cover with Glide.
 * Tapping a grid cell opens VideoActivity with that item's id. A progress dialog covers each
 * request and is dismissed on success or error. initData installs both listeners; initView does
 * nothing.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

//搜索页面
public class SearchActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.search_eid)
    EditText searchEid;
    @BindView(R.id.search_grid)
    MyGridView searchGrid;
    private int[] search_img = new int[]{R.mipmap.home_bnner_img,
            R.mipmap.home_bnner_img, R.mipmap.home_bnner_img, R.mipmap.home_bnner_img,
            R.mipmap.home_bnner_img, R.mipmap.home_bnner_img, R.mipmap.home_bnner_img,
            R.mipmap.home_bnner_img};
    private String[] search_name = new String[]{"和众小编", "和众小编2", "和众小编3",
            "和众小编4", "和众小编5", "和众小编6", "和众小编7", "和众小编"};
    private String[] search_title = new String[]{"电商一体化", "电商一体化2", "电商一体化3",
            "电商一体化4", "电商一体化5", "电商一体化6", "电商一体化7", "电商一体化8"};
    /**
     * Replaced on each successful search; the adapter built from it is what item clicks read.
     */
    private List<PubBean> list;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("搜索");
        watchSearch();
      initItemClick();
    }

    public void watchSearch() {
        searchEid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and it is consumed by returning true. Any
                // other action returns false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm =
                            (InputMethodManager) searchEid.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so "  cat " is sent as "cat"; whitespace-only input is still
                    // posted, as an empty keyword.
                    String keyword = searchEid.getText().toString().trim();
                    getData(keyword);
                    return true;
                }
                return false;
            }
        });
    }
    //点击条目跳转到视频页
    CommonAdapter mAdapter;
    private void  initItemClick(){
        searchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the bean from the grid's current adapter, so a click follows whatever the
                // latest search bound.
                PubBean bean= (PubBean) searchGrid.getAdapter().getItem(position);
                Intent intent=new Intent(SearchActivity.this,VideoActivity.class);
                intent.putExtra("videoID",bean.getId());
                startActivity(intent);
            }
        });

    }
    CustomDialog customDialog;
    private void getData(String keyword) {
        // A new dialog for each search; onSuccess and onError both dismiss it.
        customDialog = new CustomDialog(this, R.style.custom_dialog2);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        OkHttpUtils.post("https://www.video-host.example/provider/platform.ashx?action=get_search_article_list").tag(this)
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(s);
                    // optString gives an empty string for a missing status, so the comparison with
                    // "1" fails without throwing. Any other status leaves the grid's previous
                    // adapter in place.
                    String status = obj.optString("status");
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(obj, "data");
                        mAdapter = new CommonAdapter<PubBean>(SearchActivity.this, list, R.layout.item_search_list) {
                            @Override
                            public void convert(ViewHolder holder, PubBean item) {
                                holder.setText(R.id.item_search_title, item.getTitle());
                                holder.setText(R.id.item_search_name, item.getAuthor());
                                ImageView img=(ImageView) holder.getView(R.id.item_search_img);
                                // img_url is joined onto the site host before Glide loads it into
                                // the cell's image view.
                                Glide.with(SearchActivity.this).load("https://www.video-host.example" + item.getImg_url()).into(img);
                            }
                        };
                        // Each search replaces the grid's adapter rather than updating the old
                        // one.
                        searchGrid.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first, then the dialog is dismissed; nothing else changes on
                // failure.
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }

    /**
     * Reached through the binding's debounced listener; only the back id is wired, so the switch
     * has one case.
     */
    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }
}
