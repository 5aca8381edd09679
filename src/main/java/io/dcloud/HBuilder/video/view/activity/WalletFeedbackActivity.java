package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//掌柜留言
public class WalletFeedbackActivity extends BaseActivity {
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_text)
    TextView commonText;
    @BindView(R.id.wallet_feedback_code_txt)
    TextView walletFeedbackCodeTxt;
    @BindView(R.id.wallet_feedback_code)
    TextView walletFeedbackCode;//掌柜编号
    @BindView(R.id.wallet_feedback_uname_txt)
    TextView walletFeedbackUnameTxt;
    @BindView(R.id.wallet_feedback_uname)
    EditText walletFeedbackUname;//姓名
    @BindView(R.id.wallet_feedback_tel_txt)
    TextView walletFeedbackTelTxt;
    @BindView(R.id.wallet_feedback_tel)
    TextView walletFeedbackTel;//电话
    @BindView(R.id.wallet_feedback_eid)
    EditText walletFeedbackEid;//留言内容
    @BindView(R.id.wallet_feedback_sub)
    Button walletFeedbackSub;
    @BindView(R.id.wallet_feedback_img)
    ImageView wallet_feedback_img;
    OkHttpUtils okHttp;
    CustomDialog customDialog;
    String userinfo, userId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_feedback;
    }

    @Override
    protected void initView() {
        commonTitle.setText("掌柜留言");
    }

    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(this);
        getUser_2();
    }

    @OnClick({R.id.common_back, R.id.wallet_feedback_sub, R.id.wallet_feedback_img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.wallet_feedback_sub:
                String content = walletFeedbackEid.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtil.show("留言内容不能为空");
                } else {
                    subFeedback(walletFeedbackUname.getText().toString().trim(), content);
                }
                break;
            case R.id.wallet_feedback_img://选择图片
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                wallet_feedback_img.setImageBitmap(bitmap);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void subFeedback(String name, String content) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("name", name);
        map.put("content", content);
        okHttp.doPost("https://www.server.example/provider/platform.ashx?action=add_user_reply", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                customDialog.dismiss();
                ToastUtil.show("服务器出问题了");
            }

            @Override
            public void onSuccess(int code, String response) {
                customDialog.dismiss();
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String msg = object.getString("msg");
                        ToastUtil.show(msg);
                        if (object.getString("status").equals("1")) {
                            finish();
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

    //得到用户信息
    public void getUser_2() {
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo != "") {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject users = jsonObject.getJSONObject("users");
                userId = users.getString("id");
                walletFeedbackCode.setText(users.getString("user_code"));
                String mobile = users.getString("mobile");
                walletFeedbackTel.setText(mobile.equals("") ? users.getString("user_name") : mobile);
                walletFeedbackUname.setText(users.optString("real_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
