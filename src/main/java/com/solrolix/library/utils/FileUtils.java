/*
 * Reads a raw resource into one UTF-8 string; try-with-resources closes the stream on every path.
 */
package com.solrolix.library.utils;

import android.content.Context;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static String readTextFromRaw(Context context, int id) {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Read errors are printed and give null, so callers must check for it. A missing id
            // throws Resources.NotFoundException, which is not an IOException and is not caught
            // here.
            return null;
        }
    }
}
