package com.minerel.roes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric creates ApplicationEx from the manifest as Android would; this
 * waits for the script thread and the update check, and prints the log. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Waits up to the given seconds for a log line of the tag that starts with prefix; null when none came. */
    public static String awaitLog(String tag, String prefix, int seconds) throws InterruptedException {
        // Polls every 100 ms, so seconds * 10 rounds make up the wait.
        for (int i = 0; i < seconds * 10; i++) {
            // Rescans every line of the tag each round, so a line logged before the call also
            // counts.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        // The result is ignored: the logs print whether or not the line came.
        awaitLog("ZScriptThread", "ScriptMain built", 20);
        // Waits for the update line only after a "[+]" line has appeared, and then for at most one
        // second.
        if (awaitLog("[+]", "[+]2019", 5) != null) {
            awaitLog("MireLinApp", "New version", 1);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
