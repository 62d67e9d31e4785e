/*
 * Forwards an exit request to the platform's exitGame on the activity's UI thread, passing the
 * caller's callback through unchanged.
 */
package com.miviren.commonsdk.platform;

import android.app.Activity;

import com.miviren.commonsdk.WFExitCallback;
import com.miviren.commonsdk.WFExiter;
import com.miviren.commonsdk.utils.PlatformFactory;

/**退出
 * 
 *
 */
public class WFExiterImpl implements WFExiter {
	public WFExiterImpl() {
	}

	@Override
	public void exit(final Activity context, final WFExitCallback callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PlatformFactory.getInstance(context).getPlatform().exitGame(callback);
			}
		});
	}
}
