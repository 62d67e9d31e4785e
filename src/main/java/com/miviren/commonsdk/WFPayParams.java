/*
 * Holds one payment request: the amount as WFMoney, item name and count, callback info and URL,
 * the result callback, the channel, the product, and user and order ids. The constructor sets
 * every field. Only productDesc, productId, userId and cpOrderId have setters, so the rest stay
 * fixed after construction.
 */
package com.miviren.commonsdk;

public class WFPayParams {

	private WFMoney amount;
	private String unitName;
	private String count;
	private String callbackInfo;
	private WFPayCallBack callBack;
	private String channel;
	private String callbackUrl;
	private String productId;
	private String productDesc;
	private String userId;
	private String cpOrderId;

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public WFMoney getAmount() {
		return amount;
	}

	public String getUnitName() {
		return unitName;
	}

	public String getCount() {
		return count;
	}

	public String getCallbackInfo() {
		return callbackInfo;
	}

	public WFPayCallBack getCallBack() {
		return callBack;
	}

	public String getChannel() {
		return channel;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	/**
	 * Most parameters are Strings matched by position, so swapping two of them still compiles;
	 * callbackUrl comes before callBack here, unlike the field order.
	 */
	public WFPayParams(WFMoney amount, String unitName, String count, String callbackInfo, String callbackUrl,
					   WFPayCallBack callBack, String channel,String productId,String productDesc,String userId,String cpOrderId) {
		super();
		this.amount = amount;
		this.unitName = unitName;
		this.count = count;
		this.callbackInfo = callbackInfo;
		this.callBack = callBack;
		this.channel = channel;
		this.productId = productId;
		this.productDesc = productDesc;
		this.userId = userId;
		this.callbackUrl = callbackUrl;
		this.cpOrderId = cpOrderId;
	}
}
