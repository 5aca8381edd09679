/*
 * Feeds the given ImageViews to a ViewPager and mirrors the page on a row of dots. currentPosition
 * is the shared state: onPageSelected maps end copies to real pictures, the idle state jumps the
 * pager there, and dots, clicks and wheelRunnable read it. setCycle must come before setData,
 * which needs onCreateView to have run.
 */
package io.dcloud.HBuilder.video.util.bann;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.ADInfo;

/**
 * The banner: a pager of pictures with a row of dots, declared in layouts as a platform fragment.
 * In cycle mode the picture list holds the last picture, all pictures and the first picture, and
 * the pager jumps from those copies to the real ones, so it wraps around. With the wheel on, it
 * moves on every time ms, timed by a CycleViewPagerHandler.
 */
public class CycleViewPager extends Fragment {

    private final List<ImageView> imageViews = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private CycleViewPagerHandler handler;
    private ImageCycleViewListener listener;
    private int time = 5000;
    private int currentPosition = 0;
    private boolean isCycle = false;
    private boolean isWheel = false;
    private boolean isDragging = false;
    /**
     * Uptime when the last drag settled, so the wheel waits after a user swipe.
     */
    private long releaseTime = 0;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the chain; only restartWheel, through setWheel or
            // setTime, starts it again.
            if (getActivity() == null || getActivity().isFinishing() || !isWheel) {
                return;
            }
            // A tick only reposts while dragging, with fewer than two views, or within time - 500
            // ms of a swipe: with time 5000, a swipe settled 2000 ms earlier skips this turn.
            if (!isDragging && imageViews.size() > 1
                    && SystemClock.uptimeMillis() - releaseTime >= time - 500) {
                if (viewPager.getCurrentItem() != currentPosition) {
                    // still on a copy at an end: go to the real picture first
                    viewPager.setCurrentItem(currentPosition, false);
                }
                // In cycle mode with 3 pictures (5 views) and currentPosition 3 this goes to page
                // 4, the copy of the first, which onPageSelected maps to 1. Without cycle mode the
                // modulo animates from the last picture back to 0.
                viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
            }
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_cycle_viewpager, container, false);
        viewPager = view.findViewById(R.id.cycle_view_pager);
        indicatorLayout = view.findViewById(R.id.cycle_indicator);
        handler = new CycleViewPagerHandler(getActivity());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example with 3 pictures in cycle mode: max is 4, so page 0 maps to 3 and page 4
                // to 1, lighting dot 2 or dot 0.
                int max = imageViews.size() - 1;
                currentPosition = position;
                if (isCycle) {
                    if (position == 0) {
                        currentPosition = max - 1;
                    } else if (position == max) {
                        currentPosition = 1;
                    }
                }
                setIndicator(isCycle ? currentPosition - 1 : currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    releaseTime = SystemClock.uptimeMillis();
                    isDragging = false;
                    // Once scrolling settles, a copy page is swapped without animation for its
                    // real picture; on a real page this changes nothing.
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // Clearing every callback and message keeps wheelRunnable from running after the view
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Shows the pictures. In cycle mode views holds infos.size() + 2 pictures (see the class
     * comment); a tap on a picture reports its ADInfo to the listener.
     */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        this.listener = listener;
        this.infos = list;
        imageViews.clear();
        imageViews.addAll(views);
        // An empty list hides the pager and returns before the dots and adapter are rebuilt.
        if (imageViews.isEmpty()) {
            viewPager.setVisibility(View.GONE);
            return;
        }
        viewPager.setVisibility(View.VISIBLE);

        // One dot per real picture: in cycle mode the two end copies are left out, so 5 views give
        // 3 dots.
        int count = isCycle ? imageViews.size() - 2 : imageViews.size();
        int size = dp(8);
        indicatorLayout.removeAllViews();
        indicators.clear();
        for (int i = 0; i < count; i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(dp(4), 0, dp(4), 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }

        viewPager.setAdapter(new ImagePagerAdapter());
        // Cycle mode starts on page 1, the first real picture, with the copy of the last on its
        // left; dot 0 is lit in both modes.
        currentPosition = isCycle ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        setIndicator(0);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Turns the automatic turning of the pictures on or off.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        restartWheel();
    }

    /**
     * The time between two turns, in ms.
     */
    public void setTime(int time) {
        this.time = time;
        restartWheel();
    }

    /**
     * Puts the dots at the bottom centre instead of the bottom right.
     */
    public void setIndicatorCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, dp(8));
        indicatorLayout.setLayoutParams(params);
    }

    private void restartWheel() {
        // Before onCreateView there is no handler, so setWheel and setTime only store their value
        // until one is called again later.
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(wheelRunnable);
        if (isWheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the rest half-transparent white; each call
            // builds fresh oval drawables for all dots.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicators.get(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            if (listener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The info index comes from currentPosition at click time, minus one in
                        // cycle mode for the leading copy; the listener's position is the pager
                        // page.
                        int index = isCycle ? currentPosition - 1 : currentPosition;
                        listener.onImageClick(infos.get(index), currentPosition, v);
                    }
                });
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
