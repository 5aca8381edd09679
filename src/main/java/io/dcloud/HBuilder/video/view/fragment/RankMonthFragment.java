/*
 * Fetches a points leaderboard by POSTing ptype "1" to the point_all_list action. When the reply's
 * status is "1", it shows the entries in a list whose first entry goes to header views above it.
 * Positions 1 and 2 get medal images, and later rows a numeric rank. Every row after the first
 * shows a name, total and avatar. A progress dialog covers the request and is closed by either
 * callback.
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
 * 积分月榜
 */
public class RankMonthFragment extends BaseFragment {
    @BindView(R.id.rank_guanjun_img)
    ImageView rankGuanjunImg;
    /**
     * Header image for the leading entry. It is set from the avatar path with the host prepended,
     * or to the logo when the path is empty.
     */
    @BindView(R.id.rank_first)
    ImageViewPlus rankFirst;
    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    /**
     * Leading entry's total followed by 金币, for example 95 becomes 95金币.
     */
    @BindView(R.id.rank_first_integrate)
    TextView rankFirstIntegrate;
    /**
     * List of entries. Row 0 is hidden in it because the header shows that entry.
     */
    @BindView(R.id.rank_vlist)
    MyListView rankVlist;
    @BindView(R.id.rank_scr)
    ScrollView scrollView;

    CommonAdapter mAdapter;
    private int[] rank_img = new int[]{R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk};
    private String[] rank_name = new String[]{"张三", "李四", "王五", "赵六"};
    private String[] rank_integrate = new String[]{"120金币", "128金币", "110金币", "127金币"};
    private String[] rank_num = new String[]{"4", "5", "6", "7"};
    /**
     * Parsed entries from the latest status "1" reply. convert takes the header data from index 0
     * of this list.
     */
    List<PubBean> list;
    /**
     * Dialog recreated on every getData call. Both callbacks dismiss the one held here.
     */
    CustomDialog customDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.viewpager_rank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The request runs in the background. Until its reply arrives no adapter is set.
        getData();
        // Keeps the list from taking focus so the enclosing ScrollView is not moved to it when the
        // page appears.
        rankVlist.setFocusable(false);
    }


    private void getData() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        // RankMonthFragment2 posts the same action with ptype "2"; the day fragment uses
        // point_day_list.
        params.put("ptype", "1");
        com.lzy.okhttputils.OkHttpUtils.post("https://www.rank-host.example/provider/users.ashx?action=point_all_list").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Closed first so that a parse failure or an unhandled status still
                        // removes the dialog.
                        customDialog.dismiss();
                        try {
                            JSONObject jsObect = new JSONObject(s);
                            // Statuses other than "1" fall through the switch with no change to
                            // the list.
                            switch (jsObect.optString("status")) {
                                case "1":
                                    list = PubBean.getJsonArr(jsObect, "data");
                                    // Each successful reply installs a fresh adapter over the same
                                    // list object that convert reads.
                                    rankVlist.setAdapter(mAdapter = new CommonAdapter<PubBean>(getActivity()
                                            , list, R.layout.item_rank_list) {
                                        @Override
                                        public void convert(ViewHolder holder, PubBean pubBean) {
                                            // Position 0 writes name and total to the header from
                                            // list.get(0) and collapses its own row body,
                                            // rank_rl2.
                                            if (holder.getPosition() == 0) {
                                                PubBean pub = list.get(0);
                                                rankFirstName.setText(pub.getUser_name());
                                                rankFirstIntegrate.setText(pub.getTotal() + "金币");
                                                if (!pubBean.getAvatar().equals("")) {
                                                    //往前加字符
                                                    OkHttpUtils.picassoImage("https://www.rank-host.example" + pub.getAvatar(),
                                                            getActivity(), rankFirst);
                                                } else {
                                                    rankFirst.setImageResource(R.mipmap.logo);
                                                }
                                                RelativeLayout one = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                                one.setVisibility(View.GONE);
                                            } else if (holder.getPosition() == 1) {
                                                ImageView iv = (ImageView) holder.getView(R.id.item_rank_numimg);
                                                iv.setImageResource(R.mipmap.rank_second);
                                                iv.setVisibility(View.VISIBLE);
                                                LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                                ll.setVisibility(View.GONE);
                                            } else if (holder.getPosition() == 2) {
                                                ImageView iv = (ImageView) holder.getView(R.id.item_rank_numimg);
                                                iv.setImageResource(R.mipmap.rank_three);
                                                iv.setVisibility(View.VISIBLE);
                                                LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                                ll.setVisibility(View.GONE);
                                            } else if (holder.getPosition() > 2) {
                                                ImageView iv = (ImageView) holder.getView(R.id.item_rank_numimg);
                                                iv.setVisibility(View.GONE);
                                                LinearLayout ll = (LinearLayout) holder.getView(R.id.item_rank_ll);
                                                ll.setVisibility(View.VISIBLE);
                                                TextView tv = (TextView) holder.getView(R.id.item_rank_num);
                                                tv.setText((holder.getPosition() + 1) + "");
                                            }
                                            // Rows past the first restore rank_rl2, which position
                                            // 0 set to GONE, then set the name, the total with 金币,
                                            // and the avatar.
                                            if (holder.getPosition() > 0) {
                                                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                                rl.setVisibility(View.VISIBLE);
                                                holder.setText(R.id.item_rank_name, pubBean.getUser_name());
                                                holder.setText(R.id.item_rank_jinbi, pubBean.getTotal() + "金币");
                                                ImageViewPlus iv = (ImageViewPlus) holder.getView(R.id.item_rank_img);
                                                // Row avatar with the same host prefix as the header
                                                // image, or the logo when the path is empty.
                                                if (!pubBean.getAvatar().equals("")) {
                                                    //往前加字符
                                                    OkHttpUtils.picassoImage("https://www.rank-host.example" + pubBean.getAvatar(),
                                                            getActivity(), iv);
                                                } else {
                                                    iv.setImageResource(R.mipmap.logo);

                                                }
                                            }
                                        }
                                    });
                                    break;
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed. The dialog is already gone and the
                            // list is left as before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // After the base handling, only the dialog is closed. The list is not
                        // changed.
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });
    }


}
