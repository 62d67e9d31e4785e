/*
 * Receives callbacks from the push SDK's intent service and mostly logs them. Pass-through message
 * payloads are acknowledged with a feedback call, decoded to text and handed to sendMessage with
 * code 0. A new client id is stored in the shared WFConstants.clientid and handed to sendMessage
 * with code 1. Command results are dispatched by action code to per-type handlers, which map a
 * numeric result code to a fixed status text for logging.
 */
package com.miviren.commonsdk.services;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.miviren.commonsdk.platform.WFConstants;

public class GtTuiIntentServices extends GTIntentService {

	private static final String TAG = "zhhy";

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}
	
	/**
	 * Shared across all instances and incremented only for the fixed test payload, so successive
	 * test messages get the suffixes -0, -1, -2 and so on.
	 */
	private static int cnt = 0;
	
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		// The feedback call above runs before the payload is checked, so every message is
		// acknowledged, including ones with a null payload; only its boolean outcome is logged.
		Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
				+ "\ncid = " + cid);

		if (payload == null) {
			Log.e(TAG, "receiver payload = null");
		} else {
			// The bytes are decoded with the platform default charset, which on Android is UTF-8.
			String data = new String(payload);
			Log.d(TAG, "receiver payload = " + data);
			// Example: with cnt at 2, the test text gets -2 appended and cnt moves to 3; any other
			// payload is forwarded unchanged.
			if(data.equals("收到一条透传测试消息")){
				data += "-" + cnt++;
			}
			sendMessage(data, 0);
		}

		Log.d(TAG, "----------------------------------------------------------------------------------------------");
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		// Publishing the id in a static lets other code read it later; the field keeps its initial
		// value until this callback fires.
		WFConstants.clientid=clientid;
		sendMessage(clientid, 1);
	}
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
		// Actions other than the four listed fall through and are only logged above. Each branch
		// casts to the message subclass that matches its code, so a mismatched type would throw
		// ClassCastException.
		int action = cmdMessage.getAction();
		
		// 10009: 设置标签, 10010: 绑定别名, 10011: 取消绑定别名, 10006: 第三方回执
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10010) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if (action == 10011) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}
	/**
	 * Notification arrival and notification clicks are only logged; neither one calls sendMessage.
	 */
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
				+ pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
				+ pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	/**
	 * Parses the result code with Integer.valueOf, so a null or non-numeric code throws
	 * NumberFormatException. Known codes replace the default text, and unknown codes keep it.
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		// Default text, kept for any code not matched below.
		String text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25\uff0c\u672a\u77e5\u5f02\u5e38";
		// Matches code 0 and codes 20001 to 20010, except 20005 and 20007, which keep the default.
		switch (Integer.valueOf(code)) {
		case 0:
			text = "\u63a5\u53e3\u8c03\u7528\u6210\u529f";
			break;

		case 20001:
			text = "\u63a5\u53e3\u8c03\u7528\u5931\u8d25, tag\u6570\u91cf\u8fc7\u5927, \u6700\u5927\u4e0d\u80fd\u8d85\u8fc7200\u4e2a";
			break;

		case 20002:
			text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25\uff0c\u9891\u7387\u8fc7\u5feb";
			break;

		case 20003:
			text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u6807\u7b7e\u91cd\u590d";
			break;

		case 20004:
			text = "\u8bbe\u7f6e\u6807\u7b7e\u5931\u8d25, \u670d\u52a1\u672a\u521d\u59cb\u5316\u6210\u529f";
			break;

		case 20006:
			text = "\u63a5\u53e3\u8c03\u7528\u5931\u8d25, tag \u4e3a\u7a7a";
			break;

		case 20008:
			text = "\u8fd8\u672a\u767b\u9646\u6210\u529f";
			break;

		case 20009:
			text = "\u8be5\u5e94\u7528\u5df2\u7ecf\u5728\u9ed1\u540d\u5355\u4e2d,\u8bf7\u8054\u7cfb\u552e\u540e\u652f\u6301!";
			break;
		case 20010:
			text = "\u5df2\u5b58 tag \u8d85\u8fc7\u9650\u5236";
			break;

		default:
			break;
		}

		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Same pattern as setTagResult, applied to alias binding: a numeric code selects one of the
	 * fixed texts, and 30004 or any other unmatched code keeps the default.
	 */
	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		String text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u672a\u77e5\u5f02\u5e38";
		switch (Integer.valueOf(code)) {
		case 0:
			text = "\u7ed1\u5b9a\u522b\u540d\u6210\u529f";
			break;
		case 30001:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u8bf7\u6c42\u9891\u6b21\u8d85\u9650";
			break;
		case 30002:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u53c2\u6570\u9519\u8bef";
			break;
		case 30003:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u8bf7\u6c42\u88ab\u8fc7\u6ee4";
			break;
		case 30005:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u672a\u83b7\u53d6\u5230cid";
			break;
		case 30006:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u7f51\u7edc\u9519\u8bef";
			break;
		case 30007:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u522b\u540d\u65e0\u6548";
			break;
		case 30008:
			text = "\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0csn\u65e0\u6548";
			break;

		default:
			break;
		}

		Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Mirrors bindAliasResult for unbinding, with the same code set: 0 and 30001 to 30008, except
	 * 30004.
	 */
	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn = unBindAliasCmdMessage.getSn();
		String code = unBindAliasCmdMessage.getCode();

		String text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u672a\u77e5\u5f02\u5e38";
		switch (Integer.valueOf(code)) {
		case 0:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u6210\u529f";
			break;
		case 30001:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u8bf7\u6c42\u9891\u6b21\u8d85\u9650";
			break;
		case 30002:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u53c2\u6570\u9519\u8bef";
			break;
		case 30003:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u8bf7\u6c42\u88ab\u8fc7\u6ee4";
			break;
		case 30005:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u672a\u83b7\u53d6\u5230cid";
			break;
		case 30006:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u7f51\u7edc\u9519\u8bef";
			break;
		case 30007:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0c\u522b\u540d\u65e0\u6548";
			break;
		case 30008:
			text = "\u53d6\u6d88\u7ed1\u5b9a\u522b\u540d\u5931\u8d25\uff0csn\u65e0\u6548";
			break;

		default:
			break;
		}

		Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Only logs the fields of a feedback command result; nothing is stored.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = "
				+ result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}

	/**
	 * Receives payload text with what set to 0 and client ids with what set to 1.
	 */
	private void sendMessage(String data, int what) {
	}
}
