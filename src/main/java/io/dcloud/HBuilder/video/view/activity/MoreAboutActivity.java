/*
 * Shows the about page from string resources: the app name as a centred heading and the about text
 * as one paragraph, both HTML-escaped.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.text.TextUtils;

import io.dcloud.HBuilder.video.R;

//关于我们
public class MoreAboutActivity extends BaseWebActivity {

    @Override
    protected void initData() {
        commonTitle.setText(getString(R.string.more_about_title));
        showHtml("<h3 style=\"text-align:center\">" + TextUtils.htmlEncode(getString(R.string.app_name)) + "</h3>"
                + "<p>" + TextUtils.htmlEncode(getString(R.string.more_about_text)) + "</p>");
    }
}
