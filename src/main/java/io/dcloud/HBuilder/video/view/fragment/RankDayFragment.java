/*
 * Shows a ranking list fetched from a remote service. When initData runs, getData opens a progress
 * dialog and posts a request, and a reply with status "1" is parsed into the entries behind a new
 * list adapter. The first entry is not drawn as a normal row but fills the header views above the
 * list. Entries two and three get dedicated images, and later entries get a numeric rank. The
 * dialog is dismissed on both success and error, and the list field is shared between the response
 * callback and the adapter's row code.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ImageViewPlus;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RankDayFragment extends BaseFragment {
    /**
     * Header views for the top entry; they are filled from inside the adapter when row 0 is bound,
     * not directly from the response.
     */
    @BindView(R.id.rank_first)
    ImageViewPlus rankFirst;
    @BindView(R.id.rank_guanjun_img)
    ImageView rankGuanjunImg;
    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    @BindView(R.id.rank_first_integrate)
    TextView rankFirstIntegrate;
    @BindView(R.id.rank_vlist)
    MyListView rankVlist;
    @BindView(R.id.rank_scr)
    ScrollView scrollView;

    /**
     * Created anew on every getData call, so a second call replaces the reference to the earlier
     * dialog.
     */
    CustomDialog customDialog;

    /**
     * Assigned in the success callback and read by convert for the header entry; it stays null
     * until a reply with status "1" arrives.
     */
    List<PubBean> list;
    CommonAdapter mAdapter;
    String rankingStatus ;

    private int[] rank_img = {R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk};
    private String[] rank_name = {"张三", "李四", "王五", "赵六","王五", "赵六"};
    private String[] rank_integrate = {"120金币", "128金币", "110金币", "127金币","110金币", "127金币"};
    private String[] rank_num = {"1", "2", "3", "4", "5", "6"};

    @Override
    protected int setLayoutId() {
        return R.layout.viewpager_rank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

         // Only starts the request; the list and header are filled later, from the asynchronous
         // callback.
         getData();

        // Runs right after the request is queued, before any data arrives.
        rankVlist.setFocusable(false);
    }

    private void getData() {
        // A fresh dialog is shown per request and closed in both onSuccess and onError.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        String url = "https://www.rankserver.example/provider/users.ashx?action=point_day_list";
        Map<String, String> params = new HashMap<>();
        params.put("ptype", "1");
        // The request is tagged with this fragment and posts the single form parameter built
        // above.
        com.lzy.okhttputils.OkHttpUtils.post(url).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before parsing, so a malformed reply still closes the dialog; a
                // JSONException is only printed, and the list keeps what it showed before.
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    // Any other status, including a missing key, leaves the list and adapter
                    // untouched.
                    if ("1".equals(status)){
                        list = PubBean.getJsonArr(object, "data");
                        // A new adapter is built for each successful reply, over the same list
                        // object just assigned.
                        mAdapter = new CommonAdapter<PubBean>(getActivity(), list, R.layout.item_rank_list) {
                            @Override
                            public void convert(ViewHolder holder, PubBean bean) {
                                // The first entry fills the champion header instead of a list row
                                if (holder.getPosition() == 0) {
                                    // Position 0 writes into the header views outside the list and
                                    // hides its own row body, so the visible rows start with the
                                    // second entry while positions still count the first.
                                    PubBean bean1 = list.get(0);
                                    rankFirstName.setText(bean1.getUser_name());
                                    rankFirstIntegrate.setText(bean1.getTotal() + "金币");
                                    if (!bean.getAvatar().equals("")) {
                                        // The avatar path is appended to the server base before
                                        // loading into the header image; otherwise the app logo is
                                        // shown.
                                        OkHttpUtils.picassoImage("https://www.rankserver.example" + bean1.getAvatar(), getActivity(), rankFirst);
                                    } else {
                                        rankFirst.setImageResource(R.mipmap.logo);
                                    }
                                    RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                    rl.setVisibility(View.GONE);
                                } else if (holder.getPosition() == 1) {
                                    // Rows at positions 1 and 2 show a fixed image in place of the
                                    // rank number and hide the number container.
                                    ImageView view = (ImageView) holder.getView(R.id.item_rank_numimg);
                                    view.setImageResource(R.mipmap.rank_second);
                                    view.setVisibility(View.VISIBLE);
                                    LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                    ll.setVisibility(View.GONE);
                                } else if (holder.getPosition() == 2) {
                                    ImageView view = (ImageView) holder.getView(R.id.item_rank_numimg);
                                    view.setImageResource(R.mipmap.rank_three);
                                    view.setVisibility(View.VISIBLE);
                                    LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                    ll.setVisibility(View.GONE);
                                } else if (holder.getPosition() > 2) {
                                    // Every branch sets both the image and the number container
                                    // explicitly, so no visibility left from an earlier binding of
                                    // the same view carries over.
                                    ImageView view = (ImageView) holder.getView(R.id.item_rank_numimg);
                                    view.setVisibility(View.GONE);
                                    LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                    ll.setVisibility(View.VISIBLE);
                                    TextView textView = (TextView) holder.getView(R.id.item_rank_num);
                                    // The integer addition happens before the string
                                    // concatenation, so position 3 gives 3 + 1 = 4 and shows "4",
                                    // counting the header entry as rank 1.
                                    textView.setText(holder.getPosition() + 1 + "");
                                }
                                // Shared part for every row after the header: it shows the row
                                // body again, undoing the GONE set at position 0 if this view was
                                // last bound there, then fills name, score and avatar.
                                if (holder.getPosition() > 0) {
                                    RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                    rl.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.item_rank_name, bean.getUser_name());
                                    holder.setText(R.id.item_rank_jinbi, bean.getTotal() + "金币");
                                    ImageViewPlus view = (ImageViewPlus) holder.getView(R.id.item_rank_img);
                                    // An empty avatar path falls back to the app logo; any other
                                    // path is appended to the server base and loaded into the row
                                    // image.
                                    if (!bean.getAvatar().equals("")) {
                                        OkHttpUtils.picassoImage("https://www.rankserver.example" + bean.getAvatar(), getActivity(), view);
                                    } else {
                                        view.setImageResource(R.mipmap.logo);
                                    }
                                }
                            }
                        };
                        // The header is filled only once the list binds row 0 through this
                        // adapter.
                        rankVlist.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Runs the library's default error handling, then closes the dialog; the list and
                // header keep whatever they showed before.
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
