/*
 * Requests the point_all_list action with ptype "2" and displays the result in the same way as
 * RankMonthFragment, which sends ptype "1". On status "1" the first entry fills the header views,
 * positions 1 and 2 show medal images, and later rows show a numeric rank. A progress dialog is
 * visible from the request until a callback dismisses it.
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
public class RankMonthFragment2 extends BaseFragment {
    @BindView(R.id.rank_guanjun_img)
    ImageView rankGuanjunImg;
    /**
     * Avatar in the header for entry 0. It falls back to the logo when that entry has an empty
     * avatar path.
     */
    @BindView(R.id.rank_first)
    ImageViewPlus rankFirst;
    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    /**
     * Header total with 金币 added, so 88 shows as 88金币.
     */
    @BindView(R.id.rank_first_integrate)
    TextView rankFirstIntegrate;
    /**
     * Entry list. Its first row is collapsed since the header already shows that entry.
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
     * Entries from the most recent status "1" reply. The header always takes index 0.
     */
    List<PubBean> list;
    /**
     * New dialog per getData call. The success and error callbacks each dismiss it.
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
        // Fires the request without waiting. The adapter is only set once onSuccess runs.
        getData();
        // Stops the list from grabbing focus, so the surrounding ScrollView keeps its position
        // when the page is shown.
        rankVlist.setFocusable(false);
    }


    private void getData() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        // The only difference from RankMonthFragment is this ptype value.
        params.put("ptype", "2");
        com.lzy.okhttputils.OkHttpUtils.post("https://www.rank-host.example/provider/users.ashx?action=point_all_list").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed ahead of parsing, so bad JSON or another status still closes
                        // the dialog.
                        customDialog.dismiss();
                        try {
                            JSONObject jsObect = new JSONObject(s);
                            // Any status but "1" is ignored, leaving the current list in place.
                            switch (jsObect.optString("status")) {
                                case "1":
                                    list = PubBean.getJsonArr(jsObect, "data");
                                    // A fresh adapter is created per reply, bound to the list that
                                    // convert also reads.
                                    rankVlist.setAdapter(mAdapter = new CommonAdapter<PubBean>(getActivity(),
                                            list, R.layout.item_rank_list) {
                                        @Override
                                        public void convert(ViewHolder holder, PubBean pubBean) {
                                            // Row 0 writes to the header from list.get(0) and
                                            // hides its own rank_rl2 body.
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
                                            // Each row after row 0 makes rank_rl2 visible again,
                                            // then sets the name, the total with 金币, and the
                                            // avatar.
                                            if (holder.getPosition() > 0) {
                                                RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rank_rl2);
                                                rl.setVisibility(View.VISIBLE);
                                                holder.setText(R.id.item_rank_name, pubBean.getUser_name());
                                                holder.setText(R.id.item_rank_jinbi, pubBean.getTotal() + "金币");
                                                ImageViewPlus iv = (ImageViewPlus) holder.getView(R.id.item_rank_img);
                                                // Same prefixing and logo fallback as the header
                                                // image, but for this row's image view.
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
                            // A parse failure is only printed. With the dialog already closed, the
                            // list stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Base error handling runs first, then only the dialog is closed.
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });
    }


}
