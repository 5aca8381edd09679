/*
 * Shared base for screens that show HTML under a title bar. It supplies the layout and a back
 * button that closes the screen, and leaves initData to the subclass. A subclass either passes
 * ready HTML to showHtml or calls loadText, which fetches a JSON answer, sets the title from it
 * and hands its content to showHtml. showHtml wraps the body in a fixed head whose viewport and
 * image style shrink wide pictures to the screen width.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared title bar plus WebView page (layout activity_web_view) of XieYiActivity,
 * WebViewActivity and MoreAboutActivity. Subclasses set the title and fill the page in initData.
 */
public abstract class BaseWebActivity extends BaseActivity {
    /**
     * Base URL for the WebView, so relative links and image paths in the shown HTML resolve
     * against this host.
     */
    static final String HOST = "https://www.server.example";

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Replaced on each loadText call. The callbacks dismiss whichever dialog the field holds when
     * the answer arrives.
     */
    CustomDialog customDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示一段HTML正文
    protected void showHtml(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head><body>";
        // Loaded with a base URL rather than as bare data so relative resources in the body can
        // load. The body is inserted as is, without escaping.
        webView.loadDataWithBaseURL(HOST, head + bodyHTML + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * GETs url with params and shows the answer's text: data.content (or a top-level content), and
     * data.title (or title) as the page title when it is not empty.
     */
    protected void loadText(String url, Map<String, String> params) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
        // Tagged with the activity, so requests can be cancelled by that tag.
        OkHttpUtils.get(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        customDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            if ("1".equals(object.optString("status"))) {
                                JSONObject data = object.optJSONObject("data");
                                // Accepts both shapes of answer: fields under data, or at the top
                                // level when data is absent or not an object.
                                JSONObject page = data != null ? data : object;
                                String title = page.optString("title");
                                // optString gives an empty string for a missing title, so the
                                // title set by the subclass stays.
                                if (!title.equals("")) {
                                    commonTitle.setText(title);
                                }
                                showHtml(page.optString("content"));
                            } else {
                                // Any status other than "1", including a missing one, toasts the
                                // server's msg.
                                ToastUtil.show(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // Unparseable text is only logged. The dialog is already gone and the
                            // page stays blank.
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
