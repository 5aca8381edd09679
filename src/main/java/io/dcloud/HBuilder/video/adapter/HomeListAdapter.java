/*
 * Binds HomeList entries to rows that show a remotely loaded image and a name, through MyData on
 * MyBaseAdapter. Each row view is inflated once, and later binds reuse it through a holder stored
 * as its tag.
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
import io.dcloud.HBuilder.video.bean.HomeList;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class HomeListAdapter extends MyBaseAdapter<HomeList> {
    public HomeListAdapter(List<HomeList> t, Context context) {
        super(t, context);
    }
    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater from, List<HomeList> t, Context context) {
        HomeList homeList = t.get(position);
        HomeListHolder holder=null;
        if (convertView==null){
            holder = new HomeListHolder();
            convertView= from.inflate(R.layout.item_home_list,null);
            holder.name= (TextView) convertView.findViewById(R.id.item_home_list_name);
            holder.img= (ImageView) convertView.findViewById(R.id.item_home_list_img);
            convertView.setTag(holder);
        }else{
            holder= (HomeListHolder) convertView.getTag();
        }

        // A null image path skips loading entirely, so a recycled row keeps the image it showed
        // before. A non-null path is appended to a fixed host prefix and loaded through
        // OkHttpUtils.picassoImage.
        if (homeList.getListImg()!=null){
            String url="https://www.media.example"+homeList.getListImg();
            OkHttpUtils.picassoImage(url,context,holder.img);
        }

        holder.name.setText(homeList.getListName());
        return convertView;
    }
    class HomeListHolder{
        ImageView img;
        TextView name;
    }
}
