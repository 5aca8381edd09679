/*
 * Runs the login screen: the user enters an 11-character phone number, requests an SMS code, types
 * that code and a password, and submits. onClick routes taps from the title-bar back button, the
 * register and forgot-password links, the code button and the submit button. getYzm posts the
 * phone number to the SMS endpoint and keeps the returned code in codeYzm when the reply's status
 * is "1". The submit branch compares the typed code with that field, so a code must be received
 * before login can pass. getLogin then posts the name and password, and on success it stores the
 * reply and the password and closes the screen.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyCountDownTimer;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;

    @BindView(R.id.login_name_edi)
    EditText loginNameEdi;
    @BindView(R.id.login_pass_edi)
    EditText loginPassEdi;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_line)
    TextView loginLine;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_sub)
    Button loginSub;
    @BindView(R.id.login_code)
    EditText login_code;
    @BindView(R.id.login_code_but)
    Button login_code_but;
    /**
     * Trimmed form values copied from the inputs when the code or submit button is tapped; getYzm
     * and getLogin read them from these fields rather than from the views.
     */
    String uName,uPwd,loginCode;
    /**
     * Code returned by the SMS request; null until a request succeeds with status "1", and
     * overwritten by each later successful request.
     */
    String codeYzm;
    /**
     * One progress dialog reference shared by both requests; each request creates a new dialog,
     * and its callbacks dismiss whichever dialog the field holds when they run.
     */
    CustomDialog customDialog;
    OkHttpUtils okHttp;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The HTTP helper must be set here before any click handler runs, since getYzm and
        // getLogin both post through it.
        okHttp=OkHttpUtils.getInstance(this);
        commonTitle.setText("登录");
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves the five clickable views; each id in this list needs a matching case
     * below.
     */
    @OnClick({R.id.common_back, R.id.login_register, R.id.login_code_but, R.id.login_forget, R.id.login_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.login_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            // Only the phone field is validated here. The countdown on the code button (60000 ms
            // in 1000 ms ticks, so 60 ticks) starts before the request and keeps running if the
            // request fails.
            case R.id.login_code_but:
                uName = loginNameEdi.getText().toString().trim();
                if (uName.equals("")) {
                    ToastUtil.show( "手机号不能为空");
                    return;
                } else if (uName.length() != 11) {
                    ToastUtil.show( "手机号不合法");
                    return;
                }
                new MyCountDownTimer(60000,1000,login_code_but).start();
                getYzm();
                break;
            case R.id.login_forget:
                startActivity(new Intent(LoginActivity.this, ForgetPsdActivity.class));
                break;
            // Checks run in a fixed order and stop at the first failure, each with its own toast:
            // phone empty, phone length not 11, code empty, code not equal to codeYzm, password
            // empty.
            case R.id.login_sub:
                uName = loginNameEdi.getText().toString().trim();
                uPwd = loginPassEdi.getText().toString().trim();
                loginCode = login_code.getText().toString().trim();
                if (uName.equals("")) {
                    ToastUtil.show( "手机号不能为空");
                    return;
                } else if (uName.length() != 11) {
                    ToastUtil.show( "手机号不合法");
                    return;
                } else if (loginCode.equals("")) {
                    ToastUtil.show( "验证码不能为空");
                    return;
                } else if (!loginCode.equals(codeYzm)) {
                    ToastUtil.show( "验证码不正确");
                    return;
                } else if (uPwd.equals("")) {
                    ToastUtil.show( "密码不能为空");
                    return;
                }else {
                    getLogin();
                }
                break;
        }
    }

    /**
     * Sends the phone number with sms_type "3" and shows a dialog until the reply arrives; a
     * failed call only dismisses the dialog, with no message.
     */
    private void getYzm() {
        customDialog = new CustomDialog(LoginActivity.this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile",uName);
        map.put("sms_type","3");
        Log.e("ADAD",uName);
        okHttp.doPost("https://www.server.example/provider/platform.ashx?action=send_sms", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String errorMsg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String responseText) {
                customDialog.dismiss();
                // A null body is ignored; a malformed body is caught as JSONException, and only
                // its stack trace is printed.
                if(responseText!=null){
                    try {
                        JSONObject object = new JSONObject(responseText);
                        String message = object.getString("msg");
                        String status = object.getString("status");
                        // On status "1" the code is kept and msg is not shown; any other status
                        // shows msg as a toast.
                        if(status.equals("1")) {
                            codeYzm=object.getString("code");
                        }else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void loadImage(Bitmap response) {

            }
        });
    }

    /**
     * Posts UserName and Password to the login endpoint; only these two values are sent, because
     * the SMS code was already checked locally in onClick.
     */
    private void getLogin() {
        customDialog = new CustomDialog(LoginActivity.this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("UserName",uName);
        map.put("Password",uPwd);
        okHttp.doPost("https://www.server.example/provider/users.ashx?action=user_login", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String errorMsg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String responseText) {
                customDialog.dismiss();
                if(responseText!=null){
                    try {
                        JSONObject object = new JSONObject(responseText);
                        String status = object.getString("status");
                        String jsonMsg = object.getString("msg");
                        if (status.equals("1")) {
                            // The whole raw reply is saved as the user info, which
                            // LoginInfoActivity later parses for users.id and users.user_level;
                            // the password is saved as typed.
                            new SharedPreferencesUtil().setUserInfo(LoginActivity.this,responseText);
                            new SharedPreferencesUtil().setUserpwd(LoginActivity.this,uPwd);
                            // The soft keyboard is hidden through the password field's window
                            // token before the screen closes.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(loginPassEdi.getWindowToken(), 0);
                            finish();
                            ToastUtil.show(jsonMsg);
                        }else {
                            ToastUtil.show( jsonMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            @Override
            public void loadImage(Bitmap response) {

            }
        });
    }

    /**
     * Returns false at the first failing check after showing a toast, otherwise true. Its order
     * differs from the submit branch: phone empty, password empty, code empty, code mismatch. It
     * has no length check and takes its first two messages from string resources.
     */
    public boolean isValid() {
        if (loginNameEdi.getText().toString().trim().equals("")) {
            Toast.makeText(this, getString(R.string.user_tel), Toast.LENGTH_SHORT).show();
            return false;
        } else if (loginPassEdi.getText().toString().trim().equals("")) {
            Toast.makeText(this, getString(R.string.user_pwd), Toast.LENGTH_SHORT).show();
            return false;
        } else if (login_code.getText().toString().trim().equals("")) {
            Toast.makeText(LoginActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!login_code.getText().toString().trim().equals(codeYzm)) {
            Toast.makeText(LoginActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
