/*
 * Second step of password recovery: the user types a new password twice, and the screen sends it
 * to the server's password-reset action together with the phone number passed in from the previous
 * screen. initData reads that number from the launching Intent. initView obtains the HTTP helper.
 * The submit click copies the trimmed field text, validates it, then calls getForNext. A progress
 * dialog covers the request. If the status is "1" the user is sent to MainActivity, and whenever
 * the reply parses, the server's msg is shown.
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

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForNextActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.forget_psw_txt)
    TextView forgetPswTxt;
    @BindView(R.id.forget_psw_eid)
    EditText forgetPswEid;
    @BindView(R.id.forget_psw_img)
    ImageView forgetPswImg;
    @BindView(R.id.forget_surepsw_txt)
    TextView forgetSurepswTxt;
    @BindView(R.id.forget_surepsw_eid)
    EditText forgetSurepswEid;
    @BindView(R.id.forget_surepsw_img)
    ImageView forgetSurepswImg;
    @BindView(R.id.forget_next_sub)
    Button forgetNextSub;

    /**
     * Assigned in initView. getForNext calls it with no null check, so a submit needs initView to
     * have run first.
     */
    OkHttpUtils okHttp;
    String forgetPsw;
    String forgetSurepsw;
    /**
     * Holds the "forTel" extra. It stays null if the launching Intent has no such extra, and is
     * then sent as the mobile value unchanged.
     */
    String forTel;
    CustomDialog customDialog;

    /**
     * Back finishes the activity. On submit, isValid reads the EditTexts again itself, so the
     * copies stored here only feed the request.
     */
    @OnClick({R.id.common_back, R.id.forget_next_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.forget_next_sub:
                forgetPsw = forgetPswEid.getText().toString().trim();
                forgetSurepsw = forgetSurepswEid.getText().toString().trim();
                if (isValid()) {
                    getForNext();
                }
                break;
        }
    }

    private void getForNext() {

        // A new dialog is made for each request. Both callbacks dismiss it first, so it closes
        // even when the body is null or fails to parse.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", forTel);
        map.put("newPassword", forgetPsw);
        // Only mobile and newPassword are posted. The confirmation entry is used only to check
        // that the two inputs match.
        okHttp.doPost("https://www.shop.example/provider/users.ashx?action=user_getpassword", null, map, new OkHttpUtils.NetCallback() {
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
                        // The status is compared as the string "1". Any other value, for example
                        // "0", keeps the user on this screen and only shows msg.
                        if (status.equals("1")) {
                            // This activity is not finished here, so it stays below MainActivity
                            // in the back stack.
                            Intent intent = new Intent(ForNextActivity.this, MainActivity.class);
                            startActivity(intent);
                            ToastUtil.show(msg);
                        } else {
                            ToastUtil.show(msg);
                        }

                    } catch (JSONException e) {
                        // Non-JSON text or a missing "msg" or "status" key ends here. getString
                        // throws for a missing key, so the user sees no message at all.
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
     * 判断两次输入的密码是否为空及是否一致
     */
    public boolean isValid() {
        // The checks run in order: new password empty, confirmation empty, then equality. Both
        // fields are trimmed, so "abc " and "abc" count as matching.
        if (forgetPswEid.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (forgetSurepswEid.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (forgetSurepswEid.getText().toString().trim()
                .equals(forgetPswEid.getText().toString().trim())) {
            return true;
        } else {
            Toast.makeText(this, "俩次密码输入不一致", Toast.LENGTH_SHORT).show();
        }

        // Every failing branch shows a toast and falls through to here.
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_for_next;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("密码找回");
    }

    @Override
    protected void initData() {
        forTel = getIntent().getStringExtra("forTel");
    }
}
