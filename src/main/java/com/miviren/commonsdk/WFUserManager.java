/*
 * Account contract: register a listener, then log in or out with a uuid and extra info.
 */
package com.miviren.commonsdk;

import android.app.Activity;

public interface WFUserManager {

	void setUserListener(Activity activity, WFUserListener userListener);

	void login(Activity activity, String uuid, Object extInfo);

	void logout(Activity activity, String uuid, Object extInfo);
}
