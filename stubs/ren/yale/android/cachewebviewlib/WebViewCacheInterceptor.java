package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * Replacement for the web cache library (stubs/, own code): answers a WebView's requests for
 * static resources through an OkHttp client whose HTTP cache lives in the app's cache folder.
 * Anything it does not take, or fails to fetch, returns null and the WebView loads it itself.
 */
public class WebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";
    private static final long CACHE_SIZE = 100L * 1024 * 1024;

    private final CacheExtensionConfig config;
    private final OkHttpClient client;

    public WebViewCacheInterceptor(Context context, CacheExtensionConfig config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "webview_cache"), CACHE_SIZE))
                .build();
    }

    public WebResourceResponse interceptRequest(String url) {
        if (!url.startsWith("http") || !config.canCache(url) || config.isMedia(url)) {
            return null;
        }
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            MediaType type = response.body().contentType();
            String mimeType = type == null ? "application/octet-stream" : type.type() + "/" + type.subtype();
            String encoding = type == null || type.charset() == null ? null : type.charset().name();
            return new WebResourceResponse(mimeType, encoding, response.body().byteStream());
        } catch (IOException e) {
            Log.w(TAG, "cache request failed: " + url, e);
            return null;
        }
    }
}
