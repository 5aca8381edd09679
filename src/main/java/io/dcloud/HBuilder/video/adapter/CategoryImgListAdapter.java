/*
 * Binds ADInfo entries to list rows showing each entry's content text and an image loaded from the
 * shop host by its relative url. Rows with an empty url show a bundled placeholder. Child views
 * are cached in each row's tag, so a recycled row skips the lookups.
 */
package io.dcloud.HBuilder.video.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.ADInfo;
import io.dcloud.HBuilder.video.util.OkHttpUtils;

import java.util.List;

public class CategoryImgListAdapter extends BaseAdapter {
    List<ADInfo> list;
    Activity context;

    public CategoryImgListAdapter(List<ADInfo> list, Activity context) {
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The item comes straight from the list, so position must be within range.
        final ADInfo category = list.get(position);
        CategoryHolder holder;
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_img, null);
            LinearLayout item_cate_imgll = (LinearLayout) convertView.findViewById(R.id.item_cate_imgll);
            holder.item_cate_txt = (TextView) convertView.findViewById(R.id.item_cate_txt);
            holder.item_cate_img= (ImageView) convertView.findViewById(R.id.item_cate_img);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        holder.item_cate_txt.setText(category.getContent());
        // The empty-url check picks the placeholder; any other url is treated as a path appended
        // to the shop host and loaded with picassoImage.
        if(category.getUrl().equals("")){
            holder.item_cate_img.setImageResource(R.mipmap.a);
        }else {
            OkHttpUtils.picassoImage("https://www.shop-api.example" + category.getUrl(), context, holder.item_cate_img);
        }
        return convertView;
    }


    /**
     * item_cate_imgll is declared here but never assigned; getView only finds the layout into a
     * local variable.
     */
    class CategoryHolder {
        TextView item_cate_txt;
        ImageView item_cate_img;
        LinearLayout item_cate_imgll;
    }
}
