/*
 * Adapts the common charger interface to the platform object from PlatformFactory. pay switches to
 * the activity's UI thread, fetches the platform there, logs each payment field and forwards them
 * all in one payPurchase call; charge has an empty body.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.miviren.commonsdk.WFChargeParams;
import com.miviren.commonsdk.WFCharger;
import com.miviren.commonsdk.WFPayParams;
import com.miviren.commonsdk.platform.uc.WFPlatform;
import com.miviren.commonsdk.utils.PlatformFactory;

public class WFChargerImpl implements WFCharger {
	public WFChargerImpl() {
	}

	@Override
	public void charge(final Context context, final WFChargeParams chargeParams) {
	}

    @Override
    public void pay(final Context context, final WFPayParams payParams) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WFPlatform platform = PlatformFactory.getInstance((Activity) context).getPlatform();

                Log.d("KZChargerImpl", platform.toString());

                Log.d("KZChargerImpl", String.valueOf(payParams.getProductId()));
                // The amount is logged in its yuan form, but the purchase call below passes the
                // string of its fen form; both calls need getAmount() to be non-null.
                Log.d("KZChargerImpl", payParams.getAmount().valueOfRMBYuan().toString());
                Log.d("KZChargerImpl", String.valueOf(payParams.getUnitName()));
                Log.d("KZChargerImpl", String.valueOf(payParams.getUserId()));
                Log.d("KZChargerImpl", String.valueOf(payParams.getChannel()));
                Log.d("KZChargerImpl", String.valueOf(payParams.getCallbackUrl()));
                Log.d("KZChargerImpl", String.valueOf(payParams.getCallbackInfo()));
                // Arguments go to payPurchase in this fixed order: product id, fen amount, unit
                // name, user id, channel, callback URL, callback info, cpOrderId and the callback
                // object.
                platform.payPurchase(payParams.getProductId(),payParams.getAmount().valueOfRMBFen().toString(),
                        payParams.getUnitName(), payParams.getUserId(), payParams.getChannel(),
                        payParams.getCallbackUrl(),payParams.getCallbackInfo(),
                        payParams.getCpOrderId(),payParams.getCallBack());

                Log.d("KZChargerImpl", platform.toString());
            }
        });
    }
}
