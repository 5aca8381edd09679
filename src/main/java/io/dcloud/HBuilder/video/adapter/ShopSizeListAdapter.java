/*
 * Lists the spec titles of one goods item, each as a label followed by a grid of its options.
 * Binding a row requests the options under that title's id, together with the goods id, from the
 * shop's spec endpoint. A successful answer with status "1" is turned into ShopColor items, and a
 * new ShopColorAdapter built from them is set on the row's grid.
 */
package io.dcloud.HBuilder.video.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.HzxtTitle;
import io.dcloud.HBuilder.video.bean.ShopColor;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopSizeListAdapter extends BaseAdapter {
    /**
     * One HzxtTitle per row; its getHzxtNameId() is sent as the parent id of the options requested
     * for that row.
     */
    List<HzxtTitle> list;
    Activity context;
    CustomDialog customDialog;
    SizeHolder sizeHolder = null;
    /**
     * Point to the adapter and option list built by the latest successful response; each response
     * replaces both.
     */
    ShopColorAdapter adapter;
    List<ShopColor> sizeList;
    /**
     * Sent as goods_id with every options request.
     */
    String goodId;
    private Resources resources;
    private int mSelection = 0;
    public ShopSizeListAdapter(List<HzxtTitle> list, Activity context, String goodId) {
        this.list = list;
        this.context = context;
        this.goodId = goodId;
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
        HzxtTitle hzxtTitle = list.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            sizeHolder = new SizeHolder();
            convertView = inflater.inflate(R.layout.item_shop_size_list, null);
            sizeHolder.size_content = (TextView) convertView.findViewById(R.id.item_shop_size_list_content);
            sizeHolder.girdDeatil = (MyGridView) convertView.findViewById(R.id.item_size_girdDeatil);
            convertView.setTag(sizeHolder);
        } else {
            sizeHolder = (SizeHolder) convertView.getTag();
        }
        // The label is the title name followed by a colon; for example, Size becomes "Size:".
        sizeHolder.size_content.setText(hzxtTitle.getTitleName() + ":");
        List<String> svt = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            svt.add(hzxtTitle.getHzxtNameId());
        }
        for (int i = 0; i < svt.size(); i++) {
            Log.e("ADSAD", svt.size() + "");
            getSizeGrid(String.valueOf(svt.get(i)));
        }
        return convertView;
    }
    //尺码
    private void getSizeGrid(String titleId) {
        // The title id is sent under the key "&strwhere=parent_id" and the goods id under
        // goods_id, both as parameters of a GET request.
        Map<String, String> map = new HashMap<>();
        map.put("&strwhere=parent_id", titleId);
        map.put("goods_id", goodId);
        // the row being bound now: sizeHolder moves on to later rows before the answer arrives
        final MyGridView grid = sizeHolder.girdDeatil;
        OkHttpUtils
                .get("https://www.videoshop.example/provider/vmall.ashx?action=get_goods_spec_list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // A fresh list is built for each response, so options from an earlier
                            // answer never mix in.
                            sizeList = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(s);
                            Log.e("ASDD", jsonObject.toString());
                            String status = jsonObject.getString("status");
                            // getJSONArray throws if data is missing or is not an array; the catch
                            // then leaves the grid as it was, and so does any status other than
                            // "1".
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (status.equals("1")) {
                                for (int i = 0; i < data.length(); i++) {
                                    ShopColor shopSize = new ShopColor();
                                    JSONObject object = (JSONObject) data.get(i);
                                    // Only each entry's title is kept, as the option's text.
                                    object.getString("spec_id");
                                    String type = object.getString("title");
                                    shopSize.setShopColorColor(type);
                                    sizeList.add(shopSize);
                                }
                                // The new adapter starts with its first option selected, because
                                // ShopColorAdapter's selection begins at 0.
                                adapter = new ShopColorAdapter(context, sizeList);
                                grid.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The dialog is dismissed only if one is set; the success path does not
                        // touch it.
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
    }

    class SizeHolder {
        TextView size_content;
        MyGridView girdDeatil;
    }
}
