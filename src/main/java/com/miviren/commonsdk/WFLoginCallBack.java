/*
 * Receives a login outcome: a WFUser, a failure message, or onNo3rdLoginProvided.
 */
package com.miviren.commonsdk;

/**
 * 登录回调接口
 */
public interface WFLoginCallBack {
	public void onSuccess(WFUser user);

	public void onFail(String msg);

	public void onNo3rdLoginProvided();
}
