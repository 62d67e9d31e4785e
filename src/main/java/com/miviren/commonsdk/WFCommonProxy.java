/*
 * Implements the game-facing SDK calls by delegating to pluggable parts: a user manager for
 * listener, login and logout; a charger for payments; an activity stub for lifecycle events; an
 * exiter for quitting; and listeners for role and extra data. logout, exit, charge and pay are
 * posted with runOnUiThread. login and setContext store an Activity that getToken, permission
 * results, the user-guard listener and activity events read, so one of them must run first. Push,
 * notification, sharing and phone-binding methods do nothing or return empty strings.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miviren.commonsdk.event.WFActivityCenter;
import com.miviren.commonsdk.platform.WFActivityStubImpl;
import com.miviren.commonsdk.utils.PlatformFactory;
import com.miviren.commonsdk.utils.WFUtils;

import java.math.BigDecimal;
import java.util.Arrays;

public class WFCommonProxy implements WFCommonChannelProxy {

    /**
     * Set only through setKZUserManager, never by a constructor; setUserListener, login and logout
     * dereference it, so it must be set before them.
     */
    private WFUserManager manager;
    public WFCharger charger;
    private WFActivityStub stub;
    private WFExiter exiter;
    /**
     * Last Activity given to login or setContext, and null until then; of its readers only
     * goActivityEvent checks for null.
     */
    private Activity context;
    private WFRoleDataListener roleDataListener;
    private WFExtDataListener extListener;

    /**
     * The shorter constructors fill missing parts with defaults and chain to the four-argument
     * one. WFEmptyXMExiter reports that no exiter exists, and WFEmptyExtDataListener does nothing;
     * this form also builds a new WFActivityStubImpl.
     */
    WFCommonProxy(WFCharger charger) {
        this(charger, new WFActivityStubImpl(), new WFEmptyExtDataListener());
    }

    WFCommonProxy(WFCharger charger, WFActivityStub activityStub) {
        this(charger, activityStub, new WFEmptyXMExiter(), new WFEmptyExtDataListener());
    }

    WFCommonProxy(WFCharger charger, WFActivityStub activityStub, WFExtDataListener extDataListener) {
        this(charger, activityStub, new WFEmptyXMExiter(), extDataListener);
    }

    WFCommonProxy(WFCharger charger, WFActivityStub activityStub, WFExiter exiter) {
        this(charger, activityStub, exiter, new WFEmptyExtDataListener());
    }


    /**
     * Stores the parts as given, with no null checks, so a null part fails only when its method is
     * first called.
     */
    WFCommonProxy(WFCharger charger, WFActivityStub activityStub, WFExiter exiter, WFExtDataListener extDataListener) {
        this.charger = charger;
        this.stub = activityStub;
        this.exiter = exiter;
        this.extListener = extDataListener;
    }

    public void setKZUserManager(WFUserManager kzUserManager) {
        manager = kzUserManager;
    }

    @Override
    public void setUserListener(final Activity context, WFUserListener listener) {
        manager.setUserListener(context, listener);
    }

    @Override
    public void login(final Activity context, final Object o) {
        Log.d("zhhy", "common gameproxy login");
        // Stored here so later calls that rely on the field have an Activity.
        this.context = context;
        detectEnvironment(context);
        // The channel is looked up from the context on every login and passed to the manager with
        // the caller's opaque params.
        manager.login(context, WFUtils.getChannel(context), o);
    }

    public void setContext(final Activity context) {
        this.context = context;
    }

    @Override
    public void logout(final Activity context, final Object customParams) {
        // runOnUiThread runs at once when already on the UI thread and otherwise queues the task,
        // so logout may return before the manager has run.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                manager.logout(context, WFUtils.getChannel(context), customParams);
            }
        });
    }

    @Override
    public void setKZRoleDataListener(WFRoleDataListener listener) {
        roleDataListener = listener;
        // listener must be non-null, since toString is called on it.
        Log.i("zhhy", "listener=" + listener.toString());
    }

    @Override
    public void setKZRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        // With no registered listener the role data is silently dropped.
        if (null != roleDataListener) {
            Log.i("zhhy", "RoleInfo { roleId=" + roleId + ",roleName=" + roleName + ",roleLevel=" + roleLevel + ",zoneId="
                    + zoneId + ",zoneName=" + zoneName + " }");
            Log.i("zhhy", "roleDataListener=" + roleDataListener.toString());
            Log.i("zhhy", "roleDataListener=" + roleDataListener.getClass().getName());
            roleDataListener.setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
            Log.i("zhhy", "set RoleInfo End");
        }
    }

    @Override
    public void setExtData(Activity context, String bagInfo) {
        extListener.setExtData(context, bagInfo);
    }

    @Override
    public void applicationInit(Activity activity) {
        this.stub.applicationInit(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        this.stub.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.stub.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.stub.onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.stub.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.stub.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.stub.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.stub.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.stub.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void applicationDestroy(Activity activity) {
        this.stub.applicationDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.stub.onNewIntent(intent);
    }

    @Override
    public void exit(final Activity activity, final WFExitCallback exitCallback) {
        // Same UI-thread posting as logout; the exiter reports the result through exitCallback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exiter.exit(activity, exitCallback);
            }
        });
    }

    @Override
    public void charge(final Context context, final String amount, final String unitName,
                       final String count, final String callbackInfo, final String callbackUrl,
                       final String productId, final String productDesc, final String userId,
                       final String channelId, final String cpOrderId, final WFPayCallBack payCallBack) {
        // The cast below requires context to be an Activity.
        Log.d("zhhy", "收到了调用！！！！！！！");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // amount is parsed inside the UI-thread task, so a non-numeric string throws
                // there, not in the caller. For example, "600" becomes BigDecimal 600, which goes
                // to WFMoney.createFromRMBFen.
                charger.pay(context, new WFPayParams(WFMoney.createFromRMBFen(new BigDecimal(amount)), unitName,
                        count, callbackInfo, callbackUrl, payCallBack, channelId, productId, productDesc, userId,
                        cpOrderId));
            }
        });
    }

    @Override
    public void pay(final Activity context, final String amount, final String unitName,
                    final String count, final String callbackInfo, final String callbackUrl,
                    final String productId, final String productDesc, final String userId,
                    final String channelId, final String cpOrderId, final WFPayCallBack payCallBack) {
        Log.d("zhhy", "pay context: " + context);
        Log.d("zhhy", "pay amount: " + amount);
        Log.d("zhhy", "pay unitName: " + unitName);
        Log.d("zhhy", "pay count: " + count);
        Log.d("zhhy", "pay callBackInfo: " + callbackInfo);
        Log.d("zhhy", "pay callbackUrl: " + callbackUrl);
        Log.d("zhhy", "pay productId: " + productId);
        Log.d("zhhy", "pay productDesc: " + productDesc);
        Log.d("zhhy", "pay userId: " + userId);
        Log.d("zhhy", "pay channelId: " + channelId);
        Log.d("zhhy", "pay cporderid: " + cpOrderId);
        Log.d("zhhy", "pay payCallBack: " + payCallBack);
        // Apart from its Activity parameter and the logging, pay builds the same WFPayParams and
        // calls charger.pay just as charge does.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                charger.pay(context, new WFPayParams(WFMoney.createFromRMBFen(new BigDecimal(amount)), unitName,
                        count, callbackInfo, callbackUrl, payCallBack, channelId, productId, productDesc, userId,
                        cpOrderId));
            }
        });
    }

    @Override
    public String getToken() {
        // Uses the stored context, not a parameter, to pick the platform that supplies the token.
        String token = PlatformFactory.getInstance(context).getPlatform().getToken();
        Log.d("KZCommonProxy", "getToken--->" + token);
        return token;
    }

    @Override
    public String getGeTuiClientId() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void setGeTuiTag(String[] tags, String orderNo) {
        Log.d("KZCommonProxy", "setGeTuiTag--->" + Arrays.toString(tags));
    }

    @Override
    public void setAliasAndTags(String alias, String orderNo) {
    }

    @Override
    public void clearLocalNotifications() {
    }

    @Override
    public void addLocalNotification(String channelId, String channelName, long delayTime, long icon, String largeIcon) {
    }

    @Override
    public void removeLocalNotification(long messageId) {
    }

    @Override
    public void registerStatistics(String uid) {
    }



    @Override
    public void onRequestPermissionsResult(Activity activity,
                                           int requestCode, String permissions[], int[] grantResults) {
        Log.d("KZCommonProxy", "onRequestPermissionsResult--->;requestCode=" + requestCode);
        // The stored context, not the activity argument, goes to the platform.
        PlatformFactory.getInstance(context).getPlatform().onRequestPermissionsResult(context, requestCode, permissions, grantResults);
    }

    @Override
    public void setUserGuardListener(Activity activity, WFUserGuardListener userGuardListener) {
        // As in onRequestPermissionsResult, the platform is chosen with the stored context, and
        // the activity argument is not read.
        PlatformFactory.getInstance(context).getPlatform().setUserGuardListener(userGuardListener);
    }


    // 活动窗口
    public void goActivityEvent(String channelCode, String userId, String zoneId, String serverId, String roleId, String roleName) {
        Log.d("KZCommonProxy", "goActivityEvent,channelCode=" + channelCode + ",userId=" + userId + ",zoneId=" + zoneId + ",serverId=" + serverId + ",roleId=" + roleId+",roleName="+roleName);
        // Skipped when neither login nor setContext has stored an Activity.
        if (context != null) {
           WFActivityCenter.showAcitvity(context, channelCode, userId, zoneId, serverId, roleId, roleName);
        }
    }


    /**
     * Called by login before the manager's login; its body is empty.
     */
    private void detectEnvironment(Activity context) {

    }

    @Override
    public String getRegistrationID() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public void isBoundPhone(String token, WFBoundCallBack kzBoundCallBack) {
    }

    @Override
    public void showShare(String platform, String shareSite, String shareSiteUrl, String title, String titleUrl, String text, String imagePath,
                           String imageUrl, WFShareCallBack kzShareCallBack) {
    }


}
