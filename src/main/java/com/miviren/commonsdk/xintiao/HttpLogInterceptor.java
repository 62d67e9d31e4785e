/*
 * Sends OkHttp's log lines to Logcat and splits any text longer than 4000 characters into several
 * entries. out does the same split for standard output, and main shows the split on a short
 * string.
 */
package com.miviren.commonsdk.xintiao;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
    private final static String tag = "OkHttp";

    @Override
    public void log(String message) {
        d(message);
    }

    /**
     * Android log单条最大打印字符数
     */
    private static final int LOG_MAX_LENGTH = 4000;


    /**
     * Prints length / 4000 full chunks, then the rest. For example, 9000 characters print 0–4000,
     * 4000–8000 and 8000–9000. For an exact multiple such as 8000, the last print is an empty
     * string.
     */
    public static void d(String logContent) {
        int length = logContent.length();
        // 判断长度是否超过限制
        if (length > LOG_MAX_LENGTH) {
            // 拆分长度
            int chunkCount = length / LOG_MAX_LENGTH;
            for (int i = 0; i < chunkCount; i++) {
                int start = i * LOG_MAX_LENGTH;
                // 打印字符
                Log.d(tag, logContent.substring(start, start + LOG_MAX_LENGTH));
            }
            // 打印余下的
            Log.d(tag, logContent.substring(chunkCount * LOG_MAX_LENGTH, length));
        } else {
            Log.d(tag, logContent);
        }
    }

    /**
     * Same chunking as d, but writes to standard output. It is usable where Logcat is not.
     */
    public static void out(String logMsg) {
        int length = logMsg.length();
        if (length > LOG_MAX_LENGTH) {
            int chunkCount = length / LOG_MAX_LENGTH;
            for (int i = 0; i < chunkCount; i++) {
                int start = i * LOG_MAX_LENGTH;
                System.out.println(logMsg.substring(start, start + LOG_MAX_LENGTH));
            }
            // 打印余下的
            System.out.println(logMsg.substring(chunkCount * LOG_MAX_LENGTH, length));
        } else {
            System.out.println(logMsg);
        }
    }

    /**
     * Shows the split with chunks of 10 on a 29-character string: it prints 0–10 and 10–20, then
     * the rest, 20–29.
     */
    public static void main(String[] args) {
        for (int i = 0; i < 2; i++) {
            int start = 10 * i;
            System.out.println("01234567899876543210123456789".substring(start, start + 10));
        }
        System.out.println("01234567899876543210123456789".substring(20, 29));
    }
}
