/*
 * Lays out a row of title tabs, sizing each tab from the screen width and colouring the selected
 * one. getView binds a title to a new or recycled view and sets its width from the display metrics
 * and the title count. It then calls secletBg. setSelect records a new position and calls
 * notifyDataSetChanged so every tab is recoloured.
 */
package io.dcloud.HBuilder.video.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.HzxtTitle;

import java.util.List;

public class HzxtTitleAdapter extends BaseAdapter{

    /**
     * getView assigns this before calling secletBg, which reads it to colour the row being bound.
     */
    HzxtGridHoler hzxtHolder = null;
    private int mSelection = 0;
    private Resources resources;

    List<HzxtTitle> list;
    /**
     * An Activity is required rather than a plain Context, because getView reads the display
     * metrics through getWindowManager.
     */
    Activity context;

    public HzxtTitleAdapter(List<HzxtTitle> list,Activity context) {
        this.list=list;
        this.context = context;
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
        HzxtTitle hzxtTitle = list.get(position);

        if (convertView == null) {
            LayoutInflater from = LayoutInflater.from(context);
            hzxtHolder = new HzxtGridHoler();
            convertView = from.inflate(R.layout.item_hzxt_title_name, null);
            hzxtHolder.hzxt_content = (TextView) convertView.findViewById(R.id.item_home_hzxt_content);
            convertView.setTag(hzxtHolder);
        } else {
            hzxtHolder = (HzxtGridHoler) convertView.getTag();
        }

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets 90% of the screen width plus 150 pixels, split evenly among all titles.
        // For example, with a 1080-pixel screen and 4 titles: 1080*0.9 = 972, plus 150 gives 1122,
        // and 1122/4 = 280.5, which is truncated to 280. getView only runs for positions below
        // getCount, so the list is not empty here.
        double screenWidth = dm.widthPixels*0.9;
        // This cast requires the text view's parent in item_hzxt_title_name to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)hzxtHolder.hzxt_content.getLayoutParams();
        params.width = (int) ((screenWidth+150)/(list.size()));
        hzxtHolder.hzxt_content.setLayoutParams(params);
        hzxtHolder.hzxt_content.setText(hzxtTitle.getTitleName());

        secletBg(position);

        return convertView;
    }

    private void secletBg(int position) {
        // Every call sets one of the two colours, so a recycled tab never keeps an old highlight.
        if (position == mSelection) {
            resources = context.getResources();
            hzxtHolder.hzxt_content.setTextColor(Color.parseColor("#20A29A"));
        } else {
            hzxtHolder.hzxt_content.setTextColor(Color.parseColor("#484848"));
        }
    }

    public void setSelect(int postion) {
        this.mSelection = postion;
        notifyDataSetChanged();
    }

    class HzxtGridHoler{
        TextView hzxt_content;
    }
}
