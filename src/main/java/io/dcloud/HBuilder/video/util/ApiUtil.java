package io.dcloud.HBuilder.video.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fixes up HTML that the backend sends with paths relative to its own host.
 */
public class ApiUtil {

    private static final Pattern LINK = Pattern.compile(
            "(src|href)(\\s*=\\s*)([\"'])(?!https?:|//|data:|javascript:|mailto:|#)([^\"']*)\\3",
            Pattern.CASE_INSENSITIVE);

    /**
     * Puts host in front of every relative src and href value, so "/upload/a.jpg" becomes
     * host + "/upload/a.jpg". The flag is not used.
     */
    public static String repairContent(String content, String host, int flag) {
        Matcher matcher = LINK.matcher(content);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String path = matcher.group(4);
            String fixed = host + (path.startsWith("/") ? "" : "/") + path;
            matcher.appendReplacement(out, Matcher.quoteReplacement(
                    matcher.group(1) + matcher.group(2) + matcher.group(3) + fixed + matcher.group(3)));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
