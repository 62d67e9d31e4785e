/*
 * Full set of calls a game makes into the SDK: payments, role data, login, logout and exit, push
 * tags and local notifications, extra package data, phone binding, sharing, the Activity lifecycle
 * and permission results. WFCommonProxy implements it by delegating to pluggable parts and posting
 * some calls to the UI thread.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 *
 * SDK的接口
 */
public interface WFCommonChannelProxy {
    /**
     * charge and pay take the same arguments, with amount as a decimal string. In WFCommonProxy
     * both parse it with BigDecimal and end in the same charger.pay call, and charge needs its
     * Context to be an Activity.
     */
    void charge(Context context, String amount, String unitName, String count, String callbackInfo, String callbackUrl,
                String productId, String productDesc, String userId, String channelId, String cpOrderId,
                WFPayCallBack payCallBack);

    void pay(Activity context, String amount, String unitName, String count, String callbackInfo, String callbackUrl,
             String productId, String productDesc, String userId, String channelId, String cpOrderId,
             WFPayCallBack payCallBack);

    /**
     * In WFCommonProxy, role data sent before a listener is set is dropped.
     */
    void setKZRoleDataListener(WFRoleDataListener listener);

    void setKZRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
                       String zoneName);
    //注册回调
    void setUserListener(Activity context, WFUserListener listener);
    //登录
    void login(Activity context, Object customParams);
    //退出账号
    void logout(Activity context, Object customParams);
    //退出游戏
    void exit(Activity context, WFExitCallback customParams);
    //个推获取ClientId
    String getGeTuiClientId();
    //个推设置tags
    void setGeTuiTag(String[] tags, String orderNo);
    //设置个推别名
    void setAliasAndTags(String alias, String orderNo);

    void clearLocalNotifications();

    void addLocalNotification(String channelId, String channelName, long delayTime, long icon, String largeIcon);

    void removeLocalNotification(long messageId);
    //获取包头
    void setExtData(Activity context, String bagInfo);
    //注册报备
    void registerStatistics(String orderNo);

    void setUserGuardListener(Activity context, WFUserGuardListener listener);
    //获取Registration ID
    String getRegistrationID();
    //获取token
    String getToken();

    //判断是否绑定手机号
    void isBoundPhone(String token,WFBoundCallBack kzBoundCallBack);

    // showShare
    void showShare(String platform, String shareSite, String shareSiteUrl, String title, String titleUrl, String text, String imagePath,
                           String imageUrl, WFShareCallBack kzShareCallBack);

    /**
     * WFCommonProxy forwards each lifecycle call unchanged to its WFActivityStub.
     */
    void onCreate(final Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void applicationDestroy(Activity activity);

    void applicationInit(Activity activity);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(Activity activity,
                                    int requestCode, String permissions[], int[] grantResults);
}
