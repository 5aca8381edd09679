/*
 * A vertical auto-scrolling text view for LampBean items. It gives the base class each item's
 * title and info by reading the bean's public fields, and it returns a fixed value of 20 as the
 * height.
 */
package io.dcloud.HBuilder.video.util.gg;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalLampView extends BaseAutoScrollTextView<LampBean> {
    public VerticalLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalLampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalLampView(Context context) {
        super(context);
    }

    @Override
    public String getTextTitle(LampBean data) {
        // A null LampBean makes this method and getTextInfo throw NullPointerException, since both
        // dereference the bean.
        return data.title;
    }

    @Override
    public String getTextInfo(LampBean data) {
        return data.info;
    }

    @Override
    protected int getAdertisementHeight() {
        return 20;
    }
}
