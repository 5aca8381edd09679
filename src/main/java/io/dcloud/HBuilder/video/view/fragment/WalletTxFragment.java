/*
 * Lets the signed-in user request a withdrawal from their wallet balance to a bound bank card.
 * initData reads the user id from the stored profile JSON, shows the saved bank name and icon, and
 * loads the bound card from the server behind a loading dialog. The balance is fetched again on
 * every resume. Card details are kept in shared fields (user_name, mBankName, account), and the
 * submit click later sends them in the withdrawal request. A bank picked on another screen arrives
 * as an EventBus event that updates the same fields. Every request sends userId, so getUser must
 * run before any of them.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.bean.EventsBankInfo;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.activity.WalletBankManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletTxSelectActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletTxFragment extends BaseFragment {
    @BindView(R.id.wallet_tx_manager_img)
    ImageView walletTxManagerImg;
    @BindView(R.id.wallet_tx_manager_name)
    TextView walletTxManagerName;
    @BindView(R.id.wallet_tx_manager_ll)
    RelativeLayout walletTxManagerLl;

    @BindView(R.id.wallet_tx_manager_edi_price)
    EditText walletTxManagerEdiPrice;
    @BindView(R.id.wallet_tx_manager_sub)
    Button walletTxManagerSub;
    @BindView(R.id.wallet_tx_manager_price)
    TextView walletTxManagerPrice;
    /**
     * Loading dialog shown while a request is in flight; getSubTx replaces it with a new instance,
     * and each request's callbacks dismiss the current one.
     */
    CustomDialog customDialog;
    String userinfo;
    String userId;
    OkHttpUtils okHttp;
    double store_share;
    /**
     * Rate string set by getBaifenbi when the server answers status "1"; popAlert("0") multiplies
     * it by ediPirce to show the tax.
     */
    String amount;
    /**
     * Trimmed text of the amount field, captured on the submit click and sent as the "amount"
     * parameter.
     */
    String ediPirce;
    String user_name;
    String mBankInfoName;
    String mBankInfoImg;
    String mBankInfoId;
    String mBankImg;
    String mBankName;
    String bank_name;
    /**
     * Card number from get_user_bank. It stays null until a status "1" answer arrives, and the
     * submit click treats null as no card bound.
     */
    String account;

    @Override
    protected int setLayoutId() {
        return R.layout.wallet_txm_viewpager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; until this runs, onEvent receives nothing.
        EventBus.getDefault().register(this);
        okHttp = OkHttpUtils.getInstance(getActivity());
        // Sets userId, which getBankInfo below sends; calling them in the other order would send
        // an unset id.
        getUser();
        mBankName = new SharedPreferencesUtil().getBankName(getActivity());
        mBankImg = new SharedPreferencesUtil().getBankImg(getActivity());

        // Both saved values are needed; if either is missing, the layout's defaults stay until
        // getBankInfo or an event fills them.
        if (mBankImg != null && mBankName != null) {
            walletTxManagerName.setText(mBankName);
            OkHttpUtils.picassoImage("https://www.wallet-host.example" + mBankImg, getActivity(), walletTxManagerImg);
        }
        // Both getBankInfo callbacks dismiss this dialog.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        getBankInfo();

    }

    @Subscribe
    public void onEvent(EventsBankInfo events) {
        mBankInfoId = events.getBankInfoId();
        mBankName = events.getBankInfoName();
        mBankImg = events.getBankInfoImg();
        if (!mBankName.equals("")) {
            walletTxManagerName.setText(mBankName);
        }
        if (!mBankImg.equals("")) {
            OkHttpUtils.picassoImage("https://www.wallet-host.example" + mBankImg, getActivity(), walletTxManagerImg);
        }
    }

    private void getBankInfo() {
        Map<String, String> mPar = new HashMap<>();
        mPar.put("user_id", userId);
        okHttp.doGet("https://www.wallet-host.example/provider/users.ashx?action=get_user_bank", null, mPar, new OkHttpUtils.NetCallback() {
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
                        JSONObject js = new JSONObject(success);
                        String msg = js.getString("msg");
                        String status = js.getString("status");
                        // Status "1" means a card is bound; the holder name, bank name and account
                        // are kept for getSubTx.
                        if (status.equals("1")) {
                            String bank_id = js.getString("bank_id");
                            user_name = js.getString("user_name");
                            mBankName = js.getString("bank_name");
                            account = js.getString("account");

                            // Bank id "2" gets a fixed label and a bundled icon; any other id
                            // keeps whatever initData or onEvent showed.
                            if (bank_id.equals("2")) {
                                walletTxManagerName.setText("中国农业银行");
                                walletTxManagerImg.setImageResource(R.mipmap.bank_list_img);
                            }


                        } else {
                            // Any other status opens the prompt to bind a card, whose confirm
                            // button opens the bank manager screen.
                            popAlert("1");
                        }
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

    /**
     * Mode "0" shows the tax notice and submits on confirm, and mode "1" prompts for a card and
     * opens the bank manager on confirm. With any other value, the layout's own text shows and
     * both buttons just close the dialog.
     */
    private void popAlert(final String pop) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_bank_ts, null);
        TextView tvTitle = contentView.findViewById(R.id.dialog_text);
        TextView tvContent = contentView.findViewById(R.id.dialog_content);
        TextView btnCancel = contentView.findViewById(R.id.dialog_btn_cancel);
        TextView btnConfirm = contentView.findViewById(R.id.dialog_btn_confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (pop.equals("0")) {
            if (amount != null) {
                // The tax line is only set once a rate is loaded, and ediPirce must parse as a
                // number here.
                tvContent.setText("提现将从您的提现金额中扣除" + Arith.mul(Double.parseDouble(ediPirce), Double.parseDouble(amount)) + "的税款。");
            }
        } else if (pop.equals("1")) {
            tvContent.setText("亲，提现前先在“银行卡管理”中绑定银行卡哦！");
        }
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dialog width is 90% of the screen, e.g. 1080 px wide gives (int) 972.0 = 972 px.
        double width = dm.widthPixels * 0.9;
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);   //此处可以设置dialog显示的位置
        // Applied after show() so it acts on the window of the dialog that is now displayed.
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs first, then the dialog closes in every mode.
                if (pop.equals("0")) {
                    getSubTx();
                } else if (pop.equals("1")) {
                    Intent intent = new Intent(getActivity(), WalletBankManagerActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the withdrawal through the library's static OkHttpUtils rather than the okHttp
     * wrapper. The card fields come from getBankInfo or onEvent, the amount comes from ediPirce,
     * and "content" is sent empty.
     */
    private void getSubTx() {

        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> mPar = new HashMap<>();
        mPar.put("user_id", userId);
        mPar.put("card_user", user_name);
        mPar.put("open", mBankName);
        mPar.put("card", account);
        mPar.put("amount", ediPirce);
        mPar.put("content", "");
        PostRequest post = com.lzy.okhttputils.OkHttpUtils.post("https://www.wallet-host.example/provider/users.ashx?action=take_money_apply");

        post.params(mPar).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                if (s != null) {
                    try {
                        JSONObject js = new JSONObject(s);

                        String status = js.getString("status");
                        String msg = js.getString("msg");
                        // The server's msg is toasted in both cases; on success the amount field
                        // is cleared, but only while the fragment is still attached.
                        if (status.equals("1")) {
                            ToastUtil.show(msg);
                            if (getActivity() != null) {
                                walletTxManagerEdiPrice.setText("");
                            }
                        } else {
                            ToastUtil.show(msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
                // Concatenating with "" toasts the exception's toString text.
                ToastUtil.show(e + "");
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
                customDialog.dismiss();
                ToastUtil.show(e + "");
            }
        });


    }

    /**
     * Fetches the rate without sending a user id; only a status "1" answer changes amount, and
     * every other result leaves it as it was.
     */
    private void getBaifenbi() {

        GetRequest get = com.lzy.okhttputils.OkHttpUtils.get("https://www.wallet-host.example/provider/users.ashx?action=get_take_money_rata");
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject js = new JSONObject(s);

                        String status = js.getString("status");
                        if (status.equals("1")) {
                            amount = js.getString("amount");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCacheError(Call call, Exception e) {
                super.onCacheError(call, e);
            }
        });
    }

    @OnClick({R.id.wallet_tx_manager_ll, R.id.wallet_tx_manager_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            // The bank chosen there comes back through onEvent rather than as an activity result.
            case R.id.wallet_tx_manager_ll:
                Intent intent = new Intent(getActivity(), WalletTxSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet_tx_manager_sub:
                // Trimmed, so input of only spaces counts as empty.
                ediPirce = walletTxManagerEdiPrice.getText().toString().trim();
                if (!ediPirce.equals("")) {
                    // The limit includes 300: "299.99" is rejected and "300" passes.
                    if (Double.valueOf(ediPirce) < 300) {
                        ToastUtil.show("提现金额不能小于300");
                    } else {
                        // Null here means getBankInfo has not yet returned status "1".
                        if (account == null) {
                            ToastUtil.show("您还没有绑银行卡");
                        } else {
                            // Submits at once, without the popAlert("0") tax confirmation.
                            getSubTx();
                        }
                    }
                } else {
                    ToastUtil.show("提现金额不能为空");
                }
                break;
        }
    }

    /**
     * 我的账户中的金额数
     */
    private void getUseInfo() {
        // The whole response is also saved as the stored user info, so the next getUser reads the
        // refreshed profile.
        final Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        GetRequest getRequest = com.lzy.okhttputils.OkHttpUtils.get("https://www.wallet-host.example/provider/users.ashx?action=get_user_info");
        getRequest.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject js = new JSONObject(s);
                    String status = js.getString("status");
                    if (status.equals("1")) {
                        JSONObject users = js.getJSONObject("users");
                        SharedPreferencesUtil sp = new SharedPreferencesUtil();
                        sp.setUserInfo(getActivity(), s);
                        store_share = users.getDouble("amount");
                        // Shows the balance with a yuan sign, e.g. 1234.5 becomes "￥1234.5".
                        walletTxManagerPrice.setText("￥" + store_share);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }

    /**
     * Parses users.id out of the stored profile JSON. If parsing fails, userId keeps its previous
     * value and the balance is not fetched.
     */
    public void getUser() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        try {
            JSONObject json = new JSONObject(userinfo);
            JSONObject users = json.getJSONObject("users");
            userId = users.getString("id");
            // Because onResume calls getUser, the balance is fetched again each time the screen
            // comes back.
            getUseInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, so the bus no longer delivers events to
        // this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUser();

    }
}
