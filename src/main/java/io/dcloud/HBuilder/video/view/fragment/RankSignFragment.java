/*
 * Hosts three ranking pages, day, week and month, in a pager with swiping turned off, so only the
 * three tab labels change the page. initData highlights the day tab, routes the labels' clicks to
 * onClick, then builds the pages and sets the adapter. onClick moves the pager to page 0, 1 or 2
 * and recolors the labels so only the chosen one carries the highlight color.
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

/**
 * 排行
 **/
public class RankSignFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Day, week and month tab labels; the binding sets these fields before initData reads them.
     */
    @BindView(R.id.rank_day)
    TextView rankDay;
    @BindView(R.id.rank_week)
    TextView rankWeek;
    @BindView(R.id.rank_month)
    TextView rankMonth;
    @BindView(R.id.rank_viewpager2)
    NoScrollViewPager viewpager;
    /**
     * Page order here fixes the indexes onClick uses: day is 0, week 1, month 2.
     */
    private List<Fragment> fragmentList;
    RankDayFragment dayFragment;
    RankWeekFragment weekFragment;
    RankMonthFragment monthFragment;
    Viewpager_adapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.viewpager_sign_rank;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The day label starts highlighted because the pager first shows page 0.
        rankDay.setTextColor(Color.parseColor("#20A29A"));
        rankWeek.setTextColor(Color.parseColor("#484848"));
        rankMonth.setTextColor(Color.parseColor("#484848"));
        //管理外面导航栏的viewpager
        initViewPager();
        //初始化viewpager所有的fragment数据
        initFragmentData();
    }
    private void initViewPager(){
        // A view keeps one click listener, so these replace the debouncing listeners the binding
        // set; both kinds end in onClick.
        rankDay.setOnClickListener(this);
        rankWeek.setOnClickListener(this);
        rankMonth.setOnClickListener(this);

    }
    private void initFragmentData(){
        fragmentList=new ArrayList<>();

        dayFragment=new RankDayFragment();
        weekFragment=new RankWeekFragment();
        monthFragment=new RankMonthFragment();

        fragmentList.add(dayFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);

        // Uses this fragment's child fragment manager, so the three page fragments belong to this
        // fragment and go with its view.
        adapter=new Viewpager_adapter(getChildFragmentManager(),fragmentList);
        // The adapter is set only after all three pages are in fragmentList, which it receives at
        // construction.
        viewpager.setAdapter(adapter);
        //禁止滑动
        viewpager.setNoScroll(true);
    }
    @OnClick({R.id.rank_day, R.id.rank_week, R.id.rank_month})
    @Override
    public void onClick(View view){
        // The clicked view's id picks the page; an id outside the three cases changes nothing.
        switch (view.getId()){
            case R.id.rank_day:
                // Moves to the day page, then makes day the only highlighted label; the week and
                // month cases do the same for pages 1 and 2.
                viewpager.setCurrentItem(0);
                rankDay.setTextColor(Color.parseColor("#20A29A"));
                rankWeek.setTextColor(Color.parseColor("#484848"));
                rankMonth.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.rank_week:
                viewpager.setCurrentItem(1);
                rankDay.setTextColor(Color.parseColor("#484848"));
                rankWeek.setTextColor(Color.parseColor("#20A29A"));
                rankMonth.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.rank_month:
                viewpager.setCurrentItem(2);
                rankDay.setTextColor(Color.parseColor("#484848"));
                rankWeek.setTextColor(Color.parseColor("#484848"));
                rankMonth.setTextColor(Color.parseColor("#20A29A"));
                break;
        }

    }


}
