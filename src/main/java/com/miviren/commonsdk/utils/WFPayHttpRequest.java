/*
 * Sends a JSON body by HTTP POST on a new background thread and hands the response text back
 * through a callback on the thread that owns the handler. HttpPostRequest builds and runs the
 * request, picks a message code from the status and body, and posts the caller's callback with the
 * body to the handler, which calls success or failure.
 */
package com.miviren.commonsdk.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class WFPayHttpRequest {

	private static String TAG = "KZPayRequest";
	

	/**
	 * Created when the class loads, so the handler below binds to the looper of whichever thread
	 * first touches this class; that thread needs a looper, and every callback runs on it.
	 */
	private static WFPayHttpRequest instance = new WFPayHttpRequest();

	public static WFPayHttpRequest getInstance(){
		return instance;
	}

	public WFPayHttpRequest() {
		instance = this;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Code 1 goes to onRequestSuccess; 0 (server-reported error or non-200 status) and -1
		// (exception) both go to onRequestFail, and a null callback is skipped.
		public void handleMessage(Message msg) {
			// Each message carries its own request's callback and answer.
			Object[] reply = (Object[]) msg.obj;
			KZPayRequestCallBack kzPayRequestCallBack = (KZPayRequestCallBack) reply[0];
			String rtn = (String) reply[1];
			if (msg.what == 1) {
				if (kzPayRequestCallBack!=null) {
					kzPayRequestCallBack.onRequestSuccess(rtn);
				}
			} else {
				if (kzPayRequestCallBack!=null) {
					kzPayRequestCallBack.onRequestFail(rtn);
				}
			}
		};
	};
	
	/**
	 * Overwritten on every call; the handler uses the callback carried in each message, so
	 * overlapping requests keep their own callbacks.
	 */
	public KZPayRequestCallBack kzPayRequestCallBack ;
	
	/**
	 * 使用HttpPost向服务器发送响应请求
	 * 
	 * @param url
	 * @param json
	 */
	public void HttpPostRequest(final String url, final JSONObject json, final KZPayRequestCallBack requestCallBack) {
		kzPayRequestCallBack = requestCallBack;

		new Thread() {
			public void run() {
				// 创建客户端对象
				DefaultHttpClient client = new DefaultHttpClient();
				// 设置超时时间
				client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
				// Connect and read each wait up to 10000 ms; a timeout lands in the catch block as
				// code -1.
				client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

				// 创建post对象
				HttpPost post = new HttpPost(url);
				post.setHeader("Content-Type", "application/json");
				post.addHeader("Authorization", "");

				String result = "";
				try {
					StringEntity entity = new StringEntity(json.toString(), "utf-8");
					entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					// 设置post的实体
					post.setEntity(entity);

					// 发送请求并且获得响应
					HttpResponse response = client.execute(post);

					// 分析响应
					InputStream xml = response.getEntity().getContent();
					// 以下是分析结果的过程
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(xml, "utf-8"));
					StringBuilder builder = new StringBuilder();
					String line = "";
					// readLine drops line breaks, so each line gets a newline back and a non-empty
					// body always ends with one.
					while ((line = bufferedReader.readLine()) != null) {
						builder.append(line + "\n");
					}
					xml.close();
					// 输出结果
					result = builder.toString();
					Log.d(TAG, "result===" + result);
					
					// 获取响应的状态码

					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						Log.d(TAG, "");
						JSONObject jsonObject = new JSONObject(result);
						// A 200 reply is still a failure when its JSON has either key, e.g.
						// {"errorCode":5} gives code 0; a body that is not a JSON object throws
						// and is reported as code -1 with the body text.
						if (jsonObject.has("errorCode") || jsonObject.has("errorMsg")) {
							Log.d(TAG, "");
							handler.obtainMessage(0, new Object[] {requestCallBack, result}).sendToTarget();
						} else {
							handler.obtainMessage(1, new Object[] {requestCallBack, result}).sendToTarget();
						}
					} else {
						Log.d(TAG, "");
						handler.obtainMessage(0, new Object[] {requestCallBack, result}).sendToTarget();
					}

				} catch (Exception e) {
					Log.e(TAG, ""+e);
					// result is still empty if the failure came before the body was read.
					handler.obtainMessage(-1, new Object[] {requestCallBack, result}).sendToTarget();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}

		}.start();
	}
	
	public interface KZPayRequestCallBack{
		void onRequestSuccess(String resultInfo);
		void onRequestFail(String resultInfo);
		void onRequestCancel(String resultInfo);
	}

}
