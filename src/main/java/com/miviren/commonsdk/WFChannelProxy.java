/*
 * Lazily created, process-wide proxy wired with the platform implementations. A single
 * WFActivityStubImpl instance is passed both to the user manager and as the lifecycle stub, next
 * to new charger, exiter and extra-data listener instances.
 */
package com.miviren.commonsdk;

import com.miviren.commonsdk.platform.WFActivityStubImpl;
import com.miviren.commonsdk.platform.WFChargerImpl;
import com.miviren.commonsdk.platform.WFExiterImpl;
import com.miviren.commonsdk.platform.WFExtDataListenerImpl;
import com.miviren.commonsdk.platform.WFUserManagerImpl;

/**
 *
 * SDK管理类（单例）
 */
public class WFChannelProxy extends WFCommonProxy {
    private static volatile WFChannelProxy instance = null;
    private WFChannelProxy(WFUserManager kzUserManager, WFCharger charger, WFActivityStubImpl activityStubImpl, WFExiter exiter, WFExtDataListener listener) {
        super(charger, activityStubImpl, exiter, listener);
        // The base constructors take no user manager, so it is set right after super.
        setKZUserManager(kzUserManager);
    }
    public static WFChannelProxy getInstance(){
        if (instance == null) {
            synchronized (WFChannelProxy.class) {
                // Double-checked locking on the volatile field: this second check stops two
                // threads that both saw null from building two instances.
                if (instance == null) {
                    WFActivityStubImpl activityStub = WFActivityStubImpl.getInstance();

                    instance = new WFChannelProxy(WFUserManagerImpl.getInstance(activityStub), new WFChargerImpl(), activityStub, new WFExiterImpl(), new WFExtDataListenerImpl());
                }
            }
        }
        return instance;
    }
}
