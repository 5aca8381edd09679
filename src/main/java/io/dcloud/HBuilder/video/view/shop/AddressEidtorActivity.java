/*
 * Lets the user enter a recipient, a phone number, a province-city-district and a street line,
 * then posts them to user_address_edit. initData loads the user name, builds the three-level
 * region lists from province.json and, in edit mode, fills the fields from the extras. The region
 * is held in provice, city and district, which are set either from the addressArea extra or by
 * ShowPickerView. The save click checks every field before it calls save. A reply with status "1"
 * closes the screen so the opener can reload.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.city.JsonBean;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.GetJsonDataUtil;
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds (addressStauts "0") or edits (addressStauts "1", with addrId, addressName, addressTel,
 * addressArea "省,市,区" and addressAddress) one delivery address and saves it through
 * user_address_edit.
 */
public class AddressEidtorActivity extends BaseActivity {

    TextView commonBack;
    TextView commonTitle;
    EditText editorName;
    EditText editorTel;
    LinearLayout editorAreaLl;
    TextView editorArea;
    EditText editorAddress;
    Button editorSave;

    CustomDialog customDialog;
    /**
     * addrId is "" for a new address and the server id when editing; save sends it as addr_id.
     */
    String addressStauts, addrId, userinfo, user_name;
    /**
     * The chosen region stays null until the addressArea extra or the picker sets it; the save
     * click refuses while any part is null or empty.
     */
    String provice, city, district;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_editor;
    }

    @Override
    protected void initView() {
        commonBack = (TextView) findViewById(R.id.common_back);
        commonTitle = (TextView) findViewById(R.id.common_title);
        editorName = (EditText) findViewById(R.id.address_editor_name);
        editorTel = (EditText) findViewById(R.id.address_editor_tel);
        editorAreaLl = (LinearLayout) findViewById(R.id.address_editor_area_ll);
        editorArea = (TextView) findViewById(R.id.address_editor_area);
        editorAddress = (EditText) findViewById(R.id.address_editor_address);
        editorSave = (Button) findViewById(R.id.address_editor_save);
    }

    @Override
    protected void initData() {
        getUser_2();
        // Must run before the area row can be tapped, because the click opens the picker only when
        // options1Items has entries.
        initJsonData();
        addressStauts = getIntent().getStringExtra("addressStauts");
        if ("1".equals(addressStauts)) {
            commonTitle.setText("编辑收货地址");
            addrId = getIntent().getStringExtra("addrId");
            editorName.setText(getIntent().getStringExtra("addressName"));
            editorTel.setText(getIntent().getStringExtra("addressTel"));
            editorAddress.setText(getIntent().getStringExtra("addressAddress"));
            String area = getIntent().getStringExtra("addressArea");
            if (area != null && !area.equals("")) {
                // The area must split into exactly three parts: "P,C,D" sets provice P, city C and
                // district D and shows "PCD". Any other count leaves the region unset, so the user
                // must pick it again.
                String[] ary = area.split(",");
                if (ary.length == 3) {
                    provice = ary[0];
                    city = ary[1];
                    district = ary[2];
                    editorArea.setText(provice + city + district);
                }
            }
        } else {
            commonTitle.setText("新增收货地址");
            addrId = "";
        }
        // Covers edit mode started without an addrId extra; the empty id then makes the save an
        // add rather than an edit.
        if (addrId == null) {
            addrId = "";
        }
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editorAreaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If province.json yields no provinces the tap does nothing, since the picker
                // would have no columns to show.
                if (options1Items.size() > 0) {
                    ShowPickerView();
                }
            }
        });
        editorSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editorName.getText().toString().trim();
                String tel = editorTel.getText().toString().trim();
                String address = editorAddress.getText().toString().trim();
                // The checks run in order and only the first failing one shows a toast; save is
                // called only when all of them pass.
                if (name.equals("")) {
                    ToastUtil.show("收货人姓名不能为空");
                } else if (tel.equals("")) {
                    ToastUtil.show("手机号不能为空");
                } else if (!RegularUtil.isPhone(tel)) {
                    ToastUtil.show("手机号格式不正确");
                } else if (provice == null || provice.equals("")) {
                    ToastUtil.show("省份不能为空");
                } else if (city == null || city.equals("")) {
                    ToastUtil.show("城市不能为空");
                } else if (district == null || district.equals("")) {
                    ToastUtil.show("县区不能为空");
                } else if (address.equals("")) {
                    ToastUtil.show("收货地址不能为空");
                } else {
                    // The area is joined with commas, the same form initData splits in edit mode,
                    // so a saved address can be reopened and edited.
                    save(name, tel, provice + "," + city + "," + district, address);
                }
            }
        });
    }

    /**
     * 保存地址（addr_id为空时新增）
     */
    private void save(String name, String tel, String area, String address) {
        // The dialog is dismissed first in both callbacks, before any parsing.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("addr_id", addrId);
        // user_name comes from getUser_2 and is null if the stored user info could not be read.
        params.put("user_name", user_name);
        params.put("accept_name", name);
        params.put("mobile", tel);
        params.put("area", area);
        params.put("address", address);
        OkHttpUtils.post("https://www.shop-api.example/provider/users.ashx?action=user_address_edit").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // The server msg is shown whether or not the save worked. Only status "1"
                    // closes the screen, so after a failed save the typed values stay for another
                    // try.
                    ToastUtil.show(msg);
                    if (status.equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that lacks status or msg ends up here, and the screen stays open.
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

    /**
     * 选择省市区
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The three indices address parallel lists built by initJsonData:
                // options2Items.get(options1) holds that province's cities, and
                // options3Items.get(options1).get(option2) holds that city's areas.
                provice = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);
                editorArea.setText(provice + city + district);
                // Switches the area text to the normal text colour once a region has been picked.
                editorArea.setTextColor(Color.parseColor("#484848"));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#20A29A"))
                .setCancelColor(Color.parseColor("#20A29A"))
                .setContentTextSize(20)
                .build();

        // All three lists must share the province order built by initJsonData, or the picked
        // indices would point at the wrong names.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Province beans, then city names per province, then area names per city per province. All
     * three share the same outer order, so one set of picker indices addresses them together.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;

        // Each province adds exactly one city list and one list of area lists, which keeps the
        // three lists the same length.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                cityList.add(jsonBean.get(i).getCityList().get(c).getName());

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no areas gets a single "" entry, so the third column still has a row
                // at index 0 for the picker to return.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                provinceAreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Any failure, such as invalid JSON or an element that is not an object, stops the
            // loop and returns the beans parsed so far, possibly none.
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

    public void getUser_2() {
        // Takes users.user_name from the stored user JSON; on a parse failure user_name stays
        // null.
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo != "") {
            try {
                JSONObject objuser = new JSONObject(userinfo);
                JSONObject users_obj = objuser.getJSONObject("users");
                user_name = users_obj.getString("user_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
