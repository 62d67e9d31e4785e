/*
 * Relays activity lifecycle events to the platform object from PlatformFactory. Every lifecycle
 * method records its activity in the context field, which onNewIntent later depends on because it
 * receives no activity. applicationInit caches the platform in ucPlatform. The other hooks look
 * the platform up on each call, except onDestroy, which prefers the cached one.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.miviren.commonsdk.KZStatCommonSDK;
import com.miviren.commonsdk.platform.uc.WFPlatform;
import com.miviren.commonsdk.utils.PlatformFactory;

public class WFStatBaseSDK implements KZStatCommonSDK{
	public WFStatBaseSDK(){}
	public WFPlatform ucPlatform;
	public String SDKListening = "zhhy";
	/**
	 * Most recent activity passed to a lifecycle method; null until one of them has run.
	 */
	Activity context = null;

	@Override
	public void applicationInit(Activity context)
	{
		this.context = context;
		ucPlatform =  PlatformFactory.getInstance(context).getPlatform();
		Log.d("KZStatBaseSDK", "get PlatForm Done--" + ucPlatform.toString());
	}
	@Override
	public void onCreate(Activity context)
	{
		this.context = context;
	}

	@Override
	public void onStart(Activity context) {
		this.context = context;
		WFPlatform platform =  PlatformFactory.getInstance(context).getPlatform();
		platform.onStart();
	}

	@Override
	public void onStop(Activity context) {
		this.context = context;
		WFPlatform platform =  PlatformFactory.getInstance(context).getPlatform();
		platform.onStop();
	}

	@Override
	public void onResume(Activity context) {
		this.context = context;
		WFPlatform platform =  PlatformFactory.getInstance(context).getPlatform();
		platform.onResume();
	}

	@Override
	public void onPause(Activity context) {
		this.context = context;
		WFPlatform platform =  PlatformFactory.getInstance(context).getPlatform();
		platform.onPause();
	}

	@Override
	public void onRestart(Activity context) {
		this.context = context;
		WFPlatform platform =  PlatformFactory.getInstance(context).getPlatform();
		platform.onRestart();
	}

	@Override
	public void onDestroy(Activity context) {
		this.context = context;
		// Uses the platform cached by applicationInit when that ran; otherwise fetches it from the
		// factory.
		if(ucPlatform != null){
			ucPlatform.onDestroy();
		}else{
			WFPlatform platform = PlatformFactory.getInstance(context).getPlatform();
			platform.onDestroy();
		}

	}

	@Override
	public void applicationDestroy(Activity context) {
	}
	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		// Unlike the lifecycle hooks, this does not update the context field.
		PlatformFactory.getInstance(context).getPlatform().onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onNewIntent(Intent intent){
		// An intent that arrives before any lifecycle call is dropped, because there is no
		// activity to reach the factory with.
		if(context != null){
			PlatformFactory.getInstance(context).getPlatform().onNewIntent(intent);
		}
	}

}
