/*
 * Wraps the WFJavaPlatform singleton for one activity and reports account events to a
 * PlatformCallback. The constructor initializes the platform and signals readiness. login, logout
 * and pay move their platform calls onto the UI thread, and submitExtraData calls the platform
 * directly on the caller's thread. pay and submitExtraData take their arguments from a Uri's query
 * parameters, with missing ones read as "". Login success is reported through onLogin, while login
 * failure, an SDK logout and an explicit logout all report onSessionEnded.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.miviren.commonsdk.WFJavaPlatform;
import com.miviren.commonsdk.WFPayCallBack;
import com.miviren.commonsdk.WFUser;
import com.miviren.commonsdk.WFUserListener;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对WFJavaPlatform SDK的封装
 */
public class PlatformSdkBridge {
    /**
     * Tag shared by every log call in this class.
     */
    public static final String LOG_TAG = "b";

    public final Activity activity;
    public final PlatformCallback callback;
    /**
     * Set to true only by the constructor, and login does nothing while it is false.
     */
    public boolean initialized;

    /**
     * onInitialized fires synchronously inside the constructor, before the caller has the new
     * bridge, so that callback must not rely on the caller's bridge field already being assigned.
     */
    public PlatformSdkBridge(Activity activity, PlatformCallback callback) {
        this.activity = activity;
        this.callback = callback;
        WFJavaPlatform.getInstance().init(activity);
        initialized = true;
        Log.d(LOG_TAG, "SDK init success");
        callback.onInitialized();
    }

    /**
     * Static accessor that the anonymous listeners below use to reach the outer instance's
     * callback.
     */
    public static PlatformCallback getCallback(PlatformSdkBridge bridge) {
        return bridge.callback;
    }

    /**
     * Turns an absent parameter into "" so callers never get null. For example, asking "?a=1" for
     * "b" yields "".
     */
    public static String getQueryParam(Uri uri, String param) {
        String value = uri.getQueryParameter(param);
        return value == null ? "" : value;
    }

    public static void showToast(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public String getChannelCode() {
        return WFJavaPlatform.getInstance().getChannelCode();
    }

    public void login() {
        if (!initialized) {
            return;
        }
        // The platform login runs on the UI thread, and its result arrives later through the
        // listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(LOG_TAG, "SDK start login");
                WFJavaPlatform.getInstance().login(new WFUserListener() {
                    @Override
                    @Deprecated
                    public void onLoginSuccess(WFUser wfUser,Object ext) {
                        // The token comes from the platform singleton rather than from wfUser. The
                        // one-argument URLEncoder.encode uses the platform default charset.
                        String token = WFJavaPlatform.getInstance().getToken();
                        Log.d(LOG_TAG, "SDK login result: token len = " + token.length());
                        String urlencodedToken = URLEncoder.encode(token);
                        Log.d(LOG_TAG, "SDK login result: URLEncoder.encode(token) len = " + urlencodedToken.length());
                        // The user id is always passed as "", so only the encoded token carries
                        // identity.
                        getCallback(PlatformSdkBridge.this).onLogin("", urlencodedToken);
                    }

                    @Override
                    public void onLoginFailed(String s,Object ext) {
                        Log.d(LOG_TAG, "SDK login fail");
                        // A failed login and an SDK-side logout both map to the same session-ended
                        // callback.
                        getCallback(PlatformSdkBridge.this).onSessionEnded();
                    }
                    @Override
                    public void onLogout(String s) {
                        Log.d(LOG_TAG, "SDK logout");
                        getCallback(PlatformSdkBridge.this).onSessionEnded();
                    }
                });
            }
        });
    }

    public void logout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WFJavaPlatform.getInstance().logout();
                // onSessionEnded is sent right after the logout request, without waiting for any
                // listener from the platform.
                getCallback(PlatformSdkBridge.this).onSessionEnded();
            }
        });
    }

    public void pay(Uri uri) {
        // All query values are read on the caller's thread and captured as finals for the
        // UI-thread runnable.
        final String orderId = getQueryParam(uri, "orderId");
        final String roleId = getQueryParam(uri, "roleId");
        final String productName = getQueryParam(uri, "productName");
        final String productId = getQueryParam(uri, "productId");
        final String payInfo = getQueryParam(uri, "payInfo");
        final String productCount = getQueryParam(uri, "productCount");
        final String productPrice = getQueryParam(uri, "productPrice");
        final String reserved = getQueryParam(uri, "reserved");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The eighth argument is always "". Success and failure are only logged, and no
                // callback reaches the game.
                WFJavaPlatform.getInstance().payPurchase(productId, productName, payInfo, productCount, productPrice, roleId, reserved, "",orderId, new WFPayCallBack() {
                    @Override
                    public void onFail(String s) {
                        Log.e(LOG_TAG, "pay.onFail: " + s);
                    }
                    @Override
                    public void onSuccess(String s) {
                        Log.d(LOG_TAG, "pay.onSuccess: " + s);
                    }
                });
            }
        });
    }

    public void submitExtraData(Uri uri) {
        Log.d(LOG_TAG, "submitExtraData uri = " + uri);
        String evt = getQueryParam(uri, "event");
        // An explicit "event" parameter wins. Otherwise "type" is mapped: 1 gives enterServer, 2
        // gives createRole and 3 gives levelUp. A missing or non-numeric type throws
        // NumberFormatException, which is swallowed, and any other number leaves evt as "".
        if (evt.isEmpty()) {
            int type = 0;
            try {
                type = Integer.parseInt(getQueryParam(uri, "type"));
                if (type == 1) {
                    evt = "enterServer";
                } else if (type == 2) {
                    evt = "createRole";
                } else if (type == 3) {
                    evt = "levelUp";
                }
            } catch (Exception ignored) {}
        }

        Map<String, String> map = new HashMap<>();
        map.put("_id", evt);
        map.put("userid", getQueryParam(uri, "userId"));
        map.put("roleId", getQueryParam(uri, "roleId"));
        map.put("roleName", getQueryParam(uri, "roleName"));
        map.put("roleLevel", getQueryParam(uri, "roleLevel"));
        map.put("serverId", getQueryParam(uri, "serverId"));
        map.put("serverName", getQueryParam(uri, "serverName"));
        // The zone fields repeat the server id and name from the same query parameters.
        map.put("zoneId", getQueryParam(uri, "serverId"));
        map.put("zoneName", getQueryParam(uri, "serverName"));
        map.put("balance", getQueryParam(uri, "balance"));
        map.put("vip", getQueryParam(uri, "vipLevel"));
        map.put("partyName", getQueryParam(uri, "associationName"));
        map.put("roleCTime", getQueryParam(uri, "roleCreateTime"));
        // A HashMap gives no key order, so the JSON key order is not fixed.
        String jsonData = new JSONObject(map).toString();
        WFJavaPlatform.getInstance().setInfo(jsonData);
    }

    public void exitAccount() {
        // Same as logout, including the onSessionEnded callback.
        logout();
    }

    /**
     * Receives SDK state changes. onLogin's userId is always "" from this bridge.
     */
    public interface PlatformCallback {
        void onInitialized();
        void onLogin(String userId, String token);
        void onSessionEnded();
    }

}
