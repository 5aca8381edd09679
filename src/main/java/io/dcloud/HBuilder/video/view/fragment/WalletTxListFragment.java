/*
 * Shows the signed-in user's withdrawal history in a list. initData reads the user id from the
 * stored profile JSON, shows a loading dialog and requests the record list. Each record in the
 * response becomes a WalletTxDetailBean row, and the rows go to a new adapter on the list view.
 * getUser must run before getData because the request carries userId.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.graphics.Bitmap;

import butterknife.BindView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.WalletTXListDetaliAdapter;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.WalletTxDetailBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletTxListFragment extends BaseFragment {
    CustomDialog customDialog;
    OkHttpUtils okHttp;
    String userinfo;
    String userId;
    @BindView(R.id.wallet_tx_manager_list)
    MyListView managerList;
    /**
     * Rebuilt from scratch on every successful response, so old rows never mix with new ones.
     */
    private List<WalletTxDetailBean> list;

    @Override
    protected int setLayoutId() {
        return R.layout.wallet_txlist_viewpager;
    }

    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(getActivity());
        getUser();
        customDialog = new CustomDialog(getActivity(),R.style.CustomDialog);
        customDialog.show();
        getData();
    }

    private void getData() {
        Map<String, String> mPa = new HashMap<>();
        mPa.put("user_id", userId);
        okHttp.doGet("https://www.wallet-host.example/provider/users.ashx?action=get_take_money_list", null, mPa, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String error) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String success) {
                // Dismissed before the attachment check, so the dialog closes even if the screen
                // is already gone.
                customDialog.dismiss();
                // The answer may come after the screen has closed.
                if (getActivity() == null) {
                    return;
                }
                if (success != null) {
                    try {
                        // A status other than "1" still reaches the adapter with this empty list,
                        // which clears the view.
                        list = new ArrayList<>();
                        JSONObject js = new JSONObject(success);
                        String msg = js.getString("msg");
                        String status = js.getString("status");
                        if (status.equals("1")) {
                            JSONArray data = js.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                WalletTxDetailBean bean = new WalletTxDetailBean();
                                // Each record supplies five strings: the user_name value goes to
                                // the Tel setter, then time, amount and the two amount_yj and
                                // amount_sj figures.
                                JSONObject data1 = (JSONObject) data.get(i);
                                String userName = data1.getString("user_name");
                                String addTime = data1.getString("add_time");
                                String amount = data1.getString("amount");
                                String amountYj = data1.getString("amount_yj");
                                String amountSj = data1.getString("amount_sj");
                                bean.setWalletTxDetailTel(userName);
                                bean.setWalletTxDetailTime(addTime);
                                bean.setWalletTxDetailmoney(amount);
                                bean.setWalletTxDetailYj(amountYj);
                                bean.setWalletTxDetailSjMoney(amountSj);
                                list.add(bean);
                            }
                        }
                        WalletTXListDetaliAdapter adapter = new WalletTXListDetaliAdapter(list, getActivity());
                        managerList.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bp) {

            }
        });
    }


    @Override
    protected void initView() {

    }

    /**
     * Parses users.id out of the stored profile JSON. On a parse failure userId is left unset, and
     * getData sends it as it is.
     */
    public void getUser() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        try {
            JSONObject json = new JSONObject(userinfo);
            JSONObject users = json.getJSONObject("users");
            userId = users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
