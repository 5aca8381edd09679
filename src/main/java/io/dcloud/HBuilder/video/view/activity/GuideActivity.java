/*
 * Runs the first-launch guide as a ViewPager of four pages built in code from three parallel
 * arrays. Each page is tinted with its colour and shows its title and line. A page-change listener
 * calls setPoint, which fills the matching dot and shows the ll area only on the last page.
 * Tapping ll opens MainActivity and finishes the guide.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: four intro pages with a dot per page. The dot of the page shown is filled, and
 * the last page shows the enter area ll, which opens MainActivity and closes the guide.
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.point4)
    ImageView point4;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * The three arrays are paired by index: one page each, in this order.
     */
    private String[] guideTitle = {"东家资讯", "书院", "商城", "我的管家"};
    /**
     * Must have as many entries as guideTitle, since initView indexes all three arrays by the same
     * i.
     */
    private String[] guideText = {"资讯、课程、活动报名与每日签到", "名师直播，随时随地学习交流",
            "精选好物，轻松下单", "钱包、积分与排行，一手掌握"};
    /**
     * Parsed by Color.parseColor, which throws on a malformed value.
     */
    private String[] guideColor = {"#20A29A", "#1B8C85", "#167570", "#105E5A"};

    /**
     * Built once in initView and kept for the activity's life. The adapter only attaches and
     * detaches these views and never inflates.
     */
    private List<View> pages;
    /**
     * Dots in page order, so points[i] belongs to page i; setPoint expects one dot per page.
     */
    private ImageView[] points;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // Fixed at four dots, so a page added to the arrays also needs a dot in the layout and
        // here.
        points = new ImageView[]{point1, point2, point3, point4};
        pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < guideTitle.length; i++) {
            // Inflated without a parent, so the page gets its layout params only when the
            // ViewPager adds it.
            View page = inflater.inflate(R.layout.item_guide_page, null);
            page.setBackgroundColor(Color.parseColor(guideColor[i]));
            TextView title = (TextView) page.findViewById(R.id.guide_page_title);
            TextView text = (TextView) page.findViewById(R.id.guide_page_text);
            title.setText(guideTitle[i]);
            text.setText(guideText[i]);
            pages.add(page);
        }
        viewpager.setAdapter(new GuideAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPoint(position);
            }
        });
        // The listener fires only on later page changes, so the first state is set by hand.
        setPoint(0);
    }

    @Override
    protected void initData() {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
    }

    /**
     * Fills the dot of the page at position, empties the others, and shows the enter area only
     * on the last page.
     */
    private void setPoint(int position) {
        for (int i = 0; i < points.length; i++) {
            points[i].setImageResource(i == position ? R.drawable.guide_point_selected : R.drawable.guide_point_normal);
        }
        // With four pages, only position 3 shows ll.
        ll.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same view object is added again when its page returns. destroyItem has removed
            // it from the container by then, so it has no parent.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
