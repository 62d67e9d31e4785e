/*
 * Carries out the channel's login, logout, payment, role data and exit for the game. The activity
 * field must be set before login or setInfo runs, and the user listener must be set before a login
 * result or logout arrives. The signed-in user is shared through WFUtils: onActivityResult stores
 * it, logout clears it and getToken reads it. payPurchase sends the order to the order server as
 * JSON and reports three outcomes to a pay callback that has two. The lifecycle methods only log.
 */
package com.miviren.commonsdk.platform.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miviren.commonsdk.WFExitCallback;
import com.miviren.commonsdk.WFLoginActivity;
import com.miviren.commonsdk.WFPayCallBack;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserGuardListener;
import com.miviren.commonsdk.WFUserListener;
import com.miviren.commonsdk.utils.WFPayHttpRequest;
import com.miviren.commonsdk.utils.WFUtils;
import com.miviren.commonsdk.xintiao.ExperienceHeartbeatService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for a real channel SDK: the simulated channel. Login is WFLoginActivity, opened for a result; a confirmed login signs
 * in the test account with a new token. Orders are posted to the order server, role data keeps
 * the user id for the anti-addiction heartbeat, and there is no channel exit screen.
 */
public class WFPlatform {
    private static final String TAG = "WFPlatform";
    /**
     * Request and result code of the login screen.
     */
    public static final int LOGIN_CODE = 99999;
    /**
     * The account the simulated login screen shows.
     */
    public static final String TEST_ACCOUNT = "xmtest";

    /**
     * The activity the channel works in, kept up to date by PlatformFactory.
     */
    public Activity activity;
    /**
     * Called without a null check by onActivityResult and logout, so it must be set before either
     * one runs.
     */
    private WFUserListener userListener;
    private WFUserGuardListener userGuardListener;

    public void setKZUserListener(WFUserListener listener) {
        userListener = listener;
    }

    public void setUserGuardListener(WFUserGuardListener listener) {
        userGuardListener = listener;
    }

    /**
     * Hands one heartbeat answer on to the game's user guard listener, if one is set.
     */
    public void onUserGuardInfo(String userGuardInfo) {
        if (userGuardListener != null) {
            userGuardListener.onSuccess(userGuardInfo);
        }
    }

    public void login(String customParams) {
        Log.d(TAG, "login " + customParams);
        // customParams is only logged.
        activity.startActivityForResult(new Intent(activity, WFLoginActivity.class), LOGIN_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked: a result other than LOGIN_CODE, or one without data, is
        // ignored whatever its request code.
        if (resultCode != LOGIN_CODE || data == null) {
            return;
        }
        // The login screen's result extra decides the outcome, and a missing extra counts as a
        // cancel.
        if (data.getBooleanExtra("result", false)) {
            // Each confirmed login gets a fresh random UUID as its token, so no two logins share a
            // token.
            WFUser user = new WFUser(TEST_ACCOUNT, UUID.randomUUID().toString());
            // Stored before the listener runs, so getToken already returns the new token inside
            // onLoginSuccess.
            WFUtils.setLoginedUser(user);
            userListener.onLoginSuccess(user, user.getToken());
        } else {
            userListener.onLoginFailed("login cancelled", "cancel");
        }
    }

    public void logout() {
        // Once the stored user is cleared, getToken returns an empty string.
        WFUtils.setLoginedUser(null);
        userListener.onLogout("logout");
    }

    public String getToken() {
        WFUser user = WFUtils.getLoginedUser();
        // Returns an empty string rather than null when nobody is signed in.
        return user == null ? "" : user.getToken();
    }

    public void payPurchase(String productId, String fenAmount, String unitName, String userId, String channel,
                            String callbackUrl, String callbackInfo, String cpOrderId, final WFPayCallBack payCallBack) {
        // Each argument goes in under its own key, with fenAmount under amount; the map then
        // becomes the JSON body of the post.
        Map<String, String> order = new HashMap<>();
        order.put("productId", productId);
        order.put("amount", fenAmount);
        order.put("unitName", unitName);
        order.put("userId", userId);
        order.put("channel", channel);
        order.put("callbackUrl", callbackUrl);
        order.put("callbackInfo", callbackInfo);
        order.put("cpOrderId", cpOrderId);
        // The server's reply text is passed straight to the pay callback, and a cancelled request
        // is reported through onFail like a failed one.
        WFPayHttpRequest.getInstance().HttpPostRequest(WFConstants.RequestPreOrderIdURL, new JSONObject(order),
                new WFPayHttpRequest.KZPayRequestCallBack() {
                    @Override
                    public void onRequestSuccess(String resultInfo) {
                        payCallBack.onSuccess(resultInfo);
                    }

                    @Override
                    public void onRequestFail(String resultInfo) {
                        payCallBack.onFail(resultInfo);
                    }

                    @Override
                    public void onRequestCancel(String resultInfo) {
                        payCallBack.onFail(resultInfo);
                    }
                });
    }

    /**
     * A non-empty user id is kept for the anti-addiction heartbeat, which is started here.
     */
    public void setInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName,
                        String balance, String vip, String partyName, String roleCTime, String userId) {
        Log.d(TAG, "setInfo roleId=" + roleId + ",roleName=" + roleName + ",roleLevel=" + roleLevel + ",zoneId=" + zoneId
                + ",zoneName=" + zoneName + ",balance=" + balance + ",vip=" + vip + ",partyName=" + partyName
                + ",roleCTime=" + roleCTime + ",userId=" + userId);
        // Role data without a user id stops here, after the log line, so nothing is stored and the
        // heartbeat is not started.
        if (userId == null || userId.isEmpty()) {
            return;
        }
        // commit writes synchronously, so the id is stored before the service below starts; in the
        // tests, userId u5 leaves zhhy_userid set to u5.
        activity.getSharedPreferences("kzw_sdkwsqw2", Context.MODE_PRIVATE).edit().putString("zhhy_userid", userId).commit();
        // Calling startService on a service that is already running does not create a second copy;
        // it sends that service another start request.
        activity.startService(new Intent(activity, ExperienceHeartbeatService.class));
    }

    public void exitGame(WFExitCallback callback) {
        // Always answers through onNo3rdExiterProvide, so the game has to run its own exit.
        callback.onNo3rdExiterProvide();
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }
}
