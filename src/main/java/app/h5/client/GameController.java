/*
 * Runs the game page in a WebView and connects it to native code. Loads of h5client URLs are
 * caught in the WebViewClient and routed by path in dispatchUrl. Answers go back as script calls,
 * built by sendResult and sendError and run through callPage. Every other resource request goes to
 * the cache interceptor first. The platform callbacks keep the shared session token that loadGame
 * appends to the game URL, so onLogin sets it before it loads the page.
 */
package app.h5.client;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.bridge.GameConfig;
import app.sdk.bridge.PlatformSdkBridge;
import app.ui.util.DebugHelper;
import app.ui.util.H5Logger;
import app.webcache.config.NonMediaCacheConfig;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;

/**
 * Runs the game page in a WebView. The page calls native code by loading h5client:// URLs,
 * which go to dispatchUrl, and gets answers through its H5Client.onResult and H5Client.onError
 * functions. Static resources are served through the web cache.
 */
public class GameController implements PlatformSdkBridge.PlatformCallback {
    /**
     * Scheme the page uses for native calls; a URL with any other scheme is loaded by the WebView
     * as usual.
     */
    public static final String BRIDGE_SCHEME = "h5client";

    public final Activity activity;
    public final WebView webView;
    /**
     * The session token, or null while there is no session.
     */
    public String session = null;
    /**
     * Becomes true in onInitialized, once the platform reports it is ready.
     */
    public boolean loginEnabled = false;
    public final WebViewCacheInterceptor cacheInterceptor;

    public GameController(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // Built before the WebViewClient below, because that client's shouldInterceptRequest uses
        // it for every request.
        cacheInterceptor = new WebViewCacheInterceptor(activity, new NonMediaCacheConfig());
        // Needed both by the game page itself and by the scripts that callPage runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Returning false leaves the load to the WebView; returning true after dispatch
                // keeps the WebView from trying to open the bridge URL.
                if (!BRIDGE_SCHEME.equals(uri.getScheme())) {
                    return false;
                }
                dispatchUrl(uri);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error code reaches showUpdateError; the description and the failing URL
                // are dropped.
                showUpdateError(errorCode);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null response lets the WebView fetch the resource itself.
                return cacheInterceptor.interceptRequest(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                H5Logger.logDebugIf(message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")",
                        DebugHelper.isDebuggable());
                // Returning true marks the message as handled, so the WebView's own console output
                // is skipped whether or not it was logged.
                return true;
            }
        });
    }

    @Override
    public void onInitialized() {
        loginEnabled = true;
    }

    @Override
    public void onLogin(String userId, String token) {
        session = token;
        loadGame();
    }

    @Override
    public void onSessionEnded() {
        session = null;
    }

    /**
     * Loads the game page with the session token; restartGame loads it again.
     */
    public void onStart() {
        loadGame();
    }

    private void loadGame() {
        // The session is appended as it stands, so the URL carries the token exactly as the
        // platform gave it.
        webView.loadUrl(GameConfig.GAME_URL + "?token=" + session);
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }

    public void onExit() {
        activity.finish();
    }

    public void onBackPressed() {
        activity.finish();
    }

    public void onPay(Uri uri) {
    }

    public void onSubmitExtraData(Uri uri) {
    }

    public void dispatchUrl(Uri uri) {
        // An opaque URL such as h5client:getChannelCode has no path, so getPath returns null and
        // the call falls through to the error branch with null in the message.
        String path = uri.getPath();
        if ("/pay".equals(path)) {
            onPay(uri);
        } else if ("/submitExtraData".equals(path)) {
            onSubmitExtraData(uri);
        } else if ("/exit".equals(path)) {
            onExit();
        } else {
            sendError("不支持的调用: " + path);
        }
    }

    public void sendResult(String key, String value) {
        try {
            // For example, key channelCode and value 101001 give
            // H5Client.onResult({"channelCode":"101001"}); put throws JSONException for a null
            // key, which is then reported through sendError.
            callPage("H5Client.onResult(" + new JSONObject().put(key, value) + ")");
        } catch (JSONException e) {
            sendError(e.getMessage());
        }
    }

    public void sendError(String message) {
        // quote escapes the message and wraps it in double quotes, so quotes or line breaks inside
        // it cannot break the script.
        callPage("H5Client.onError(" + JSONObject.quote(message) + ")");
    }

    private void callPage(String script) {
        // No callback is passed, so the script's return value is ignored.
        webView.evaluateJavascript(script, null);
    }

    public void showUpdateError(int errorCode) {
    }

    public void restartGame() {
        loadGame();
    }
}
