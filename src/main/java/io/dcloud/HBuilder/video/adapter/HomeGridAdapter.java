/*
 * Fills a grid of home entries, each shown as an image and a name, from a list of HomeGrid
 * objects. MyData inflates the item layout for a fresh view, or takes the holder from the tag of a
 * recycled one. It then sets the image and the name text from the entry.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.HomeGrid;

import java.util.List;

public class HomeGridAdapter extends MyBaseAdapter<HomeGrid>{
    public HomeGridAdapter(List<HomeGrid> t, Context context) {
        super(t, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater from, List<HomeGrid> t, Context context) {
        HomeGrid homeGrid = t.get(position);
        HomeGridHoler homeGridHoler=null;
        if (convertView==null){
            homeGridHoler = new HomeGridHoler();
            convertView=from.inflate(R.layout.item_home_grid,null);
            homeGridHoler.home_gird_img= (ImageView) convertView.findViewById(R.id.item_home_gird_img);
            homeGridHoler. home_grid_name= (TextView) convertView.findViewById(R.id.item_home_grid_name);
            convertView.setTag(homeGridHoler);
        }else {
            homeGridHoler= (HomeGridHoler) convertView.getTag();
        }
        // getGridImg goes to setImageResource, so it must hold a drawable or mipmap resource ID
        // bundled with the app, not a path or URL.
        homeGridHoler.home_gird_img.setImageResource(homeGrid.getGridImg());
        homeGridHoler.home_grid_name.setText(homeGrid.getGridName());


        return convertView;
    }

    class HomeGridHoler{
        ImageView home_gird_img;
        TextView home_grid_name;
    }
}
