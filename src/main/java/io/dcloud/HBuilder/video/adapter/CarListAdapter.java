/*
 * Builds the shopping-cart list. Each row shows goods image, name, a line total from unit price
 * and quantity, spec and quantity, plus a checkbox, minus and plus buttons and a swipe-revealed
 * delete. This adapter does not change check state totals or quantities itself. It forwards those
 * events to the CheckInterface and ModifyCountInterface the host registers through the two
 * setters. Delete posts the goods id and the user id loaded by getUser. When the server answers
 * status "1", the row is removed by position and the swipe list is returned to normal.
 */
package io.dcloud.HBuilder.video.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.CarShop;
import io.dcloud.HBuilder.video.util.Arith;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.SideslipListView;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.shop.ShopDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CarListAdapter extends BaseAdapter {
    private List<CarShop> mList;
    private Activity mActivity;
    String userId,userinfo;
    CustomDialog customDialog;
    private int count = 1;
    private double totalPrice = 0.00;
    /**
     * Must be registered through setCheckInterface before the user taps a checkbox, because the
     * click handler calls it without a null check.
     */
    private CheckInterface checkInterface;
    /**
     * Must be registered through setModifyCountInterface before the minus or plus buttons are
     * tapped, because their handlers call it without a null check.
     */
    private ModifyCountInterface modifyCountInterface;
    /**
     * Kept so a successful delete can call turnNormal on the list and close the swiped-open row.
     */
    SideslipListView lvCarList;

    public CarListAdapter(Activity activity, List<CarShop> carList, SideslipListView  lvCarlist) {
        mActivity = activity;
        mList = carList;
        this.lvCarList=lvCarlist;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reloads userId on every bind so getDel sends the currently stored user.
        getUser();
        final CarShop carShop = (CarShop) getItem(position);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        final ShopGridHolder shopHolder;
        if (convertView == null) {
            shopHolder = new ShopGridHolder();
            convertView = layoutInflater.inflate(R.layout.item_car_list, null);
            shopHolder.car_detail= (LinearLayout) convertView.findViewById(R.id.item_car_detail);
            shopHolder.car_check= (CheckBox) convertView.findViewById(R.id.item_car_check);
            shopHolder.car_img= (ImageView) convertView.findViewById(R.id.item_car_img);
            shopHolder.car_name= (TextView) convertView.findViewById(R.id.item_car_name);
            shopHolder.car_sure= (TextView) convertView.findViewById(R.id.item_car_sure);
            shopHolder.car_color= (TextView) convertView.findViewById(R.id.item_car_color);

            shopHolder.car_minus= (TextView) convertView.findViewById(R.id.item_car_minus);
            shopHolder.car_edi= (TextView) convertView.findViewById(R.id.item_car_edi);
            shopHolder.car_add= (TextView) convertView.findViewById(R.id.item_car_add);
            shopHolder.txtv_delete= (TextView) convertView.findViewById(R.id.txtv_delete);
            convertView.setTag(shopHolder);
        } else {
            shopHolder = (ShopGridHolder) convertView.getTag();
        }
        shopHolder.car_edi.setFocusable(false);
        // The checkbox is set from the model on every bind, since a recycled row would otherwise
        // keep the previous item's check state.
        if(carShop.isChoosed()){
            shopHolder.car_check.setChecked(true);
        }
        else{
            shopHolder.car_check.setChecked(false);
        }
        // An empty image path shows the bundled placeholder; any other path is appended to the
        // shop host and loaded with picassoImage.
        if(carShop.getCarShopImg().equals("")){
            shopHolder.car_img.setImageResource(R.mipmap.a);
        }else{
            OkHttpUtils.picassoImage("https://www.shop-api.example"+carShop.getCarShopImg(),mActivity,shopHolder.car_img);
        }

        shopHolder.car_name.setText(carShop.getCarShopName());
        // The line total is Arith.mul of unit price and quantity, prefixed with the currency sign;
        // the log below prints the same product computed with plain multiplication.
        shopHolder.car_sure.setText("￥"+ String.valueOf(Arith.mul(carShop.getCarShopPrice(),carShop.getCarShopNum())));
        shopHolder.car_color.setText("规格："+carShop.getCarShopColor());
        shopHolder.car_edi.setText(""+carShop.getCarShopNum());

        shopHolder.car_edi.setText(""+carShop.getCarShopNum());
        Log.e("ADDAD",""+carShop.getCarShopPrice()*carShop.getCarShopNum());
        shopHolder.car_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shopintent = new Intent(mActivity,
                        ShopDetailActivity.class);
                shopintent.putExtra("shopId", carShop.getCarShopId());
                shopintent.putExtra("shopName", carShop.getCarShopName());
                mActivity.startActivity(shopintent);

            }
        });
        shopHolder.car_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model is updated before the callback, so the host reads the new choosed
                // state when it recomputes selections.
                carShop.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(position, ((CheckBox) v).isChecked());//向外暴露接口
            }
        });
        shopHolder.car_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count view and the current check state, so the host can change the
                // quantity, update the shown number and adjust totals only for checked rows.
                modifyCountInterface.doDecrease(position,shopHolder.car_edi, shopHolder.car_check.isChecked());//增删减接口回调

            }
        });
        shopHolder.car_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                modifyCountInterface.doIncrease(position,shopHolder.car_edi,shopHolder.car_check.isChecked());//增删减接口回调

            }
        });
        shopHolder.txtv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by goods id on the server and by this row's bound position locally.
                getDel(carShop.getCarShopId(),position);

            }
        });

        return convertView;
    }
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;

    }

    /**
     * 修改删减的接口
     *
     * @param modifyCountInterface
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }
    /**
     * Implemented by the host to react when a row's checkbox is toggled; the row's CarShop already
     * holds the new state when this is called.
     */
    public interface CheckInterface {

        /**
         * 组选框状态改变触发的事件
         *
         * @param position  元素位置
         * @param isChecked 元素选中与否
         */

        void checkGroup(int position, boolean isChecked);



    }
    /**
     * doIncrease and doDecrease are called by the plus and minus buttons of a row, with that row's
     * position.
     */
    public interface ModifyCountInterface {

        public void doIncrease(int position, View showCountView, boolean isChecked);

        public void doDecrease(int position, View showCountView, boolean isChecked);

        public void childDelete(int position);
}
    /**
     * Caches one cart row's child views in the row's tag.
     */
    class ShopGridHolder {
        LinearLayout car_detail;
        CheckBox car_check;
        ImageView car_img;
        TextView car_name;
        TextView car_sure;
        TextView car_color;
        TextView car_minus;
        TextView car_add;
        TextView car_edi;
        TextView txtv_delete;
    }
    /**
     * Sends clear "0" with the goods and user ids while a progress dialog is shown; the dialog is
     * dismissed in both callbacks. For status "1" the row at the captured position is removed, the
     * list redrawn and the swipe state reset; any other status toasts the server's msg.
     */
    private void getDel(String shopId,final int position) {
        customDialog = new CustomDialog(mActivity, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("clear", "0");
        params.put("goods_id",  shopId);
        params.put("user_id",  userId);
        com.lzy.okhttputils.OkHttpUtils.post("https://www.shop-api.example/provider/vmall.ashx?action=cart_goods_delete").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();

                // A null body skips parsing, so the list stays as it was and nothing is shown.
                if (s!= null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String status = jsonObject.getString("status");
                        String msg = jsonObject.getString("msg");
                        if (status.equals("1")) {
                            mList.remove(position);
                            notifyDataSetChanged();
                            lvCarList.turnNormal();

                        } else {

                            ToastUtil.show(msg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
            }
        });
    }
    /**
     * Parses the stored user-info JSON and takes users.id; on a JSONException userId keeps its
     * previous value, which is null before the first successful parse.
     */
    public void getUser() {
        userinfo = new SharedPreferencesUtil().getUserInfo(mActivity);
        try {
            JSONObject objuser = new JSONObject(userinfo);
            JSONObject users_obj = objuser.getJSONObject("users");
            userId= users_obj.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
