/*
 * Builds its children directly from the adapter. setAdapter registers a DataSetObserver, and both
 * the adapter swap and every change notice call fillViews, which rebuilds all children. onMeasure
 * gives each child its natural width and the height of the tallest child. onLayout places the
 * children edge to edge from the left padding, and the view scrolls with scrollTo instead of
 * moving them. The GestureDetector turns drags into clamped scrolls and taps into
 * performItemClick, so both scrolling and hit testing depend on the children's measured widths.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right that scrolls sideways by touch. It keeps one view per item (the
 * lists it shows are short tab rows); a tap calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private final GestureDetector mGesture;
    private final Rect mHitRect = new Rect();

    /**
     * A single observer instance, so setAdapter can unregister exactly what it registered on the
     * previous adapter.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector report the down event as handled.
                // dispatchTouchEvent passes that on, so the view keeps receiving the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and scrolls toward later items.
                scrollToClamped(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding the scroll offset converts the touch x into the children's layout
                // coordinates; for example, a tap at 50 with a scroll of 300 tests x 350.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(mHitRect);
                    if (mHitRect.contains(x, y)) {
                        // The child index is used as the adapter position. This holds because
                        // fillViews adds one child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts scrolled to the left edge.
        scrollTo(0, 0);
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not tracked, so this call does nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * Asks the adapter for every item's view again, giving each the view it had before.
     */
    private void fillViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Old children are kept by index so the adapter can reuse each one as the convertView for
        // the same position.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        // The in-layout variants avoid a layout request for every removal and addition; a single
        // requestLayout follows the rebuild.
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Children without params get their natural width and the full height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is UNSPECIFIED, so each child takes its natural width however long the row
            // gets; height follows the parent's spec.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // The view's width comes from the parent's spec, not from the children, so content wider
        // than the view is reached by scrolling.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Clamps again after layout, so a shorter list or a wider view cannot leave the scroll
        // position past the end.
        scrollToClamped(getScrollX());
    }

    private void scrollToClamped(int x) {
        int content = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth();
        }
        // max is 0 when the content fits, so the row cannot scroll then. For example, content 900
        // wide in a view 600 wide allows scroll values 0 to 300.
        int max = Math.max(0, content - getWidth());
        scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The gesture detector sees every event even when a child has handled it, and the event
        // counts as handled if either one handled it.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}
