/*
 * Shows and edits the signed-in user's profile. At setup it loads a province/city/district tree
 * from the bundled province.json into three index-aligned lists, which feed the region picker. It
 * then fills the form from the user JSON cached in shared preferences and shows or hides the
 * optional rows depending on user_level. On submit it copies the trimmed field text into the
 * String fields and checks the required fields for that level. It then posts the whole form, and
 * on a status of "1" it caches the response body as the new user info and opens MainActivity.
 * getUser_2 must run before a submit, because isValid and the request read the user_level and
 * userId that it sets.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.city.JsonBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.GetJsonDataUtil;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    OkHttpUtils okHttp;
    /**
     * userinfo holds the raw cached JSON text. user_level is the level string from it: "1" gets
     * the short form, and "2" or "3" get the full form.
     */
    String userinfo, user_level;
    /**
     * Copied from the form on each submit and then sent by getUpdata. userId comes only from the
     * cached user info and is never edited.
     */
    String userId, nickName, realName, tel, weichat, qq, email, address;
    /**
     * provice, city and district are set either by splitting the cached comma-separated area in
     * getUser_2 or by a region picker selection. mb, motto, like and harvest are filled from the
     * form on submit.
     */
    String provice, city, district, mb, motto, like, harvest;
    /**
     * A new dialog is built on every submit and dismissed in both network callbacks.
     */
    CustomDialog customDialog;

    @BindView(R.id.user_nickname_edi)
    EditText userNicknameEdi;
    @BindView(R.id.user_nickname_img)
    ImageView userNicknameImg;
    @BindView(R.id.user_nickname_txt)
    TextView userNicknameTxt;
    @BindView(R.id.user_name_edi)
    EditText userNameEdi;
    @BindView(R.id.user_name_img)
    ImageView userNameImg;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    /**
     * The LinearLayout rows bound here and below are toggled as a group by user_level in
     * getUser_2.
     */
    @BindView(R.id.up_user_name_rl)
    LinearLayout name_rl;
    @BindView(R.id.user_tel_edi)
    EditText userTelEdi;
    @BindView(R.id.user_tel_img)
    ImageView userTelImg;
    @BindView(R.id.user_tel_txt)
    TextView userTelTxt;
    @BindView(R.id.user_weichat_edi)
    EditText userWeichatEdi;
    @BindView(R.id.user_weichat_img)
    ImageView userWeichatImg;
    @BindView(R.id.user_weichat_txt)
    TextView userWeichatTxt;
    @BindView(R.id.up_user_wechat_rl)
    LinearLayout wechat_rl;
    @BindView(R.id.user_qq_edi)
    EditText userQqEdi;
    @BindView(R.id.user_qq_img)
    ImageView userQqImg;
    @BindView(R.id.user_qq_txt)
    TextView userQqTxt;
    @BindView(R.id.up_user_QQ_rl)
    LinearLayout QQ_rl;
    @BindView(R.id.user_email_edi)
    EditText userEmailEdi;
    @BindView(R.id.user_email_img)
    ImageView userEmailImg;
    @BindView(R.id.user_email_txt)
    TextView userEmailTxt;
    @BindView(R.id.up_user_email_rl)
    LinearLayout email_rl;
    @BindView(R.id.user_city_txt)
    TextView userCityTxt;
    /**
     * A TextView, not an EditText: its text comes only from the region picker or the cached area.
     * isValid compares this text against the placeholder to decide whether a region was chosen.
     */
    @BindView(R.id.user_city_edi)
    TextView userCityEdi;
    @BindView(R.id.user_city_ll)
    RelativeLayout user_city_ll;
    @BindView(R.id.user_city_img)
    ImageView userCityImg;
    @BindView(R.id.user_address_edi)
    EditText userAddressEdi;
    @BindView(R.id.user_address_img)
    ImageView userAddressImg;
    @BindView(R.id.user_address_txt)
    TextView userAddressTxt;
    @BindView(R.id.user_mb_img)
    ImageView userMbImg;
    @BindView(R.id.user_mb_edi)
    EditText userMbEdi;
    @BindView(R.id.user_mb_txt)
    TextView userMbTxt;
    @BindView(R.id.up_user_mb_rl)
    LinearLayout mb_rl;
    @BindView(R.id.user_motto_edi)
    EditText userMottoEdi;
    @BindView(R.id.user_motto_img)
    ImageView userMottoImg;
    @BindView(R.id.user_motto_txt)
    TextView userMottoTxt;
    @BindView(R.id.up_user_motto_rl)
    LinearLayout motto_rl;
    @BindView(R.id.user_like_edi)
    EditText userLikeEdi;
    @BindView(R.id.user_like_img)
    ImageView userLikeImg;
    @BindView(R.id.user_like_txt)
    TextView userLikeTxt;
    @BindView(R.id.up_user_like_rl)
    LinearLayout like_rl;
    @BindView(R.id.user_harvest_edi)
    EditText userHarvestEdi;
    @BindView(R.id.user_harvest_img)
    ImageView userHarvestImg;
    @BindView(R.id.user_harvest_txt)
    TextView userHarvestTxt;
    @BindView(R.id.up_user_harvest_rl)
    LinearLayout harvest_rl;
    @BindView(R.id.user_zh_img)
    ImageView userZhImg;
    @BindView(R.id.user_zh_txt)
    TextView userZhTxt;
    /**
     * Shows user_code read-only; it is not sent back by getUpdata.
     */
    @BindView(R.id.user_zh_edi)
    TextView userZhEdi;
    @BindView(R.id.user_sub)
    Button user_sub;
    @BindView(R.id.up_user_hz_rl)
    LinearLayout hz_rl;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back)
    TextView commonBack;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        okHttp = OkHttpUtils.getInstance(this);
        // The three picker lists must be filled before ShowPickerView runs, since setPicker reads
        // them as they are at that moment.
        initJsonData();//省市区数据
        commonTitle.setText("个人资料");

    }

    @Override
    protected void initData() {
        getUser_2();
    }

    @OnClick({R.id.common_back, R.id.user_city_ll, R.id.user_sub})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            // The keyboard is hidden so that it does not cover the picker. hideSoftInputFromWindow
            // takes the window token from userHarvestEdi, so it acts on the whole window rather
            // than only that field.
            case R.id.user_city_ll://选择地区
                //1.隐藏键盘
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (m != null) {
                    m.showSoftInput(userHarvestEdi, InputMethodManager.SHOW_FORCED);
                    m.hideSoftInputFromWindow(userHarvestEdi.getWindowToken(), 0); //强制隐藏键盘
                }
                //2.弹出地区选择框
                ShowPickerView();
                break;
            case R.id.user_sub://提交
                // The values are trimmed here and stored in fields, because getUpdata builds its
                // request from these fields, not from the widgets.
                nickName = userNicknameEdi.getText().toString().trim();
                realName = userNameEdi.getText().toString().trim();
                tel = userTelEdi.getText().toString().trim();
                weichat = userWeichatEdi.getText().toString().trim();
                qq = userQqEdi.getText().toString().trim();
                email = userEmailEdi.getText().toString().trim();
                address = userAddressEdi.getText().toString().trim();

                // 获取目标，座右铭，爱好，收获

                mb = userMbEdi.getText().toString().trim();
                motto = userMottoEdi.getText().toString().trim();
                like = userLikeEdi.getText().toString().trim();
                harvest = userHarvestEdi.getText().toString().trim();
                // isValid shows its own toast on failure, so an invalid form simply sends nothing.
                if (isValid()) {
                    getUpdata();
                }
                break;
        }
    }

    private void getUpdata() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        // Every key is always sent. Fields the screen does not edit, such as Sex, Birthday,
        // Telphone, Msn and user_qrcode, go as empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("NickName", nickName);
        params.put("real_name", realName);
        params.put("Sex", "");
        params.put("Birthday", "");
        params.put("Mobile", tel);
        params.put("Telphone", "");
        params.put("Msn", "");
        // These three values come from the picker or from the cached area. They stay null if
        // neither has supplied them.
        params.put("Province", provice);
        params.put("City", city);
        params.put("Area", district);
        params.put("Address", address);
        params.put("wechat", weichat);
        params.put("QQ", qq);
        params.put("Email", email);
        params.put("user_target", mb);
        params.put("user_motto", motto);
        params.put("user_hobby", like);
        params.put("user_harvest", harvest);
        params.put("user_qrcode", "");

        // The request is a form POST with the params map; the second argument is passed as null.
        okHttp.doPost("https://www.service.example/provider/users.ashx?action=user_info_edit", null, params, new OkHttpUtils.NetCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure only closes the dialog; the user gets no message.
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String body) {
                // The body must be a JSON object with "msg" and "status". If either key is
                // missing, getString throws, the error is only printed, and the dialog is still
                // dismissed below.
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String info = jsonObject.getString("msg");
                        String status = jsonObject.getString("status");
                        // Any status other than the string "1" is treated as a rejection and only
                        // toasts the server's msg.
                        if (status.equals("1")) {
                            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (m != null) {
                                m.showSoftInput(userAddressEdi, InputMethodManager.SHOW_FORCED);
                                m.hideSoftInputFromWindow(userAddressEdi.getWindowToken(), 0); //强制隐藏键盘
                            }
                            ToastUtil.show(info);
                            // MainActivity is started without finishing this activity, so this
                            // screen stays on the back stack.
                            Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
                            startActivity(intent);
                            SharedPreferencesUtil util = new SharedPreferencesUtil();
                            // The whole response body replaces the cached user info. getUser_2
                            // parses this text next time and expects a "users" object with the
                            // profile keys.
                            util.setUserInfo(UserInfoActivity.this, body);
                        } else {
                            ToastUtil.show(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                customDialog.dismiss();
            }

            @Override
            public void loadImage(Bitmap bitmap) {

            }
        });
    }

    /**
     * 选择省市区
     */
    private void ShowPickerView() {
        // The three indices select one entry at each level, since the lists are aligned by
        // position. For example, options1=0, option2=1 and options3=2 give province
        // options1Items[0], city options2Items[0][1] and district options3Items[0][1][2]. tx joins
        // the three names with no separator, matching how getUser_2 displays a stored area with
        // its commas removed.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                provice = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);
                userCityEdi.setText(tx);
                // Switches from the placeholder's colour to the normal text colour once a region
                // has been chosen.
                userCityEdi.setTextColor(Color.parseColor("#484848"));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#20A29A"))
                .setCancelColor(Color.parseColor("#20A29A"))
                .setContentTextSize(20)
                .build();

        // The cascading picker needs options2Items[i] to list the cities of province i, and
        // options3Items[i][c] to list the districts of city c in that province.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Index-aligned tree built by initJsonData: province beans, then per-province city names, then
     * per-city district names.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initJsonData() {//解析数据

        //  获取json数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        //用Gson 转成实体
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        // If the asset cannot be parsed, parseData returns an empty list, and the picker then has
        // no options.
        options1Items = jsonBean;

        // For each province, one city list and one list of district lists are appended, so all
        // three outer lists end with the same length.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city without districts gets [""]. Selecting it sets district to "", and tx
                    // becomes just province plus city.
                    city_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                provinceAreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);
        }
    }

    /**
     * Turns a JSON array into JsonBean objects one element at a time. Any exception, for example a
     * non-object element where optJSONObject returns null, stops the loop. In that case the beans
     * parsed up to that point are returned rather than nothing.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Reads the cached user JSON and fills the form from its "users" object. Every key is fetched
     * with getString, which throws on a missing key. One absent key therefore stops the rest of
     * the method after printing the error, leaving the form fields empty and the row visibility
     * unchanged.
     */
    public void getUser_2() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil();
        userinfo = sharedPreferencesUtil.getUserInfo(this);
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject jsonObject1 = jsonObject.getJSONObject("users");
            // userId and user_level are read first, so they are set even if a later key is
            // missing.
            userId = jsonObject1.getString("id");
            user_level = jsonObject1.getString("user_level");

            String nick_name = jsonObject1.getString("nick_name");
            String real_name = jsonObject1.getString("real_name");
            String mobile = jsonObject1.getString("mobile");
            String email = jsonObject1.getString("email");
            String area = jsonObject1.getString("area");
            // The area is stored comma-separated. For example, "A,B,C" displays as "ABC" and gives
            // provice A, city B and district C. The value "A" gives provice A with an empty city
            // and district.
            String areas = area.replaceAll(",", "");
            // An empty area leaves the region text and the three location fields untouched.
            if (!area.equals("")) {
                String[] ary = area.split(",");
                if (ary != null) {
                    provice = ary[0];
                    city = ary.length > 1 ? ary[1] : "";
                    district = ary.length > 2 ? ary[2] : "";
                }
                userCityEdi.setText(areas);
            }
            String address = jsonObject1.getString("address");
            String qq = jsonObject1.getString("qq");
            String wechat = jsonObject1.getString("wechat");
            String user_code = jsonObject1.getString("user_code");

            String user_hobby = jsonObject1.getString("user_hobby");
            String user_motto = jsonObject1.getString("user_motto");
            String user_harvest = jsonObject1.getString("user_harvest");
            String user_target = jsonObject1.getString("user_target");
            userNicknameEdi.setText(nick_name);
            userNameEdi.setText(real_name);
            userTelEdi.setText(mobile);
            userWeichatEdi.setText(wechat);
            userQqEdi.setText(qq);
            userEmailEdi.setText(email);
            userAddressEdi.setText(address);
            userZhEdi.setText(user_code);
            userMbEdi.setText(user_target);
            userMottoEdi.setText(user_motto);
            userLikeEdi.setText(user_hobby);
            userHarvestEdi.setText(user_harvest);
            // Level "1" hides the name, contact, cooperation and goal rows. Levels "2" and "3"
            // show them. Any other level keeps whatever visibility the layout already has.
            if (user_level.equals("1")) {
                name_rl.setVisibility(View.GONE); //姓名
                wechat_rl.setVisibility(View.GONE);//微信
                QQ_rl.setVisibility(View.GONE);//QQ
                email_rl.setVisibility(View.GONE);//邮箱

                hz_rl.setVisibility(View.GONE);//合作模式
                mb_rl.setVisibility(View.GONE);//目标
                motto_rl.setVisibility(View.GONE);//座右铭
                like_rl.setVisibility(View.GONE);//爱好
                harvest_rl.setVisibility(View.GONE);//收获
            } else if (user_level.equals("2") || user_level.equals("3")) {
                name_rl.setVisibility(View.VISIBLE);//所有的都显示
                wechat_rl.setVisibility(View.VISIBLE);//微信
                QQ_rl.setVisibility(View.VISIBLE);//QQ
                email_rl.setVisibility(View.VISIBLE);//邮箱

                hz_rl.setVisibility(View.VISIBLE);//合作模式
                mb_rl.setVisibility(View.VISIBLE);//目标
                motto_rl.setVisibility(View.VISIBLE);//座右铭
                like_rl.setVisibility(View.VISIBLE);//爱好
                harvest_rl.setVisibility(View.VISIBLE);//收获
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in order and stops at the first one that fails, showing its toast and
     * returning false. It reads the widgets directly, so it does not depend on the values copied
     * in onClick.
     */
    public boolean isValid() {
        if (user_level.equals("1")) {
            if (userNicknameEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_nick_name), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userTelEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_tel), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userAddressEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_address), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userCityEdi.getText().toString().trim().equals("请选择地区")) {
                Toast.makeText(this, getString(R.string.up_area), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (userNicknameEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_nick_name), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userTelEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_tel), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userAddressEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_address), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userCityEdi.getText().toString().trim().equals("请选择地区")) {
                Toast.makeText(this, getString(R.string.up_area), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userWeichatEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_wechat), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userQqEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_qq), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userEmailEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_email), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userMbEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_MB), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userMottoEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_motto), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userLikeEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_like), Toast.LENGTH_SHORT).show();
                return false;
            } else if (userHarvestEdi.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(R.string.up_harvest), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }
}
