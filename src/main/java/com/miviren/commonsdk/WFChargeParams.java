package com.miviren.commonsdk;

/**
 *
 * 启动支付的参数
 */
public class WFChargeParams {
}
