/*
 * Single callback; WFJavaPlatform forwards only non-empty info to it.
 */
package com.miviren.commonsdk;

public interface WFUserGuardListener {
    /**
     *
     * @param userGuardInfo 用户守护信息(json字符串)
     */
    public void onSuccess(String userGuardInfo);

}
