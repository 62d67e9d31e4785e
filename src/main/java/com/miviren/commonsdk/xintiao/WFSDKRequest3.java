/*
 * Sends an anti-addiction heartbeat as a GET request and reports the result to a callback supplied
 * by the caller. UserGuardHeartbeat builds the query parameters, including a user id that falls
 * back to a saved value. It passes the server's message unchanged to RequestDataCallback, tagged
 * with a success or failure code and the fixed request type 41.
 */
package com.miviren.commonsdk.xintiao;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class WFSDKRequest3 {
    //心跳提交相关
    public static final int REQUEST_ERROR_SUCC = 0;
    public static final int REQUEST_ERROR_FAILED = 1;
    public static final int REQUEST_TYPE_USER_GUARD_HEARTBEAT = 41;//用户防沉迷信息心跳回传
    public static String mgameCode = "";

    /**
     *
     *接口作用
     * 用户在玩游戏时候，回传用户状态，根据当前用户状态更改用户是否能继续玩游戏时长等数据信息。
     *
     *gameCode        string    是    分发的游戏code
     *thirdUniqueId    string    否    唯一id，为空时取本地保存的用户id
     */
    public void UserGuardHeartbeat(final SharedPreferences mSharedPreferences, String gameCode, String userId, final RequestDataCallback callback) {
        Log.e("eee","防沉迷心跳请求");
        HashMap<String, String> map = new HashMap<>();
        // mgameCode is static, so all instances share it; it is overwritten only while it is still
        // null, empty or the text "null".
        if(mgameCode==null||mgameCode.equals("")||mgameCode.equals("null")){
            mgameCode = gameCode;
        }
        map.put("gameCode", gameCode);
        // A null, empty, whitespace-only or "null" userId falls back to the id saved under
        // "zhhy_userid", or to "" when none is saved.
        map.put("thirdUniqueId", (userId==null||userId.equals("")||userId.trim().equals("")||userId.equals("null")?mSharedPreferences.getString("zhhy_userid", ""):userId));
        map.put("channelName", "lenovo");
        map.put("second", "60");


        HttpUtil.baseGet2(null,"https://sdk-gateway.example/mg-base-service/fcm/thirdUserGuardConfig",map, new HttpUtil.HttpRequestCallback() {
            @Override
            public void success(String message) {
                Log.e("eee","防沉迷心跳请求成功"+message);
                callback.RecvResponse(REQUEST_ERROR_SUCC, REQUEST_TYPE_USER_GUARD_HEARTBEAT, message);
            }

            @Override
            public void fail(String message) {
                Log.e("eee","防沉迷心跳请求失败"+message);
                callback.RecvResponse(REQUEST_ERROR_FAILED, REQUEST_TYPE_USER_GUARD_HEARTBEAT, message);
            }

            // complete is left empty, so the callback hears only through success or fail, and
            // exactly one of them per request.
            @Override
            public void complete() {

            }
        });
    }


    /**
     * 返回结果回调接口
     */
    public interface RequestDataCallback {
        void RecvResponse(int code, int type, String result);
    }
}
