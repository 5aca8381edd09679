/*
 * Renders ranking rows, each with an avatar, a name and a coin amount. Rows 1 and 2 show a fixed
 * rank image in place of a number. From row 3 onward the number layout is shown and the rank image
 * is hidden. Recycled rows reuse a holder stored in the view tag.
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
import io.dcloud.HBuilder.video.bean.RankMoneyBean;
import io.dcloud.HBuilder.video.util.ImageViewPlus;

import java.util.List;

public class RankListAdapter extends MyBaseAdapter<RankMoneyBean> {
    public RankListAdapter(List<RankMoneyBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater mInflater, List<RankMoneyBean> datas, Context context) {
        RankMoneyBean rankMoneyBean = datas.get(position);
        RankHolder rankHolder = null;
        if (convertView == null) {
            rankHolder = new RankHolder();
            convertView = mInflater.inflate(R.layout.item_rank_list, null);
            rankHolder.rank_rl = convertView.findViewById(R.id.rank_rl);
            rankHolder.item_rank_numimg = convertView.findViewById(R.id.item_rank_numimg);
            rankHolder.item_rank_ll = convertView.findViewById(R.id.item_rank_ll);
            rankHolder.item_rank_num = convertView.findViewById(R.id.item_rank_num);
            rankHolder.item_rank_img = convertView.findViewById(R.id.item_rank_img);
            rankHolder.item_rank_name = convertView.findViewById(R.id.item_rank_name);
            rankHolder.item_rank_jinbi = convertView.findViewById(R.id.item_rank_jinbi);
            convertView.setTag(rankHolder);
        }else {
            rankHolder = (RankHolder) convertView.getTag();
        }
        // The rank display is chosen by list position, not by any rank value in the bean, so the
        // data must already be sorted.
        if (position==0){
            
        }else if (position==1){
            // Both visibilities are set in every branch, because a recycled row may come from a
            // row that showed the number layout.
            rankHolder.item_rank_numimg.setImageResource(R.mipmap.rank_second);
            rankHolder.item_rank_numimg.setVisibility(View.VISIBLE);
            rankHolder.item_rank_ll.setVisibility(View.GONE);
            // getRankImg is passed to setImageResource, so the avatar is a bundled drawable
            // resource id rather than a downloaded image.
            rankHolder.item_rank_img.setImageResource(rankMoneyBean.getRankImg());
            rankHolder.item_rank_name.setText(rankMoneyBean.getRankName());
            rankHolder.item_rank_jinbi.setText(rankMoneyBean.getRankMoney());
        }else if (position==2){
            rankHolder.item_rank_numimg.setImageResource(R.mipmap.rank_three);
            rankHolder.item_rank_numimg.setVisibility(View.VISIBLE);
            rankHolder.item_rank_ll.setVisibility(View.GONE);
            rankHolder.item_rank_img.setImageResource(rankMoneyBean.getRankImg());
            rankHolder.item_rank_name.setText(rankMoneyBean.getRankName());
            rankHolder.item_rank_jinbi.setText(rankMoneyBean.getRankMoney());
        }else{
            // Example: the row at position 5 hides the rank image, shows the number layout, and
            // displays getRankNum as text.
            rankHolder.item_rank_numimg.setVisibility(View.GONE);
            rankHolder.item_rank_ll.setVisibility(View.VISIBLE);
            rankHolder.item_rank_num.setText(rankMoneyBean.getRankNum());
            rankHolder.item_rank_img.setImageResource(rankMoneyBean.getRankImg());
            rankHolder.item_rank_name.setText(rankMoneyBean.getRankName());
            rankHolder.item_rank_jinbi.setText(rankMoneyBean.getRankMoney());
        }
        return convertView;
    }

    /**
     * item_rank_img uses the project's ImageViewPlus type rather than a plain ImageView, and
     * rank_rl is found from the layout but never bound in MyData.
     */
    class RankHolder{
        LinearLayout rank_rl,item_rank_ll;
        ImageView item_rank_numimg;
        TextView item_rank_num,item_rank_name,item_rank_jinbi;
        ImageViewPlus item_rank_img;
    }
}
