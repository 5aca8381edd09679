package io.dcloud.HBuilder.video.util;

import android.app.Dialog;
import android.content.Context;

import io.dcloud.HBuilder.video.R;

/**
 * The loading dialog shown while a request runs.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
