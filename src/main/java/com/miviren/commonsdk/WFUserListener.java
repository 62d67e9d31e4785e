/*
 * Receives login success, login failure and logout events with their extra data.
 */
package com.miviren.commonsdk;

public interface WFUserListener {
    public void onLoginSuccess(WFUser user, Object result);

    public void onLoginFailed(String msg, Object result);

    public void onLogout(String uuid);
}
