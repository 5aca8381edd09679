/*
 * Loads the weekly points ranking from the server and shows it, with the first entry in a header
 * above the list and later entries as list rows. getData shows a loading dialog, posts ptype "1"
 * tagged with this fragment, and on a status of "1" parses the data array into list and sets an
 * adapter. The adapter's convert fills the header from list.get(0) at row 0 and hides that row's
 * content; rows 1 and 2 get medal images and later rows a printed 1-based place. The dialog is
 * dismissed on both success and error.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.view.View;
import android.widget.ImageView;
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
 * 周排行
 **/
public class RankWeekFragment extends BaseFragment {


    @BindView(R.id.rank_first_name)
    TextView rankFirstName;
    @BindView(R.id.rank_first_integrate)
    TextView rankFirstIntegrate;
    @BindView(R.id.rank_vlist)
    MyListView rankVlist;
    @BindView(R.id.rank_scr)
    ScrollView scrollView;
    @BindView(R.id.rank_first)
    ImageViewPlus rankFirst;
    @BindView(R.id.rank_guanjun_img)
    ImageView rankGuanjunImg;

    private int rank_img[]=new int[]{R.mipmap.set_rangk,R.mipmap.set_rangk,R.mipmap.set_rangk,R.mipmap.set_rangk,R.mipmap.set_rangk,R.mipmap.set_rangk};
    private String rank_name[]=new String[]{"张三","李四","王五","赵六","王五","赵六"};
    private String rank_integrate[]=new String[]{"120金币","128金币","110金币","127金币","110金币","127金币"};
    private String rank_num[]=new String[]{"1","2","3","4","5","6"};

    /**
     * Parsed entries from the last successful response; convert reads list.get(0) for the header,
     * so the header and rows share one source.
     */
    List<PubBean> list;
    CommonAdapter mAdapter;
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
        // The request runs asynchronously, so the list stays empty until its callback sets the
        // adapter.
        getData();
        rankVlist.setFocusable(false);
    }

    private void getData() {
        // A new dialog is made for each request and closed in either callback.
        customDialog=new CustomDialog(getActivity(),R.style.CustomDialog);
        customDialog.show();
        Map map=new HashMap();
        map.put("ptype","1");

        // Tagging with this fragment lets okhttputils find this request by tag, such as to cancel
        // it.
        com.lzy.okhttputils.OkHttpUtils.post("https://www.ranking-host.example/provider/users.ashx?action=point_week_list").tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
             // Dismissed before parsing, so a JSON error still closes the dialog.
             customDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString yields an empty string when status is absent, so a missing status
                    // is handled like any value other than "1": nothing is shown.
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                     list = PubBean.getJsonArr(jsonObject, "data");
                        mAdapter = new CommonAdapter<PubBean>(getActivity(), list, R.layout.item_rank_list) {

                            @Override
                            public void convert(ViewHolder holder, PubBean pubBean) {
                                // Row 0 writes the first entry into the header views instead of
                                // its own row and hides that row's content.
                                if (holder.getPosition() == 0) {
                                    // 第一名显示在列表上方的头部区域
                                    PubBean pubBean1 = list.get(0);
                                    rankFirstName.setText(pubBean1.getUser_name());
                                    rankFirstIntegrate.setText(pubBean1.getTotal() + "金币");
                                    // An empty avatar path falls back to the logo; otherwise the
                                    // path is appended to the host and loaded into the header
                                    // image.
                                    if (!pubBean.getAvatar().equals("")) {
                                        OkHttpUtils.picassoImage("https://www.ranking-host.example" + pubBean1.getAvatar()
                                                , getActivity(), rankFirst);
                                    } else {
                                        rankFirst.setImageResource(R.mipmap.logo);
                                    }

                                    // Only row 0 hides this area, so the block at the end must
                                    // make it visible again for other rows reusing this view.
                                    holder.getView(R.id.rank_rl2).setVisibility(View.GONE);
                                } else if (holder.getPosition() == 1) {
                                    ((ImageView) holder.getView(R.id.item_rank_numimg)).setImageResource(R.mipmap.rank_second);
                                    holder.getView(R.id.item_rank_numimg).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.item_rank_ll).setVisibility(View.GONE);
                                } else if (holder.getPosition() == 2) {
                                    ((ImageView) holder.getView(R.id.item_rank_numimg)).setImageResource(R.mipmap.rank_three);
                                    holder.getView(R.id.item_rank_numimg).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.item_rank_ll).setVisibility(View.GONE);
                                } else if (holder.getPosition() > 2) {
                                    // From row 3 on, the medal is hidden and the place is printed
                                    // 1-based, so row 3 shows "4".
                                    holder.getView(R.id.item_rank_numimg).setVisibility(View.GONE);
                                    holder.getView(R.id.item_rank_ll).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.item_rank_num, "" + (holder.getPosition() + 1));
                                }

                                // Every row after the header sets its area visible again, since a
                                // recycled view may come from row 0 where it was hidden.
                                if (holder.getPosition() > 0) {
                                    holder.getView(R.id.rank_rl2).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.item_rank_name, pubBean.getUser_name());
                                    holder.setText(R.id.item_rank_jinbi, pubBean.getTotal() + "金币");
                                    ImageViewPlus view = (ImageViewPlus) holder.getView(R.id.item_rank_img);

                                    // Same avatar rule as the header: an empty path shows the
                                    // logo, any other is loaded from the host.
                                    if (!pubBean.getAvatar().equals("")) {
                                        OkHttpUtils.picassoImage("https://www.ranking-host.example" + pubBean.getAvatar()
                                                , getActivity(), view);
                                    }else{
                                        view.setImageResource(R.mipmap.logo);
                                    }
                                }


                            }
                        };
                        // Set once per successful response; a later call builds a fresh adapter
                        // over the newly parsed list.
                        rankVlist.setAdapter(mAdapter);
                    }

                }catch (JSONException e) {
                    // A parse failure is only printed; the dialog is already closed and the list
                    // keeps its previous content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed request the dialog closes and nothing else on screen changes.
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }
}
