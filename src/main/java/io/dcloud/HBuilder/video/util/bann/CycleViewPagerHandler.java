/*
 * An Android Handler that only stores the Context given to its constructor and adds no message
 * handling.
 */
package io.dcloud.HBuilder.video.util.bann;

import android.content.Context;
import android.os.Handler;

/**
 * CycleViewPager的消息发送器.
 */
public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
