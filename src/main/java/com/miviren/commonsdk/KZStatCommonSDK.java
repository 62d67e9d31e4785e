/*
 * Hooks for a statistics SDK, with the same methods as WFActivityStub: each Activity lifecycle
 * event, activity results, application init and destroy, and new intents.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 统计开发接口
 */
public interface KZStatCommonSDK {
    void onCreate(final Activity activity);
    void onStart(Activity activity);
    void onStop(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onRestart(Activity activity);
    void onDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void applicationDestroy(Activity activity);
    void applicationInit(Activity activity);
    void onNewIntent(Intent intent);
}
