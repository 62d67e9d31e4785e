package com.miviren.commonsdk.utils;

import android.app.Activity;

import com.miviren.commonsdk.platform.uc.WFPlatform;

/**
 * Holds the one channel platform and the activity it works in. A null activity keeps the last
 * one given, so callers without an activity of their own reach the same platform.
 */
public class PlatformFactory {
    private static PlatformFactory instance;
    private Activity activity;
    private WFPlatform platform;

    public static PlatformFactory getInstance(Activity activity) {
        if (instance == null) {
            synchronized (PlatformFactory.class) {
                if (instance == null) {
                    instance = new PlatformFactory();
                }
            }
        }
        if (activity != null) {
            instance.activity = activity;
        }
        return instance;
    }

    public WFPlatform getPlatform() {
        if (platform == null) {
            platform = new WFPlatform();
        }
        platform.activity = activity;
        return platform;
    }
}
