package com.miviren.commonsdk.platform;

import com.miviren.commonsdk.WFActivityStub;

/**
 * The activity stub the proxies forward lifecycle calls to. WFStatBaseSDK already hands each of
 * them to the channel, so this only gives it the stub's type and a shared instance.
 */
public class WFActivityStubImpl extends WFStatBaseSDK implements WFActivityStub {
    private static WFActivityStubImpl instance;

    public static WFActivityStubImpl getInstance() {
        if (instance == null) {
            synchronized (WFActivityStubImpl.class) {
                if (instance == null) {
                    instance = new WFActivityStubImpl();
                }
            }
        }
        return instance;
    }
}
