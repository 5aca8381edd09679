/*
 * Loads the user's cart from get_shop_cart into one list. CarListAdapter shows that list and calls
 * back into this activity through the check and count interfaces. Most changes to the list end in
 * notifyDataSetChanged, and a DataSetObserver turns each of those into refreshTotal, which
 * recomputes the total, the select-all box and the empty text. The reload on each resume merges
 * the server lines with the local ones, so ticks and edited counts survive it. The settle button
 * turns the ticked lines into JSON and starts OrderSureActivity with them.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.CarListAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.CarShop;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.SideslipListView;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shopping cart: get_shop_cart lines with a check box each, select-all, the total of the
 * ticked lines and 结算, which hands the ticked lines to OrderSureActivity.
 */
public class CarActivity extends BaseActivity implements CarListAdapter.CheckInterface,
        CarListAdapter.ModifyCountInterface {

    TextView commonBack;
    TextView commonTitle;
    SideslipListView carList;
    TextView carEmpty;
    CheckBox carAllCheck;
    TextView carTotal;
    TextView carSettle;

    CustomDialog customDialog;
    CarListAdapter adapter;
    /**
     * This is the one list shared with the adapter. The code only clears and refills it and never
     * reassigns it, so the adapter given it in initData keeps seeing current data.
     */
    List<CarShop> list = new ArrayList<>();
    String userinfo, userId;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_car;
    }

    @Override
    protected void initView() {
        commonBack = (TextView) findViewById(R.id.common_back);
        commonTitle = (TextView) findViewById(R.id.common_title);
        carList = (SideslipListView) findViewById(R.id.car_list);
        carEmpty = (TextView) findViewById(R.id.car_empty);
        carAllCheck = (CheckBox) findViewById(R.id.car_all_check);
        carTotal = (TextView) findViewById(R.id.car_total);
        carSettle = (TextView) findViewById(R.id.car_settle);
    }

    @Override
    protected void initData() {
        commonTitle.setText("购物车");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getUser_2();
        // The adapter gets the list view too, and this activity is set as both callbacks so that
        // row ticks reach checkGroup and count taps reach doIncrease and doDecrease.
        adapter = new CarListAdapter(this, list, carList);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        //删除（适配器内完成）后也要刷新合计
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // This covers select-all, count changes, deletion and reloads, so those paths do
                // not call refreshTotal themselves.
                refreshTotal();
            }
        });
        carList.setAdapter(adapter);
        carAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new state is copied to every line; the notify then triggers
                // refreshTotal, which sets the box again from the lines.
                boolean checked = carAllCheck.isChecked();
                for (CarShop carShop : list) {
                    carShop.setChoosed(checked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        carSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        // Runs once before the first load, so an empty cart shows the empty text and a zero total
        // straight away.
        refreshTotal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the order screen; the request
        // needs userId from getUser_2.
        getData();
    }

    /**
     * 购物车列表
     */
    private void getData() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        OkHttpUtils.get("https://www.shop-api.example/provider/vmall.ashx?action=get_shop_cart").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        //保留已勾选状态和修改过的数量
                        Map<String, CarShop> old = new HashMap<>();
                        for (CarShop carShop : list) {
                            // Lines are matched by goods id plus spec text, so the same goods in
                            // two specs, such as keys 12_red and 12_blue, keep separate ticks and
                            // counts.
                            old.put(carShop.getCarShopId() + "_" + carShop.getCarShopColor(), carShop);
                        }
                        List<CarShop> fresh = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = (JSONObject) data.get(i);
                            CarShop carShop = new CarShop();
                            carShop.setCarShopId(item.optString("goods_id"));
                            carShop.setCarShopName(item.optString("goods_title"));
                            carShop.setCarShopImg(item.optString("img_url"));
                            carShop.setCarShopPrice(item.optDouble("real_price", 0));
                            // A missing quantity or one below 1 is raised to 1, the same floor
                            // doDecrease keeps.
                            carShop.setCarShopNum(Math.max(1, item.optInt("quantity", 1)));
                            carShop.setCarShopColor(item.optString("spec_text"));
                            String specSumId = item.optString("spec_sum_id");
                            // An empty spec_sum_id is passed on as "0".
                            carShop.setSpecSumId(specSumId.equals("") ? "0" : specSumId);
                            carShop.setCarSellerId(item.optString("seller_id"));
                            carShop.setCarYunFei(item.optString("express_fee"));
                            CarShop before = old.get(carShop.getCarShopId() + "_" + carShop.getCarShopColor());
                            // A line already in the cart keeps its local tick and count over the
                            // server's quantity: a line raised to 3 locally stays 3 even if the
                            // server still says 1. Local lines the server no longer returns are
                            // dropped.
                            if (before != null) {
                                carShop.setChoosed(before.isChoosed());
                                carShop.setCarShopNum(before.getCarShopNum());
                            }
                            fresh.add(carShop);
                        }
                        list.clear();
                        list.addAll(fresh);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On any other status the message is shown and the current list stays
                        // unchanged.
                        ToastUtil.show(jsonObject.optString("msg"));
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

    /**
     * 结算：把勾选的商品交给确认订单
     */
    private void settle() {
        List<CarShop> chosen = new ArrayList<>();
        for (CarShop carShop : list) {
            if (carShop.isChoosed()) {
                chosen.add(carShop);
            }
        }
        if (chosen.size() == 0) {
            ToastUtil.show("请选择要结算的商品");
            return;
        }
        Intent intent = new Intent(CarActivity.this, OrderSureActivity.class);
        // Only the ticked lines are sent, as a Gson JSON array of CarShop under carShopDetail;
        // Nowbuy marks the cart as the source.
        intent.putExtra("carShopDetail", new Gson().toJson(chosen));
        intent.putExtra("Nowbuy", "购物车");
        startActivity(intent);
    }

    /**
     * 刷新全选状态和合计
     */
    private void refreshTotal() {
        double total = 0;
        // Select-all is checked only if the cart is non-empty and no line is unticked, so three
        // lines with two ticked leave it off.
        boolean all = list.size() > 0;
        for (CarShop carShop : list) {
            if (carShop.isChoosed()) {
                // Each ticked line adds its price times its count, combined through Arith.
                total = Arith.add(total, Arith.mul(carShop.getCarShopPrice(), carShop.getCarShopNum()));
            } else {
                all = false;
            }
        }
        carAllCheck.setChecked(all);
        carTotal.setText("合计：￥" + total);
        carEmpty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Nothing notifies the adapter here, so refreshTotal is called directly.
        list.get(position).setChoosed(isChecked);
        refreshTotal();
    }

    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        CarShop carShop = list.get(position);
        // There is no upper bound. The count changes only locally, and getData later keeps it over
        // the server value.
        carShop.setCarShopNum(carShop.getCarShopNum() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        CarShop carShop = list.get(position);
        // Stops at 1, so a line can leave the cart only through childDelete.
        if (carShop.getCarShopNum() <= 1) {
            return;
        }
        carShop.setCarShopNum(carShop.getCarShopNum() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void childDelete(int position) {
        // Removes the line locally; the notify then recomputes the total through the observer
        // before turnNormal is called on the list.
        list.remove(position);
        adapter.notifyDataSetChanged();
        carList.turnNormal();
    }

    public void getUser_2() {
        // Takes users.id from the stored user JSON for the user_id parameter; on a parse failure
        // userId stays null.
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
