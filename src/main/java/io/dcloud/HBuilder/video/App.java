package io.dcloud.HBuilder.video;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for code that has none at hand (ToastUtil).
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
