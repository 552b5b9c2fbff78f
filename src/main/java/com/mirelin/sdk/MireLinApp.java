package com.mirelin.sdk;

import android.app.Application;

import com.mirelin.sdk.preference.SettingPreference;

public abstract class MireLinApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SettingPreference.init(this);
    }

    /**
     * Asked by the update check with this app's versionName and the newest version on the server.
     */
    public abstract boolean needUpdate(String clientVer, String newVer);
}
