/*
 * getJson reads an asset file as UTF-8 into a single string.
 */
package io.dcloud.HBuilder.video.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the assets, e.g. province.json.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without their line breaks. This does not matter for JSON, but
                // it joins the lines of other text.
                builder.append(line);
            }
        } catch (IOException e) {
            // For a missing file or a read error, the stack trace is printed and whatever was read
            // so far is returned, possibly nothing.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
