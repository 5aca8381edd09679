/*
 * Slides list rows sideways to uncover their delete view. onInterceptTouchEvent records where each
 * gesture starts and takes it over once it turns horizontal. onTouchEvent then scrolls the touched
 * row and, on release, snaps it open or shut. downX, downY, touchedRow, startScroll, sliding and
 * swallow last one gesture, while openRow lasts between gestures.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import io.dcloud.HBuilder.video.R;

/**
 * A ListView whose rows slide left to show their txtv_delete view. The row layout puts
 * txtv_delete, with a fixed width, just past the right edge of the row; sliding scrolls the row
 * by that width. One row is open at a time; touching another row or turnNormal() closes it.
 */
public class SideslipListView extends ListView {

    private final int touchSlop;
    private float downX;
    private float downY;
    private View touchedRow;
    private View openRow;
    private int startScroll;
    private boolean sliding;
    private boolean swallow;

    public SideslipListView(Context context) {
        this(context, null);
    }

    public SideslipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the open row, if any.
     */
    public void turnNormal() {
        // Every visible child is reset, not only openRow, so no row is left half slid.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
        openRow = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            swallow = false;
            int position = pointToPosition((int) downX, (int) downY);
            // pointToPosition gives an adapter position; subtracting the first visible position
            // turns it into a child index.
            touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
            // A touch on another row or on empty space only closes the open row; swallow makes
            // onTouchEvent consume the rest of that gesture, so it neither clicks nor scrolls.
            if (openRow != null && openRow != touchedRow) {
                turnNormal();
                swallow = true;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSlide(ev)) {
            sliding = true;
            // Returning true sends ACTION_CANCEL to the child that had the touch before the row
            // starts moving.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swallow) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the touch, moves come straight here; the copied ACTION_CANCEL
                // drops the list's own press and scroll tracking.
                if (!sliding && isHorizontalSlide(ev)) {
                    sliding = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    // Example: with a 200 px delete view and a closed row, a finger moved 150 px
                    // left gives scrollX 150, clamped to 0 to 200.
                    int x = startScroll + (int) (downX - ev.getX());
                    touchedRow.scrollTo(Math.max(0, Math.min(x, deleteWidth(touchedRow))), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    int width = deleteWidth(touchedRow);
                    // With width 200, a release at 150 snaps open to 200 and one at 90 closes to
                    // 0.
                    if (touchedRow.getScrollX() > width / 2) {
                        touchedRow.scrollTo(width, 0);
                        openRow = touchedRow;
                    } else {
                        touchedRow.scrollTo(0, 0);
                        openRow = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSlide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // A row whose txtv_delete is missing or has width 0 never slides.
        return touchedRow != null && deleteWidth(touchedRow) > 0 && dx > touchSlop && dx > dy;
    }

    private static int deleteWidth(View row) {
        View delete = row.findViewById(R.id.txtv_delete);
        return delete == null ? 0 : delete.getWidth();
    }
}
