/*
 * Reads and writes four string entries in one private preferences file; each accessor reopens it
 * through prefs(context), and each setter applies a single key.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login answer, the password and the chosen withdrawal bank in the prefs file named
 * after the package. getUserInfo gives the "" literal when nobody is logged in.
 */
public class SharedPreferencesUtil {

    private static final String USER_INFO = "userInfo";
    private static final String USER_PWD = "userPwd";
    private static final String BANK_NAME = "bankName";
    private static final String BANK_IMG = "bankImg";

    public SharedPreferencesUtil() {
    }

    private SharedPreferences prefs(Context context) {
        // The file is named after the package, so every instance and every caller share the same
        // entries.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getUserInfo(Context context) {
        return prefs(context).getString(USER_INFO, "");
    }

    public void setUserInfo(Context context, String userInfo) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set already sees the new value.
        prefs(context).edit().putString(USER_INFO, userInfo).apply();
    }

    public String getUserpwd(Context context) {
        return prefs(context).getString(USER_PWD, "");
    }

    public void setUserpwd(Context context, String pwd) {
        prefs(context).edit().putString(USER_PWD, pwd).apply();
    }

    public String getBankName(Context context) {
        // The bank entries default to null, unlike the user entries, so callers must check for
        // null when no bank is stored.
        return prefs(context).getString(BANK_NAME, null);
    }

    public void setBankName(Context context, String bankName) {
        prefs(context).edit().putString(BANK_NAME, bankName).apply();
    }

    public String getBankImg(Context context) {
        return prefs(context).getString(BANK_IMG, null);
    }

    public void setBankImg(Context context, String bankImg) {
        prefs(context).edit().putString(BANK_IMG, bankImg).apply();
    }
}
