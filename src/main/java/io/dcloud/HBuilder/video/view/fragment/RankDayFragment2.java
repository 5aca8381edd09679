/*
 * Loads a points leaderboard by POSTing ptype "2" to the point_day_list action. When the reply's
 * status is "1", it binds the returned entries to a list. The first entry is not drawn as a row:
 * its name, total and avatar fill the header views above the list. Positions 1 and 2 get medal
 * images and later rows get their rank as text. A progress dialog is shown before the request and
 * is dismissed by both the success and the error callback.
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
 * 积分日榜
 * <p>
 * viewpager中的fragment
 */

public class RankDayFragment2 extends BaseFragment {
    @BindView(R.id.rank_guanjun_img)
    ImageView rankGuanjunImg;
    /**
     * Header avatar of the top entry. It is loaded from that entry's avatar path, or set to the
     * logo when the path is empty.
     */
    @BindView(R.id.rank_first)
    ImageViewPlus rankFirst;
    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    /**
     * Header total of the top entry with 金币 appended, so a total of 120 shows as 120金币.
     */
    @BindView(R.id.rank_first_integrate)
    TextView rankFirstIntegrate;
    /**
     * Ranking list. Its row 0 is collapsed because that entry is drawn in the header views
     * instead.
     */
    @BindView(R.id.rank_vlist)
    MyListView rankVlist;
    @BindView(R.id.rank_scr)
    ScrollView scrollView;

    CommonAdapter mAdapter;
    private int[] rank_img = new int[]{R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk, R.mipmap.set_rangk
            , R.mipmap.set_rangk, R.mipmap.set_rangk};
    private String[] rank_name = new String[]{"张三", "李四", "王五", "赵六", "王五", "赵六"};
    private String[] rank_integrate = new String[]{"120金币", "128金币", "110金币", "127金币", "110金币", "127金币"};
    private String[] rank_num = new String[]{"1", "2", "3", "4", "5", "6"};
    /**
     * Entries of the last successful reply. convert reads list.get(0) for the header, so this
     * field is assigned before the adapter is set.
     */
    List<PubBean> list;
    String rankingStatus;
    /**
     * Progress dialog, created anew on each getData call and dismissed by whichever callback runs.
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
        // Only starts the request. The list stays empty until onSuccess sets an adapter.
        getData();
        //ScrollView在viewPager中会默认跳末尾【去顶】
        rankVlist.setFocusable(false);
    }


    private void getData() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        // The month fragments send ptype "1" and "2" to point_all_list instead of this action.
        params.put("ptype", "2");
        com.lzy.okhttputils.OkHttpUtils.post("https://www.rank-host.example/provider/users.ashx?action=point_day_list").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before parsing, so the dialog closes even if the body is not
                        // valid JSON or the status is not "1".
                        customDialog.dismiss();
                        try {
                            JSONObject jsObect = new JSONObject(s);
                            // Only status "1" is handled. Any other status leaves the list as it
                            // was and shows no message.
                            switch (jsObect.optString("status")) {
                                case "1":

                                    list = PubBean.getJsonArr(jsObect, "data");
                                    // A new adapter replaces any earlier one and calls convert for
                                    // each row with that row's entry.
                                    rankVlist.setAdapter(mAdapter = new CommonAdapter<PubBean>(getActivity(),
                                            list, R.layout.item_rank_list) {
                                        @Override
                                        public void convert(ViewHolder holder, PubBean pubBean) {
                                            // Row 0 feeds the header rather than its own row. Name
                                            // and total come from list.get(0), and rank_rl2 is
                                            // hidden so the row body takes no space.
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
                                            // Every row after the first makes rank_rl2 visible
                                            // again, undoing the GONE from row 0 if those views
                                            // are reused. It then fills the name, the total with
                                            // 金币, and the avatar.
                                            if (holder.getPosition() > 0) {
                                                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                                rl.setVisibility(View.VISIBLE);
                                                holder.setText(R.id.item_rank_name, pubBean.getUser_name());
                                                holder.setText(R.id.item_rank_jinbi, pubBean.getTotal() + "金币");
                                                ImageViewPlus iv = (ImageViewPlus) holder.getView(R.id.item_rank_img);
                                                // Same host prefix and logo fallback as the header
                                                // avatar, applied to the row's own image.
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
                            // A malformed body is only logged. The dialog is already closed and
                            // the list keeps its previous content.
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
    public void onDestroy() {
        super.onDestroy();
    }
}
