/*
 * Lists the user's collected goods, each with a picture, a name and a second line of text. Tapping
 * a row opens the goods detail screen; tapping its delete view posts a cancel request with the
 * collection id and the stored user id. When the request succeeds, the row is removed from the
 * backing list and the list is redrawn. The user id comes from getUser, which parses the user info
 * held in shared preferences, and the dialog and current holder are kept in shared fields.
 */
package io.dcloud.HBuilder.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.ShopCollection;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.shop.ShopDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCollectionAdapter extends BaseAdapter {
    private Context context;
    private List<ShopCollection> mList;
    /**
     * Holds the holder of the row bound most recently; getView reassigns it on every call.
     */
    ShopGridHolder shopHolder;
    /**
     * Replaced on each delCollection call; the callbacks dismiss whatever dialog this field holds
     * when they run.
     */
    CustomDialog customDialog;
    String userinfo;
    /**
     * Filled by getUser from users.id in the stored user info; stays null until a parse succeeds.
     */
    String user_id;
    public ShopCollectionAdapter(Context context, List<ShopCollection> list) {
        this.context = context;
        this.mList = list;
    }
    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an item's id changes once an earlier row is
        // removed.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reloads user_id from the stored user info on every bind. delCollection therefore sends
        // whichever user was stored when a row was last bound. If parsing fails, user_id keeps its
        // previous value.
        getUser();
        final ShopCollection shopCollection = (ShopCollection) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        shopHolder = null;
        if (convertView == null) {
            shopHolder = new ShopGridHolder();
            convertView = inflater.inflate(R.layout.item_collection_detail, null);
            shopHolder.collection_ll = (LinearLayout) convertView.findViewById(R.id.item_collection_ll);
            shopHolder.collection_img = (ImageView) convertView.findViewById(R.id.item_collection_img);
            shopHolder.collection_name = (TextView) convertView.findViewById(R.id.item_collection_name);
            shopHolder.collection_price = (TextView) convertView.findViewById(R.id.item_collection_price);
            shopHolder.collection_del = (TextView) convertView.findViewById(R.id.item_collection_del);
            convertView.setTag(shopHolder);
        } else {
            shopHolder = (ShopGridHolder) convertView.getTag();
        }
        shopHolder.collection_name.setText(shopCollection.getCollcetionName());
        shopHolder.collection_price.setText(shopCollection.getCollcetionTime());
        // getCollcetionImage() must not be null. An empty path shows the bundled placeholder; both
        // branches set an image, so a reused row keeps no earlier picture.
        if (shopCollection.getCollcetionImage().equals("")) {
            shopHolder.collection_img.setImageResource(R.mipmap.a);
        } else {
            OkHttpUtils.picassoImage("https://www.videoshop.example" + shopCollection.getCollcetionImage(), context, shopHolder.collection_img);
        }
        // Listeners are set again on every bind, so the buttons of a reused row act on the item
        // and position bound to it now.
        shopHolder.collection_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delCollection(shopCollection.getCollcetionId(), position);
            }
        });
        shopHolder.collection_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods detail screen, passing the goods id as shopId and the name as
                // shopName.
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("shopId", shopCollection.getCollcetionShopId());
                intent.putExtra("shopName", shopCollection.getCollcetionName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shows a dialog, then posts collect_id and user_id. When the answer has status "1", it shows
     * the server's message and removes the item at the position captured when the row was bound.
     */
    private void delCollection(String collectionId, final int position) {
        customDialog = new CustomDialog(context, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("collect_id", collectionId);
        map.put("user_id", user_id);
        PostRequest postRequest = com.lzy.okhttputils.OkHttpUtils
                .post("https://www.videoshop.example/provider/vmall.ashx?action=collect_goods_cancel")
                .params(map);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog is dismissed before parsing, so a malformed answer still closes it.
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // Any status other than "1" leaves the list unchanged and shows no message.
                    if (status.equals("1")) {
                        ToastUtil.show(msg);
                        // Removing the item and then notifying redraws the list without it; for
                        // example, removing position 2 of 5 leaves 4 rows, and old rows 3 and 4
                        // move up.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request only closes the dialog; the row stays.
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }

    /**
     * Expects the stored text to be a JSON object holding a users object whose id is read as a
     * string.
     */
    public void getUser() {
        SharedPreferencesUtil util = new SharedPreferencesUtil();
        userinfo = util.getUserInfo(context);
        if (userinfo != "") {
            try {
                JSONObject jsonObject = new JSONObject(userinfo);
                JSONObject info = jsonObject.getJSONObject("users");
                user_id = info.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class ShopGridHolder {
        TextView collection_name;
        TextView collection_price;
        TextView collection_del;
        LinearLayout collection_ll;
        ImageView collection_img;
    }
}
