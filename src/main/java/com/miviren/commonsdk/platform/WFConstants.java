/*
 * Process-wide mutable statics: clientid is overwritten whenever the push service reports a client
 * id, and configInfo starts null.
 */
package com.miviren.commonsdk.platform;

import java.util.Map;

/**常量类
 * 
 *
 */
public class WFConstants {
	public static String clientid = "";
	public static boolean initTouTiao = false;
	public static Map<String, String> configInfo ;
	public static String SERVERNAME = "";
}
