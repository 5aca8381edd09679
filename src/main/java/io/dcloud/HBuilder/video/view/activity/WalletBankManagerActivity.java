/*
 * Shows the user's bound bank card and leads to the form for adding or editing it. initData
 * creates the project's OkHttpUtils instance, reads the user id from stored login JSON, and
 * requests the card. onResume repeats the request, so the screen refreshes after the form closes.
 * A status of "1" shows the card panel and records account; any other status shows the "no card"
 * text. Clicks then open WalletBankAddActivity with updata_bank "0" or "1", depending on whether
 * account was loaded.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBankManagerActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.my_bank_name)
    TextView myBankName;
    @BindView(R.id.my_bank_hang)
    TextView myBankHang;
    @BindView(R.id.my_bank_card)
    TextView myBankCard;
    @BindView(R.id.my_bank_you)
    LinearLayout myBankYou;
    @BindView(R.id.my_bank_wu)
    TextView myBankWu;
    @BindView(R.id.my_bank_ll)
    LinearLayout my_bank_ll;
    OkHttpUtils okHttp;
    CustomDialog customDialog;
    String userId;
    String userinfo;
    /**
     * Stays null until a lookup returns status "1"; onClick uses that to decide between the add
     * and update modes.
     */
    String account;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_bank_manager;
    }

    @Override
    protected void initView() {
        commonTitle.setText("我的银行卡");
        commonImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The client must exist before getBankInfo, which calls doGet on it.
        okHttp = OkHttpUtils.getInstance(this);
        getUser_2();
        getBankInfo();

    }

    /**
     * Requests the card for userId. A null body is ignored, and failures and image callbacks do
     * nothing, so the previous visibility state stays as it was.
     */
    private void getBankInfo() {
        String url = "https://www.video-mall.example/provider/users.ashx?action=get_user_bank";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        okHttp.doGet(url, null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onSuccess(int code, String resp) {
                if (resp == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(resp);
                    String msg = object.getString("msg");
                    String status = object.getString("status");
                    // The two panels are toggled as a pair, so only one of the card details and
                    // the "no card" text is visible at a time.
                    if (status.equals("1")) {
                        myBankYou.setVisibility(View.VISIBLE);
                        myBankWu.setVisibility(View.GONE);
                        String user_name = object.getString("user_name");
                        String bank_name = object.getString("bank_name");
                        // Recording account here is what switches the row click to update mode.
                        account = object.getString("account");
                        myBankName.setText("开  户  人:" + user_name);
                        myBankHang.setText("开  户  行:" + bank_name);
                        myBankCard.setText("银行卡号：" + account);
                    } else {
                        ToastUtil.show(msg);
                        myBankYou.setVisibility(View.GONE);
                        myBankWu.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });

    }

    /**
     * Parses users.id from the stored login JSON into userId; bad JSON is only logged and leaves
     * userId unset.
     */
    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject users = jsonObject.getJSONObject("users");
            userId = users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs each time the screen returns to the foreground, including after WalletBankAddActivity
     * finishes, so a newly saved card shows without a restart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBankInfo();
    }

    @OnClick({R.id.common_back, R.id.common_img,R.id.my_bank_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            // The header image always opens the form in add mode, whatever account holds.
            case R.id.common_img:
                Intent addIntent = new Intent(this, WalletBankAddActivity.class);
                addIntent.putExtra("updata_bank","0");
                startActivity(addIntent);
                break;
            case R.id.my_bank_ll:
                // Without a bound card open the add form, otherwise the update form
                if (account == null){
                    Intent formIntent = new Intent(this, WalletBankAddActivity.class);
                    formIntent.putExtra("updata_bank","0");
                    startActivity(formIntent);
                }else {
                    Intent formIntent = new Intent(this, WalletBankAddActivity.class);
                    formIntent.putExtra("updata_bank","1");
                    startActivity(formIntent);
                }
                break;
        }
    }
}
