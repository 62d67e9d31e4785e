/*
 * Writes debug-level log lines under a shared, changeable tag, optionally gated by a
 * caller-supplied flag.
 */
package app.ui.util;

import android.util.Log;

/**
 * H5游戏端调试信息打印
 */
public class H5Logger {
    public static String logTag = "H5Client";

    public static void logDebug(String str) {
        Log.d(logTag, str);
    }

    public static void logDebugIf(String str, boolean debug) {
        if (debug) {
            logDebug(str);
        }
    }
}
