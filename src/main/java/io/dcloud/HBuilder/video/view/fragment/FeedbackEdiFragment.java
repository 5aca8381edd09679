/*
 * Shows a feedback form and posts its contents to the server's feedback action. initData runs
 * after the views are bound: it gets the shared OkHttpUtils client, reads the logged-in user's
 * name from stored user info and attaches the submit handler. On submit, the name, phone and text
 * inputs are trimmed and sent with the stored user name while a CustomDialog is shown. The
 * server's JSON reply decides whether the form is cleared, and its msg is shown in both cases.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackEdiFragment extends BaseFragment {
    /**
     * Created anew for each submission and dismissed by either callback.
     */
    CustomDialog customDialog;
    @BindView(R.id.feedback_edi_info)
    EditText feedbackEdiInfo;
    @BindView(R.id.feedback_edi_name)
    EditText feedbackEdiName;
    @BindView(R.id.feedback_edi_sub)
    Button feedbackEdiSub;
    @BindView(R.id.feedback_edi_tel)
    EditText feedbackEdiTel;
    OkHttpUtils okHttp;
    /**
     * Set by getUser; it stays null if stored user info is empty or lacks users.user_name, and the
     * map then holds null for txtUserName.
     */
    String user_name;
    String userinfo;

    @Override
    protected void initData() {
        okHttp = OkHttpUtils.getInstance(getActivity());
        getUser();
        feedbackEdiSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subFeedback();
            }
        });
    }

    private void subFeedback() {
        String name = feedbackEdiName.getText().toString().trim();
        String tel = feedbackEdiTel.getText().toString().trim();
        String info = feedbackEdiInfo.getText().toString().trim();
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        // The name input is sent as the title. QQ and email are always sent empty because the form
        // has no inputs for them.
        Map<String, String> map = new HashMap<String, String>();
        map.put("txtTitle", name);
        map.put("txtContent", info);
        map.put("txtUserTel", tel);
        map.put("txtUserName", user_name);
        map.put("txtUserQQ", "");
        map.put("txtUserEmail", "");
        okHttp.doPost("https://www.app-server.example/provider/platform.ashx?action=feedback_add", null, map, new OkHttpUtils.NetCallback() {
            @Override
            public void onSuccess(int code, String response) {
                customDialog.dismiss();
                if (response != null) {
                    JSONObject jsonobj = null;
                    try {
                        jsonobj = new JSONObject(response);
                        String msg = jsonobj.getString("msg");
                        String status = jsonobj.getString("status");
                        // Status is compared as the string "1", so a reply like
                        // {"status":"1","msg":...} clears all three inputs. Any other status keeps
                        // them so the user can resend.
                        if (status.equals("1")) {
                            ToastUtil.show(msg);
                            feedbackEdiName.setText("");
                            feedbackEdiTel.setText("");
                            feedbackEdiInfo.setText("");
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

            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog is closed; the inputs are kept and nothing is shown.
                customDialog.dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.feedback_edi;
    }

    /**
     * Reads the stored user info JSON and takes users.user_name from it.
     */
    public void getUser() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil();
        userinfo = sp.getUserInfo(getActivity());
        if (userinfo != "") {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject jsonObject1 = jsonObject.getJSONObject("users");
                user_name = jsonObject1.getString("user_name");
                jsonObject1.getString("avatar");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {

    }
}
