/*
 * Shows four tab labels above a paging container that holds four fragments, one page per label.
 * Tapping a label switches to its page and recolors the labels so that only the chosen one is
 * highlighted. initView sets the title and highlights the first label to match the pager's
 * starting page. initData then attaches the click handling and builds the fragment list and
 * adapter. onClick is the single place that ties a label's id to a page index, so label order and
 * fragment order must stay in step.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;
import io.dcloud.HBuilder.video.util.Viewpager_adapter;
import io.dcloud.HBuilder.video.view.fragment.HomeViewPagerFragment1;
import io.dcloud.HBuilder.video.view.fragment.HomeViewPagerFragment2;
import io.dcloud.HBuilder.video.view.fragment.HomeViewPagerFragment3;
import io.dcloud.HBuilder.video.view.fragment.HomeViewPagerFragment4;

import java.util.ArrayList;
import java.util.List;

public class HomeJyingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.home_jy_img)
    ImageView homeJyImg;
    @BindView(R.id.home_jy_xtfc)
    TextView homeJyXtfc;
    @BindView(R.id.home_jy_txfc)
    TextView homeJyTxfc;
    @BindView(R.id.home_jy_tdfc)
    TextView homeJyTdfc;
    @BindView(R.id.home_jy_dpfc)
    TextView homeJyDpfc;
    @BindView(R.id.home_jy_viewpager)
    NoScrollViewPager viewpager;
    /**
     * Order of insertion is the page index: 0 to 3 correspond to the xtfc, txfc, tdfc and dpfc
     * labels in onClick.
     */
    private List<Fragment> fragmentList;
    HomeViewPagerFragment1 fragment1;
    HomeViewPagerFragment2 fragment2;
    HomeViewPagerFragment3 fragment3;
    HomeViewPagerFragment4 fragment4;
    Viewpager_adapter adapter;

    @Override
    protected void initView() {

        commonTitle.setText("系统风采");
        // Highlight colour #20A29A marks the active label and #484848 marks the inactive ones;
        // here the first label is active because the pager opens on page 0.
        homeJyXtfc.setTextColor(Color.parseColor("#20A29A"));
        homeJyTxfc.setTextColor(Color.parseColor("#484848"));
        homeJyTdfc.setTextColor(Color.parseColor("#484848"));
        homeJyDpfc.setTextColor(Color.parseColor("#484848"));
    }

    @Override
    protected void initData() {
        initViewPager();
        initFragmentData();
    }

    /**
     * Despite its name, this only wires the four labels; the pager itself is set up in
     * initFragmentData.
     */
    private void initViewPager() {

        // A view keeps a single click listener, so these calls replace the ones the binding
        // attached to the same labels. Either way, a tap ends up in onClick.
        homeJyXtfc.setOnClickListener(this);
        homeJyTxfc.setOnClickListener(this);
        homeJyTdfc.setOnClickListener(this);
        homeJyDpfc.setOnClickListener(this);
    }

    private void initFragmentData() {
        // Rebuilt from scratch on each call, so calling initData twice would create a second set
        // of fragments and a new adapter.
        fragmentList = new ArrayList<>();
        fragment1 = new HomeViewPagerFragment1();
        fragment2 = new HomeViewPagerFragment2();
        fragment3 = new HomeViewPagerFragment3();
        fragment4 = new HomeViewPagerFragment4();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        // The adapter gets the support fragment manager plus the list, and serves the fragments in
        // list order as pages.
        adapter = new Viewpager_adapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // Page changes are meant to come from the labels through setCurrentItem in onClick.
        viewpager.setNoScroll(true);

    }

    /**
     * Maps the clicked id to a page and recolors all four labels. For example, tapping
     * home_jy_tdfc shows page 2 (the third fragment), turns only that label #20A29A and resets the
     * other three to #484848. The back control closes the activity, and any other id falls through
     * unchanged.
     */
    @Override
    @OnClick({R.id.common_back, R.id.home_jy_xtfc, R.id.home_jy_txfc, R.id.home_jy_tdfc, R.id.home_jy_dpfc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.home_jy_xtfc:
                viewpager.setCurrentItem(0);
                homeJyXtfc.setTextColor(Color.parseColor("#20A29A"));
                homeJyTxfc.setTextColor(Color.parseColor("#484848"));
                homeJyTdfc.setTextColor(Color.parseColor("#484848"));
                homeJyDpfc.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.home_jy_txfc:
                viewpager.setCurrentItem(1);
                homeJyXtfc.setTextColor(Color.parseColor("#484848"));
                homeJyTxfc.setTextColor(Color.parseColor("#20A29A"));
                homeJyTdfc.setTextColor(Color.parseColor("#484848"));
                homeJyDpfc.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.home_jy_tdfc:
                viewpager.setCurrentItem(2);
                homeJyXtfc.setTextColor(Color.parseColor("#484848"));
                homeJyTxfc.setTextColor(Color.parseColor("#484848"));
                homeJyTdfc.setTextColor(Color.parseColor("#20A29A"));
                homeJyDpfc.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.home_jy_dpfc:
                viewpager.setCurrentItem(3);
                homeJyXtfc.setTextColor(Color.parseColor("#484848"));
                homeJyTxfc.setTextColor(Color.parseColor("#484848"));
                homeJyTdfc.setTextColor(Color.parseColor("#484848"));
                homeJyDpfc.setTextColor(Color.parseColor("#20A29A"));
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        // Layout that must contain every id bound above, including home_jy_viewpager.
        return R.layout.activity_home_jying;
    }
}
