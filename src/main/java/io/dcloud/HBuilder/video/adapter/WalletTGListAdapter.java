/*
 * Renders each WalletTGBean as one list row showing its name, its price after a ￥ sign and its
 * time. MyBaseAdapter.getView hands every position to MyData. MyData inflates item_wallet_list_tg
 * only when no recycled row is offered. Otherwise it takes the row's WalletTgHolder back from the
 * view tag, so the three TextView lookups run once per inflated row rather than once per bind.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.WalletTGBean;

import java.util.List;

public class WalletTGListAdapter extends MyBaseAdapter<WalletTGBean> {
    public WalletTGListAdapter(List<WalletTGBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<WalletTGBean> list, Context context) {
        WalletTgHolder tgHolder;
        WalletTGBean walletTgBean = list.get(position);
        // A null convertView means the list has no row to recycle, so a new one is inflated and
        // its holder is stored as the tag. Later binds of that row take the else branch.
        if (convertView == null) {
            tgHolder=new WalletTgHolder();
            convertView = inflater.inflate(R.layout.item_wallet_list_tg, null);
            tgHolder.tg_name=convertView.findViewById(R.id.item_wallettg_name);
            tgHolder.tg_price=convertView.findViewById(R.id.item_wallettg_price);
            tgHolder.tg_time=convertView.findViewById(R.id.item_wallettg_time);
            convertView.setTag(tgHolder);
        } else {
            tgHolder= (WalletTgHolder) convertView.getTag();
        }
        tgHolder.tg_name.setText(walletTgBean.getWalletTgName());
        // The price string is appended after ￥ unchanged, so "12.50" shows as ￥12.50. No number
        // formatting or rounding is applied.
        tgHolder.tg_price.setText("￥"+walletTgBean.getWalletTgPrice());
        tgHolder.tg_time.setText(walletTgBean.getWalletTgTime());
        return convertView;
    }

    class WalletTgHolder {

        TextView tg_name;
        TextView tg_price;
        TextView tg_time;
    }
}
