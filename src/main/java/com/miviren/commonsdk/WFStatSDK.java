/*
 * Lazily created singleton using double-checked locking; the volatile field makes a fully
 * constructed instance visible to other threads.
 */
package com.miviren.commonsdk;

import com.miviren.commonsdk.platform.WFStatBaseSDK;

public class WFStatSDK extends WFStatBaseSDK {

    private static volatile WFStatSDK instance = null;


    public static WFStatSDK getInstance() {
        if (instance == null) {
            synchronized (WFStatSDK.class) {
                if (instance == null) {
                    instance = new WFStatSDK();
                }
            }
        }
        return instance;
    }
}
