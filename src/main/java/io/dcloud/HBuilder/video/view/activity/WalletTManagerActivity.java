/*
 * Shows two fragments in a pager, a manager page and a list page, switched through two text labels
 * instead of swiping. initView sets the title and the starting colours, then initData registers
 * the labels' listeners and builds the fragment list and adapter. onClick moves the pager to page
 * 0 or 1 and swaps the two labels' colours so the current page's label is highlighted.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;
import io.dcloud.HBuilder.video.util.Viewpager_adapter;
import io.dcloud.HBuilder.video.view.fragment.WalletTxFragment;
import io.dcloud.HBuilder.video.view.fragment.WalletTxListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so initViewPager can register the activity itself on both
 * labels.
 */
public class WalletTManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.wallet_tx_manager)
    TextView walletTxManager;
    @BindView(R.id.wallet_tx_list)
    TextView walletTxList;
    @BindView(R.id.wallet_tx_viewpager)
    NoScrollViewPager viewpager;
    Viewpager_adapter adapter;
    private List<Fragment> fragmentList;
    WalletTxFragment walletTxFragment;
    WalletTxListFragment walletTxListFragment;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet_tmanager;
    }

    @Override
    protected void initView() {
        commonTitle.setText("账房管理");
        walletTxManager.setTextColor(Color.parseColor("#20A29A"));
        walletTxList.setTextColor(Color.parseColor("#484848"));
    }

    @Override
    protected void initData() {
        initViewPager();//viewPager
        initFragmentData();
    }

    private void initViewPager() {
        walletTxManager.setOnClickListener(this);
        walletTxList.setOnClickListener(this);
    }

    /**
     * Builds both fragments once and hands them to Viewpager_adapter with the support fragment
     * manager.
     */
    private void initFragmentData(){
        fragmentList=new ArrayList<>();

        walletTxFragment = new WalletTxFragment();



        walletTxListFragment = new WalletTxListFragment();

        // Insertion order sets the page indices: walletTxFragment is page 0 and
        // walletTxListFragment is page 1, the numbers onClick passes to setCurrentItem.
        fragmentList.add(walletTxFragment);
        fragmentList.add(walletTxListFragment);

        adapter=new Viewpager_adapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(adapter);
        // With setNoScroll(true), onClick's setCurrentItem calls are the page changes this class
        // makes.
        viewpager.setNoScroll(true);

    }


    /**
     * Reached from both the ButterKnife binding and initViewPager's listeners; either route runs
     * the same switch.
     */
    @Override
    @OnClick({R.id.common_back, R.id.wallet_tx_manager,R.id.wallet_tx_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            // Page 0 with the manager label highlighted, matching the colours set in initView.
            case R.id.wallet_tx_manager:
                viewpager.setCurrentItem(0);
                walletTxManager.setTextColor(Color.parseColor("#20A29A"));
                walletTxList.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.wallet_tx_list:
                viewpager.setCurrentItem(1);
                walletTxManager.setTextColor(Color.parseColor("#484848"));
                walletTxList.setTextColor(Color.parseColor("#20A29A"));
                break;

        }
    }
}
