/*
 * Backs a popup list in which exactly one row shows the checked icon and all other rows show the
 * unchecked icon. The checked row is the one whose index equals mSelection. setSelect moves the
 * check to another row and redraws the list.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.PopClass;

import java.util.List;

public class PopListClassAdapter extends MyBaseAdapter<PopClass> {
    public PopListClassAdapter(List<PopClass> datas, Context context) {
        super(datas, context);
    }

    /**
     * Starts at 0, so the first row is checked until setSelect is called.
     */
    private int mSelection = 0;
    private Resources resources;

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater mInflater, List<PopClass> datas, Context context) {
        PopClass popClass = datas.get(position);
        if (convertView == null) {
            popClassHolder = new PopClassHolder();
            convertView = mInflater.inflate(R.layout.pop_wallet_sj_manager, null);
            popClassHolder.class_txt = convertView.findViewById(R.id.item_open_class_txt);
            popClassHolder.class_check = convertView.findViewById(R.id.item_open_class_check);
            convertView.setTag(popClassHolder);
        } else {
            popClassHolder = (PopClassHolder) convertView.getTag();
        }
        popClassHolder.class_txt.setText(popClass.getPopClassName());
        // Must run after popClassHolder is assigned above, because secletBg reads the icon from
        // that shared field.
        secletBg(position);
        return convertView;
    }

    /**
     * Shared between MyData and secletBg. It always refers to the row currently being bound, since
     * each MyData call assigns it first.
     */
    PopClassHolder popClassHolder = null;

    /**
     * Sets the icon on every bind, so a recycled row that was checked becomes unchecked when it
     * shows another position.
     */
    private void secletBg(int position) {
        if (position == mSelection) {
            resources = context.getResources();
            popClassHolder.class_check.setImageResource(R.mipmap.register_checked);
        }else {
            popClassHolder.class_check.setImageResource(R.mipmap.register_check);
        }
    }

    /**
     * Example: calling setSelect(2) redraws the rows so that row 2 is checked and rows 0 and 1 are
     * unchecked.
     */
    public void setSelect(int position) {
        mSelection = position;
        notifyDataSetChanged();
    }


    class PopClassHolder {
        TextView class_txt;
        ImageView class_check;
    }
}
