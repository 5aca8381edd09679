/*
 * Shows three study ranking pages, day, week and month, in a pager with swiping turned off,
 * switched by three tab labels. initData colors the day label as selected, points all three
 * labels' clicks at onClick, then creates the pages and attaches them through the adapter. onClick
 * maps each label id to page 0, 1 or 2 and gives only that label the highlight color.
 */
package io.dcloud.HBuilder.video.view.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseFragment;
import io.dcloud.HBuilder.video.util.NoScrollViewPager;
import io.dcloud.HBuilder.video.util.Viewpager_adapter;

import java.util.ArrayList;
import java.util.List;

public class RankStudyFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Tab labels use the rank_study ids, distinct from the sign ranking tabs, so both layouts can
     * bind separately.
     */
    @BindView(R.id.rank_study_day)
    TextView rankDay;
    @BindView(R.id.rank_study_week)
    TextView rankWeek;
    @BindView(R.id.rank_study_month)
    TextView rankMonth;
    @BindView(R.id.rank_study_viewpager)
    NoScrollViewPager viewpager;
    /**
     * List order gives the page indexes onClick selects: day 0, week 1, month 2.
     */
    private List<Fragment> fragmentList;
    RankDayFragment2 dayFragment;
    RankWeekFragment2 weekFragment;
    RankMonthFragment2 monthFragment;
    Viewpager_adapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.viewpager_study_rank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Day starts selected because a fresh pager shows page 0.
        rankDay.setTextColor(Color.parseColor("#20A29A"));
        rankWeek.setTextColor(Color.parseColor("#484848"));
        rankMonth.setTextColor(Color.parseColor("#484848"));
        //管理外面导航栏的viewpager
        initViewPager();
        //初始化viewpager所有的fragment数据
        initFragmentData();
    }
    private void initViewPager(){
        // These plain listeners take the place of the binding's debouncing ones on the same views,
        // as a view holds one click listener.
        rankDay.setOnClickListener(this);
        rankWeek.setOnClickListener(this);
        rankMonth.setOnClickListener(this);

    }
    private void initFragmentData(){
        fragmentList=new ArrayList<>();

        dayFragment=new RankDayFragment2();
        weekFragment=new RankWeekFragment2();
        monthFragment=new RankMonthFragment2();

        fragmentList.add(dayFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);

        // The pages are added through this fragment's child fragment manager, so they go with its view.
        adapter=new Viewpager_adapter(getChildFragmentManager(),fragmentList);
        // Set only once the list holds all three pages, since the adapter takes the list when
        // built.
        viewpager.setAdapter(adapter);
        //禁止滑动
        viewpager.setNoScroll(true);
    }



    @OnClick({R.id.rank_study_day, R.id.rank_study_week, R.id.rank_study_month})
    @Override
    public void onClick(View view) {
        // Ids other than the three tab labels fall through and change nothing.
        switch (view.getId()){
            case R.id.rank_study_day:
                // Page 0 with day highlighted; the other two cases repeat this for pages 1 and 2
                // with their own labels.
                viewpager.setCurrentItem(0);
                rankDay.setTextColor(Color.parseColor("#20A29A"));
                rankWeek.setTextColor(Color.parseColor("#484848"));
                rankMonth.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.rank_study_week:
                viewpager.setCurrentItem(1);
                rankDay.setTextColor(Color.parseColor("#484848"));
                rankWeek.setTextColor(Color.parseColor("#20A29A"));
                rankMonth.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.rank_study_month:
                viewpager.setCurrentItem(2);
                rankDay.setTextColor(Color.parseColor("#484848"));
                rankWeek.setTextColor(Color.parseColor("#484848"));
                rankMonth.setTextColor(Color.parseColor("#20A29A"));
                break;
        }

    }

}
