/*
 * Small date helpers for the current time, differences in minutes, and formatting.
 */
package com.solrolix.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * Whole minutes from b to a.
     */
    public static long minutesOfTwo(Date a, Date b) {
        // Integer division truncates toward zero: 119 seconds gives 1, and -119 seconds gives -1.
        return (a.getTime() - b.getTime()) / 60000;
    }

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. It uses
        // the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }
}
