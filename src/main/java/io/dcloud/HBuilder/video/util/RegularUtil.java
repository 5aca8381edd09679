package io.dcloud.HBuilder.video.util;

/**
 * Input checks.
 */
public class RegularUtil {

    /**
     * A mobile number: exactly 11 digits starting with 1.
     */
    public static boolean isPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
