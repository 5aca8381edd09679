/*
 * Shows a list of help articles fetched from the server and opens MoreProblemActivity for the
 * article the user taps. initData sets up the back button, starts the request through getData and
 * registers the item click handler. When the request succeeds, the parsed PubBean list becomes the
 * adapter's data. The click handler reads items back from that adapter, so it passes each item's
 * id along as the "problemId" extra. A loading dialog shown by getData is dismissed by both the
 * success and the error callback.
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
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreProblemListActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.more_problem_list)
    MyListView moreProblemList;
    //常见问题
    List<PubBean> list;
    private String[] problemTitle={"关于app如何下载"};
    private String[] problemContent={"您好！如果更新失败，请先删除您手机上的app"};
    private int[] problemImg={R.mipmap.set_more};
CommonAdapter mAdapter;
    @Override
    protected void initView() {
        commonTitle.setText("常见问题");
    }

    @Override
    protected void initData() {
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is asynchronous, so the click listener below is registered before any data
        // arrives. Until a success response sets an adapter, the list has no rows to click.
        getData();
        moreProblemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The item comes from whatever adapter is currently set, so each tap maps to the
               // PubBean at that row of the latest successful response.
               PubBean pb= (PubBean) moreProblemList.getAdapter().getItem(position);
                Intent intent=new Intent(MoreProblemListActivity.this,MoreProblemActivity.class);
                intent.putExtra("problemId",pb.getId());
                startActivity(intent);

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_problem_list;
    }

    CustomDialog customDialog;

    private void getData() {
         // A new dialog is created on every call and stored in the field that the callbacks
         // dismiss.
         customDialog=new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String,String> map=new HashMap<>();
        // Query parameters ask for page 1 with a page size of 100, so the list shows at most 100
        // articles from category 70.
        map.put("channel_name","news");
        map.put("categoryId","70");
        map.put("pageSize","100");
        map.put("pageIndex","1");
        OkHttpUtils.get("https://www.shop-api.example/provider/platform.ashx?action=get_article_list")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // is not valid JSON.
                        customDialog.dismiss();
                        try {
                            JSONObject object=new JSONObject(s);
                            String result=object.optString("status");
                            // Only a status of "1" fills the list. Any other status leaves the
                            // list as it was, with no message.
                            if("1".equals(result)){
                                list = PubBean.getJsonArr(object,"data");
                                // Each success builds a new adapter over the freshly parsed list
                                // rather than updating an existing one.
                                moreProblemList.setAdapter(mAdapter=new CommonAdapter<PubBean>(MoreProblemListActivity.this,list,R.layout.item_more_problem) {
                                    @Override
                                    public void convert(ViewHolder holder, PubBean item) {
                                        holder.setText(R.id.item_problem_title,item.getTitle());
                                        holder.setText(R.id.item_problem_content,item.getZhaiyao());

                                        ImageView imgLogo= (ImageView) holder.getView(R.id.itme_problem_img);
                                        Glide.with(MoreProblemListActivity.this).load("https://www.shop-api.example"+item.getImg_url()).into(imgLogo);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be parsed shows the same server-error toast as a
                            // network failure.
                            ToastUtil.show("服务器出问题了");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        customDialog.dismiss();
                        ToastUtil.show("服务器出问题了");
                    }
                });
    }
}
