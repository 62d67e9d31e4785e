/*
 * Runs a repeating heartbeat while the service is alive and, for each successful reply, decides
 * whether to show ZhhyFcmActivity with a playtime or login-hours message. onCreate builds a
 * Handler and one self-rescheduling Runnable. Each tick fills gameCode from manifest metadata if
 * it is not set yet, then asks WFSDKRequest3 for the user-guard state of the user id stored in the
 * shared preferences file. The callback passes the raw reply to the platform, parses it into
 * FcmRoot/FcmContent and compares the online seconds and the reply's timestamp with fixed limits.
 * That preferences file is the shared state: it supplies the realname flag, age and user id, and
 * it keeps the one-hour-reminder flag. stopService and onDestroy both end the loop by removing the
 * pending Runnable.
 */
package com.miviren.commonsdk.xintiao;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.miviren.commonsdk.utils.PlatformFactory;
import com.miviren.commonsdk.utils.WFUtils;

/**
 * The service does all its work in the Runnable built in onCreate. Both other classes and the
 * system reach the running instance through the static field below.
 */
@SuppressLint("SimpleDateFormat")
public class ExperienceHeartbeatService extends Service {

    /**
     * Delay between ticks in seconds. It is multiplied by 1000 when posted, so 60 gives 60000 ms.
     */
    public int IntervalTime = 60;
    public Handler handler;
    public Runnable runnable;
    String gameCode;
    /**
     * Set by the constructor and used as the Context for every popup Intent. getInstance returns
     * null until the system has constructed the service.
     */
    public static ExperienceHeartbeatService heartbeatService;

    public static ExperienceHeartbeatService getInstance() {
        return heartbeatService;
    }

    public ExperienceHeartbeatService() {
        super();
        heartbeatService = this;
    }

    @Override
    public void onCreate() {
        // A Handler built with no Looper is tied to the thread that runs onCreate, which is the
        // main thread for a service. Every tick therefore runs there.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                WFSDKRequest3 wfsdkRequest3 = new WFSDKRequest3();
                final SharedPreferences sharedPreferences = getSharedPreferences("kzw_sdkwsqw2", MODE_PRIVATE);
                // Checked on every tick, so a failed lookup is tried again a minute later.
                // substring(0, 3) keeps only the first three characters of the channel code. A
                // shorter or missing value throws, the error is printed and gameCode keeps its old
                // value.
                if (gameCode == null || gameCode.equals("") || gameCode.equals("null")) {
                    try {
                        gameCode = WFUtils.getManifestMeta(ExperienceHeartbeatService.this, "KZGAME_CHANNEL_CODE").substring(0, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no stored user id, no request is sent and the tick only reschedules itself.
                if (!sharedPreferences.getString("zhhy_userid", "").equals("")) {
                    wfsdkRequest3.UserGuardHeartbeat(sharedPreferences, gameCode, sharedPreferences.getString("zhhy_userid", ""), new WFSDKRequest3.RequestDataCallback() {
                        @Override
                        public void RecvResponse(int code, int type, String data) {
                            // Only a successful request is acted on. Parse or field errors below
                            // are caught and printed, so they never stop the polling.
                            if (code == WFSDKRequest3.REQUEST_ERROR_SUCC) {
                                // The raw reply goes to the platform before parsing, so the
                                // listener still gets it when parsing fails or the code is not 0.
                                PlatformFactory.getInstance(null).getPlatform().onUserGuardInfo(data);
                                try {
                                    FcmRoot root = GsonUtils.fromJson(data, FcmRoot.class);
                                    if (root.getCode() == 0) {
                                        FcmContent content = root.getData();
                                        // The realname flag and the age come from local
                                        // preferences, not from the response. With nothing stored
                                        // they default to false and 0, and a default of false goes
                                        // to the re-authentication branch.
                                        boolean isRealname = sharedPreferences.getBoolean("vivoplatform_isRealname", false);
                                        // Stores the flag as the text "true" or "false" under its
                                        // own key.
                                        sharedPreferences.edit().putString("ExperienceHeartbeatServicecode", isRealname + "").commit();
                                        int age = sharedPreferences.getInt("vivoplatform_age", 0);
                                        int onlineSeconds = content.getOnlineSeconds();
                                        long timeStamp = content.getTimeStamp();
                                        if (isRealname) {
                                            // 实名认证的成年人不弹窗提醒
                                            if (age >= 18) {
                                                if (!isRealname) {
                                                    if (onlineSeconds >= 5400) {
                                                        Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("text", "实名信息认证中,您已累计在线1.5小时,请下线休息");
                                                        intent.putExtra("qztc", true);
                                                        startActivity(intent);
                                                        stopService();
                                                    } else if (onlineSeconds >= 3600) {
                                                        if (!sharedPreferences.getBoolean("ExperienceHeartbeatService", false)) {
                                                            Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("text", "实名信息认证中,您已累计在线1小时");
                                                            intent.putExtra("qztc", false);
                                                            startActivity(intent);
                                                            sharedPreferences.edit().putBoolean("ExperienceHeartbeatService", true).commit();
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The reply's timestamp is in seconds and is checked
                                                // against the device's local hour. The return skips
                                                // the online-time checks below, because the service
                                                // is already being stopped.
                                                if (HttpUtil.isCurrentInTimeScope2(timeStamp)) {
                                                    //22:00-08:00
                                                    Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("text", "每日22时至次日8时，不允许登录游戏");
                                                    // "qztc" is true on each message that also stops the
                                                    // service and false on the one-hour reminder.
                                                    intent.putExtra("qztc", true);
                                                    startActivity(intent);
                                                    stopService();
                                                    return;
                                                }
                                                // Thresholds are in seconds: 5400 is 1.5 hours and
                                                // forces a stop, 3600 is 1 hour and gives one
                                                // reminder. For example, 4000 seconds shows the
                                                // reminder once, and 5400 or more shows the stop
                                                // message.
                                                if (onlineSeconds >= 5400) {
                                                    Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.putExtra("text", "您累计在线时间已满1.5小时,为了您的健康,请下线休息");
                                                    intent.putExtra("qztc", true);
                                                    startActivity(intent);
                                                    stopService();
                                                } else if (onlineSeconds >= 3600) {
                                                    // The preference flag makes the one-hour reminder
                                                    // appear only once: it is set right after the first
                                                    // display, and this class never clears it.
                                                    if (!sharedPreferences.getBoolean("ExperienceHeartbeatService", false)) {
                                                        Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        intent.putExtra("text", "您累计在线时间已满1小时");
                                                        intent.putExtra("qztc", false);
                                                        startActivity(intent);
                                                        sharedPreferences.edit().putBoolean("ExperienceHeartbeatService", true).commit();
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reached when the stored realname flag is false. It
                                            // shows the re-authentication message and stops the
                                            // heartbeat.
                                            Intent intent = new Intent(heartbeatService, ZhhyFcmActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("text", "您的实名信息认证失败，请重新认证");
                                            intent.putExtra("qztc", true);
                                            startActivity(intent);
                                            stopService();
                                            //未实名
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // The next tick is posted as soon as the request is issued, without waiting for
                // its reply. Polling goes on until the callbacks are removed.
                handler.postDelayed(this, IntervalTime * 1000);//轮询时间 秒做单位
            }
        };
        // A delay of 0 runs the first heartbeat right after onCreate returns.
        handler.postDelayed(runnable, 0);
    }

    /**
     * Removes the pending tick before stopSelf, so no further request is sent after a stop
     * message. If onCreate has not run yet, handler is null and only the log line runs.
     */
    public void stopService() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            stopSelf();
        }
        Log.e("eee", "service:onDestroy");
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flags argument is replaced by 1 before calling super. The value super returns
        // decides how the system restarts the service.
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks here ends the loop even when the system destroys the service
        // without stopService being called.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            stopSelf();
        }
        Log.e("eee", "service:onDestroy");
    }


    @Override
    public void onStart(Intent intent, int startId) {
        //onStart 是随着 onStartCommand 被调用而被调用的 onStart 是被弃用的方法
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service works only when started.
        return null;
    }

}
