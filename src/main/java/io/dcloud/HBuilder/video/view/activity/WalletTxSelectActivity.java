package io.dcloud.HBuilder.video.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.EventsBankInfo;
import io.dcloud.HBuilder.video.bean.PubBean;
import io.dcloud.HBuilder.video.util.CommonAdapter;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.MyListView;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;
import io.dcloud.HBuilder.video.util.ViewHolder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//选择提现银行
public class WalletTxSelectActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.wallet_tx_select_list)
    MyListView walletTxSelectList;
    List<PubBean> list;
    CommonAdapter<PubBean> mAdapter;
    CustomDialog customDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_tx_select;
    }

    @Override
    protected void initView() {
        commonTitle.setText("选择银行");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
        walletTxSelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PubBean pub = (PubBean) adapterView.getItemAtPosition(i);
                String id = pub.getId() == null ? "" : pub.getId();
                String title = pub.getTitle() == null ? "" : pub.getTitle();
                String img = pub.getImg_url() == null ? "" : pub.getImg_url();
                SharedPreferencesUtil sp = new SharedPreferencesUtil();
                sp.setBankName(WalletTxSelectActivity.this, title);
                sp.setBankImg(WalletTxSelectActivity.this, img);
                EventBus.getDefault().post(new EventsBankInfo(id, title, img));
                finish();
            }
        });
    }

    private void getData() {
        String url = "https://www.video-mall.example/provider/vmall.ashx?action=get_banks_list";
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                customDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status");
                    if ("1".equals(status)) {
                        list = PubBean.getJsonArr(object, "data");
                        walletTxSelectList.setAdapter(mAdapter = new CommonAdapter<PubBean>(WalletTxSelectActivity.this, list, R.layout.item_wallet_tx_select_list) {
                            @Override
                            public void convert(ViewHolder viewHolder, PubBean pub) {
                                viewHolder.setText(R.id.item_wallet_tx_select_name, pub.getTitle());

                                ImageView img = (ImageView) viewHolder.getView(R.id.item_wallet_tx_select_img);
                                Glide.with(WalletTxSelectActivity.this)
                                        .load("https://www.video-mall.example" + pub.getImg_url())
                                        .into(img);
                            }
                        });
                    } else {
                        ToastUtil.show(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                customDialog.dismiss();
                ToastUtil.show("服务器出问题了");
            }
        });
    }
}
