package io.dcloud.HBuilder.video.view.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * A text page chosen by the extra webview: "1" the points rules (WalletJifen), "2" 我要创业
 * (HomeDjzx). The text is the server's article RULES_ARTICLE_ID or STARTUP_ARTICLE_ID
 * (get_article_info).
 */
public class WebViewActivity extends BaseWebActivity {
    static final String RULES_ARTICLE_ID = "2101";
    static final String STARTUP_ARTICLE_ID = "2102";

    @Override
    protected void initData() {
        String webview = getIntent().getStringExtra("webview");
        boolean rules = "1".equals(webview);
        commonTitle.setText(rules ? "积分规则" : "我要创业");
        Map<String, String> map = new HashMap<>();
        map.put("articleId", rules ? RULES_ARTICLE_ID : STARTUP_ARTICLE_ID);
        loadText(HOST + "/provider/platform.ashx?action=get_article_info", map);
    }
}
