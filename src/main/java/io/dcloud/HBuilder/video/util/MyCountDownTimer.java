package io.dcloud.HBuilder.video.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the SMS code button: shows the seconds left with the button disabled, then gives
 * back the button's own text and enables it again.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final Button button;
    private final CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
