/*
 * Binds the logged-in user's shipping addresses to list rows. Each row shows name, phone and area
 * plus detailed address, with edit and delete actions and a check image. Every getView reloads the
 * user's name and id from stored user info, and the delete and set-default requests send those
 * values. setSelect records the tapped row and posts a set-default request. When that succeeds,
 * getData re-fetches the address list and copies each entry's is_default flag onto the Address
 * with the same id, then redraws. Delete removes a row by its bound position, and only after the
 * server answers status "1".
 */
package io.dcloud.HBuilder.video.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.Address;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.view.shop.AddressEidtorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListAdapter extends BaseAdapter {
    private List<Address> mList;
    private Activity mActivity;
    CustomDialog customDialog;

    /**
     * Shared across calls rather than local, so secletBg writes into the holder of whichever row
     * getView is binding at that moment; secletBg must therefore run after the holder is assigned
     * below.
     */
    AddressHolder addressHolder;
    String userinfo,user_id,user_name;
    /**
     * Index of the row chosen through setSelect, or -1 before any choice; secletBg compares each
     * bound position against it to draw the checked overlay.
     */
    private int mSelection = -1;
    private Resources resources;
    /**
     * Holds the is_default value of the entry getData parsed most recently; each Address receives
     * its own copy through setAddressDefault.
     */
    String is_default;

    public AddressListAdapter(Activity activity, List<Address> addressList) {
        mActivity = activity;
        mList = addressList;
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
        // Refreshes user_name and user_id on every bind, so the delete and set-default requests
        // started from this row's handlers send the currently stored user.
        getUser();
        final Address address = (Address) getItem(position);
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        addressHolder = null;
        // A recycled row already carries its holder in its tag, so child views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            addressHolder = new AddressHolder();
            convertView = layoutInflater.inflate(R.layout.item_address_list, null);
            addressHolder.addre_name= (TextView) convertView.findViewById(R.id.item_addre_name);
            addressHolder.addre_tel= (TextView) convertView.findViewById(R.id.item_addre_tel);
            addressHolder.addre_area= (TextView) convertView.findViewById(R.id.item_addre_area);

            addressHolder.addre_moren= (LinearLayout) convertView.findViewById(R.id.item_addre_moren);
            addressHolder.addre_check= (ImageView) convertView.findViewById(R.id.item_addre_check);
            addressHolder.addre_edt= (LinearLayout) convertView.findViewById(R.id.item_addre_edt);
            addressHolder.addre_del= (LinearLayout) convertView.findViewById(R.id.item_addre_del);
            convertView.setTag(addressHolder);
        } else {
            addressHolder = (AddressHolder) convertView.getTag();
        }
        addressHolder.addre_name.setText(address.getAddressName());
        addressHolder.addre_tel.setText(address.getAddressTel());
        // Area and detailed address are joined with no separator between them.
        addressHolder.addre_area.setText(address.getAddressAear()+address.getAddressAddress());

        // Listeners are set again on every bind so they capture this row's Address and position
        // rather than those of the row the view last showed.
        addressHolder.addre_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shopintent = new Intent(mActivity,
                        AddressEidtorActivity.class);
                // Besides the status flag "1", the editor receives every field of this address, so
                // it opens filled in.
                shopintent.putExtra("addressStauts", "1");
                shopintent.putExtra("addrId", address.getAddressId());
                shopintent.putExtra("addressName", address.getAddressName());
                shopintent.putExtra("addressTel", address.getAddressTel());
                shopintent.putExtra("addressArea", address.getAddressAear());
                shopintent.putExtra("addressAddress", address.getAddressAddress());
                mActivity.startActivity(shopintent);
            }
        });
        addressHolder.addre_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAddress(address.getAddressId(),position);
            }
        });

        // The background shows the server's default flag ("1" means default); secletBg then sets
        // or clears the foreground image above it.
        if(address.getAddressDefault().equals("1")){
            addressHolder.addre_check.setBackgroundResource(R.mipmap.register_checked);
        }else{
            addressHolder.addre_check.setBackgroundResource(R.mipmap.register_check);
        }
        secletBg(address.getAddressId(),position);


        return convertView;
    }
    /**
     * Posts the user id and, on status "1", walks the returned data array, copying is_default onto
     * every Address whose id equals the entry's id. For example,
     * [{id:"7",is_default:"1"},{id:"9",is_default:"0"}] marks address 7 as default and 9 as not.
     * Addresses missing from the response keep their old flag.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", user_id);
        OkHttpUtils.post("https://www.shop-api.example/provider/users.ashx?action=get_add_list").params(params).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");

                    if ("1".equals(status)) {
                        JSONArray arr = jsonObject.getJSONArray("data");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject addObject = (JSONObject) arr.get(i);
                            // getString throws if is_default is missing; the loop then stops,
                            // entries already copied stay applied, and the redraw below is
                            // skipped.
                            is_default=addObject.getString("is_default");

                            for (Address address : mList) {
                                if (address.getAddressId().equals(addObject.optString("id"))) {
                                    address.setAddressDefault(is_default);
                                }
                            }
                    }
                        // The redraw happens only for status "1"; any other status leaves the list
                        // and its views untouched.
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    /**
     * Uses the foreground image, not the background, so the selection mark can sit over the
     * default-address background set in getView.
     */
    private void secletBg(String addrId,int mId) {
        if (mId == mSelection){
            //选中的条目显示选中图片
            resources = mActivity.getResources();
            addressHolder.addre_check.setImageResource(R.mipmap.register_checked);

        } else {
            //其它条目不盖图片，背景显示是否默认地址
            addressHolder.addre_check.setImageDrawable(null);
        }
    }
    //动态设置mSelection，并把选中的条目设为默认地址
    public void setSelect(int position){
        // The selection is stored before the request and redrawn at once, so the checked overlay
        // appears before the server answers. position must be a valid index into mList, or get
        // throws.
        mSelection=position;
        getDefult(mList.get(position).getAddressId());
        notifyDataSetChanged();
    }
    /**
     * 设置默认地址
     */
    private void getDefult(String addrId) {
        Map<String, String> params = new HashMap<>();
        params.put("addr_id", addrId);
        params.put("user_name",user_name);
        OkHttpUtils.post("https://www.shop-api.example/provider/users.ashx?action=user_address_default").params(params).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    if (status.equals("1")) {
                        ToastUtil.show(msg);
                        getData();
                    }else{
                        ToastUtil.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }
    /**
     * A progress dialog is shown before posting and dismissed in both the success and error
     * callbacks.
     */
    private void delAddress(String addrId,final int  position) {
        customDialog = new CustomDialog(mActivity, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("addr_id", addrId);
        params.put("user_name",user_name);
        OkHttpUtils.post("https://www.shop-api.example/provider/users.ashx?action=user_address_delete").params(params).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // parsed.
                customDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    if (status.equals("1")) {
                        ToastUtil.show(msg);
                        // Removal uses the index captured when the row was bound, not the address
                        // id; a status other than "1" leaves the list unchanged and shows nothing.
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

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
     * Builds a confirm/cancel dialog from a custom layout and sizes it to 90% of the screen width;
     * for example, a 1080-pixel-wide screen gives 972 pixels. Each button only dismisses it.
     */
    private void poWin() {
        View dialogView = LayoutInflater.from(mActivity).inflate(
                R.layout.pop_intergter, null);

        TextView text = (TextView) dialogView
                .findViewById(R.id.dialog_text);
        TextView _content = (TextView) dialogView
                .findViewById(R.id.dialog_content);
        TextView _text_confirm = (TextView) dialogView
                .findViewById(R.id.dialog_btn_confirm);
        TextView _text_cancel = (TextView) dialogView
                .findViewById(R.id.dialog_btn_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,
                R.style.AlertDialog);
        _content.setText("确定删除吗？");
        _text_confirm.setText("确定");
        _text_cancel.setText("取消");
        DisplayMetrics d = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高度
        double width = d.widthPixels * 0.9;
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        dialog.show();

        // Runs after show() so the width is applied to the dialog's created window.
        dialog.getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);

        _text_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        _text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Caches one row's child views in the row's tag.
     */
    class AddressHolder {
        TextView addre_name;
        TextView addre_tel;
        TextView addre_area;
        LinearLayout addre_moren;
        ImageView addre_check;
        LinearLayout addre_edt;
        LinearLayout addre_del;
    }
    /**
     * Parses the stored user-info JSON and takes users.user_name and users.id. When parsing
     * throws, the exception is only printed and both fields keep their previous values.
     */
    public void getUser() {
        userinfo = new SharedPreferencesUtil().getUserInfo(mActivity);
        if (userinfo != "") {
            try {
                JSONObject objuser = new JSONObject(userinfo);
                JSONObject users_obj = objuser.getJSONObject("users");
                user_name = users_obj.getString("user_name");
                user_id = users_obj.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
