/*
 * Shows MapBean entries as rows of three texts: an address, a distance and a distance address.
 * MyData inflates item_list_map for a fresh view and caches the three text views in a MapHolder
 * tag. For a recycled view, it takes that holder back from the tag.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.MapBean;

import java.util.List;

public class MapListAdapter extends MyBaseAdapter<MapBean> {
    public MapListAdapter(List<MapBean> t, Context context) {
        super(t, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater from, List<MapBean> t, Context context) {
        MapBean mapBean = t.get(position);
        MapHolder holder=null;
        if (convertView==null){
            holder = new MapHolder();
            convertView= from.inflate(R.layout.item_list_map,null);
            holder.map_address= (TextView) convertView.findViewById(R.id.map_address);
            holder.map_distance= (TextView) convertView.findViewById(R.id.map_distance);
            holder.map_distance_address= (TextView) convertView.findViewById(R.id.map_distance_address);
            convertView.setTag(holder);
        }else{
            holder= (MapHolder) convertView.getTag();
        }

        // Each value goes straight to setText, and no formatting or units are added here.
        holder.map_address.setText(mapBean.getMapAddr());
        holder.map_distance.setText(mapBean.getMapDis());
        holder.map_distance_address.setText(mapBean.getMapDAddr());
        return convertView;
    }

    class MapHolder{
        TextView map_address;
        TextView map_distance;
        TextView map_distance_address;
    }
}
