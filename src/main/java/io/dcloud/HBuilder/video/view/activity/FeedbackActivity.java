/*
 * Hosts a two-tab feedback screen: a pager holds FeedbackEdiFragment at page 0 and
 * FeedbackListFragment at page 1, and tapping the two tab labels switches between them. onClick
 * moves to the chosen page and recolours the labels, giving the active one the accent colour and
 * the other grey. The back label finishes the activity.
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
import io.dcloud.HBuilder.video.view.fragment.FeedbackEdiFragment;
import io.dcloud.HBuilder.video.view.fragment.FeedbackListFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.common_back)
    TextView commonBack;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_img)
    ImageView commonImg;
    @BindView(R.id.feedback_edi)
    TextView feedbackEdi;
    @BindView(R.id.feedback_list)
    TextView feedbackList;
    @BindView(R.id.feedback_viewpager)
    NoScrollViewPager viewpager;
    FeedbackEdiFragment ediFragment;
    FeedbackListFragment listFragment;
    Viewpager_adapter adapter;
    List<Fragment> fragmentList;

    @Override
    protected void initView() {
        commonTitle.setText("留言反馈");
        // Marks the first tab as active to match the pager's starting page 0.
        feedbackEdi.setTextColor(Color.parseColor("#20A29A"));
        feedbackList.setTextColor(Color.parseColor("#484848"));

    }

    @Override
    protected void initData() {
        initViewPager();
        initFragmentData();
    }

    /**
     * Page indexes follow insertion order, and onClick relies on it: index 0 is the edit fragment
     * and index 1 the list fragment.
     */
    private void initFragmentData() {
        fragmentList = new ArrayList<>();
        ediFragment = new FeedbackEdiFragment();
        listFragment = new FeedbackListFragment();
        fragmentList.add(ediFragment);
        fragmentList.add(listFragment);
        adapter = new Viewpager_adapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        viewpager.setNoScroll(true);

    }

    private void initViewPager() {

        // A view holds only one click listener, so these calls and the @OnClick binding replace
        // each other; either way, clicks reach onClick.
        feedbackEdi.setOnClickListener(this);
        feedbackList.setOnClickListener(this);

    }

    @Override
    @OnClick({R.id.common_back, R.id.feedback_edi, R.id.feedback_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                this.finish();
                break;
            case R.id.feedback_edi:
                viewpager.setCurrentItem(0);
                feedbackEdi.setTextColor(Color.parseColor("#20A29A"));
                feedbackList.setTextColor(Color.parseColor("#484848"));
                break;
            case R.id.feedback_list:
                viewpager.setCurrentItem(1);
                feedbackEdi.setTextColor(Color.parseColor("#484848"));
                feedbackList.setTextColor(Color.parseColor("#20A29A"));
                break;
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }
}
