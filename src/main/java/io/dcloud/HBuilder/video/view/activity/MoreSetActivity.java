/*
 * Settings screen that shows the total cache size, clears the cache on tap and opens the About and
 * FAQ screens. initView fills in the cache size, and onResume measures it again, so returning from
 * another screen shows a current figure. The view bindings route clicks on four views to onClick,
 * which chooses the action by view id.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CleanMessageUtil;

public class MoreSetActivity extends BaseActivity {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.set_more_cache)
    RelativeLayout setMoreCache;
    @BindView(R.id.set_more_about)
    RelativeLayout setMoreAbout;
    @BindView(R.id.set_more_problem)
    RelativeLayout setMoreProblem;
    @BindView(R.id.set_more_cachetxt)
    TextView set_more_cachetxt;

    @Override
    protected void initView() {
        commonTitle.setText("设置更多");
        try {
            // If measuring the cache throws, the exception is only printed and the label keeps its
            // layout text.
            String size = CleanMessageUtil.getTotalCacheSize(this);
            set_more_cachetxt.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.common_back, R.id.set_more_cache, R.id.set_more_about, R.id.set_more_problem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.set_more_cache://清除缓存
                CleanMessageUtil.clearAllCache(getApplicationContext());
                // After clearing, the label is set to "0" directly instead of measuring the cache
                // again.
                set_more_cachetxt.setText("0");
                break;
            case R.id.set_more_about://关于我们
                Intent intent1 = new Intent(this, MoreAboutActivity.class);
                startActivity(intent1);
                break;
            case R.id.set_more_problem://常见问题
                Intent intent2 = new Intent(this, MoreProblemListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // size starts as null so that a failed measurement ends in setText(null), which empties
        // the label.
        String size = null;
        try {
            size = CleanMessageUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        set_more_cachetxt.setText(size);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_set;
    }
}
