/*
 * Shows the user's wallet menu of nine entries, built from matching icon and label arrays, and
 * opens a separate screen for each entry tapped. initData reads the user id and level from stored
 * preferences, fills the list, then attaches the adapter and the tap handler. The tap position
 * equals the array index. Positions 1 to 3 open only for users whose level is "3", and the other
 * entries open for everyone.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.WalletListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.WalletBean;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.wallet_list)
    MyListView walletList;

    /**
     * Icons and labels are paired by index, so both arrays must keep the same length and order;
     * the tap positions follow this order too.
     */
    private int[] wallet_img = {R.mipmap.wallet_tgsy, R.mipmap.wallet_zgds
            , R.mipmap.wallet_zghj, R.mipmap.wallet_feedback, R.mipmap.wallet_sjgl
            , R.mipmap.wallet_txgl, R.mipmap.wallet_yhkgl, R.mipmap.wallet_integtal
            , R.mipmap.wallet_integal2};
    private String[] wallet_name = {"客官赏金", "掌柜赏金", "掌柜汇结"
            , "掌柜留言", "赏金管理", "账房管理", "银行卡管理"
            , "我的积分", "积分兑换"};
    private List<WalletBean> list;

    /**
     * Level read from stored user info; it stays null if it could not be parsed, which counts as
     * not "3".
     */
    String user_level;
    String userinfo;
    String userId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        commonTitle.setText("我的账房");
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;

        }
    }


    @Override
    protected void initData() {

        // Runs first so user_level is known before any tap.
        getUser_2();

        list = new ArrayList<>();
        // The list is filled before the adapter is built, so the adapter gets all nine entries at
        // once.
        getData();
        WalletListAdapter adapter = new WalletListAdapter(list, this);
        walletList.setAdapter(adapter);


        walletList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the array order; position 7 is the eighth icon and label and
                // opens WalletJifenActivity.
                if (position == 0) {
                    Intent intent = new Intent(WalletActivity.this, WalletTgActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    // The constant comes first in equals, so a null user_level shows the toast
                    // instead of throwing.
                    if ("3".equals(user_level)) {
                        Intent intent = new Intent(WalletActivity.this, CustomerDSActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲，您还不是掌柜，没有权限查看");
                    }
                } else if (position == 2) {
                    if ("3".equals(user_level)) {
                        Intent intent = new Intent(WalletActivity.this, CustomerHJActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲，您还不是掌柜，没有权限查看");
                    }
                } else if (position == 3) {
                    if ("3".equals(user_level)) {
                        Intent intent = new Intent(WalletActivity.this, WalletFeedbackActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("亲，您还不是掌柜，没有权限查看");
                    }
                } else if (position == 4) {
                    Intent intent = new Intent(WalletActivity.this, WalletSjManagerActivity.class);
                    startActivity(intent);
                } else if (position == 5) {
                    Intent intent = new Intent(WalletActivity.this, WalletTManagerActivity.class);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(WalletActivity.this, WalletBankManagerActivity.class);
                    startActivity(intent);
                } else if (position == 7) {
                    Intent intent = new Intent(WalletActivity.this, WalletJifenActivity.class);
                    startActivity(intent);
                } else if (position == 8) {
                    Intent intent = new Intent(WalletActivity.this, WalletJActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void getData() {

        // The loop runs to wallet_img's length and reads wallet_name at the same index, so an
        // extra icon without a matching name throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < wallet_img.length; i++) {
            WalletBean bean = new WalletBean();
            bean.setWalletImg(wallet_img[i]);
            bean.setWalletName(wallet_name[i]);
            list.add(bean);
        }
    }

    /**
     * user_level is read only in initData, not here, so returning to this screen does not reload
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Reads users.id and users.user_level from the stored JSON. If a key is missing the exception
     * is printed and fields already read keep their values, so an id without a level leaves
     * user_level null.
     */
    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject users = jsonObject.getJSONObject("users");
            userId = users.getString("id");
            user_level = users.getString("user_level");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
