/*
 * An instance wrapper whose file is chosen after construction. setPreferenceName must be called
 * before any get or put, or preferences is null. Calling it again switches all later reads and
 * writes to another file.
 */
package com.solrolix.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the name given by setPreferenceName.
 */
public class Preference {

    private final Context context;
    private SharedPreferences preferences;

    public Preference(Context context) {
        this.context = context;
    }

    public void setPreferenceName(String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
