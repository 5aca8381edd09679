/*
 * Shows payment channels as rows of a title and a check image, and reuses row views through a
 * holder kept in the view's tag. Besides the list, its only state is mSelection. setSelection
 * stores a new position and calls notifyDataSetChanged, so the list redraws and getView moves the
 * checked image to that row.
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
import io.dcloud.HBuilder.video.bean.PayWay;

import java.util.List;

/**
 * Single-choice list of payment channels. The row at mSelection shows the checked mark; the first
 * row starts selected, as the caller takes the first channel as its default.
 */
public class PayWayListAdapter extends BaseAdapter {
    private Context context;
    private List<PayWay> list;
    /**
     * Zero, so the first row is checked before any tap. A value outside 0..count-1 leaves every
     * row unchecked, because no position then equals it.
     */
    private int mSelection = 0;

    public PayWayListAdapter(Context context, List<PayWay> list) {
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
        PayWay payWay = list.get(position);
        PayWayHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // only for new rows.
        if (convertView == null) {
            holder = new PayWayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_way, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_pay_way_title);
            holder.check = (ImageView) convertView.findViewById(R.id.item_pay_way_check);
            convertView.setTag(holder);
        } else {
            holder = (PayWayHolder) convertView.getTag();
        }
        holder.title.setText(payWay.getPayWayTitle());
        // Both branches set an image. This matters because a recycled row may still show the mark
        // of the row it drew before.
        holder.check.setImageResource(position == mSelection ? R.mipmap.register_checked : R.mipmap.register_check);
        return convertView;
    }

    // 实现点击事件单选
    public void setSelection(int position) {
        mSelection = position;
        // Without this redraw, the previously checked row would keep its mark until the list next
        // rebinds.
        notifyDataSetChanged();
    }

    class PayWayHolder {
        TextView title;
        ImageView check;
    }
}
