/*
 * Exit hook: WFCommonProxy.exit calls it on the UI thread, and implementations report through
 * WFExitCallback.
 */
package com.miviren.commonsdk;

import android.app.Activity;

/**
 *
 * 退出程序接口，实现不同SDK的管理
 */
public interface WFExiter {
	void exit(Activity activity, WFExitCallback callback);
}
