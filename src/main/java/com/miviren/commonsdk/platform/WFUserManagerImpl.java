/*
 * Lazily created single instance that forwards login, logout and listener registration to the
 * platform from PlatformFactory. The listener is both stored here and handed to the platform, so
 * onTestLoginFail can report a failure to it directly.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.WFUserListener;
import com.miviren.commonsdk.WFUserManager;
import com.miviren.commonsdk.platform.uc.WFPlatform;
import com.miviren.commonsdk.utils.PlatformFactory;

/**登录管理器
 * 
 *
 */
public class WFUserManagerImpl implements WFUserManager {
	private static WFUserManagerImpl instance;
	private Object customParams;
	private WFUserListener listener;
	private WFActivityStubImpl stub;

	private WFUserManagerImpl(WFActivityStubImpl activityStub) {
		stub = activityStub;
	}

	public static WFUserManagerImpl getInstance(
			WFActivityStubImpl activityStub) {
		// Only the first call builds the instance; later calls return that same instance and
		// ignore their activityStub argument.
		if (instance == null) {
			synchronized (WFUserManager.class) {
				if (instance == null) {
					instance = new WFUserManagerImpl(activityStub);
				}
			}
		}
		return instance;
	}

	@Override
	public void login(final Activity context,String userId, Object customParameters) {
		WFPlatform platform = PlatformFactory.getInstance(context).getPlatform();
		// A null platform makes login a silent no-op. customParameters must be non-null, since
		// only its toString form is passed on.
		if (platform != null){
			Log.d("KZUserManagerImpl","LOGIN----"+platform.toString());

			platform.login(customParameters.toString());
		}
	}

	@Override
	public void logout(final Activity context,String userId, Object customParams) {
		WFPlatform platform = PlatformFactory.getInstance(context).getPlatform();
		if (platform != null){
			Log.d("KZUserManagerImpl","LOGOUT--"+platform.toString());
			platform.logout();
		}
	}

	@Override
	public void setUserListener(Activity context,WFUserListener loginListener) {
		this.listener = loginListener;
		PlatformFactory.getInstance(context).getPlatform().setKZUserListener(loginListener);
	}

	public void onTestLoginFail(Activity context) {
		// Requires setUserListener to have run first, otherwise listener is null.
		listener.onLoginFailed("fail", customParams);
	}



}
