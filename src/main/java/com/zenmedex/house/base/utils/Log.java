/*
 * Static logging wrapper around android.util.Log gated by logEnabled, which setSendLogEnabel
 * switches together with sendLogEnabled. info and error first pass the raw message to trace, then
 * log it with a dash prefix.
 */
package com.zenmedex.house.base.utils;

public class Log {

    public static boolean sendLogEnabled = false;
    private static int sendCount = 0;
    public static boolean logEnabled = false;

    /**
     * Enabling also resets sendCount to 0; disabling leaves sendCount unchanged.
     */
    public static void setSendLogEnabel(boolean enabled)
    {
        if (enabled)
        {
            sendLogEnabled = enabled;
            logEnabled = enabled;
            sendCount = 0;
        }
        else{
            sendLogEnabled = false;
            logEnabled = false;
        }
    }

    public static void info(String id, String msg) {
        String message = "--------" + msg;
        trace(id, msg);
        if(logEnabled) {
            android.util.Log.i(id, message);
        }
    }

    public static void trace(String id, String msg) {
    }

    public static void debug(String id, String msg) {
        if (logEnabled) {
            String message = "--------" + msg;
            android.util.Log.d(id, message);
        }
    }

    public static void error(String id, String msg) {
        String message = "--------" + msg;
        trace(id, msg);
        if(logEnabled) {
            android.util.Log.e(id, message);
        }
    }
}
