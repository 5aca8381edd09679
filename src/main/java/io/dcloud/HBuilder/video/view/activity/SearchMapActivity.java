/*
 * Hosts BaiduFragment in the baidu_ll container below a title bar. The agora_search_back button
 * finishes the activity.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.view.fragment.BaiduFragment;

/**
 * 店铺导航: a title bar with back over BaiduFragment, which lists the nearby stores.
 */
public class SearchMapActivity extends BaseActivity {

    @BindView(R.id.baidu_ll)
    LinearLayout baiduLl;
    @BindView(R.id.agora_search_ll)
    RelativeLayout agoraSearchLl;
    @BindView(R.id.agora_search_map_ll)
    LinearLayout agoraSearchMapLl;

    /**
     * Set only when this instance adds the fragment; after a re-creation it stays null.
     */
    BaiduFragment baiduFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_map;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Added once: after a re-creation the manager already holds the restored fragment.
        FragmentManager fManager = getSupportFragmentManager();
        if (fManager.findFragmentById(R.id.baidu_ll) == null) {
            baiduFragment = new BaiduFragment();
            // commit is asynchronous, so the fragment's own views exist only after the transaction
            // runs, not right after this call.
            fManager.beginTransaction().add(R.id.baidu_ll, baiduFragment).commit();
        }
    }

    @OnClick(R.id.agora_search_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agora_search_back:
                finish();
                break;
        }
    }
}
