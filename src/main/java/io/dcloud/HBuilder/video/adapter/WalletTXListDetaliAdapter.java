/*
 * Renders each WalletTxDetailBean as one row of item_wallet_tx_list, showing three amounts after a
 * ￥ sign plus a tel value and a time. It follows the same path as WalletTGListAdapter. On first
 * use MyData inflates the row and caches its views in a TxHolder kept as the view tag. On reuse it
 * reads that holder back, so findViewById runs only once per inflated row.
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
import io.dcloud.HBuilder.video.bean.WalletTxDetailBean;

import java.util.List;

public class WalletTXListDetaliAdapter extends MyBaseAdapter<WalletTxDetailBean> {
    public WalletTXListDetaliAdapter(List<WalletTxDetailBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View MyData(int position, View convertView, ViewGroup parent, LayoutInflater inflater, List<WalletTxDetailBean> list, Context context) {
        TxHolder txHolder;
        WalletTxDetailBean txBean = list.get(position);
        if (convertView == null) {
            txHolder=new TxHolder();
            convertView = inflater.inflate(R.layout.item_wallet_tx_list, null);
            txHolder.tx_img=convertView.findViewById(R.id.item_wallet_tx_img);
            txHolder.tx_money=convertView.findViewById(R.id.item_wallet_tx_money);
            txHolder.tx_tel=convertView.findViewById(R.id.item_wallet_tx_tel);
            txHolder.tx_yj=convertView.findViewById(R.id.item_wallet_tx_yj);
            txHolder.tx_sjmoney=convertView.findViewById(R.id.item_wallet_tx_sjmoney);
            txHolder.tx_time=convertView.findViewById(R.id.item_wallet_tx_time);
            convertView.setTag(txHolder);
        } else {

            // The cast holds because each row inflated in the branch above is tagged with a
            // TxHolder before it is returned.
            txHolder= (TxHolder) convertView.getTag();
        }
        // All five text fields are rewritten on every call, including for a recycled row, so no
        // text from the position shown before carries over. For example, money, yj and sjmoney of
        // "100", "2" and "98" show as ￥100, ￥2 and ￥98.
        txHolder.tx_money.setText("￥"+txBean.getWalletTxDetailmoney());
        txHolder.tx_tel.setText(txBean.getWalletTxDetailTel());
        txHolder.tx_yj.setText("￥"+txBean.getWalletTxDetailYj());
        txHolder.tx_sjmoney.setText("￥"+txBean.getWalletTxDetailSjMoney());
        txHolder.tx_time.setText(txBean.getWalletTxDetailTime());
        return convertView;
    }

    class TxHolder {

        ImageView tx_img;
        TextView tx_money;
        TextView tx_tel;
        TextView tx_yj;
        TextView tx_sjmoney;
        TextView tx_time;
    }
}
