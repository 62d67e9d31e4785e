package com.miviren.commonsdk.xintiao;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class SystemUtils {
    /**
     * Logs the screen size and returns its width in pixels.
     */
    public static int logAndroidDisplay2(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Log.d("SystemUtils", "display " + metrics.widthPixels + "x" + metrics.heightPixels);
        return metrics.widthPixels;
    }
}
