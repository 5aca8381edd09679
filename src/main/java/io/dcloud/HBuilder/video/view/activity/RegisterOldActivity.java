/*
 * Registration form: the user enters a phone number, a password twice, an SMS code and a
 * recommendation code, then submits. initView reads the stored user id. The code button checks the
 * phone number, asks the server to send an SMS and keeps the returned code in codeYzm. Submit
 * checks every field against that code, requires the agreement checkbox and a recommendation code
 * starting with "js", then posts the registration. On a success status the package-named
 * preferences are cleared and a non-cancelable dialog leads to CustomerShopActivity, so a code
 * request must succeed before any submit can pass.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyCountDownTimer;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOldActivity extends BaseActivity{
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.register_old_name)
    EditText registerOldName;
    @BindView(R.id.register_old_psw)
    EditText registerOldPsw;
    @BindView(R.id.register_sure_old_psw)
    EditText registerSureOldPsw;
    @BindView(R.id.register_code_old_txt)
    TextView registerCodeOldTxt;
    @BindView(R.id.register_old_code)
    EditText registerOldCode;
    @BindView(R.id.register_code_old_but)
    Button registerCodeOldBut;
    @BindView(R.id.register_old_zh)
    EditText registerOldZh;
    @BindView(R.id.register_old_check)
    CheckBox registerOldCheck;
    @BindView(R.id.register_old_xieyi)
    TextView registerOldXieyi;
    @BindView(R.id.register_old_sub)
    Button registerOldSub;
    /**
     * Set only by a successful getYzm response, and isValid2 compares the typed code against it.
     * Until a code has been requested it is null, so every submit fails the code check.
     */
    String codeYzm;
    /**
     * These hold trimmed copies of the inputs, taken in onClick just before validation; the
     * network methods read these fields rather than the EditTexts.
     */
    String regName;
    String regPsw;
    String regSurePsw;
    String regCode;
    String regZh;
    OkHttpUtils okHttp;
    CustomDialog customDialog;
    /**
     * Filled by getUser_2 from the stored user info and sent as user_id on registration. It stays
     * null if that JSON has no users.id.
     */
    String userId;
    String userinfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_old_register;
    }

    @Override
    protected void initView() {
        okHttp= OkHttpUtils.getInstance(this);
        commonTitle.setText("老会员注册");
        // Runs during view setup, so userId is already read before any submit.
        getUser_2();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.common_back,R.id.register_code_old_but,R.id.register_old_check,R.id.register_old_sub,R.id.register_old_xieyi})
    public void onClick (View view){
        // Every clickable view bound in RegisterOldActivity_ViewBinding calls this one method, and
        // the view id selects the action.
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.register_code_old_but:
                // The phone number is re-read on each press. isValid only rejects an empty field;
                // RegularUtil.isPhone then checks the format before any SMS is requested.
                regName=registerOldName.getText().toString().trim();
                if (isValid()){
                    if (RegularUtil.isPhone(regName)){
                        getYzm();
                    }else{
                        ToastUtil.show("手机号格式不正确");
                    }
                }

                break;
            case R.id.register_old_check:
                registerOldCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    }
                });
                break;
            case R.id.register_old_sub:
                // The checks run in a fixed order, which decides the message shown: the field
                // checks in isValid2, then phone format, then the agreement checkbox, then the
                // recommendation-code prefix. For example "js123" passes the prefix test, while
                // "JS123" does not, because startsWith is case-sensitive.
                regName=registerOldName.getText().toString().trim();
                regPsw=registerOldPsw.getText().toString().trim();
                regCode=registerOldCode.getText().toString().trim();
                regZh=registerOldZh.getText().toString().trim();
                if (isValid2()) {
                    if (RegularUtil.isPhone(regName)) {
                        if (registerOldCheck.isChecked()) {
                            if (regZh.startsWith("js")) {
                                getRegister();
                            } else {
                                ToastUtil.show("亲，请填写有效的推荐码");
                            }
                        } else {
                            Toast.makeText(this, "请先阅读并同意协议!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.show("手机号格式不正确");
                    }
                }
                break;
            case R.id.register_old_xieyi:
                Intent intent=new Intent(this, XieYiActivity.class);
                intent.putExtra("xieyi","4");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    private void getYzm() {
        // Each request creates a new progress dialog and assigns it to the shared field, which
        // both callbacks then dismiss.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("mobile",regName);
        params.put("sms_type","1");
        // onFailure only closes the dialog, so a network error shows no message.
        okHttp.doPost("https://www.service.example/provider/platform.ashx?action=send_sms", null, params, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String response) {
                customDialog.dismiss();
                if(response!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // msg is read before status, so a response without a "msg" key throws
                        // JSONException and is only logged, even when status is "1".
                        String msg=jsonObject.getString("msg");
                        if(jsonObject.getString("status").equals("1")){
                            // Starts a countdown of 60000 ms in total with 1000 ms ticks, that is
                            // 60 seconds of one-second ticks, and hands it the code button.
                            MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000, registerCodeOldBut);
                            myCountDownTimer.start();
                            // Kept for isValid2; a later successful request replaces it.
                            codeYzm = jsonObject.getString("code");

                        }else{
                            ToastUtil.show(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bmp) {

            }
        });
    }


    private void getRegister() {
        // Unlike getYzm, this call uses the okhttputils library's static post directly, with
        // StringCallback's onSuccess and onError.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        // The phone number is sent as both UserName and Mobile, while Email, Sex and idCard are
        // sent as empty strings.
        params.put("UserName", regName);
        params.put("Password", regPsw);
        params.put("Email", "");
        params.put("Mobile", regName);
        params.put("Sex", "");
        params.put("idCard", "");
        params.put("user_id", userId);
        params.put("recomm_code",regZh);
        params.put("remark", "周旧");
        com.lzy.okhttputils.OkHttpUtils.post("https://www.service.example/provider/users.ashx?action=user_register_old").params(params).execute (new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                customDialog.dismiss();
                if(response!=null){
                    try {
                        JSONObject  jsonObject = new JSONObject(response);
                        String msg=jsonObject.getString("msg");
                        if(jsonObject.getString("status").equals("1")){
                            // commit() writes synchronously, removing every entry in the
                            // preferences file named after the package before the dialog appears.
                            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().clear().commit();
                            popTime();
                    }else{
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
                // onError has to dismiss the dialog itself, because onSuccess does not run on a
                // failed request.
                customDialog.dismiss();
                ToastUtil.show(e.toString());
            }
        });


}
    private void popTime() {
        // Inflated with a null parent because builder.setView supplies the container.
        View viewLink = LayoutInflater.from(this).inflate(R.layout.pop_bank_ts,null);



        final TextView textview = (TextView) viewLink.findViewById(R.id.dialog_text);
        final TextView textview1 = (TextView) viewLink.findViewById(R.id.dialog_content);
        TextView tvConcel = (TextView) viewLink.findViewById(R.id.dialog_btn_cancel);
        TextView tvConfirm = (TextView) viewLink.findViewById(R.id.dialog_btn_confirm);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        textview1.setText("您已注册成为游客，请到管家点击“客官订购”进行购买升级客官，升级成功即可拥有更多客官特权！");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The width is 90% of the screen width and is truncated when passed to setLayout: a
        // 1080-pixel-wide screen gives 972.0, so 972.
        double width = metric.widthPixels * 0.9; // 宽度 = 总宽度 的 90%
        int height  = metric.heightPixels;

        builder.setView(viewLink);

        final AlertDialog dialog = builder.create();
        // Back presses and outside taps do nothing, so the user can leave only through one of the
        // two buttons, and both end this activity.
        dialog.setCancelable(false);
        dialog.show();

        // Gravity and size are set after show(), because showing the dialog applies its default
        // window size. Width is the 90% value and the height wraps the content.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout((int) width,ViewGroup.LayoutParams.WRAP_CONTENT);//可以改变dialog的高度，宽度；
        // Both buttons lead to the same place. CustomerShopActivity starts with
        // NEW_TASK|CLEAR_TOP, which removes the activities above it if it is already in the task,
        // and then this screen finishes.
        tvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(RegisterOldActivity.this, CustomerShopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterOldActivity.this, CustomerShopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                dialog.dismiss();

            }
        });
    }
    /**
     * Used by the code button; it only rejects an empty phone field and leaves the format check to
     * the caller.
     */
    public boolean isValid() {
        // 验证手机号是否为空
        if (registerOldName.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    /**
     * Returns false at the first failing check and shows that check's message, so each submit
     * reports only one problem. Order: phone empty, password empty, password shorter than 6,
     * confirmation empty, confirmation different, code empty, code not equal to codeYzm,
     * recommendation code empty.
     */
    public boolean isValid2() {
        // 验证手机号是否为空
        if (registerOldName.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证密码是否为空
        if (registerOldPsw.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证密码长度
        if (registerOldPsw.length()<6) {
            Toast.makeText(this, "密码长度不能小于6", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (registerSureOldPsw.getText().toString().trim().equals("")) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证两次密码是否一致
        if (!registerSureOldPsw.getText().toString().trim().equals(registerOldPsw.getText().toString().trim())) {
            Toast.makeText(this, "俩次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (registerOldCode.getText().toString().trim().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 验证验证码是否正确
        if (!registerOldCode.getText().toString().trim().equals(codeYzm)) {
            ToastUtil.show("验证码不正确");
            return false;
        }

        if (registerOldZh.getText().toString().trim().equals("")) {
            Toast.makeText(this, "推广账号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    /**
     * Parses the stored user info as JSON and reads users.id. On a JSONException the stack trace
     * is printed and userId keeps its previous value, which is null at first.
     */
    public void getUser_2() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(this);
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject users = jsonObject.getJSONObject("users");
            userId = users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
