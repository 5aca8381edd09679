// Stand-in for the ImmersionBar library (com.gyf.barlibrary), which no registry here serves: only the
// members this app calls. It tints the status bar and sets its font shade.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Collects the status bar settings for an activity; {@link #init()} applies them to its window. */
public class ImmersionBar {

    private Activity activity;
    private boolean fullScreen;
    private boolean hasStatusBarColor;
    private int statusBarColorRes;
    private boolean hasDarkFont;
    private boolean darkFont;
    private boolean hasFitsSystemWindows;
    private boolean fitsSystemWindows;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** True lets the content run under the status bar; false (the callers' choice) changes nothing. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** The status bar colour, as a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        this.statusBarColorRes = colorRes;
        this.hasStatusBarColor = true;
        return this;
    }

    /**
     * Dark (true) or light (false) status bar icons, applied on API 23+. The alpha is accepted as the
     * callers give it; this stand-in does not use it.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.hasDarkFont = true;
        return this;
    }

    /** Sets fitsSystemWindows on the activity's content root. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        this.hasFitsSystemWindows = true;
        return this;
    }

    /** Applies the settings to the activity's window. */
    @SuppressWarnings("deprecation")
    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (hasDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (hasStatusBarColor) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
        }
        if (hasFitsSystemWindows) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content == null ? null : content.getChildAt(0);
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    /** Releases the activity. */
    public void destroy() {
        activity = null;
    }
}
