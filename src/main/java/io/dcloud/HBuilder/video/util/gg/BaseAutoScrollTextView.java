/*
 * Draws a one-line rotating notice. Each item is painted as a coloured title followed by grey text
 * on one baseline, and a self-reposting runnable slides the next item up every timer ms. Items are
 * read through getTextTitle and getTextInfo, and the height comes from getAdertisementHeight.
 * index and offset are the shared state: onDraw paints the item at index shifted up by offset and,
 * while offset is above zero, the following item below it. Call start after setData to begin
 * rotating.
 */
package io.dcloud.HBuilder.video.util.gg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice board: shows one item (its title, then its text) and every timer ms scrolls
 * the next one up into view. Subclasses say how to read an item and how tall a line is, in dp.
 */
public abstract class BaseAutoScrollTextView<T> extends View implements AutoScrollData<T> {

    /**
     * The slide takes this many ms out of each timer period, because the runnable re-posts right
     * after starting a slide rather than after it ends.
     */
    private static final long SCROLL_DURATION = 500;

    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    /**
     * The item at rest. It advances only when a slide ends and wraps to 0 after the last item.
     */
    private int index = 0;
    /**
     * How far, in px, the current item has moved up during a slide: 0 at rest, up to the view
     * height at the end.
     */
    private float offset = 0;
    private long timer = 3000;
    private ValueAnimator animator;

    /**
     * Keeps re-posting for as long as it runs. With zero or one item it only waits, so a later
     * setData with more items starts moving without another start call.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                scrollToNext();
            }
            postDelayed(this, timer);
        }
    };

    public BaseAutoScrollTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        titlePaint.setTextSize(textSize);
        titlePaint.setColor(Color.parseColor("#20A29A"));
        infoPaint.setTextSize(textSize);
        infoPaint.setColor(Color.parseColor("#484848"));
    }

    /**
     * The line height, in dp, used when the layout does not fix the height.
     */
    protected abstract int getAdertisementHeight();

    public void setData(List<T> data) {
        // The list is kept, not copied, so later changes by the caller show on the next draw. Null
        // becomes an empty list so onDraw has something to test.
        this.data = data == null ? new ArrayList<T>() : data;
        index = 0;
        offset = 0;
        invalidate();
    }

    /**
     * The time each item stays, in ms.
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void start() {
        // Removing first keeps a second start from queuing a second runnable, which would double
        // the rotation rate.
        stop();
        postDelayed(scrollRunnable, timer);
    }

    public void stop() {
        removeCallbacks(scrollRunnable);
        if (animator != null) {
            // Cancelling a ValueAnimator also calls its end listeners, so offset returns to 0 and
            // index still moves on.
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the runnable would keep re-posting after the view left the window.
        stop();
        super.onDetachedFromWindow();
    }

    private void scrollToNext() {
        // Runs from 0 to the current height, so one slide moves exactly one line.
        animator = ValueAnimator.ofFloat(0, getHeight());
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting offset and stepping index together makes the incoming item, drawn at
                // height minus offset, become the current item at top 0 without a jump.
                offset = 0;
                // Guards the modulo against a list emptied while the slide ran.
                if (!data.isEmpty()) {
                    index = (index + 1) % data.size();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts the dp height to px (e.g. 30 dp at density 2 is 60 px) and then adds the
        // vertical padding. resolveSize lets an exact or smaller at-most spec win.
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                getAdertisementHeight(), getResources().getDisplayMetrics());
        int height = resolveSize(lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // With offset 10 and height 40, the current item is drawn 10 px up and the next at top 30.
        // The modulo keeps the index in range if the kept list has shrunk.
        drawItem(canvas, data.get(index % data.size()), -offset);
        if (offset > 0) {
            drawItem(canvas, data.get((index + 1) % data.size()), getHeight() - offset);
        }
        canvas.restore();
    }

    private void drawItem(Canvas canvas, T item, float top) {
        Paint.FontMetrics metrics = infoPaint.getFontMetrics();
        // Centres the text box vertically, since the font top is negative. For example, height 40,
        // top -15 and bottom 4 give a baseline at top + 25.5. The info paint's metrics serve both
        // texts, which share one size.
        float baseline = top + (getHeight() - metrics.bottom - metrics.top) / 2;
        float x = getPaddingLeft();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        String title = getTextTitle(item);
        if (!TextUtils.isEmpty(title)) {
            // The title may take the whole width; only what it leaves, less one space, goes to the
            // info text.
            String text = TextUtils.ellipsize(title, titlePaint, available, TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, x, baseline, titlePaint);
            float width = titlePaint.measureText(text + " ");
            x += width;
            available -= width;
        }
        String info = getTextInfo(item);
        // When the title used up the width, available is zero or below and the info text is
        // skipped.
        if (!TextUtils.isEmpty(info) && available > 0) {
            String text = TextUtils.ellipsize(info, infoPaint, available, TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, x, baseline, infoPaint);
        }
    }
}
