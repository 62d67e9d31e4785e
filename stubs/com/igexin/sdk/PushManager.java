package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Stand-in for the push SDK's entry point (stubs/, not the vendor's code). initialize starts the
 * given push service, registerPushIntentService remembers the app's receiver, and a feedback
 * receipt is accepted when it names a task and a message.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public Class<? extends GTIntentService> getPushIntentService() {
        return intentService;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return !TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(messageid);
    }
}
