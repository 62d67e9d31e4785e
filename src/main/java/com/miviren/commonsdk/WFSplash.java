package com.miviren.commonsdk;

import android.app.Activity;

/**
 * 游戏可以自定义的开屏页面
 */
public interface WFSplash {

	/**
	 * 展示splash
	 * @param activity 要用来展示splash的Activity
	 * @param listener 监听事件
	 */
	void play(Activity activity, KZSplashListener listener);
}
