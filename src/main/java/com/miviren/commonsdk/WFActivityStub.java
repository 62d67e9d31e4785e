/*
 * Receives the Activity lifecycle, activity-result, application init and destroy, and new-intent
 * events that WFCommonProxy forwards unchanged; WFChannelProxy supplies WFActivityStubImpl.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Intent;

/**
 *
 * 渠道适配层使用
 */
public interface WFActivityStub {
     void onCreate(Activity activity);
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
