/*
 * Shows the signed-in user's delivery addresses, and a tap either picks one for an order or marks
 * one as default, depending on addrCome. initData reads the user id through getUser_2 and wires
 * the clicks. getData runs from onResume, posts that id to get_add_list and rebuilds both the list
 * and the adapter from the reply. Because the list reloads on every resume, an address added in
 * AddressEidtorActivity shows up on return without any extra call.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.AddressListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.Address;
import io.dcloud.HBuilder.video.bean.EventsAddressInfo;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The delivery addresses. Extra addrCome: "0" manage (from MyFragment; a tap makes the address
 * the default), "1" pick (from OrderSureActivity; a tap hands the address back and finishes).
 */
public class AddressActivity extends BaseActivity {

    TextView commonBack;
    TextView commonTitle;
    MyListView addressList;
    TextView addressEmpty;
    Button addressAdd;

    CustomDialog customDialog;
    AddressListAdapter adapter;
    /**
     * Each getData reply replaces this with a new list rather than clearing it, and the adapter is
     * built from that same instance, so the click handler and the rows read the same data.
     */
    List<Address> list = new ArrayList<>();
    String addrCome, userinfo, userId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        commonBack = (TextView) findViewById(R.id.common_back);
        commonTitle = (TextView) findViewById(R.id.common_title);
        addressList = (MyListView) findViewById(R.id.address_list);
        addressEmpty = (TextView) findViewById(R.id.address_empty);
        addressAdd = (Button) findViewById(R.id.address_add);
    }

    @Override
    protected void initData() {
        // Any value other than "1", including a missing extra, gives manage mode.
        addrCome = getIntent().getStringExtra("addrCome");
        if ("1".equals(addrCome)) {
            commonTitle.setText("选择收货地址");
        } else {
            commonTitle.setText("收货地址");
        }
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getUser_2();
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which matches the rows because the adapter is
                // always built from list.
                Address address = list.get(position);
                if ("1".equals(addrCome)) {
                    //返回确认订单
                    EventBus.getDefault().post(new EventsAddressInfo(address.getAddressName(),
                            address.getAddressTel(), address.getAddressAear(), address.getAddressAddress()));
                    // Closing right after the post returns the user to the screen that opened this
                    // one for picking.
                    finish();
                } else {
                    //设为默认地址
                    adapter.setSelect(position);
                }
            }
        });
        addressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, AddressEidtorActivity.class);
                // addressStauts "0" opens the editor in add mode; the new entry appears when
                // onResume reloads the list.
                intent.putExtra("addressStauts", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so edits made in other screens show here; getData needs userId,
        // which getUser_2 set in initData.
        getData();
    }

    /**
     * 地址列表
     */
    private void getData() {
        // A new dialog is made per request and is dismissed first thing in both onSuccess and
        // onError.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.post("https://www.shop-api.example/provider/users.ashx?action=get_add_list").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    // Starting from an empty list means a reply whose status is not "1" leaves no
                    // rows and shows the empty text.
                    list = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONArray arr = jsonObject.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject addObject = (JSONObject) arr.get(i);
                            Address address = new Address();
                            address.setAddressId(addObject.optString("id"));
                            address.setAddressName(addObject.optString("accept_name"));
                            address.setAddressTel(addObject.optString("mobile"));
                            address.setAddressAear(addObject.optString("area"));
                            address.setAddressAddress(addObject.optString("address"));
                            address.setAddressDefault(addObject.optString("is_default"));
                            list.add(address);
                        }
                    }
                    //新的适配器，清掉上次点选的默认行
                    adapter = new AddressListAdapter(AddressActivity.this, list);
                    addressList.setAdapter(adapter);
                    // The empty text shows only when the reply yielded zero addresses.
                    addressEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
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

    public void getUser_2() {
        // Reads the stored user JSON and takes users.id, so {"users":{"id":"42"}} gives userId
        // "42"; if parsing fails, userId stays null.
        userinfo = new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo != "") {
            try {
                JSONObject objuser = new JSONObject(userinfo);
                JSONObject users_obj = objuser.getJSONObject("users");
                userId = users_obj.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
