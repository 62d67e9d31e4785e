/*
 * Wraps one shared OkHttpClient for asynchronous form POSTs and GETs that return the response body
 * text. Every request method enqueues its call and reports through HttpRequestCallback. A
 * non-empty body goes to success, and a network error or missing or empty body goes to fail;
 * complete follows either one. isCurrentInTimeScope2 is a separate time check that the heartbeat
 * service uses to block night-time play.
 */
package com.miviren.commonsdk.xintiao;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * Created on the first getInstant call and reused afterwards, so all requests share its
     * timeouts and logging.
     */
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getInstant()//单例模式
    {
        if (okHttpClient == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogInterceptor());
            // BODY level logs headers and full bodies through HttpLogInterceptor, which splits
            // long bodies into chunks.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Connect and read timeouts are 30 seconds each. A timeout reaches the caller through
            // onFailure.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .readTimeout(30000, TimeUnit.MILLISECONDS)
                    //使用拦截器
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }

    public static void basePost(Activity activity, final String url, final HashMap<String, String> map, final HttpRequestCallback httpRequestCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each map entry becomes one form field. The map order decides the field order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        Call call = getInstant().newCall(request);
        // enqueue runs the request off the calling thread, and OkHttp calls these callbacks on its
        // own worker thread, so callers must switch threads before touching UI.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                httpRequestCallback.fail(e.getMessage());
                httpRequestCallback.complete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status code is not checked here. Any reply with a non-empty body,
                // including an error status, goes to success.
                if (response.body() != null) {

                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    String data = response.body().string();
                    if (TextUtils.isEmpty(data)) {
                        httpRequestCallback.fail("暂无内容");
                        httpRequestCallback.complete();
                    } else {
                        httpRequestCallback.success(data);
                        httpRequestCallback.complete();
                    }
                } else {
                    httpRequestCallback.fail("暂无内容");
                    httpRequestCallback.complete();
                }
            }
        });
    }

    /**
     * Same as the Activity overload, with the request built in a slightly different order.
     */
    public static void basePost(final String url, final HashMap<String, String> map, final HttpRequestCallback httpRequestCallback) {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = builder.build();

        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        Call call = getInstant().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                httpRequestCallback.fail(e.getMessage());
                httpRequestCallback.complete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {

                    String data = response.body().string();
                    if (TextUtils.isEmpty(data)) {
                        httpRequestCallback.fail("暂无内容");
                        httpRequestCallback.complete();
                    } else {
                        httpRequestCallback.success(data);
                        httpRequestCallback.complete();
                    }
                } else {
                    httpRequestCallback.fail("暂无内容");
                    httpRequestCallback.complete();
                }
            }
        });
    }

    /**
     * Behaves like basePost, and also logs the call and the full response text.
     */
    public static void post(Activity activity, final String url, final HashMap<String, String> map, final HttpRequestCallback httpRequestCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        Call call = getInstant().newCall(request);
        Log.e("eee", "开始请求了" + call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                httpRequestCallback.fail(e.getMessage());
                httpRequestCallback.complete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String data = response.body().string();
                    Log.e("eee", data + "");
                    if (TextUtils.isEmpty(data)) {
                        httpRequestCallback.fail("暂无内容");
                        httpRequestCallback.complete();
                    } else {
                        httpRequestCallback.success(data);
                        httpRequestCallback.complete();
                    }
                } else {
                    httpRequestCallback.fail("暂无内容");
                    httpRequestCallback.complete();
                }
            }
        });
    }


    public static void baseGet(Activity activity, final String url, final HttpRequestCallback httpRequestCallback) {
        // An empty url returns at once without calling any method of the callback, so complete is
        // not called either.
        if (TextUtils.isEmpty(url)) {
            Log.d("http", "baseGet 地址为空");
            return;
        }

        Request request = new Request.Builder().url(url).get().build();
        Call call = getInstant().newCall(request);
        Log.e("eee", "开始请求了" + call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                httpRequestCallback.fail(e.getMessage());
                httpRequestCallback.complete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    String data = response.body().string();
                    Log.e("eee", data + "");
                    if (TextUtils.isEmpty(data)) {
                        httpRequestCallback.fail("暂无内容");
                        httpRequestCallback.complete();
                    } else {
                        httpRequestCallback.success(data);
                        httpRequestCallback.complete();
                    }
                } else {
                    httpRequestCallback.fail("暂无内容");
                    httpRequestCallback.complete();
                }
            }
        });
    }

    /**
     * Appends the parameters to the url percent-encoded, in HashMap iteration order. Example:
     * {a=1, b=2} adds "?a=1&b=2" or "?b=2&a=1"; an empty map adds nothing.
     */
    public static void baseGet2(Activity activity, String url, HashMap<String, String> paramsMap, final HttpRequestCallback httpRequestCallback) {
        if (TextUtils.isEmpty(url)) {
            Log.d("http", "baseGet 地址为空");
            return;
        }
        if (paramsMap != null && !paramsMap.isEmpty()) {
            StringBuffer tempParams = null;
            for (String key : paramsMap.keySet()) {
                String pathValue = paramsMap.get(key);
                if (tempParams == null) {
                    tempParams = new StringBuffer();
                    tempParams.append("?");
                } else {
                    tempParams.append("&");
                }
                tempParams.append(Uri.encode(key));
                tempParams.append("=");
                tempParams.append(Uri.encode(pathValue));
            }
            // An empty or null map leaves the url unchanged.
            url = url + tempParams.toString();
        }
        Log.e("eee", "请求接口" + url);
        Request request = new Request.Builder().url(url).get().build();
        Call call = getInstant().newCall(request);
        Log.e("eee", "开始请求了" + call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                httpRequestCallback.fail(e.getMessage());
                httpRequestCallback.complete();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {

                    String data = response.body().string();
                    Log.e("eee", data + "");
                    if (TextUtils.isEmpty(data)) {
                        httpRequestCallback.fail("暂无内容");
                        httpRequestCallback.complete();
                    } else {
                        httpRequestCallback.success(data);
                        httpRequestCallback.complete();
                    }
                } else {
                    httpRequestCallback.fail("暂无内容");
                    httpRequestCallback.complete();
                }
            }
        });
    }


    /**
     * Converts seconds to milliseconds and formats only the hour of day in the device's default
     * time zone. For example, hours 22, 23 and 7 return true, while 8 and 21 return false.
     */
    public static boolean isCurrentInTimeScope2(long timestamp) {
        // 检查时间戳(秒)对应的时间是否在22:00-08:00之间
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.getDefault());
        String formattedTime = format.format(new Date(timestamp * 1000));
        int hour = Integer.parseInt(formattedTime );
        Log.e("eee",formattedTime+"---"+hour);
        if (hour >= 22) {
            return true;
        } else return hour < 8;
    }


    /**
     * For each request that is sent, exactly one of success or fail is called, followed by
     * complete.
     */
    public interface HttpRequestCallback {
        void success(String data);

        void fail(String fail);

        void complete();
    }
}
