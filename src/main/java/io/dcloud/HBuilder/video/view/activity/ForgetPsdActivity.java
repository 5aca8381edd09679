/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and types
 * the code back. A matching code opens ForNextActivity with the number in the "forTel" extra. The
 * send-code click checks that the number is non-empty and passes RegularUtil.isPhone, then getYzm
 * posts it with sms_type "2". On a status of "1", the reply starts a 60-second countdown on the
 * code button and stores the returned code in codeYzm. The submit click makes no request; it only
 * compares the typed code with codeYzm.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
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
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.forget_name_edi)
    EditText forgetNameEdi;
    @BindView(R.id.forget_code)
    EditText forgetCode;
    @BindView(R.id.forget_code_but)
    Button forgetCodeBut;
    @BindView(R.id.forget_sub)
    Button forgetSub;
    /**
     * Assigned in initView and used by getYzm.
     */
    OkHttpUtils okHttp;
    /**
     * Set only by the send-code click. It holds the number from the last code request, not
     * whatever is in the field when submit is pressed.
     */
    String regName;
    String regCode;
    /**
     * Stays null until a send succeeds. regCode is never null, so equals(null) is false and
     * submitting before then always shows the wrong-code toast.
     */
    String codeYzm;
    CustomDialog customDialog;

    /**
     * common_back is listed, but the switch has no case for it, so this method does nothing for
     * that id.
     */
    @OnClick({R.id.common_back, R.id.forget_sub, R.id.forget_code_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_code_but:
                regName = forgetNameEdi.getText().toString().trim();
                if (isValid()) {
                    // isValid checks only for emptiness. The format test is kept separate so each
                    // failure gets its own toast.
                    if (RegularUtil.isPhone(regName)) {
                        getYzm();
                    } else {
                        ToastUtil.show("手机号格式不正确");
                    }
                }
                break;
            case R.id.forget_sub:
                regCode = forgetCode.getText().toString().trim();
                // The typed code is trimmed first, so "1234 " matches a stored "1234".
                if (regCode.equals(codeYzm)) {
                    Intent intent = new Intent(ForgetPsdActivity.this, ForNextActivity.class);
                    intent.putExtra("forTel", regName);
                    startActivity(intent);
                } else {
                    ToastUtil.show("验证码不正确");
                }
                break;
        }
    }

    private void getYzm() {

        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", regName);
        map.put("sms_type", "2");
        okHttp.doPost("https://www.shop.example/provider/platform.ashx?action=send_sms", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String s) {
                customDialog.dismiss();
                if (s != null) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String msg = object.getString("msg");
                        String status = object.getString("status");
                        if (status.equals("1")) {
                            // Runs 60000 ms in 1000 ms ticks on forgetCodeBut. It starts before
                            // "code" is read, so if that key is missing the countdown still runs
                            // but codeYzm keeps its old value.
                            new MyCountDownTimer(60000, 1000, forgetCodeBut).start();
                            codeYzm = object.getString("code");
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        // A parse failure leaves codeYzm unchanged and shows nothing.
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
     * 判断editText是否为空
     */
    public boolean isValid() {
        // Only the phone field is checked; the code field is checked at submit.
        if (forgetNameEdi.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("忘记密码");
        // Sets a back handler directly on commonBack, because onClick has no case for it.
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPsdActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

}
