// Stand-in for the butterknife runtime, which no registry here serves: only the members this app calls.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * A click listener that lets one click through and ignores any further click handled before the
 * main looper has run the re-enabling Runnable posted by the first one (i.e. in the same frame).
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {

    private static final int ENABLE_AGAIN = 0x6275;

    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN_RUNNABLE = () -> enabled = true;

    private static Handler mainHandler;

    @Override
    public final void onClick(View v) {
        Handler handler = mainHandler();
        // A pending re-enable message means a click already went through in this frame. If the
        // queue was cleared without running it, clicks are allowed again.
        if (!enabled && handler.hasMessages(ENABLE_AGAIN)) {
            return;
        }
        enabled = false;
        Message message = Message.obtain(handler, ENABLE_AGAIN_RUNNABLE);
        message.what = ENABLE_AGAIN;
        handler.sendMessage(message);
        doClick(v);
    }

    public abstract void doClick(View v);

    private static Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
