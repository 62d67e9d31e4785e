/*
 * AppId and AppKey start null. The three request endpoint strings have fixed initial values but,
 * like the keys, are mutable statics.
 */
package com.miviren.commonsdk.platform.uc;

/**常量类
 * 
 *
 */
public class WFConstants {
	public static String AppId;
	public static String AppKey;

	public static String RequestPreOrderIdURL = "https://paymentapi.example/mg-payment/api/order/create";
	public static String RequestOrderQueryURL = "https://paymentapi.example/mg-payment/huawei/order/checkOrdersStatus";
	public static String mRequestAccount = "https://base.example/mg-base-service/user/getThirdInfo";
}
