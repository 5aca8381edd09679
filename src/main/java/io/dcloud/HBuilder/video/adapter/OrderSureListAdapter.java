/*
 * Renders the line items of an order being confirmed as list rows, each showing the image, name,
 * spec, quantity, price and shipping fee. Recycled rows reuse the views cached in a holder stored
 * in their tag.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.OrderSure;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class OrderSureListAdapter extends BaseAdapter {

    private Context mContext;
    private List<OrderSure> mList;

    public OrderSureListAdapter(Context context, List<OrderSure> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ShopGridHolder holder = null;
        OrderSure orderSure = (OrderSure) getItem(i);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (view == null) {
            holder = new ShopGridHolder();
            view = layoutInflater.inflate(R.layout.item_order_sure, null);
            holder.sure_img = view.findViewById(R.id.item_order_sure_img);
            holder.sure_name = view.findViewById(R.id.item_order_sure_name);
            holder.sure_color = view.findViewById(R.id.item_order_sure_color);
            holder.sure_num = view.findViewById(R.id.item_order_sure_num);
            holder.sure_price = view.findViewById(R.id.item_order_sure_price);
            holder.sure_kuaidi = view.findViewById(R.id.item_order_sure_kuaidi);
            view.setTag(holder);
        } else {
            holder = (ShopGridHolder) view.getTag();
        }
        // An empty image path shows the bundled placeholder, and any other value is appended to
        // the server host and loaded through OkHttpUtils.
        if (orderSure.getSureImg().equals("")) {
            holder.sure_img.setImageResource(R.mipmap.a);
        } else {
            OkHttpUtils.picassoImage("https://www.shop-server.example" + orderSure.getSureImg(),
                mContext,
                holder.sure_img);
        }
        holder.sure_name.setText(orderSure.getSureName());
        // An empty spec string shows a fixed "no spec" label so the row never shows a blank spec.
        if (orderSure.getSureColor().equals("")) {
            holder.sure_color.setText("无规格");
        } else {
            holder.sure_color.setText(orderSure.getSureColor());
        }
        // Example: a quantity of 3 shows as "x3", and a price of 9.9 shows as "￥9.9" on the next
        // line.
        holder.sure_num.setText("x" + orderSure.getSureNum());
        holder.sure_price.setText("￥" + orderSure.getSurePrice());
        // The fee text is shown as given, with no currency sign added.
        holder.sure_kuaidi.setText(orderSure.getSureKPrice());
        return view;
    }

    /**
     * Holds the six views found once per inflated row so rebinding skips findViewById.
     */
    class ShopGridHolder {
        ImageView sure_img;
        TextView sure_name;
        TextView sure_color;
        TextView sure_num;
        TextView sure_price;
        TextView sure_kuaidi;
    }
}
