/*
 * Receives a payment outcome: a result string on success, an error on failure.
 */
package com.miviren.commonsdk;

/**
 * 支付回调接口
 */
public interface WFPayCallBack {
	public void onSuccess(String result);

	public void onFail(String error);
}
