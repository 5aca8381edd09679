package io.dcloud.HBuilder.video.view.agora;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Turns the player between portrait and landscape as the device is turned, from the orientation
 * sensor. start() follows the sensor for an activity, stop() stops following it.
 */
public class ScreenSwitchUtils {

    private static ScreenSwitchUtils instance;
    private final OrientationEventListener listener;
    private Activity activity;
    private boolean portrait = true;

    private ScreenSwitchUtils(Context context) {
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN || activity == null) {
                    return;
                }
                if ((degrees > 315 || degrees < 45 || (degrees > 135 && degrees < 225)) && !portrait) {
                    portrait = true;
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (((degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)) && portrait) {
                    portrait = false;
                    activity.setRequestedOrientation(degrees > 225
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
    }

    public static ScreenSwitchUtils init(Context context) {
        if (instance == null) {
            instance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void start(Activity activity) {
        this.activity = activity;
        portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        listener.enable();
    }

    public void stop() {
        listener.disable();
        activity = null;
    }
}
