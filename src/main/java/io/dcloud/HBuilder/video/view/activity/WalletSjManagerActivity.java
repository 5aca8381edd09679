/*
 * Runs a screen with two tabs: a form that sends an amount to another user, and a history list of
 * past records. Both network requests read userId, which initData fills through getUser_2 from the
 * stored user JSON before any click can happen. Submitting checks the number, amount and remark
 * fields in a fixed order and posts them only when all pass; the history tab posts the user id
 * with log type 3 and fills zzList from the response's data array. The category field opens a
 * dialog of the three labels in className, and confirm writes the chosen label back into classTxt.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.PopListClassAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.PopClass;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletSjManagerActivity extends BaseActivity{
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.wallet_sj_class)
    TextView walletSjClass;
    @BindView(R.id.wallet_sj_class_spinner)
    EditText classTxt;
    @BindView(R.id.wallet_sj_class_img)
    ImageView walletSjClassImg;
    @BindView(R.id.wallet_sj_bh)
    TextView walletSjBh;
    @BindView(R.id.wallet_sj_bh_eid)
    EditText walletSjBhEid;
    @BindView(R.id.wallet_sj_bh_img)
    ImageView walletSjBhImg;
    @BindView(R.id.wallet_sj_money)
    TextView walletSjMoney;
    @BindView(R.id.wallet_sj_money_eid)
    EditText walletSjMoneyEid;
    @BindView(R.id.wallet_sj_money_img)
    ImageView walletSjMoneyImg;
    @BindView(R.id.wallet_sj_bz)
    TextView walletSjBz;
    @BindView(R.id.wallet_sj_bz_eid)
    EditText walletSjBzEid;
    @BindView(R.id.wallet_sj_bz_img)
    ImageView walletSjBzImg;
    @BindView(R.id.wallet_sj_but)
    Button walletSjBut;
    //弹出框数据

    List<PopClass> list;
    /**
     * Fixed category labels that getData turns into dialog rows in this order, so index 0 is the
     * label used when the dialog is confirmed without a tap.
     */
    private String[] className={"客观赏金","掌柜赏金","掌柜汇结"};
    /**
     * Single handler for all five clickable views; the generated binding forwards each view's
     * click here.
     */
    @OnClick({R.id.common_back, R.id.wallet_sj_class_spinner, R.id.wallet_sj_but,R.id.my_zf_zztxt,R.id.my_zf_zzdetail})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.wallet_sj_class_spinner:
                popAlertZz();
                break;
            case R.id.wallet_sj_but:
                // Kept in fields rather than locals because subZhuanZ reads them when it builds
                // the request parameters.
                number = walletSjBhEid.getText().toString().trim();
                money = walletSjMoneyEid.getText().toString().trim();
                remark = walletSjBzEid.getText().toString().trim();
                // Checks run in order and the first failure shows its toast and stops: empty
                // number, empty amount, amount parsed as a double not above zero (e.g. "0.00"
                // gives 0.0 and is rejected), empty remark, then remark over 20 characters (20
                // passes, 21 fails). Only input passing every check reaches subZhuanZ.
                if (number.equals("")) {
                    ToastUtil.show("接收方编号不能为空");
                } else if (money.equals("")) {
                    ToastUtil.show("转账金额不能为空");
                }  else if (Double.valueOf(money) <= 0) {
                    ToastUtil.show("转账金额不能小于或等于0");
                } else  if(remark.equals("")){
                    ToastUtil.show("备注不能为空");
                } else if(remark.length() > 20) {
                    ToastUtil.show("备注字数超出指定范围");
                } else {
                    subZhuanZ();
                }

                break;
            // Switches to the form tab: the highlight colour moves to zztxt, and the form layout
            // is shown while the history scroll view is hidden; initData sets this same state on
            // start.
            case R.id.my_zf_zztxt:
                zztxt.setTextColor(Color.parseColor("#20A29A"));
                zzdetail.setTextColor(Color.parseColor("#484848"));
                my_zf_zzsub_ll.setVisibility(View.VISIBLE);
                my_zf_zz_scr.setVisibility(View.GONE);
                break;
            // Switches to the history tab and requests the list again on every switch, so each
            // visit shows fresh data.
            case R.id.my_zf_zzdetail:
                zztxt.setTextColor(Color.parseColor("#484848"));
                zzdetail.setTextColor(Color.parseColor("#20A29A"));
                my_zf_zzsub_ll.setVisibility(View.GONE);
                my_zf_zz_scr.setVisibility(View.VISIBLE);
                getZzList();
                break;
        }
    }
    String number;
    String money;
    String remark;
    @BindView(R.id.my_zf_zz_scr)
    ScrollView my_zf_zz_scr;
    @BindView(R.id.my_zf_zzsub_ll)
    LinearLayout my_zf_zzsub_ll;
    @BindView(R.id.my_zf_zztxt)
    TextView zztxt;
    @BindView(R.id.my_zf_zzdetail)
    TextView zzdetail;
    @BindView(R.id.my_zf_zz_list)
    MyListView zzList;
    /**
     * Raw stored user JSON; userId is taken from its users.id and stays null if parsing fails,
     * because getUser_2 only prints the exception.
     */
    String userinfo;
    String userId;

    /**
     * Posts user_id with log_type "3"; on status "1" it parses the data array into listZz and
     * installs a new CommonAdapter each time, replacing the previous rows, otherwise it shows the
     * server's msg.
     */
    private void getZzList() {
        customDialog = new CustomDialog(this,R.style.CustomDialog);
        customDialog.dismiss();
        Map<String, String> map = new HashMap<>();
        map.put("user_id",userId);
        map.put("log_type","3");
        OkHttpUtils.post("https://api.backend.example/provider/users.ashx?action=get_store_huijie_amount").
                params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        // A null body is ignored, and a malformed body only prints its
                        // JSONException, so neither case shows any toast.
                        if (s != null) {
                            try {
                                JSONObject result = new JSONObject(s);
                                String message = result.getString("msg");
                                if("1".equals(result.getString("status"))) {
                                    listZz = PubBean.getJsonArr(result,"data");
                                    // Each row shows the record's user name, its value converted
                                    // to text, and its add time.
                                    zzList.setAdapter(mAdapter = new CommonAdapter<PubBean>(WalletSjManagerActivity.this,listZz,R.layout.item_wallet_list_tg) {
                                        @Override
                                        public void convert(ViewHolder helper, PubBean item) {
                                            helper.setText(R.id.item_wallettg_name,item.getUser_name());
                                            helper.setText(R.id.item_wallettg_price,String.valueOf(item.getValue()));
                                            helper.setText(R.id.item_wallettg_time,item.getAdd_time());
                                        }
                                    });
                                } else {
                                    ToastUtil.show(message);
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
                        // On failure the exception's string form is shown as the toast text.
                        ToastUtil.show(e + "");
                    }
                });
    }
    List<PubBean> listZz;
    CommonAdapter mAdapter;
    /**
     * Shows a loading dialog, then posts user_id, amount, to_user_code and remark taken from the
     * fields Onclick filled.
     */
    private void subZhuanZ() {
        customDialog = new CustomDialog(this,R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id",userId);
        map.put("amount",money);
        map.put("to_user_code",number);
        map.put("remark",remark);
        OkHttpUtils.post("https://api.backend.example/provider/users.ashx?action=turn_amount").
                params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before parsing so it closes even when the body
                        // is null or not valid JSON.
                        customDialog.dismiss();
                        if (s != null) {
                            try {
                                JSONObject result = new JSONObject(s);
                                String message = result.getString("msg");
                                // The server's msg is shown in both branches; only status "1"
                                // clears the three inputs so the next transfer starts from empty
                                // fields.
                                if (result.getString("status").equals("1")) {
                                    ToastUtil.show(message);
                                    walletSjBhEid.setText("");
                                    walletSjMoneyEid.setText("");
                                    walletSjBzEid.setText("");
                                } else {
                                    ToastUtil.show(message);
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
                        ToastUtil.show(e + "");
                    }
                });
    }
    /**
     * Reassigned by every request; each callback dismisses whatever instance the field holds when
     * the callback runs.
     */
    CustomDialog customDialog;

    /**
     * Label of the last tapped row; it is a field, so it keeps its value from one opening of the
     * dialog to the next.
     */
    String popName;
    /**
     * Inflates the category list into an AlertDialog, shows it, then sizes its window to 90% of
     * the screen width with wrapped height, e.g. a 1080 px wide screen gives 972 px.
     */
    private void popAlertZz() {
        final View v_pop = LayoutInflater.from(this).inflate(R.layout.pop_list_class, null);
        final MyListView pop_class_list = (MyListView) v_pop.findViewById(R.id.pop_class_list);
        final TextView cancelTxt = (TextView) v_pop.findViewById(R.id.pop_class_cancel);
        final TextView confirmTxt = (TextView) v_pop.findViewById(R.id.pop_class_confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        double width = dm.widthPixels * 0.9;  // 宽度设置为屏幕的0.9
        int height = dm.heightPixels;
        builder.setView(v_pop);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        //在得到item数据后加载数据并显示
        list = new ArrayList<>();
        getData();
        final PopListClassAdapter adapter = new PopListClassAdapter(list, this);

        pop_class_list.setAdapter(adapter);
        // A tap marks the row in the adapter and records its label for confirm to use.
        pop_class_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelect(position);
                PopClass item = (PopClass) pop_class_list.getAdapter().getItem(position);
                popName = item.getPopClassName();
            }
        });

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Confirm closes the dialog and writes popName, or the first row's label when no row has
        // ever been tapped.
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (popName == null) {
                    PopClass item = (PopClass) pop_class_list.getAdapter().getItem(0);
                    classTxt.setText(item.getPopClassName());
                } else {
                    classTxt.setText(popName);
                }

            }
        });

    }


    //数据准备
    private void getData() {
        // Appends one PopClass per label in className order, so list positions match array
        // indices.
        for (int i = 0; i < className.length; ++i) {
            PopClass item = new PopClass();
            item.setPopClassName(className[i]);
            list.add(item);
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_sj_manager;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        commonTitle.setText("赏金管理");
        // Not focusable, so the field cannot be typed into; its click still goes to Onclick, which
        // opens the category dialog.
        classTxt.setFocusable(false);
        // Must run before either request, because both put userId into their parameters.
        getUser_2();
        zztxt.setTextColor(Color.parseColor("#20A29A"));
        zzdetail.setTextColor(Color.parseColor("#484848"));
        my_zf_zzsub_ll.setVisibility(View.VISIBLE);
        my_zf_zz_scr.setVisibility(View.GONE);
    }
    /**
     * Reads the stored user string, parses it, and takes the id from its nested users object.
     */
    public void getUser_2(){
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        JSONObject userresult = null;
        try {
            userresult = new JSONObject(userinfo);
            JSONObject users = userresult.getJSONObject("users");
            userId =users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
