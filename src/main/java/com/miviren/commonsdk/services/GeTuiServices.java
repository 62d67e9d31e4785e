package com.miviren.commonsdk.services;

import com.igexin.sdk.PushService;

/**个推服务消息处理服务类
 * 
 *
 */
public class GeTuiServices extends PushService {

}
