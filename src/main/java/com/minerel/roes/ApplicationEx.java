/*
 * Application subclass whose startup runs a root shell command, then the parent's setup, then a
 * script thread. It reports that an update is needed when the server's version number is larger
 * than a fixed client build number.
 */
package com.minerel.roes;

import android.util.Log;

import com.minerel.roes.script.ZScriptThread;
import com.mirelin.sdk.MireLinApp;
import com.topjohnwu.superuser.Shell;

public class ApplicationEx extends MireLinApp {
    private final static String TAG = "ApplicationEx";
    public ApplicationEx(){
        Log.d(TAG,"APP INITIATION !!!!!!!!!!!!!!!!!");
    }
    @Override
    public void onCreate() {
        // Runs synchronously through root before super.onCreate(), so app startup waits for this
        // command to finish.
        Shell.Sync.su("getevent -p");
        super.onCreate();
        new ZScriptThread(this).start();
    }

    @Override
    public boolean needUpdate(String clientVer, String newVer)
    {
        Log.d("[+]", "[+]needUpdate");
        Log.d("[+]", "[+]"+ newVer);
        Log.d("[+]", "[+]20190909171948005");
        // An empty version string becomes zero, so it never counts as newer.
        long newVerInt = Long.parseLong(newVer.equals("") ? "0" : newVer);
        long cliVerInt = Long.parseLong("20190909171948005");
        return (newVerInt > cliVerInt);
    }
}
