/*
 * Payment interface: charge takes the field-less WFChargeParams, pay takes WFPayParams.
 */
package com.miviren.commonsdk;

import android.content.Context;

/**
 *
 * 收费接口，管理第三方SDK
 */
public interface  WFCharger {
	void charge(Context context, WFChargeParams params);

	void pay(Context context, WFPayParams params);

}
