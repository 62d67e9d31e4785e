/*
 * Plays the added splashes one after another in the order they were added. Each splash starts from
 * the previous one's finish callback, and the caller's listener runs after the last.
 */
package com.miviren.commonsdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 闪屏排列类
 */
public class KZSplashSequence {
    private List<WFSplash> list = new ArrayList<>();
    public void addSplash(WFSplash splash) {
        list.add(splash);
    }
    public void play(Activity activity, KZSplashListener listener) {
        play(activity, listener, 0);
    }

    private void play(final Activity context, final KZSplashListener listener, final int index) {
        // Past the end, so finish: with two splashes, index 2 reaches here after both have called
        // onFinish, and an empty list finishes at once. A splash that never calls onFinish stops
        // the chain.
        if (index >= list.size()) {
            listener.onFinish();
            return;
        }
        list.get(index).play(context, new KZSplashListener() {
            @Override
            public void onFinish() {
                play(context, listener, index + 1);
            }
        });
    }
}
