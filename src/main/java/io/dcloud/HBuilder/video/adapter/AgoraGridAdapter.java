/*
 * Binds AgoraGrid items to grid cells showing an image and a name, through the MyData hook that
 * MyBaseAdapter subclasses implement for each position, using the inflater, list and context it is
 * given.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.AgoraGrid;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class AgoraGridAdapter extends MyBaseAdapter<AgoraGrid> {
    public AgoraGridAdapter(List<AgoraGrid> list, Context context) {
        super(list, context);
    }

    @Override
    public View MyData(int i, View convertView, ViewGroup viewGroup, LayoutInflater inflater, List<AgoraGrid> list, Context context) {
        final AgoraGrid agoraGrid = list.get(i);

        // The holder stored in the tag lets recycled cells skip the findViewById lookups.
        AgoraGridHoler agoraGridHoler;
        if (convertView == null) {
            agoraGridHoler = new AgoraGridHoler();
            convertView = inflater.inflate(R.layout.item_grid_agora, null);
            agoraGridHoler.item_agora_ll = (LinearLayout) convertView.findViewById(R.id.item_agora_ll);
            agoraGridHoler.agora_gird_img = (ImageView) convertView.findViewById(R.id.item_agora_gird_img);
            agoraGridHoler.agora_grid_name = (TextView) convertView.findViewById(R.id.item_agora_grid_name);
            convertView.setTag(agoraGridHoler);
        } else {
            agoraGridHoler = (AgoraGridHoler) convertView.getTag();
        }
        // An empty image path shows the bundled placeholder; any other path is treated as
        // relative, appended to the shop host and loaded with picassoImage.
        if (agoraGrid.getAgoraImg().equals("")) {
            agoraGridHoler.agora_gird_img.setImageResource(R.mipmap.home_bnner_img);
        } else {
            OkHttpUtils.picassoImage("https://www.shop-api.example" + agoraGrid.getAgoraImg(), context, agoraGridHoler.agora_gird_img);
        }
        agoraGridHoler.agora_grid_name.setText(agoraGrid.getAgoraName());

        return convertView;
    }

    /**
     * Caches one cell's child views; item_agora_ll is looked up but never bound.
     */
    class AgoraGridHoler {
        LinearLayout item_agora_ll;
        ImageView agora_gird_img;
        TextView agora_grid_name;
    }
}
