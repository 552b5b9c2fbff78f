package com.mirelin.sdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mirelin.sdk.preference.SettingPreference;
import com.mirelin.sdk.webapi.WebApiClient;
import com.mirelin.sdk.webapi.model.UpdateModel;

/**
 * Base application: opens the settings store, then checks for updates.
 */
public abstract class MireLinApp extends Application {
    private static final String TAG = "MireLinApp";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, because SettingPreference getters throw until init has run.
        SettingPreference.init(this);
        // Runs on its own thread, because Android forbids network calls on the main thread.
        new Thread(this::checkUpdate).start();
    }

    /**
     * Asks the web API for the newest version and logs it when needUpdate says yes.
     */
    protected void checkUpdate() {
        UpdateModel update = WebApiClient.checkUpdate(getPackageName());
        // A missing reply or any status other than "success" ends the check without a log.
        if (update == null || !"success".equals(update.getStatus())) {
            return;
        }
        UpdateModel.UpdateInfoModel info = update.getResult();
        try {
            String clientVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (needUpdate(clientVer, info.getVersion())) {
                Log.i(TAG, "New version " + info.getVersion() + ": " + info.getUrl() + " " + info.getUpdateContent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, the trace is printed and no update is reported.
            e.printStackTrace();
        }
    }

    /**
     * Asked by the update check with this app's versionName and the newest version on the server.
     */
    public abstract boolean needUpdate(String clientVer, String newVer);
}
