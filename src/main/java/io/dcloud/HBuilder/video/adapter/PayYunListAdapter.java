/*
 * Lists delivery ways with the same row layout and view ids as the payment list, and reuses row
 * views through a holder in the tag. It keeps no selection state: the checked image depends on
 * position 0 alone, so no call on this class moves it.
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
import io.dcloud.HBuilder.video.bean.YunWay;

import java.util.List;

/**
 * List of delivery ways, in the payment list's row. The first row shows the checked mark, as the
 * caller takes the first way as its default.
 */
public class PayYunListAdapter extends BaseAdapter {
    private Context context;
    private List<YunWay> list;

    public PayYunListAdapter(Context context, List<YunWay> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        YunWay yunWay = list.get(position);
        YunWayHolder holder;
        // New rows are inflated and their views are looked up once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            holder = new YunWayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_pay_way_title);
            holder.check = (ImageView) convertView.findViewById(R.id.item_pay_way_check);
            convertView.setTag(holder);
        } else {
            holder = (YunWayHolder) convertView.getTag();
        }
        // The row shows only the title from getyunWayTitle; the fee from getYunWayPrice is not
        // displayed here.
        holder.title.setText(yunWay.getyunWayTitle());
        // Every row gets an image set, so a recycled view that last showed row 0 loses its mark
        // when it is reused for another row.
        holder.check.setImageResource(position == 0 ? R.mipmap.register_checked : R.mipmap.register_check);
        return convertView;
    }

    class YunWayHolder {
        TextView title;
        ImageView check;
    }
}
