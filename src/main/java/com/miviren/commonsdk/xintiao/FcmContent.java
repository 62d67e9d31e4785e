/*
 * Holds the data part of a user-guard reply as parsed from JSON: age, online time in seconds,
 * realname status, and a timestamp that the heartbeat service checks for night hours.
 */
package com.miviren.commonsdk.xintiao;

public class FcmContent {
    //    1.	realNameStatus 是否实名：认证状态
    //    2.	age 实名认证号码的年龄
    //    3.	onlineSeconds 在线时间，单位：秒
    private int age;
    private int onlineSeconds;
    private int realNameStatus;
    /**
     * Epoch time in seconds. HttpUtil.isCurrentInTimeScope2 multiplies it by 1000 before reading
     * the hour.
     */
    public long timeStamp;

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setOnlineSeconds(int onlineSeconds) {
        this.onlineSeconds = onlineSeconds;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getOnlineSeconds() {
        return onlineSeconds;
    }
}
