/*
 * Lets the user exchange points: it shows the stored point balance, fetches the exchange threshold
 * as the input hint, and submits the entered amount. initData first reads the stored password.
 * getUser then parses the saved user-info JSON for user_id and point, and getPointConfig loads the
 * config. subHuanJifen later sends the user_id and userpwd gathered in this step. A click on the
 * submit button checks that the field is non-empty, posts user_id, point and password to the
 * point_change action, and toasts the server's msg.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletIntagtalDhFragment extends BaseFragment {
    @BindView(R.id.wallet_intagtal_dh_totail)
    TextView walletIntagtalDhTotail;
    @BindView(R.id.wallet_intagtal_dh_score)
    EditText walletIntagtalDhScore;
    @BindView(R.id.wallet_intagtal_dh_sub)
    Button walletIntagtalDhSub;
    /**
     * The balance string taken from saved user info and shown in the total view.
     */
    String point;
    OkHttpUtils okHttp;
    /**
     * user_id and userpwd are filled during initData, and score holds the trimmed input from the
     * latest click.
     */
    String user_id, userpwd, score;
    CustomDialog customDialog;
    String userinfo;

    @Override
    protected void initData() {
        userpwd=new SharedPreferencesUtil().getUserpwd(getActivity());
        getUser();
        getPointConfig();
    }

    private void getPointConfig() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        // A GET with no parameters; only minPoint from the reply is actually used.
        OkHttpUtils.get("https://www.videoapp.example/provider/users.ashx?action=point_config").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                // The answer may come after the screen has closed.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException if status, signPoint or minPoint is absent;
                    // the catch only prints it, and the hint stays unchanged.
                    String status = jsonObject.getString("status");
                    String signPoint = jsonObject.getString("signPoint");
                    String minPoint = jsonObject.getString("minPoint");
                    // The hint places minPoint between fixed text, so a minPoint of "100" produces
                    // a hint containing 100.
                    walletIntagtalDhScore.setHint("积分满" + minPoint + "可兑换");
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

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.wallet_intagtal_dh;
    }

    @OnClick(R.id.wallet_intagtal_dh_sub)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_intagtal_dh_sub:
                // Because of the trim, input made only of spaces counts as empty and is rejected
                // with a toast before any request is sent.
                score = walletIntagtalDhScore.getText().toString().trim();
                if (score.equals("")) {
                    ToastUtil.show("积分不能为空");
                    return;
                }
                // Any non-empty text is sent as typed, and the server's reply message is the only
                // feedback.
                subHuanJifen();
                break;
        }
    }

    private void subHuanJifen() {
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("point", score);
        params.put("password", userpwd);
        // A POST with user_id, point and password as form parameters, tagged with this fragment.
        OkHttpUtils.post("https://www.videoapp.example/provider/users.ashx?action=point_change")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString throws if status or msg is missing, and in that case no
                            // toast is shown.
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            // Both success and failure toast msg exactly as the server returned
                            // it.
                            if ("1".equals(status)) {
                                ToastUtil.show(msg);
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

    public void getUser() {
        // Reads the saved user-info JSON, whose users object supplies id and point.
        userinfo = new SharedPreferencesUtil().getUserInfo(getActivity());
        if (userinfo != "") {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject jsonObject1 = jsonObject.getJSONObject("users");
                // If users, id or point is missing, the JSONException is printed and the fields
                // keep their earlier values, which are null at first.
                user_id = jsonObject1.getString("id");
                point = jsonObject1.getString("point");
                walletIntagtalDhTotail.setText(point);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
