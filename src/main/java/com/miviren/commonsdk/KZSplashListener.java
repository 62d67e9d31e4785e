/*
 * Callback invoked when a single splash, or a whole KZSplashSequence, has finished playing.
 */
package com.miviren.commonsdk;

/**
 *
 * 闪屏监听回调
 */
public interface  KZSplashListener {
    void onFinish();
}
