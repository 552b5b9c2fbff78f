package com.minerel.roes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric creates ApplicationEx from the manifest as Android would; this
 * waits for the script thread and prints the log. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Waits up to 20 s for a log line of the tag that starts with prefix, and returns it. */
    public static String awaitLog(String tag, String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no log " + tag + ": " + prefix);
    }

    @Test
    public void start() throws Exception {
        awaitLog("ZScriptThread", "ScriptMain built");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
