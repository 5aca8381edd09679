/*
 * Shows one FAQ article. initData reads problemId from the starting intent, and getDetail fetches
 * get_article_info for it behind a busy dialog. On status "1" the title bar takes the article
 * title when there is one, and the WebView shows its content wrapped by getHtmlData. Other
 * statuses toast msg, and network errors toast a fixed message.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//常见问题详情
public class MoreProblemActivity extends BaseActivity {
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.more_problem_detail)
    WebView mWebView;
    /**
     * Taken from the intent extra problemId and sent as articleId.
     */
    String problemId;
    CustomDialog customDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_problem;
    }

    @Override
    protected void initView() {
        commonTitle.setText("常见问题");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra leaves problemId null, and it is still put in the params map.
        problemId = getIntent().getStringExtra("problemId");
        getDetail();
    }

    private void getDetail() {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("articleId", problemId);
        OkHttpUtils.get("https://www.shop-api.example/provider/platform.ashx?action=get_article_info")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                // getJSONObject throws when data is missing. The catch only logs
                                // it, so the page stays blank.
                                JSONObject data = object.getJSONObject("data");
                                String title = data.optString("title");
                                // Keeps 常见问题 when the article has no title.
                                if (!title.equals("")) {
                                    commonTitle.setText(title);
                                }
                                // The base URL makes relative image paths in the content load from
                                // this host.
                                mWebView.loadDataWithBaseURL("https://www.shop-api.example", getHtmlData(data.optString("content")), "text/html", "utf-8", null);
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

    private String getHtmlData(String bodyHTML) {
        // The viewport blocks zooming, and the image rule scales wide pictures down to the screen
        // width while keeping their proportions.
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head><body>";
        return head + bodyHTML + "</body></html>";
    }
}
