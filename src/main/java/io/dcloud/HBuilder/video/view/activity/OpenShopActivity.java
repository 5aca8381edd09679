/*
 * Shop-owner application form: it collects the applicant's details, checks them and posts them to
 * the store registration endpoint. initData first reads the logged-in user's id from stored user
 * info through getUser_2. When the submit button is clicked, onClick copies the text fields into
 * instance fields and validates them, then calls subApply only if the agreement box is ticked.
 * subApply sends those fields along with the user id. A success result from the server shows the
 * server's message and closes the screen.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenShopActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.open_hz_img)
    ImageView openHzImg;
    @BindView(R.id.open_name_txt)
    TextView openNameTxt;
    @BindView(R.id.open_name_edi)
    EditText openNameEdi;
    @BindView(R.id.open_tel_txt)
    TextView openTelTxt;
    @BindView(R.id.open_tel_img)
    ImageView openTelImg;
    @BindView(R.id.open_tel_edi)
    EditText openTelEdi;
    @BindView(R.id.open_longitude_txt)
    TextView openLongitudeTxt;
    @BindView(R.id.open_longitude_img)
    ImageView openLongitudeImg;
    @BindView(R.id.open_longitude_edi)
    EditText openLongitudeEdi;
    @BindView(R.id.open_latitude_txt)
    TextView openLatitudeTxt;
    @BindView(R.id.open_latitude_img)
    ImageView openLatitudeImg;
    @BindView(R.id.open_latitude_edi)
    EditText openLatitudeEdi;
    @BindView(R.id.open_card_txt)
    TextView openCardTxt;
    @BindView(R.id.open_card_edi)
    EditText openCardEdi;
    @BindView(R.id.open_deatilAddr_img)
    ImageView openDeatilAddrImg;
    @BindView(R.id.open_deatilAddr_txt)
    TextView openDeatilAddrTxt;
    @BindView(R.id.open_deatilAddr_edi)
    EditText openDeatilAddrEdi;
    @BindView(R.id.open_register_sub)
    Button openRegisterSub;
    @BindView(R.id.open_register_check)
    CheckBox openRegisterCheck;
    @BindView(R.id.open_register_xieyi)
    TextView openRegisterXieyi;
    @BindView(R.id.open_shop_img)
    ImageView openShopImg;

    @Override
    protected void initView() {
        commonTitle.setText("掌柜申请");
    }

    @Override
    protected void initData() {
// This runs once at setup, so userId is already set by the time any submit can happen.
getUser_2();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_open_shop;
    }

    @OnClick({R.id.common_back, R.id.open_register_xieyi, R.id.open_register_sub, R.id.open_register_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.open_register_xieyi://协议
                Intent intent = new Intent(this, XieYiActivity.class);
                // The agreement screen receives the extra "xieyi" with the value "3".
                intent.putExtra("xieyi","3");
                startActivity(intent);
                break;
            case R.id.open_register_check:
                openRegisterCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCkecked) {
                    }
                });
                break;
            case R.id.open_register_sub://提交
                // Each value is trimmed before the checks, so input made only of spaces, such as "
                // ", counts as empty.
                uName = openNameEdi.getText().toString().trim();
                uTel = openTelEdi.getText().toString().trim();
                uAddr= openDeatilAddrEdi.getText().toString().trim();
                uDpSize=openCardEdi.getText().toString().trim();
                uLongitude=openLongitudeEdi.getText().toString().trim();
                uLatitude=openLatitudeEdi.getText().toString().trim();
                // The checks run in order: contact, phone, shop size, longitude, latitude. Only
                // the first empty field is reported before returning. The detailed address is
                // never checked and may be sent empty.
                if(uName.equals(""))
                {
                    ToastUtil.show("联系人不能为空");
                    return;
                }
                if(uTel.equals(""))
                {
                    ToastUtil.show("手机号不能为空");
                    return;
                }
                if(uDpSize.equals(""))
                {
                    ToastUtil.show("店铺大小不能为空");
                    return;
                }
                if(uLongitude.equals(""))
                {
                    ToastUtil.show("经度不能为空");
                    return;
                }
                if(uLatitude.equals(""))
                {
                    ToastUtil.show("纬度不能为空");
                    return;
                }
                // The agreement box is checked last, only after every required field is filled in.
                if (openRegisterCheck.isChecked()) {
                    subApply();
                } else {
                    Toast.makeText(OpenShopActivity.this, "请先阅读并同意协议!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Shared state: onClick fills the u* fields, getUser_2 fills userId and userinfo, and subApply
     * reads them all when it builds the request.
     */
    String uName,uTel,uDpSize,uAddr,uLongitude,uLatitude,userId,userinfo;
    CustomDialog customDialog;

    private void subApply() {
        customDialog=new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        String url= "https://www.shop-api.example/provider/vmall.ashx?action=store_register";
        Map<String,String> map=new HashMap<>();
        // userId stays null if getUser_2 could not parse the stored user info.
        map.put("user_id",userId);
        map.put("person",uName);//联系人
        map.put("mobile",uTel);//手机
        map.put("address",uAddr);
        map.put("store_size",uDpSize);
        map.put("longitude",uLongitude);
        map.put("latitude",uLatitude);

        OkHttpUtils.post(url)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        // A null body is ignored, and the dialog has already been dismissed above.
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // getString throws if "result" or "msg" is missing. The catch
                                // below only prints the error, so the user sees no message.
                                String result =object.getString("result");
                                String msg =object.getString("msg");
                                // On success the screen closes after the toast. Any other result
                                // keeps the form open with the server's message so the user can
                                // correct the input.
                                if (result.equals("1"))
                                {
                                    ToastUtil.show(msg);
                                    finish();
                                }
                                else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only closes the dialog and shows the user no message.
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });
    }


    //从已保存的用户信息中读取用户ID
    public void getUser_2() {
        // The stored user info is expected to be JSON containing a "users" object with an "id"
        // string. For example, {"users":{"id":"42"}} gives a userId of "42".
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        try {
            JSONObject objectJson = new JSONObject(userinfo);
            JSONObject users = objectJson.getJSONObject("users");
            // If the JSON or either key is missing, the exception is only printed and userId stays
            // unset.
            userId=users.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
