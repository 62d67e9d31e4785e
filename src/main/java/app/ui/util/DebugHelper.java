/*
 * Reads the application's debuggable flag once and caches it. isDebuggable reports false until
 * initDebugFlag has run.
 */
package app.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugHelper {

    public static Boolean debuggable = null;

    public static boolean isDebuggable() {
        if (debuggable == null) {
            return false;
        }
        return debuggable;
    }

    public static void initDebugFlag(Context context) {
        // The first successful call fixes the value, and later calls never re-read it.
        if (debuggable != null) {
            return;
        }

        ApplicationInfo info = context.getApplicationInfo();
        if (info == null) {
            // 空参数，认为非debug
            debuggable = false;
            return;
        }
        // Tests the FLAG_DEBUGGABLE bit in the application info flags.
        debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
