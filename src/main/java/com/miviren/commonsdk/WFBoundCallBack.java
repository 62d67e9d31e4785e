/*
 * Result of a phone-binding check: onSuccess receives the phone, onFail a message.
 */
package com.miviren.commonsdk;

public interface WFBoundCallBack {
    void onSuccess(String phone);

    void onFail(String msg);
}
