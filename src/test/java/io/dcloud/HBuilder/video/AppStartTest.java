/*
 * Starts the app from the manifest's launcher entry, pages the guide to its end and follows its
 * button into MainActivity. It then waits for the home goods grid to fill from the backend
 * replacement and checks that a served title is on screen. screenText flattens the visible text of
 * the view tree into lines, which are printed. writePicture lays the window out at a fixed size
 * and saves it as a PNG.
 */
package io.dcloud.HBuilder.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the launcher activity of the manifest, through its last guide
 * page into MainActivity, whose home tab then shows what the backend replacement served. Also the
 * README's start command: it prints the screen's text and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTest {

    @Test
    public void startsFromTheLauncherIntoTheHomeTabWithServedContent() throws Exception {
        // The launcher intent is taken from the package manager, so the test follows whatever
        // activity the manifest declares instead of naming one.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity guide = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide jumps straight to its last page with no smooth scroll, so the page change
        // happens at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.ll).performClick();
        // The intent the guide started must point at MainActivity, and MainActivity is then built
        // from that same intent.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView goods = main.findViewById(R.id.home_good_list);
        // The grid fills only after the server's answer reaches the main looper, so the looper is
        // run until at least one item exists.
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        String text = screenText(main.getWindow().getDecorView());
        System.out.println(text);
        // The expected title is that of the first catalog good whose is_red is "1". The screen
        // text is passed as the failure message.
        assertTrue(text, text.contains(server.catalog.goods.stream()
                .filter(g -> "1".equals(g.is_red)).findFirst().get().title));
        writePicture(main.getWindow().getDecorView(), new File("target/start.png"));
    }

    /**
     * This is a depth-first walk. A view that is not VISIBLE drops its whole subtree, and each
     * TextView with text adds one line.
     */
    private static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void writePicture(View root, File file) throws Exception {
        // A fixed 1080×1920 size is measured EXACTLY, so the picture does not depend on the test's
        // default display size.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is created if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
