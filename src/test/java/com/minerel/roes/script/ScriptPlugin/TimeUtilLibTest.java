/*
 * Checks TimeUtilLib's daily windows and date arithmetic. A subclass fixes Time() relative to
 * today's midnight, so the results do not depend on when the test runs.
 */
package com.minerel.roes.script.ScriptPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilLibTest {

    /** TimeUtilLib whose clock stands at the given seconds after today's midnight. */
    private static TimeUtilLib at(long secondsAfterMidnight) {
        // Only Time() is overridden; IsBetweenTime reads the clock through it, so these windows
        // see the fixed moment.
        return new TimeUtilLib() {
            @Override
            public long Time() {
                return TodayTime() + secondsAfterMidnight;
            }
        };
    }

    @Test
    public void windowsAroundNowInsideOutsideAndAcrossMidnight() {
        // 10:00 lies within the window that starts at 09:00 and lasts 2 h.
        assertTrue(at(10 * 3600).IsBetweenTime(9 * 3600, 2 * 3600));
        assertFalse(at(10 * 3600).IsBetweenTime(11 * 3600, 2 * 3600));
        // A window from 08:00 to 10:00 ends exactly at 10:00 and does not include it, so the end
        // is exclusive.
        assertFalse(at(10 * 3600).IsBetweenTime(8 * 3600, 2 * 3600));
        // 00:30 falls within the window from 23:00 plus 2 h, which wraps past midnight to 01:00.
        assertTrue(at(1800).IsBetweenTime(23 * 3600, 2 * 3600));
        // 02:00 is past the wrapped end at 01:00, so it is outside.
        assertFalse(at(2 * 3600).IsBetweenTime(23 * 3600, 2 * 3600));
    }

    @Test
    public void todayIsLocalMidnightAndDaysAdd() {
        TimeUtilLib time = new TimeUtilLib();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // The Calendar's milliseconds are not zeroed, but dividing by 1000 drops them, matching
        // TodayTime's whole seconds.
        assertEquals(midnight.getTimeInMillis() / 1000, time.TodayTime());
        assertEquals(0, time.GetTodayTime() % 86400);
        // Adding 1 day, 1 h, 1 min and 1 s to 100 gives 100 + 86400 + 3600 + 60 + 1 = 90161.
        assertEquals(100 + 86400 + 3600 + 60 + 1, time.AddSecond(time.AddMinute(time.AddHour(time.AddDay(100, 1), 1), 1), 1));
    }
}
