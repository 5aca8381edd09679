package io.dcloud.HBuilder.video.view.fragment;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;

/**
 * Page 1 of HomeJyingActivity, which nothing starts: an empty page on the shared layout.
 */
public class HomeViewPagerFragment1 extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_viewpager;
    }

    @Override
    protected void initData() {

    }
}
