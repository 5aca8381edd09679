package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.MyBaseAdapter;
import io.dcloud.HBuilder.video.bean.WalletTxDetailBean;

import java.util.List;

/**
 * Binds each WalletTxDetailBean to one row of item_wallet_tx_list, keeping the looked-up views in
 * a holder stored as the row's tag.
 */
public class WalletTXListDetaliAdapter extends MyBaseAdapter<WalletTxDetailBean> {
    public WalletTXListDetaliAdapter(List<WalletTxDetailBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<WalletTxDetailBean> list, Context context) {
        WalletTgHolder tgHolder;
        WalletTxDetailBean walletTgBean = list.get(position);
        if (convertView == null) {
            tgHolder=new WalletTgHolder();
            // With a null root, the layout parameters on the row layout's root element are
            // dropped.
            convertView = inflater.inflate(R.layout.item_wallet_tx_list, null);
            tgHolder.tx_img=convertView.findViewById(R.id.item_wallet_tx_img);
            tgHolder.tx_money=convertView.findViewById(R.id.item_wallet_tx_money);
            tgHolder.tx_tel=convertView.findViewById(R.id.item_wallet_tx_tel);
            tgHolder.tx_yj=convertView.findViewById(R.id.item_wallet_tx_yj);
            tgHolder.tx_sjmoney=convertView.findViewById(R.id.item_wallet_tx_sjmoney);
            tgHolder.tx_time=convertView.findViewById(R.id.item_wallet_tx_time);
            convertView.setTag(tgHolder);
        } else {

            // The tag must be a holder of this class, so rows from another adapter cannot be
            // passed in.
            tgHolder= (WalletTgHolder) convertView.getTag();
        }
        // Money fields get a yuan sign prefix; a null value shows as "￥null".
        tgHolder.tx_money.setText("￥"+walletTgBean.getWalletTxDetailmoney());
        tgHolder.tx_tel.setText(walletTgBean.getWalletTxDetailTel());
        tgHolder.tx_yj.setText("￥"+walletTgBean.getWalletTxDetailYj());
        tgHolder.tx_sjmoney.setText("￥"+walletTgBean.getWalletTxDetailSjMoney());
        // Every text view is set on each call, so a recycled row keeps no text from its earlier
        // position.
        tgHolder.tx_time.setText(walletTgBean.getWalletTxDetailTime());
        return convertView;
    }

    class WalletTgHolder {

        ImageView tx_img;
        TextView tx_money;
        TextView tx_tel;
        TextView tx_yj;
        TextView tx_sjmoney;
        TextView tx_time;
    }
}
