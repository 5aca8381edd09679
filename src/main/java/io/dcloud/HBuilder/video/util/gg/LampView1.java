package io.dcloud.HBuilder.video.util.gg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The announcement strip of the shop screen; the same view as LampView, with its own binding.
 */
public class LampView1 extends LampView {

    public LampView1(Context context) {
        super(context);
    }

    public LampView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
