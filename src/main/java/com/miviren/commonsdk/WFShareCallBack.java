/*
 * Receives a share outcome: a result on success, an error on failure.
 */
package com.miviren.commonsdk;

public interface WFShareCallBack {
	public void onSuccess(String result);

	public void onFail(String error);
}
