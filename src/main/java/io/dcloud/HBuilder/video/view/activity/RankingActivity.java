/*
 * Shows two ranking pages, sign-in points and study points, in a pager that cannot be swiped, and
 * switches between them with two header tabs. initView sets the title and colours the sign-in tab
 * as selected. initData attaches the tab listeners and builds the adapter with the sign-in
 * fragment at index 0 and the study fragment at index 1. onClick maps each tab to its page index
 * and swaps the two colours, so the highlight always marks the page that is shown.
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
import io.dcloud.HBuilder.video.view.fragment.RankSignFragment;
import io.dcloud.HBuilder.video.view.fragment.RankStudyFragment;

import java.util.ArrayList;
import java.util.List;

/*排行榜*/
public class RankingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_back)
    TextView commonBack;      //返回
    @BindView(R.id.common_title)
    TextView commonTitle;     //标题
    @BindView(R.id.common_img)
    ImageView commonImg;      //右侧图片
    @BindView(R.id.rank_sign_integrate)
    TextView rankSignIntegrate; //签到积分排行
    @BindView(R.id.rank_study_integrate)
    TextView rankStudyIntegrate; //学习积分排行
    @BindView(R.id.rank_viewpager)
    NoScrollViewPager viewpager;
    Viewpager_adapter adapter;
    private List<Fragment> fragmentList;
    RankSignFragment signFragment;
    RankStudyFragment studyFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {
        commonTitle.setText("排行榜");
        // Starts with the sign-in tab highlighted, matching page 0, which the pager shows first.
        rankSignIntegrate.setTextColor(Color.parseColor("#20A29A"));
        rankStudyIntegrate.setTextColor(Color.parseColor("#484848"));
    }

    @Override
    protected void initData() {
        initViewPager();
        initFragmentData();
    }

    private void initViewPager(){
        // The binding has already given these tabs debouncing click handlers; setting the activity
        // here replaces them, and both paths end in onClick.
        rankSignIntegrate.setOnClickListener(this);
        rankStudyIntegrate.setOnClickListener(this);
    }
    private void initFragmentData(){
        fragmentList = new ArrayList<>();
        signFragment = new RankSignFragment();
        studyFragment = new RankStudyFragment();
        // The order of adds fixes the page indices used in onClick: sign-in is 0, study is 1.
        fragmentList.add(signFragment);
        fragmentList.add(studyFragment);
        adapter = new Viewpager_adapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(adapter);
        // Swiping is disabled so pages change only through the tabs, which keeps the tab colours
        // in step with the visible page.
        viewpager.setNoScroll(true);
    }

    @Override
    @OnClick({R.id.common_back, R.id.rank_sign_integrate, R.id.rank_study_integrate})
    public void onClick(View v) {
        // For example, tapping the study tab shows page 1, gives that tab #20A29A and sets the
        // sign-in tab to #484848.
        switch (v.getId()) {
            //返回
            case R.id.common_back:
                finish();
                break;
            //签到积分排行
            case R.id.rank_sign_integrate:
                viewpager.setCurrentItem(0);
                rankSignIntegrate.setTextColor(Color.parseColor("#20A29A"));
                rankStudyIntegrate.setTextColor(Color.parseColor("#484848"));
                break;

            //学习积分排行
            case R.id.rank_study_integrate:
                viewpager.setCurrentItem(1);
                rankSignIntegrate.setTextColor(Color.parseColor("#484848"));
                rankStudyIntegrate.setTextColor(Color.parseColor("#20A29A"));
                break;
        }
    }
}
