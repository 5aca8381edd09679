/*
 * Screen for entering or editing the user's bank card. initData reads the user id from stored
 * login JSON and then requests the saved card to prefill the form. It also reads the intent's
 * updata_bank flag, which later picks the add or the update endpoint. Tapping the bank selector
 * opens a popup whose list is filled by a separate request, and picking an item sets bankID.
 * Submitting posts the form with bankID and closes the screen when the server reports status "1".
 * Each request shows its own CustomDialog and dismisses it when the callback arrives.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletBankAddActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.wallet_bank_add_name)
    EditText walletBankAddName;
    @BindView(R.id.wallet_bank_add_card)
    EditText walletBankAddCard;
    @BindView(R.id.wallet_bank_add_hang)
    EditText walletBankAddHang;
    @BindView(R.id.wallet_bank_add_address)
    EditText walletBankAddAddress;
    @BindView(R.id.wallet_bank_add_ss)
    LinearLayout walletBankAddSs;
    @BindView(R.id.wallet_bank_add_sub)
    Button walletBankAddSub;
    @BindView(R.id.common_img)
    ImageView commonImg;
    private PopupWindow popupWindow;
    String userinfo;
    String user_id;
    /**
     * Bank id sent on submit; set either by the prefill response or by a pick in the popup list,
     * whichever happens last.
     */
    String bankID;
    List<PubBean> list;
    CommonAdapter mAdapter;
    @BindView(R.id.wallet_bank_add_sstxt)
    TextView bank_sstxt;
    CustomDialog customDialog;
    OkHttpUtils okHttp;
    View popView;
    MyListView select_list;

    private int[] select_img = {R.mipmap.my_fedback, R.mipmap.my_fedback};
    private String[] select_name = {"中国工商银行", "中国农业银行"};
    String url;
    /**
     * "0" selects the add endpoint and "1" the update endpoint in subBank;
     * WalletBankManagerActivity supplies it.
     */
    String updata_bank;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_bank_add;
    }

    @Override
    protected void initView() {
        commonTitle.setText("绑定银行卡");
    }

    @Override
    protected void initData() {
        // getUser_2 must run first, because getBankInfo sends user_id as a parameter.
        getUser_2();
        getBankInfo();
        updata_bank=getIntent().getStringExtra("updata_bank");


    }

    /**
     * Loads the saved card and prefills the form. On status "1" it fills the four text fields and
     * stores bank_id in bankID. Otherwise it shows the server's msg. A JSON parse failure is only
     * logged and leaves the form empty. In every callback the dialog is dismissed first, so it
     * closes even when parsing fails.
     */
    private void getBankInfo() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        String url = "https://www.video-mall.example/provider/users.ashx?action=get_user_bank";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        // Tags the request with this activity so it can be looked up or cancelled by that tag.
        OkHttpUtils.get(url).tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    String msg = object.getString("msg");
                    if (status.equals("1")) {
                        String bank_id = object.getString("bank_id");
                        bankID = bank_id;
                        String user_name = object.getString("user_name");
                        String bank_name = object.getString("bank_name");
                        String account = object.getString("account");
                        String bank_address = object.getString("bank_address");
                        walletBankAddName.setText(user_name);
                        walletBankAddCard.setText(account);
                        walletBankAddHang.setText(bank_name);
                        walletBankAddAddress.setText(bank_address);
                        // Only ids "1" and "2" get a label here, matching select_name; any other
                        // id leaves the selector text unchanged, although bankID still holds it.
                        if (bank_id.equals("1")) {
                            bank_sstxt.setText("中国工商银行");
                        } else if (bank_id.equals("2")) {
                            bank_sstxt.setText("中国农业银行");
                        }
                    } else {
                        ToastUtil.show(msg);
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

    @OnClick({R.id.common_back, R.id.wallet_bank_add_ss, R.id.wallet_bank_add_sub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.wallet_bank_add_ss:
                popWindow();
                break;
            case R.id.wallet_bank_add_sub:
                subBank();
                break;
        }
    }

    String bAddName;
    String bAddCard;
    String bAddHang;
    String bAddAddress;

    /**
     * Collects the trimmed field values, then posts them with user_id and bankID. For example,
     * with updata_bank "1" the map goes to the update_user_bank action. Nothing is checked on the
     * client side, so empty fields are sent as empty strings and the server's msg reports any
     * problem.
     */
    private void subBank() {
        bAddName = walletBankAddName.getText().toString().trim();
        bAddCard = walletBankAddCard.getText().toString().trim();
        bAddHang = walletBankAddHang.getText().toString().trim();
        bAddAddress = walletBankAddAddress.getText().toString().trim();
        // A new dialog replaces the reference in customDialog; the callbacks dismiss whichever
        // dialog the field points to when they run.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("bank_id", bankID);
        map.put("user_name", bAddName);
        map.put("account", bAddCard);
        map.put("bank_name", bAddHang);
        map.put("bank_address", bAddAddress);
        if (updata_bank.equals("0")){
            url = "https://www.video-mall.example/provider/users.ashx?action=add_user_bank";
        }else if (updata_bank.equals("1")){
            url = "https://www.video-mall.example/provider/users.ashx?action=update_user_bank";
        }
        OkHttpUtils.post(url).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    String msg = object.getString("msg");
                    // Closing on success returns to the manager screen, whose onResume reloads the
                    // card.
                    if ("1".equals(status)) {
                        ToastUtil.show(msg);
                        finish();
                    } else {
                        ToastUtil.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
                // Shows the exception's string form, since this error path has no server msg.
                ToastUtil.show(""+e);
            }
        });


    }

    /**
     * Inflates a full-width popup under the selector row and then fills its list asynchronously
     * through getData. The click listener is attached right away, but items appear only after the
     * bank list response arrives.
     */
    private void popWindow() {
        popView = LayoutInflater.from(this).inflate(R.layout.pop_bank_select, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(walletBankAddSs);
        select_list = (MyListView) popView.findViewById(R.id.pop_select_list);
        getData();
        select_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PubBean pub = (PubBean) adapterView.getItemAtPosition(i);
                bank_sstxt.setText(pub.getTitle());
               // The chosen item's id replaces any bank_id that came from the prefill, so the
               // submit sends the user's latest choice.
               bankID= pub.getId();
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Fetches the bank list and binds it to select_list. On a status other than "1" the list stays
     * empty and no message is shown. It relies on popWindow having set select_list before the
     * response arrives.
     */
    private void getData() {
        String url = "https://www.video-mall.example/provider/vmall.ashx?action=get_banks_list";
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                         list = PubBean.getJsonArr(object, "data");
                        // The adapter inflates item_wallet_tx_select_list for each PubBean and
                        // fills it in convert.
                        select_list.setAdapter(mAdapter = new CommonAdapter<PubBean>(WalletBankAddActivity.this, list, R.layout.item_wallet_tx_select_list) {
                            @Override
                            public void convert(ViewHolder viewHolder, PubBean pub) {
                                viewHolder.setText(R.id.item_wallet_tx_select_name, pub.getTitle());

                                ImageView img = (ImageView) viewHolder.getView(R.id.item_wallet_tx_select_img);
                                // img_url is a path, so it is prefixed with the site origin before
                                // Glide loads it into the row's image.
                                Glide.with(WalletBankAddActivity.this)
                                        .load("https://www.video-mall.example" + pub.getImg_url())
                                        .into(img);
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

    /**
     * Reads the saved user JSON and takes users.id as user_id. A missing key or bad JSON is only
     * logged, which leaves user_id null for the requests that follow.
     */
    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo != ""){
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject users = jsonObject.getJSONObject("users");
                user_id = users.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
