/*
 * A static wrapper over one SharedPreferences file. init must run first, as MireLinApp.onCreate
 * does; until then, every getter throws NullPointerException on the null field. A missing key
 * returns def.
 */
package com.mirelin.sdk.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the settings screen saves, in the app's SharedPreferences file "setting".
 */
public class SettingPreference {

    public static final String NAME = "setting";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }
}
