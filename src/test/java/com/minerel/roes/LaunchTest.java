/*
 * Starts the app under Robolectric and checks what launching did: the root-shell output, the
 * script thread's log line and the portrait flag.
 */
package com.minerel.roes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minerel.roes.script.ZScriptThread;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final ByteArrayOutputStream shellOut = new ByteArrayOutputStream();

    @BeforeClass
    public static void captureShell() {
        // Redirects System.out for the whole class, so the shell's "[su]"-prefixed echoes land in
        // shellOut where the test can search them.
        System.setOut(new PrintStream(shellOut, true));
    }

    @Test
    public void launchAsksTheRootShellAndBuildsTheScript() throws Exception {
        // Robolectric creates the application class named in the manifest before the test body
        // runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationEx);
        String log = AppStart.awaitLog("ZScriptThread", "ScriptMain built", 20);
        // getevent -p is one of the commands sent to the root shell during launch.
        assertTrue(shellOut.toString().contains("[su] getevent -p"));
        // The zero counts come from the default settings. IsPhoneVertical is 1 because
        // Robolectric's default screen is taller than it is wide.
        assertEquals("ScriptMain built: 0 hunting points, 0 MVP bosses, IsPhoneVertical=1", log);
        assertEquals(1, ZScriptThread.IsPhoneVertical);
    }
}
