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

        final ADInfo hometype = list.get(position);
        WalletTgHolder firstTypeHolder;
        if (convertView == null) {
            firstTypeHolder = new WalletTgHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_img, null);
            LinearLayout item_cate_imgll = (LinearLayout) convertView.findViewById(R.id.item_cate_imgll);
            firstTypeHolder.item_cate_txt = (TextView) convertView.findViewById(R.id.item_cate_txt);
            firstTypeHolder.item_cate_img= (ImageView) convertView.findViewById(R.id.item_cate_img);
            convertView.setTag(firstTypeHolder);
        } else {
            firstTypeHolder = (WalletTgHolder) convertView.getTag();
        }
        firstTypeHolder.item_cate_txt.setText(hometype.getContent());
        if(hometype.getUrl().equals("")){
            firstTypeHolder.item_cate_img.setImageResource(R.mipmap.a);
        }else {
            OkHttpUtils.picassoImage("https://www.shop-api.example" + hometype.getUrl(), context, firstTypeHolder.item_cate_img);
        }
        return convertView;
    }


    class WalletTgHolder {
        TextView item_cate_txt;
        ImageView item_cate_img;
        LinearLayout item_cate_imgll;
    }
}
