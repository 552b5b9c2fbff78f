/*
 * Captures the root-shell commands that TouchUtilLib sends by swapping System.out while the
 * touches run. It checks that a portrait screen rotates every point and a landscape screen passes
 * points as given.
 */
package com.minerel.roes.script.ScriptPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minerel.roes.script.ZScriptThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchUtilLibTest {

    interface Touches {
        void run(TouchUtilLib touch) throws Exception;
    }

    /** The root-shell commands that the touches of the app's own ScriptMain send. */
    private static List<String> shellCommands(Touches touches) throws Exception {
        ZScriptThread thread = new ZScriptThread(RuntimeEnvironment.getApplication());
        thread.run();
        PrintStream out = System.out;
        ByteArrayOutputStream shell = new ByteArrayOutputStream();
        // Shell commands are echoed on System.out with a "[su] " prefix; the original stream is
        // restored in finally, even if a touch throws.
        System.setOut(new PrintStream(shell, true, "UTF-8"));
        try {
            touches.run(thread.Main.TouchUtil);
        } finally {
            System.setOut(out);
        }
        // Removes the prefix and splits the output into one command per line.
        return Arrays.asList(shell.toString("UTF-8").replace("[su] ", "").trim().split("\n"));
    }

    @Test
    public void portraitPhoneRotatesEveryTouch() throws Exception {
        List<String> sent = shellCommands(touch -> {
            touch.SwipeEx(100, 200, 300, 400, 10);
            touch.SlowSwipeEx(10, 20, 30, 40, 10);
            touch.TouchDownEx(1, 2, 0);
            touch.TouchMoveEx(3, 4, 0);
            touch.TouchMoveEx2(5, 6, 0, 10);
            touch.TouchUp(0);
        });
        // Portrait maps (x,y) to (720 - y, x): 100,200 becomes 520,100 and 1,2 becomes 718,1. Each
        // swipe sends DOWN, one MOVE and UP, and TouchUp reuses the last point.
        assertEquals(Arrays.asList(
                "input motionevent DOWN 520 100", "input motionevent MOVE 320 300", "input motionevent UP 320 300",
                "input motionevent DOWN 700 10", "input motionevent MOVE 680 30", "input motionevent UP 680 30",
                "input motionevent DOWN 718 1", "input motionevent MOVE 716 3", "input motionevent MOVE 714 5",
                "input motionevent UP 714 5"), sent);

        String[] tap = shellCommands(touch -> touch.TapEx(100, 200)).get(0).split(" ");
        int x = Integer.parseInt(tap[2]), y = Integer.parseInt(tap[3]);
        // TapEx may shift the point by up to 2 pixels, so only a range around 520,100 is checked.
        assertTrue(x >= 520 && x <= 522 && y >= 100 && y <= 102);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePhoneTouchesAsGiven() throws Exception {
        assertEquals(Arrays.asList("input motionevent DOWN 100 200", "input motionevent MOVE 300 400", "input motionevent UP 300 400"),
                shellCommands(touch -> touch.SwipeEx(100, 200, 300, 400, 10)));
    }
}
