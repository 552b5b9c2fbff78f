package com.solrolix.library.utils;

public class Utils {

    /**
     * Seconds since the epoch.
     */
    public static int getTime() {
        // The cast wraps to negative once the seconds exceed Integer.MAX_VALUE.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
