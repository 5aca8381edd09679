/*
 * Runs phone-number registration: it requests an SMS code, checks the form, registers the account,
 * then logs in and opens the main screen. The code button checks the phone number and posts
 * send_sms; a successful reply starts a countdown on the button and stores the returned code in
 * codeYzm. The submit button reads the fields and runs isValid2, which also compares the entered
 * code with codeYzm. It then checks the phone format and the agreement box and posts the
 * registration. On success getLogin posts the same name and password, saves the reply and the
 * password, and starts MainActivity. Each request shows a CustomDialog that both of its callbacks
 * dismiss.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.MainActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;      //返回
    @BindView(R.id.common_title)
    TextView commonTitle;     //标题
    @BindView(R.id.common_img)
    ImageView commonImg;      //右侧图片
    @BindView(R.id.register_name)
    EditText registerName;    //用户名
    @BindView(R.id.register_psw)
    EditText registerPsw;   //密码
    @BindView(R.id.register_code)
    EditText registerCode;    //验证码
    @BindView(R.id.register_xieyi)
    TextView registerXieyi;     //协议
    @BindView(R.id.register_sure_psw)
    EditText registerSurePsw;          //确认密码
    @BindView(R.id.register_code_txt)
    TextView registerCodeTxt;
    @BindView(R.id.register_zh)
    EditText registerZh;         //推广账号
    @BindView(R.id.register_check)
    CheckBox registerCheck;         //是否同意服务协议
    @BindView(R.id.register_sub)
    Button registerSub;            //注册按钮
    @BindView(R.id.register_code_but)
    Button registerCodeBut;            //验证码按钮
    /**
     * Set in initView; every request method uses it, so no request can run before initView.
     */
    OkHttpUtils okHttp;
    /**
     * Replaced by a new dialog for each request; a callback dismisses whichever dialog the field
     * holds when it runs.
     */
    CustomDialog customDialog;

    String regName;  //手机号
    String regCode;   //验证码
    String regPsw;    //密码
    String regSurePsw;  //确认密码
    String regZh;     //推广账号
    /**
     * Code returned by send_sms; it stays null until a request succeeds, and while it is null
     * isValid2 rejects every entered code.
     */
    String codeYzm;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("游客注册");

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.common_back, R.id.register_xieyi, R.id.register_code_but, R.id.register_sub, R.id.register_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            //用户协议
            case R.id.register_xieyi:
                Intent intent = new Intent(this,XieYiActivity.class);
                intent.putExtra("xieyi","1");
                startActivity(intent);
                break;


            //验证码(短信)
            case R.id.register_code_but:
                // Read here because getYzm sends regName as the mobile number.
                regName = registerName.getText().toString().trim();
                if (isValid()) {
                    // isValid only rejects an empty number, so the format check is done here.
                    if (RegularUtil.isPhone(regName)) {
                        getYzm();   //短信接口
                    } else {
                        ToastUtil.show("手机号格式不正确");
                    }
                }
                break;
            //确认同意否
            case R.id.register_check:
                registerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });
                break;
            //注册(账号，密码，验证码，推广账号)
            case R.id.register_sub:
                // The confirmation field is not copied into regSurePsw; isValid2 reads it directly
                // from the view.
                regName = registerName.getText().toString().trim();
                regPsw = registerPsw.getText().toString().trim();
                regCode = registerCode.getText().toString().trim();
                regZh = registerZh.getText().toString().trim();
                if (isValid2()) {
                    if (RegularUtil.isPhone(regName)) {
                        // The agreement box is checked only after all fields and the phone format
                        // have passed, so its toast shows last.
                        if (registerCheck.isChecked()) {
                            getRegister();
                        }else {
                            Toast.makeText(RegisterActivity.this, "请先阅读并同意协议!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ToastUtil.show("手机号格式不正确");
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getYzm() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", regName);
        map.put("sms_type", "1");       //短信类型 1注册
        okHttp.doPost("https://www.app-host.example/provider/platform.ashx?action=send_sms", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String errorMsg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String result) {
                customDialog.dismiss();
                // A null body or a JSON error ends silently, with no message to the user.
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.getString("msg");
                        // Status "1" means the code was sent; any other status shows the server's
                        // msg, and a missing key throws JSONException, which is caught below.
                        if (object.getString("status").equals("1")) {
                            // The countdown is given 60 * 1000 ms in total, a 1000 ms step and the
                            // code button, and the returned code is kept for isValid2.
                            MyCountDownTimer countDownTimer = new MyCountDownTimer(60 * 1000L, 1000L, registerCodeBut);
                            countDownTimer.start();
                            codeYzm = object.getString("code");
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }

    private void getRegister() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserName", regName);
        map.put("Password", regPsw);
        // Email, Sex and idCard are sent empty, and the phone number goes in both UserName and
        // Mobile.
        map.put("Email", "");
        map.put("Mobile", regName);
        map.put("Sex", "");
        map.put("idCard", "");
        // isValid2 has already rejected an empty promotion account, so this value is never blank.
        map.put("recomm_code", regZh);
        map.put("remark", "李明");
        okHttp.doPost("https://www.app-host.example/provider/users.ashx?action=user_register", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String errorMsg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String result) {
                customDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.getString("msg");
                        if (object.getString("status").equals("1")) {
                            // After a successful registration the same name and password log in at
                            // once, so the user does not type them again.
                            getLogin(regName, regPsw);
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }

    /**
     * password is final because the anonymous callback reads it when saving it.
     */
    private void getLogin(String userName, final String password) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserName", userName);
        map.put("Password", password);
        okHttp.doPost("https://www.app-host.example/provider/users.ashx?action=user_login", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String errorMsg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String result) {
                customDialog.dismiss();
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("status");
                        String msg = object.getString("msg");
                        if (status.equals("1")) {
                            // The whole response string is stored as the user info, next to the
                            // password.
                            SharedPreferencesUtil util = new SharedPreferencesUtil();
                            util.setUserInfo(RegisterActivity.this, result);
                            util.setUserpwd(RegisterActivity.this,password);
                            // The keyboard is hidden using the window token of registerZh; any
                            // view in this window would give the same token.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(registerZh.getWindowToken(), 0);
                            // MainActivity is started without finishing this activity, and the
                            // server's msg is then shown as a toast.
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                            ToastUtil.show(msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }

    //验证输入框
    public boolean isValid() {
        if (registerName.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The checks run in a fixed order and stop at the first failure with one toast: phone,
     * password, password length, confirmation, match, code, code equal to codeYzm, promotion
     * account. For example, the password "12345" fails the length check before the confirmation is
     * looked at.
     */
    public boolean isValid2() {
        if (registerName.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (registerPsw.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (registerPsw.length() < 6) {
            Toast.makeText(this, "密码长度不能小于6", Toast.LENGTH_SHORT).show();
            return false;
        } else if (registerSurePsw.getText().toString().trim().equals("")) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!registerSurePsw.getText().toString().trim().equals(registerPsw.getText().toString().trim())) {
            Toast.makeText(this, "俩次密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else if (registerCode.getText().toString().trim().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!registerCode.getText().toString().trim().equals(codeYzm)) {
            ToastUtil.show("验证码不正确");
            return false;
        } else if (registerZh.getText().toString().trim().equals("")) {
            Toast.makeText(this, "推广账号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
