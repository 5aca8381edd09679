/*
 * Shows a user's orders as list rows with image, title, spec, unit price times quantity, item
 * count, shipping fee and amount paid, and sets the action buttons by the adapter's type. For type
 * 0 the buttons also depend on each order's status string. The pay button opens PayActivity, while
 * cancel and confirm post the order number and user id to the shop server. During a request a
 * dialog is shown, and when the server returns status "1" the row is removed and the list
 * refreshed. getView calls getUser each time it binds a row, so user_id is filled before any
 * button in a bound row can be tapped.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.OrderList;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.shop.OrderDetailActivity;
import io.dcloud.HBuilder.video.view.shop.PayActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls depend on mList being the same list the hosting view displays, because
 * success removes entries from it directly.
 */
public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderList> mList;
    /**
     * Fixed at construction and never changed, so one adapter instance always renders one tab's
     * button layout.
     */
    int type;
    /**
     * user_id is filled by getUser and sent with both server requests; userinfo holds the raw
     * stored JSON it was parsed from.
     */
    String user_id, userinfo;
    /**
     * Shared by sureOrder and getCancel; each request creates a new dialog and stores it here, and
     * its callbacks dismiss whatever this field holds when they run.
     */
    CustomDialog customDialog;

    public OrderListAdapter(Context mContext, List<OrderList> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when sureOrder or getCancel removes a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopGridHolder holder = null;
        // Re-read on every bind so a change to the stored login is picked up before the next
        // cancel or confirm request.
        getUser();
        final OrderList orderList = (OrderList) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A recycled row reuses the holder stored in its tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            holder = new ShopGridHolder();
            convertView = inflater.inflate(R.layout.item_order_list, null);
            holder.order_rl = (RelativeLayout) convertView.findViewById(R.id.item_order_rl);
            holder.order_img = (ImageView) convertView.findViewById(R.id.item_order_img);
            holder.order_name = (TextView) convertView.findViewById(R.id.item_order_name);
            holder.order_price = (TextView) convertView.findViewById(R.id.item_order_price);
            holder.order_price2 = (TextView) convertView.findViewById(R.id.item_order_price2);
            holder.order_num = (TextView) convertView.findViewById(R.id.item_order_num);
            holder.order_yf = (TextView) convertView.findViewById(R.id.item_order_yf);
            holder.order_sf = (TextView) convertView.findViewById(R.id.item_order_sf);
            holder.order_sure = (TextView) convertView.findViewById(R.id.item_order_sure);
            holder.order_cancel = (TextView) convertView.findViewById(R.id.item_order_cancel);
            convertView.setTag(holder);
        } else {
            holder = (ShopGridHolder) convertView.getTag();
        }
        // The URL must be non-null. An empty URL shows the bundled placeholder, and any other
        // value is treated as a path and appended to the server host.
        if (orderList.getOrderImg_url().equals("")) {
            holder.order_img.setImageResource(R.mipmap.a);
        } else {
            OkHttpUtils.picassoImage("https://www.shop-server.example" + orderList.getOrderImg_url(),
                    mContext,
                    holder.order_img);
        }
        holder.order_name.setText(orderList.getOrderTitle());
        holder.order_price.setText(orderList.getOrderColor());
        // Example: a real price of 12.5 and a quantity of 2 produce the text "12.5x2".
        holder.order_price2.setText(orderList.getOrderReal_price() + "x" + orderList.getOrderQuantity());
        holder.order_num.setText("共" + orderList.getOrderQuantity() + "件商品");
        holder.order_yf.setText("运费￥" + orderList.getExpress_fee());
        holder.order_sf.setText("实付￥" + orderList.getOrderAmount());

        // Clears any listener left from the order this recycled row showed before, so tapping a
        // status label does not act on an older order.
        holder.order_sure.setOnClickListener(null);
        // Type 0 lists every order and picks buttons per status, while types 1, 2 and 3 assume
        // every order in the list shares one state (awaiting payment, awaiting receipt,
        // completed).
        if (type == 0) {
            if (orderList.getOrderStatus().equals("1")) {
                //待付款
                holder.order_sure.setVisibility(View.VISIBLE);
                holder.order_cancel.setVisibility(View.VISIBLE);
                holder.order_sure.setText("去支付");
                holder.order_cancel.setText("取消订单");
                holder.order_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured when the row is bound, and getCancel later
                        // removes that index from mList on success.
                        getCancel(orderList.getOrderNo(),position);
                    }
                });
                holder.order_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // PayActivity receives the order number, the name, the total as "heji",
                        // the pay id as "payWy", and a fixed "payWyList" value of "1".
                        Intent intent = new Intent(mContext, PayActivity.class);
                        intent.putExtra("order_no", orderList.getOrderNo());
                        intent.putExtra("userName", orderList.getOrderName());
                        intent.putExtra("heji", orderList.getOrderAmount());
                        intent.putExtra("payWy", orderList.getOrderPayId());
                        intent.putExtra("payWyList", "1");
                        mContext.startActivity(intent);
                    }
                });
            } else if (orderList.getOrderStatus().equals("2")) {
                //待发货
                holder.order_sure.setVisibility(View.VISIBLE);
                holder.order_cancel.setVisibility(View.GONE);
                holder.order_sure.setText("待发货");
            } else if (orderList.getOrderStatus().equals("3")) {
                //已发货
                holder.order_sure.setVisibility(View.VISIBLE);
                holder.order_cancel.setVisibility(View.GONE);
                holder.order_sure.setText("已发货");
            } else if (orderList.getOrderStatus().equals("4")) {
                //已完成
                holder.order_sure.setVisibility(View.VISIBLE);
                holder.order_cancel.setVisibility(View.GONE);
                holder.order_sure.setText("订单完成");
                // A completed order gets an empty listener, so tapping the label does nothing.
                holder.order_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else if (orderList.getOrderStatus().equals("-1")) {
                //已取消
                holder.order_sure.setVisibility(View.VISIBLE);
                holder.order_cancel.setVisibility(View.GONE);
                holder.order_sure.setText("已取消");
            }
        } else if (type == 1) {
            //待付款
            holder.order_sure.setVisibility(View.VISIBLE);
            holder.order_cancel.setVisibility(View.VISIBLE);
            holder.order_sure.setText("去支付");
            holder.order_cancel.setText("取消订单");
            holder.order_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCancel(orderList.getOrderNo(),position);
                }
            });
            holder.order_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("order_no", orderList.getOrderNo());
                    intent.putExtra("userName", orderList.getOrderName());
                    intent.putExtra("heji", orderList.getOrderAmount());
                    intent.putExtra("payWy", orderList.getOrderPayId());
                    intent.putExtra("payWyList", "1");
                    mContext.startActivity(intent);
                }
            });
        } else if (type == 2) {
            //待收货
            holder.order_sure.setVisibility(View.VISIBLE);
            holder.order_cancel.setVisibility(View.GONE);
            holder.order_sure.setText("确认订单");
            holder.order_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only this tab offers confirmation; on success the order is removed from this
                    // list.
                    sureOrder(orderList.getOrderNo(),position);
                }
            });
        } else if (type == 3) {
            //已完成
            holder.order_sure.setVisibility(View.VISIBLE);
            holder.order_cancel.setVisibility(View.GONE);
            holder.order_sure.setText("订单完成");
        }

        // Set for every type and status, so the row body always opens the detail screen with the
        // order number, id and address.
        holder.order_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderNo", orderList.getOrderNo());
                intent.putExtra("orderId", orderList.getOrderId());
                intent.putExtra("orderAddr", orderList.getOrderAddress());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 确定订单
     *
     * @param orderNo
     */
    private void sureOrder(String orderNo, final int position) {
        // Shows the blocking dialog before posting, and both callbacks dismiss it so it cannot
        // stay up after the request ends.
        customDialog = new CustomDialog(mContext, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> value = new HashMap<>();
        value.put("user_id", user_id);
        value.put("order_no", orderNo);
        Log.e("ADAD", user_id + orderNo);
        // The server answers with JSON holding a "status" and a "msg" string; the msg is shown as
        // a toast whether or not the confirmation succeeded.
        com.lzy.okhttputils.OkHttpUtils.post("https://www.shop-server.example/provider/vmall.ashx?action=order_confirm")
                .params(value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before parsing, so the dialog closes even if the body is not
                        // valid JSON.
                        customDialog.dismiss();
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("ADAD", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("msg");
                                if (status.equals("1")) {
                                    ToastUtil.show(msg);
                                    // Removes by the index captured at bind time, then
                                    // notifyDataSetChanged redraws the rows so the confirmed order
                                    // disappears.
                                    mList.remove(position);
                                    OrderListAdapter.this.notifyDataSetChanged();

                                } else {
                                    ToastUtil.show(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network or HTTP failure only closes the dialog; no toast is shown and
                        // the list is left unchanged.
                        super.onError(call, response, e);
                        customDialog.dismiss();
                    }
                });

    }

    private void getCancel(String orderNo, final int position) {
        // Follows the same request pattern as sureOrder but calls the order_cancel action, and
        // only a status of "1" produces a toast here.
        customDialog = new CustomDialog(mContext, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> values = new HashMap<>();
        values.put("order_no", orderNo);
        values.put("user_id", user_id);
        com.lzy.okhttputils.OkHttpUtils.post("https://www.shop-server.example/provider/vmall.ashx?action=order_cancel")
                .params(values)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            if (status.equals("1")) {
                                ToastUtil.show(msg);
                                // A cancelled order leaves this list, which also drops it from the
                                // type 0 list rather than relabelling it as cancelled.
                                mList.remove(position);
                                OrderListAdapter.this.notifyDataSetChanged();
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
     * Caches the views of one inflated row; getView keeps an instance in the row's tag.
     */
    class ShopGridHolder {
        RelativeLayout order_rl;
        ImageView order_img;
        TextView order_name;
        TextView order_price;
        TextView order_price2;
        TextView order_num;
        TextView order_yf;
        TextView order_sf;
        TextView order_sure;
        TextView order_cancel;
    }

    /**
     * Expects stored JSON of the form {"users":{"id":...}} and copies the id into user_id. If
     * parsing fails, the exception is printed and user_id keeps its previous value.
     */
    public void getUser() {
        userinfo = new SharedPreferencesUtil().getUserInfo(mContext);
        if (userinfo != "") {
            JSONObject obj = null;
            try {
                obj = new JSONObject(userinfo);
                JSONObject info = obj.getJSONObject("users");
                user_id = info.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
