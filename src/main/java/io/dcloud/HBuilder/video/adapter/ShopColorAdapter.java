/*
 * Shows option names as single-choice chips. setSelection stores the chosen position and redraws
 * the list. Each bind then styles its row as selected, with white text on the selected shape, or
 * as unselected. getView points the holder field at the row being bound, and secletBg styles
 * through that field, so it must run right after the holder is set.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.ShopColor;

import java.util.List;

public class ShopColorAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first option shows as selected before any click.
     */
    private int mSelection = 0;//点击位置
    private List<ShopColor> list;
    private Resources resources;
    ShopSizeHolder holder;
    public ShopColorAdapter(Context context, List<ShopColor> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopColor shopColor = (ShopColor) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The shared holder field is reset and then set to this row's holder, because secletBg
        // reads it.
        holder = null;
        if (convertView == null) {
            holder = new ShopSizeHolder();
            convertView = inflater.inflate(R.layout.item_shop_color, null);
            holder.sizeNmae = (TextView) convertView.findViewById(R.id.item_shop_colorNmae);
            convertView.setTag(holder);
        } else {
            holder = (ShopSizeHolder) convertView.getTag();
        }
        holder.sizeNmae.setText(shopColor.getShopColorColor());
        secletBg(position);
        return convertView;
    }
    //点击item事件，变换背景颜色
    private void secletBg(int position) {
        // A negative selection skips styling entirely, so each row keeps whatever colors it had
        // before.
        if (mSelection >= 0) {
            if (position == mSelection) {
                resources = context.getResources();
                holder.sizeNmae.setTextColor(resources.getColor(R.color.white));
                holder.sizeNmae.setBackgroundResource(R.drawable.shape_size_selectd);
            } else {
                holder.sizeNmae.setTextColor(context.getResources().getColor(R.color.home_word));
                holder.sizeNmae.setBackgroundResource(R.drawable.shape_eidt);
            }
        }
    }
    // 实现点击事件单选
    public void setSelection(int position) {
        // Any int is accepted; a position past the end matches no row, so, for example,
        // setSelection(5) on three options draws all three unselected.
        mSelection = position;
        notifyDataSetChanged();
    }
    class ShopSizeHolder {
        TextView sizeNmae;
    }
}
