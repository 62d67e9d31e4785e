package com.miviren.commonsdk.xintiao;

/**
 * Heartbeat reply: code 0 means the data holds the user's anti-addiction state.
 */
public class FcmRoot {
    private int code;
    private FcmContent data;

    public int getCode() {
        return code;
    }

    public FcmContent getData() {
        return data;
    }
}
