package io.dcloud.HBuilder.video.util;

import android.widget.Toast;

import io.dcloud.HBuilder.video.App;

/**
 * Shows a short toast with the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
