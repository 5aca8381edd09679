/*
 * Shows a list of wallet entries, each with an icon resource and a name, and puts the user's
 * stored points only beside the entry at position 7. Every getView first calls getUser, which
 * reads the stored user info again and keeps users.point in the point field. The points text
 * therefore matches what was stored when the row was bound.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.WalletBean;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletListAdapter extends BaseAdapter {
    Context context;
    List<WalletBean> list;
    String userinfo;
    /**
     * The last parsed users.point value; it is null until a parse succeeds and keeps its earlier
     * value when a later parse fails.
     */
    String point;
    public WalletListAdapter(List<WalletBean> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        getUser();
        LayoutInflater inflater = LayoutInflater.from(context);
        WalletBean bean = list.get(position);
        WalletHolder holder;
        if (convertView == null) {
            holder = new WalletHolder();
            convertView = inflater.inflate(R.layout.item_wallet_list, null);
            holder.wallet_list_img = (ImageView) convertView.findViewById(R.id.wallet_list_img);
            holder.wallet_list_name = (TextView) convertView.findViewById(R.id.wallet_list_name);
            holder.wallet_list_point = (TextView) convertView.findViewById(R.id.wallet_list_point);
            convertView.setTag(holder);
        } else {
            holder = (WalletHolder) convertView.getTag();
        }
        // getWalletImg() is used as a drawable resource id.
        holder.wallet_list_img.setImageResource(bean.getWalletImg());
        holder.wallet_list_name.setText(bean.getWalletName());
        // Only position 7 shows points. Every other row has its text cleared, so a reused row that
        // once held position 7 does not keep the points.
        if (position == 7) {
            holder.wallet_list_point.setText(point);
        } else {
            holder.wallet_list_point.setText("");
        }
        return convertView;
    }

    class WalletHolder {
        ImageView wallet_list_img;
        TextView wallet_list_name, wallet_list_point;
    }

    public void getUser() {
        SharedPreferencesUtil util = new SharedPreferencesUtil();
        userinfo = util.getUserInfo(context);
        // An empty or non-JSON stored string makes the JSONObject constructor throw; the exception
        // is printed, and point keeps its last value.
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            JSONObject info = jsonObject.getJSONObject("users");
            point = info.getString("point");//积分
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
