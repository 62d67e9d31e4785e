/*
 * Forwards the game's account, payment and exit calls to WFChannelProxy through one shared
 * instance. init stores the Activity, calls the proxy's onCreate and applicationInit, then
 * registers a wrapper user listener. Every later call passes that stored Activity, which stays
 * null until init has run. Login, pay, exit and user-guard calls wrap the game's callback so
 * channel results are filtered before they are passed back. The wrapper user listener also keeps
 * mIsLogined in step with login and logout events.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.util.Log;

import com.miviren.commonsdk.utils.WFUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WFJavaPlatform {
    public static String TAG = "WFPlatform";
    /**
     * Created on the first getInstance call, without any locking.
     */
    private static WFJavaPlatform instance = null;
    /**
     * Set by login; the wrapper from setUserListener reads it only when an event arrives, so
     * channel events before any login call reach no game listener.
     */
    private WFUserListener userListener;
    private WFUserGuardListener userGuardListener;
    private WFExitCallback exiCallback;
    Activity mActivity = null;
    /**
     * Set true only by a login success with a non-null extension; cleared by init, logout, login
     * failure and channel logout.
     */
    boolean mIsLogined = false;//是否登录中

    public static WFJavaPlatform getInstance() {
        if (instance == null) {
            instance = new WFJavaPlatform();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.mActivity = activity;
        mIsLogined = false;
        WFChannelProxy.getInstance().onCreate(mActivity);
        WFChannelProxy.getInstance().applicationInit(mActivity);
        setUserListener();//设置登录监听（回调）
    }

    public void setUserListener() {//设置登录监听（回调）
        Log.d(TAG, "===setUserListenermActivity=" + mActivity);
        WFChannelProxy.getInstance().setUserListener(mActivity, new WFUserListener() {

            @Override
            public void onLoginSuccess(WFUser wfUser, Object extension) {//渠道的成功之后执行（登录成功）
                Log.d(TAG, "===onLoginSuccess");
                // A success with a null extension is ignored completely: no flag change and no
                // callback. The game receives the proxy's token in place of the extension.
                if (extension != null) {
                    mIsLogined = true;
                    if (userListener != null) {
                        userListener.onLoginSuccess(wfUser, WFChannelProxy.getInstance().getToken());//执行unity的成功回调
                    }
                }
            }

            @Override
            public void onLoginFailed(String errMsg, Object extension) {//渠道的失败之后执行（登录失败）
                Log.d(TAG, "===onLoginFailed");
                if (extension != null) {
                    mIsLogined = false;
                    if (userListener != null) {
                        // The game gets a fixed message and an empty result, never the channel's
                        // errMsg.
                        userListener.onLoginFailed("--loginFailed0", "");//执行unity的失败回调
                    }
                }
            }

            @Override
            public void onLogout(String extension) {//渠道的退出之后执行（退出）
                Log.d(TAG, "===onLogout");
                // A null extension skips both the flag reset and the callback.
                if (extension != null) {
                    mIsLogined = false;
                    if (userListener != null) {
                        userListener.onLogout(extension);//执行unity的退出回调
                    }
                }
            }
        });
        Log.d(TAG, "===setUserListener/End");
    }


    public void setUserGuardListener(WFUserGuardListener userGuardListener) {//设置用户守护监听（回调）
        this.userGuardListener = userGuardListener;
        WFChannelProxy.getInstance().setUserGuardListener(mActivity, new WFUserGuardListener() {
            @Override
            public void onSuccess(String userGuardInfo) {
                Log.d(TAG, "userGuardInfo===" + userGuardInfo);
                // Empty info is dropped; other info goes to whatever listener the field holds at
                // that moment, so a later setUserGuardListener call also redirects this wrapper.
                if (!userGuardInfo.isEmpty()) {
                    WFJavaPlatform.this.userGuardListener.onSuccess(userGuardInfo);//执行unity的回调
                }
            }
        });
    }

    public void login(WFUserListener callBackWF) {//登录
        Log.e("eee", "登录");
        // Stored before calling the proxy so that a result delivered during that call already
        // finds the listener.
        this.userListener = callBackWF;
        WFChannelProxy.getInstance().login(mActivity, "");
    }

    public String getToken() {//获取token
        return WFChannelProxy.getInstance().getToken();
    }

    public String getChannelCode() {//渠道号
        return WFUtils.getChannel(mActivity);
    }

    public void logout() {//退出登录
        // Cleared at once, before the channel answers; the game's onLogout still comes only
        // through the wrapper listener.
        mIsLogined = false;
        WFChannelProxy.getInstance().logout(mActivity, "登出");
    }

    public boolean isLogin() {
        return mIsLogined;
    }

    public void setInfo(String info) {//设置额外信息
        JSONObject object = null;
        try {
            // info is expected to be JSON object text; the channel receives the text written back
            // out by JSONObject, and other text is dropped.
            object = new JSONObject(info);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object stops here after the stack trace is printed, and
            // nothing is sent to the channel.
            return;
        }
        WFChannelProxy.getInstance().setExtData(mActivity, object.toString());
    }

    /**
     * @param productId   商品id(渠道)
     * @param name        商品名
     * @param productDesc 商品描述
     * @param count       购买数量
     * @param price       购买价格
     * @param uid         登录返回的uid
     * @param cburl       服务端回调地址
     * @param userdata    你加的参数
     * @param cpOrderId   订单号
     */
    public void payPurchase(String productId, String name, String productDesc, String count, String price, String uid, String cburl, String userdata, String cpOrderId, final WFPayCallBack callBackWF) {//支付方法。渠道的支付

        Log.d(TAG, "======payPurchase///javaproductid=" + productId + "name=" + name + "productDesc=" + productDesc +
                "count=" + count + "price=" + price + "uid=" + uid + "cburl=" + cburl + "userdata=" + userdata);
        // The proxy takes these values in a different order from this method's parameters (price
        // first, uid ninth) and gets the channel code from WFUtils inserted before cpOrderId, so
        // keep positions matched when editing.
        WFChannelProxy.getInstance().pay(mActivity, price, name, count, userdata, cburl, productId, productDesc, uid,
                WFUtils.getChannel(mActivity), cpOrderId, new WFPayCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "===onSuccess");
                        // A null result or error is swallowed, so the game's callback never fires
                        // for it.
                        if (result != null) {
                            callBackWF.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        Log.d(TAG, "===onFail");
                        if (error != null) {
                            callBackWF.onFail(error);

                        }
                    }
                });
    }

    public void exit(WFExitCallback outCallBackWF) {
        // The wrapper reads this field only when the channel answers, so a second exit call made
        // before that answer sends it to the newer callback.
        this.exiCallback = outCallBackWF;
        Log.d(TAG, "======exit///java");
        WFChannelProxy.getInstance().exit(mActivity, new WFExitCallback() {
            @Override
            public void onNo3rdExiterProvide() {
                Log.d(TAG, "调用游戏的退出界面");
                exiCallback.onNo3rdExiterProvide();
            }

            @Override
            public void onExit() {
                Log.d(TAG, "调用渠道的退出");
                exiCallback.onExit();
            }
        });
    }
}
