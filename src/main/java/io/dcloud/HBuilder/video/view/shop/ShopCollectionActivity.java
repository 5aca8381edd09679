/*
 * Lists the signed-in user's collected goods. initData sets the title, loads user_id from stored
 * user info and then calls getData. getData requests the first page of ten items while a loading
 * dialog is shown, builds ShopCollection objects from the reply's data array and hands them to
 * ShopCollectionAdapter on the list view. getUser_2 must run before getData because user_id is
 * sent as a request parameter. The back view closes the screen through a listener set in initData
 * rather than through an @OnClick method.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.adapter.ShopCollectionAdapter;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.ShopCollection;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopCollectionActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.shop_collection_list)
    MyListView collection_list;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_collection;
    }
    /**
     * Replaced by a new list each time a reply arrives, so rows never build up across requests.
     */
    List<ShopCollection> list;
    CommonAdapter mAdapter;
    String user_id,userinfo;
    CustomDialog customDialog;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        commonTitle.setText("我的收藏");
        getUser_2();
        getData();
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Asks for page 1 with a page size of 10; no further page is requested in this class, so at
     * most the first ten entries the server returns are listed.
     */
    private void getData(){
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map map=new HashMap<String, String>();
        map.put("user_id",user_id);
        map.put("page_index","1");
        map.put("page_size","10");
        GetRequest request=OkHttpUtils.get("https://www.videoshop.example/provider/vmall.ashx?action=collect_goods_list").params(map);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try{
                    // The list is created before the status check, so a reply whose status is not
                    // "1" still installs an adapter with an empty list after its msg is shown.
                    list=new ArrayList<>();
                    JSONObject shopObject=new JSONObject(s);

                    String status=shopObject.getString("status");
                    if (status.equals("1")){
                        JSONArray shopArray=shopObject.getJSONArray("data");
                        for(int i=0;i<shopArray.length();i++){
                            ShopCollection collection=new ShopCollection();

                            // Each item must have title, add_time, id, good_id and img_url. A
                            // missing key throws, skips setting the adapter and leaves the list
                            // view showing its earlier content.
                            JSONObject shopjobj=(JSONObject)shopArray.get(i);
                            String title = shopjobj.getString("title");
                            String add_time = shopjobj.getString("add_time");
                            String id = shopjobj.getString("id");
                            String good_id = shopjobj.getString("good_id");
                            String img_url = shopjobj.getString("img_url");

                            collection.setCollcetionId(id);
                            collection.setCollcetionShopId(good_id);
                            collection.setCollcetionName(title);
                            collection.setCollcetionTime(add_time);
                            collection.setCollcetionImage(img_url);

                            list.add(collection);
                        }
                    }else{
                        ToastUtil.show(shopObject.getString("msg"));

                    }
                    ShopCollectionAdapter adapter=new ShopCollectionAdapter(ShopCollectionActivity.this,list);
                    collection_list.setAdapter(adapter);

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            // Dismisses the dialog so it does not stay up after a failed request, then shows a
            // fixed error toast.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
                ToastUtil.show("服务器出问题了");
            }
        });
    }
    /**
     * Same lookup as in PayActivity: takes users.id from the stored user-info JSON and leaves
     * user_id unchanged when the info is empty or cannot be parsed.
     */
    public void getUser_2(){
        userinfo=new SharedPreferencesUtil().getUserInfo(this);
        if (userinfo!=""){
            try{
                JSONObject jobj=new JSONObject(userinfo);
                JSONObject jobj_data=jobj.getJSONObject("users");
                user_id=jobj_data.getString("id");
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
}
