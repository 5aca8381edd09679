/*
 * Loads the weekly points ranking from the server and shows first place in a header, with everyone
 * after it in a list. initData calls getData, which shows a progress dialog and posts ptype "2" to
 * the week-list action. On status "1" it parses the data array into PubBean items and installs a
 * CommonAdapter over them. The adapter's convert fills the header from item 0 and hides that row,
 * gives rows 1 and 2 medal images, and gives later rows a printed rank number. The dialog is
 * dismissed on both success and error.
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

/**
 * The bound view fields are set by RankWeekFragment2_ViewBinding from the inflated layout and
 * nulled again by its unbind.
 */
public class RankWeekFragment2 extends BaseFragment {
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
     * Holds the last parsed ranking, which convert reads for the header; each successful reply
     * replaces it rather than appending to it.
     */
    List<PubBean> list;
    CommonAdapter mAdapter;

    private int[] rank_img = {R.mipmap.set_rangk, R.mipmap.set_rangk,
            R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk};
    private String[] rank_name = {"张三", "李四", "王五", "赵六", "王五", "赵六"};
    private String[] rank_integrate = {"120金币", "128金币", "110金币", "127金币", "110金币", "127金币"};
    private String[] rank_num = {"1", "2", "3", "4", "5", "6"};
    CustomDialog customDialog;

    @Override
    protected void initData() {
        getData();
        // The list is made non-focusable so it does not take focus from the views around it.
        rankVlist.setFocusable(false);
    }

    private void getData() {
        // Both callbacks dismiss whatever dialog this field holds at the moment they run.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("ptype", "2");
        // The request is tagged with this fragment so the okhttputils client can find or cancel it
        // by that tag.
        com.lzy.okhttputils.OkHttpUtils.post("https://www.videoapp.example/provider/users.ashx?action=point_week_list").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString yields an empty string when status is absent, so such a reply
                    // counts as a failure and no adapter is set.
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(jsonObject, "data");
                        // A new adapter is built on every successful reply, and the assignment
                        // also stores it in mAdapter.
                        rankVlist.setAdapter(mAdapter = new CommonAdapter<PubBean>(getActivity(), list, R.layout.item_rank_list) {
                            @Override
                            public void convert(ViewHolder holder, final PubBean bean) {
                                // The top-ranked entry is shown in the header, its list row is hidden
                                if (holder.getPosition() == 0) {
                                    // The header is filled from list.get(0), while the avatar
                                    // check below reads bean; at position 0 both are the same
                                    // item.
                                    final PubBean mbean = list.get(0);
                                    rankFirstName.setText(mbean.getUser_name());
                                    rankFirstIntegrate.setText(mbean.getTotal() + "金币");
                                    // An empty avatar path falls back to the app logo, and a
                                    // non-empty one is appended to the server host and loaded with
                                    // OkHttpUtils.picassoImage.
                                    if (!bean.getAvatar().equals("")) {
                                        OkHttpUtils.picassoImage("https://www.videoapp.example" + mbean.getAvatar(), getActivity(), rankFirst);
                                    } else {
                                        rankFirst.setImageResource(R.mipmap.logo);
                                    }
                                    RelativeLayout rl = holder.getView(R.id.rank_rl2);
                                    rl.setVisibility(View.GONE);
                                } else if (holder.getPosition() == 1) {
                                    // Second place shows a medal image in place of the number
                                    // block, and the block is hidden.
                                    ImageView mimg = holder.getView(R.id.item_rank_numimg);
                                    mimg.setImageResource(R.mipmap.rank_second);
                                    mimg.setVisibility(View.VISIBLE);
                                    LinearLayout mrl = holder.getView(R.id.item_rank_ll);
                                    mrl.setVisibility(View.GONE);
                                } else if (holder.getPosition() == 2) {
                                    // Third place follows the same pattern as second, with its own
                                    // medal image.
                                    ImageView mimg = holder.getView(R.id.item_rank_numimg);
                                    mimg.setImageResource(R.mipmap.rank_three);
                                    mimg.setVisibility(View.VISIBLE);
                                    LinearLayout mrl = holder.getView(R.id.item_rank_ll);
                                    mrl.setVisibility(View.GONE);
                                } else if (holder.getPosition() > 2) {
                                    // From fourth place on, the medal image is hidden and the
                                    // number block shows the rank, which is position plus one;
                                    // position 3 prints "4".
                                    ImageView mimg = holder.getView(R.id.item_rank_numimg);
                                    mimg.setVisibility(View.GONE);
                                    LinearLayout mrl = holder.getView(R.id.item_rank_ll);
                                    mrl.setVisibility(View.VISIBLE);
                                    TextView mnum = holder.getView(R.id.item_rank_num);
                                    mnum.setText((holder.getPosition() + 1) + "");
                                }
                                // Row views are reused, so every row after the first makes the row
                                // visible again and sets its name, total with the coin suffix, and
                                // avatar, overwriting state left by another position.
                                if (holder.getPosition() > 0) {
                                    RelativeLayout rl = holder.getView(R.id.rank_rl2);
                                    rl.setVisibility(View.VISIBLE);
                                    holder.setText(R.id.item_rank_name, bean.getUser_name());
                                    holder.setText(R.id.item_rank_jinbi, bean.getTotal() + "金币");
                                    ImageViewPlus mimg = holder.getView(R.id.item_rank_img);
                                    if (!bean.getAvatar().equals("")) {
                                        OkHttpUtils.picassoImage("https://www.videoapp.example" + bean.getAvatar(), getActivity(), mimg);
                                    } else {
                                        mimg.setImageResource(R.mipmap.logo);
                                    }
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only the dialog is dismissed; the list keeps whatever adapter it already had.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.viewpager_rank;
    }
}
