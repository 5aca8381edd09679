/*
 * Lets the signed-in user change the password. initData reads the user id from stored user info,
 * and the clear icons empty their matching fields. The submit button runs isValid before copying
 * the trimmed inputs and posting the old and new passwords. On status "1" the new password is
 * saved locally, MainActivity is started, the server message is toasted and the keyboard is
 * hidden; any other status only toasts the message. A progress dialog covers the request.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class UpdataActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.updata_old)
    EditText updataOld;
    @BindView(R.id.updata_old_img)
    ImageView updataOldImg;
    @BindView(R.id.updata_new)
    EditText updataNew;
    @BindView(R.id.updata_new_img)
    ImageView updataNewImg;
    @BindView(R.id.updata_sure)
    EditText updataSure;
    @BindView(R.id.updata_sure_img)
    ImageView updataSureImg;
    @BindView(R.id.updata_sub)
    Button updataSub;

    /**
     * Filled only after isValid passes; getUpdate reads oldPwd and newPwd from here.
     */
    String oldPwd,newPwd,surePwd;
    OkHttpUtils okHttp;
    CustomDialog customDialog;
    /**
     * Null until getUser_2 parses users.id from the stored user info, and stays null if that parse
     * fails.
     */
    String userId;
    String userinfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_updata;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        commonTitle.setText("修改密码");

    }

    @Override
    protected void initData() {
        getUser_2();
    }

    @OnClick({R.id.common_back, R.id.updata_new_img, R.id.updata_old_img, R.id.updata_sub, R.id.updata_sure_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.updata_new_img:
                updataNew.setText("");
                break;
            case R.id.updata_old_img:
                updataOld.setText("");
                break;
            case R.id.updata_sub:
                // Nothing is read or sent unless every check in isValid passes. Each failing check
                // has already shown its own toast.
                if (isValid()){
                    oldPwd=updataOld.getText().toString().trim();
                    newPwd=updataNew.getText().toString().trim();
                    surePwd=updataSure.getText().toString().trim();
                    getUpdate();
                }
                break;
            case R.id.updata_sure_img:
                updataSure.setText("");
                break;
        }
    }
    //密码修改接口
    private void getUpdate(){
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String ,String> map=new HashMap<>();
        map.put("userId",userId);
        map.put("OldPassword",oldPwd);
        map.put("Password",newPwd);
        okHttp.doPost("https://www.video-host.example/provider/users.ashx?action=user_password_edit",null,map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // On a failed request only the dialog is dismissed; the fields keep their input
                // for another try.
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String body) {
                customDialog.dismiss();
                if(body!=null){
                    try {
                        JSONObject obj=new JSONObject(body);
                        String msg=obj.getString("msg");
                        String status=obj.getString("status");
                        if(status.equals("1")){
                            // Saved only after the server reports status "1", so a rejected change
                            // leaves the stored password untouched.
                            new SharedPreferencesUtil().setUserpwd(UpdataActivity.this,newPwd);
                            // MainActivity is started on top; this activity is not finished here.
                            Intent intent=new Intent(UpdataActivity.this, MainActivity.class);
                            startActivity(intent);
                            ToastUtil.show(msg);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.
                                    INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(updataSure.getWindowToken(), 0);
                        }else{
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
    //判断输入信息是否合法
    public boolean isValid() {
        // Checks run in order and stop at the first failure: old empty, new empty, new shorter
        // than 6, confirm empty, then confirm different from new.
        if (updataOld.getText().toString().trim().equals("")) {
            Toast.makeText(this, this.getString(R.string.up_oldpwd), Toast.LENGTH_SHORT).show();
            return false;
        } else if (updataNew.getText().toString().trim().equals("")) {
            Toast.makeText(this, this.getString(R.string.up_newpwd), Toast.LENGTH_SHORT).show();
            return false;
        } else if(updataNew.length()<6){
            Toast.makeText(this, "密码长度不能小于6", Toast.LENGTH_SHORT).show();
            return false;
        }else if(updataSure.getText().toString().trim().equals("")){
            Toast.makeText(this, this.getString(R.string.up_surepwd), Toast.LENGTH_SHORT).show();
            return false;
        }else if (!updataSure.getText().toString().trim().equals(updataNew.getText().toString().trim())){
            Toast.makeText(this, this.getString(R.string.up_surepwd2), Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }

    public void getUser_2() {
        SharedPreferencesUtil spu = new SharedPreferencesUtil();
        userinfo = spu.getUserInfo(UpdataActivity.this);
        try {
            // Empty or malformed stored text makes the JSONObject constructor throw JSONException,
            // which is printed and leaves userId null.
            userId = new JSONObject(userinfo).getJSONObject("users")
                    .getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
