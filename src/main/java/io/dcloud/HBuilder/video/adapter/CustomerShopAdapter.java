/*
 * Binds PubBean goods to grid cells showing a title, a market price and an image, through the
 * MyData hook of MyBaseAdapter. The image path is appended to the shop host and loaded with Glide,
 * and a null or empty path falls back to a bundled placeholder.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.PubBean;

import java.util.List;

public class CustomerShopAdapter extends MyBaseAdapter<PubBean> {
    public CustomerShopAdapter(List<PubBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View MyData(int i, View convertView, ViewGroup viewGroup, LayoutInflater inflater, List<PubBean> list, Context context) {
        final PubBean shopGrid = list.get(i);

        // The holder kept in the tag lets recycled cells skip the findViewById lookups.
        CustomerGridHoler customerGridHoler;
        if (convertView == null) {
            customerGridHoler = new CustomerGridHoler();
            convertView = inflater.inflate(R.layout.item_customer_shop, null);
            customerGridHoler.customer_title= (TextView) convertView.findViewById(R.id.item_customer_title);
            customerGridHoler.customer_img= (ImageView) convertView.findViewById(R.id.item_customer_img);
            customerGridHoler.customer_name= (TextView) convertView.findViewById(R.id.item_customer_name);
            convertView.setTag(customerGridHoler);

        } else {
            customerGridHoler = (CustomerGridHoler) convertView.getTag();
        }
        customerGridHoler.customer_title.setText(shopGrid.getTitle());
        // The view named customer_name shows the market price, not a name.
        customerGridHoler.customer_name.setText(shopGrid.getMarket_price());
        // Both null and empty paths take the placeholder branch, so only a non-empty path reaches
        // Glide.
        if (shopGrid.getImg_url() == null || shopGrid.getImg_url().equals("")) {
            customerGridHoler.customer_img.setImageResource(R.mipmap.a);
        } else {
            Glide.with(context).load("https://www.shop.example" + shopGrid.getImg_url()).into(customerGridHoler.customer_img);
        }


        return convertView;
    }

    /**
     * Caches one cell's title, price and image views.
     */
    class CustomerGridHoler {
        TextView customer_title;
        TextView customer_name;
        ImageView customer_img;
    }
}
