/*
 * Binds SearchBean results to list rows that show a picture, a name and a title, caching each
 * row's views in a SearchHolder stored as the view's tag. An empty image path shows a bundled
 * placeholder; any other path is appended to the shop's base address and loaded through
 * OkHttpUtils.picassoImage.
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
import io.dcloud.HBuilder.video.bean.SearchBean;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class SearchAdapter extends MyBaseAdapter<SearchBean> {
    public SearchAdapter(List<SearchBean> mData, Context context) {
        super(mData, context);
    }
    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<SearchBean> list, Context context) {
        SearchBean searchBean = list.get(position);
        SearchHolder searchHolder;
        // Views are inflated and looked up only when there is no row to reuse; a reused row hands
        // back its holder through getTag.
        if (convertView == null) {
            searchHolder = new SearchHolder();
            convertView = inflater.inflate(R.layout.item_search_list, null);
            //实例化控件
            searchHolder.search_img = (ImageView) convertView.findViewById(R.id.item_search_img);
            searchHolder.search_name = (TextView) convertView.findViewById(R.id.item_search_name);
            searchHolder.search_title = (TextView) convertView.findViewById(R.id.item_search_title);
            convertView.setTag(searchHolder);
        } else {
            searchHolder = (SearchHolder) convertView.getTag();
        }
        //赋值
        if (searchBean.getSearchImg().equals("")) {
            searchHolder.search_img.setImageResource(R.mipmap.home_bnner_img);
        } else {
            OkHttpUtils.picassoImage("https://www.videoshop.example" + searchBean.getSearchImg(), context, searchHolder.search_img);
        }
        // The name and title are always set again, so no text carries over from the row's previous
        // item.
        searchHolder.search_name.setText(searchBean.getSearchName());
        searchHolder.search_title.setText(searchBean.getSearchTitle());
        return convertView;
    }

    /**
     * Lives as the tag of one inflated row and holds its image and two text views.
     */
    class SearchHolder {
        ImageView search_img;
        TextView search_name, search_title;
    }
}
