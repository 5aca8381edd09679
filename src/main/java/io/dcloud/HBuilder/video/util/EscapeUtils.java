/*
 * unescape scans the string once, left to right. It decodes each escape whose digits check out and
 * copies every other character unchanged.
 */
package io.dcloud.HBuilder.video.util;

/**
 * The counterpart of JavaScript's escape: turns %XX and %uXXXX back into characters and leaves
 * everything else as it is.
 */
public class EscapeUtils {

    public static String unescape(String src) {
        // A null src throws NullPointerException here. The result is never longer than the input,
        // so the input length sizes the buffer.
        StringBuilder out = new StringBuilder(src.length());
        int i = 0;
        while (i < src.length()) {
            char c = src.charAt(i);
            if (c == '%') {
                // The %uXXXX form is tried first and needs four hex digits after the u. For
                // example, "%u4E2D" becomes the character U+4E2D and the index advances by 6.
                if (i + 5 < src.length() && src.charAt(i + 1) == 'u' && isHex(src, i + 2, 4)) {
                    // The cast keeps a single 16-bit unit, so a surrogate pair arrives as two %u
                    // escapes and is rebuilt in order.
                    out.append((char) Integer.parseInt(src.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // Otherwise two hex digits give one char; for example, "%20" becomes a space. A
                // '%' followed by too few or non-hex digits, such as "%zz" or a trailing "%", is
                // copied literally.
                if (i + 2 < src.length() && isHex(src, i + 1, 2)) {
                    out.append((char) Integer.parseInt(src.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static boolean isHex(String s, int start, int count) {
        for (int k = start; k < start + count; k++) {
            if (Character.digit(s.charAt(k), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
