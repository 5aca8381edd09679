/*
 * Shows the user's points exchange history. initData gets an OkHttpUtils instance and reads
 * user_id from saved user info. getData then posts user_id, with page size 100 and page index 1,
 * to the change-list action. On status "1" the data array becomes PubBean items. A CommonAdapter
 * maps each item's title, content and code into the row's name, score and time views, and a
 * progress dialog covers the request.
 */
package io.dcloud.HBuilder.video.view.fragment;

import butterknife.BindView;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletIntagtalListFragment extends BaseFragment {
    @BindView(R.id.wallet_intagtal_dh_list)
    MyListView dhList;

    private String[] dhTime = {"2018-02-15", "2018-04-18", "2018-07-15", "2018-09-11"};
    private String[] dhScore = {"455", "255", "155", "355"};
    private String[] dhName = {"1000000001", "1000000002", "1000000003", "1000000004"};
    OkHttpUtils okHttp;
    String user_id;
    List<PubBean> list;
    CommonAdapter mAdapter;
    CustomDialog customDialog;
    String userinfo;

    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(getActivity());
        getUser();
        // list starts empty so it is non-null before the reply arrives; a successful reply
        // replaces it.
        list = new ArrayList<>();
        getData();
    }

    private void getData() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // A single page of up to 100 records is requested, since getData is the only request and
        // pageIndex is fixed at 1.
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        // The call uses the okhttputils library class by its full name, because the import brings
        // in the app's own OkHttpUtils.
        com.lzy.okhttputils.OkHttpUtils.post("https://www.videoapp.example/provider/users.ashx?action=point_change_list").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                // The answer may come after the screen has closed.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString gives an empty string when status is absent, so the list stays
                    // empty and no adapter is set.
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(jsonObject, "data");
                        dhList.setAdapter(mAdapter = new CommonAdapter<PubBean>(getActivity(), list, R.layout.item_wallet_intagtal_dh_list) {
                            @Override
                            public void convert(ViewHolder holder, PubBean bean) {
                                // The row views named for name, score and time take the bean's
                                // title, content and code in that order.
                                holder.setText(R.id.item_wallet_dh_listname, bean.getTitle());
                                holder.setText(R.id.item_wallet_dh_listscore, bean.getContent());
                                holder.setText(R.id.item_wallet_dh_listtime, bean.getCode());
                            }
                        });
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

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.wallet_intagtal_dh_list;
    }

    public void getUser() {
        userinfo = new SharedPreferencesUtil().getUserInfo(getActivity());
        // With no saved user info, user_id stays null and is still put into the request
        // parameters.
        if (userinfo != "") {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject jsonObject1 = jsonObject.getJSONObject("users");
                user_id = jsonObject1.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
