/*
 * Shows a two-page screen for exchanging points. A ViewPager switches between an exchange fragment
 * and a list fragment, and two tab labels are tinted to mark the active page. initData first
 * attaches this activity as the click listener of both labels, then builds the fragment list and
 * adapter and installs a page-change listener. The labels and the pager stay in step whether the
 * user swipes or taps.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.Viewpager_adapter;
import io.dcloud.HBuilder.video.view.fragment.WalletIntagtalDhFragment;
import io.dcloud.HBuilder.video.view.fragment.WalletIntagtalListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包-兑换积分Activity
 */

public class WalletJActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.wallet_intagtal_dh)
    TextView walletIntagtalDh;
    @BindView(R.id.wallet_intagtal_list)
    TextView intagtalList;
    @BindView(R.id.wallet_intagtal_viewpager)
    ViewPager viewpager;
    /**
     * Created in initFragmentData; it serves the fragments in fragmentList order.
     */
    Viewpager_adapter adapter;

    private List<Fragment> fragmentList;
    WalletIntagtalDhFragment walletIntagtalDhFragment;
    WalletIntagtalListFragment walletIntagtalListFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_j;
    }

    @Override
    protected void initView() {
        // Only sets the title here; the pager is configured later from initData.
        commonTitle.setText("兑换积分");
    }

    @Override
    protected void initData() {
        initViewPager();
        initFragmentData();

    }


    /**
     * A view keeps one click listener, so these calls replace any listener set earlier on the same
     * labels, including a debouncing one from the binding; taps still reach onClick either way.
     */
    private void initViewPager() {
        walletIntagtalDh.setOnClickListener(this);
        intagtalList.setOnClickListener(this);

    }

    private void initFragmentData() {
        fragmentList = new ArrayList<Fragment>();
        walletIntagtalDhFragment = new WalletIntagtalDhFragment();
        walletIntagtalListFragment = new WalletIntagtalListFragment();
        // Page index follows insertion order: 0 is walletIntagtalDhFragment and 1 is
        // walletIntagtalListFragment. onPageSelected and onClick depend on these indices.
        fragmentList.add(walletIntagtalDhFragment);
        fragmentList.add(walletIntagtalListFragment);
        adapter = new Viewpager_adapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // setOnPageChangeListener keeps a single listener, so a later call would replace this one;
        // only onPageSelected does any work.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                // Any index other than 0 or 1 leaves both colours as they are.
                switch (arg0) {
                    case 0:
                        // #20A29A marks the active label and #484848 the inactive one; both are
                        // #RRGGBB strings that parseColor accepts.
                        walletIntagtalDh.setTextColor(Color.parseColor("#20A29A"));
                        intagtalList.setTextColor(Color.parseColor("#484848"));
                        break;
                    case 1:
                        walletIntagtalDh.setTextColor(Color.parseColor("#484848"));
                        intagtalList.setTextColor(Color.parseColor("#20A29A"));
                        break;
                }
            }
        });
    }


    @Override
    @OnClick({R.id.common_back,R.id.wallet_intagtal_dh,R.id.wallet_intagtal_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:

                finish();
                break;
            case R.id.wallet_intagtal_dh:
                //当点击控件时，跳转到第一个页卡
                viewpager.setCurrentItem(0);
                // The colours are set here as well as in onPageSelected, because ViewPager reports
                // onPageSelected only when the page actually changes; tapping the tab already
                // shown still recolours it.
                walletIntagtalDh.setTextColor(Color.parseColor("#20A29A"));
                intagtalList.setTextColor(Color.parseColor("#484848"));

                break;
            case R.id.wallet_intagtal_list:
                //当点击控件时，跳转到第二个页卡
                viewpager.setCurrentItem(1);
                walletIntagtalDh.setTextColor(Color.parseColor("#484848"));
                intagtalList.setTextColor(Color.parseColor("#20A29A"));
                break;
        }
    }

}
