/*
 * Hosts the game screen and forwards its lifecycle to two receivers: the SdkGameWebView that owns
 * the WebView, and the channel SDK through WFChannelProxy. onCreate builds the WebView in code,
 * fills the root layout with it, wires the platform bridge to the game view and starts the push
 * SDK. The later callbacks only forward.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.igexin.sdk.PushManager;
import com.miviren.commonsdk.WFChannelProxy;
import com.miviren.commonsdk.services.GeTuiServices;
import com.miviren.commonsdk.services.GtTuiIntentServices;

import app.ui.util.DebugHelper;
import app.ui.util.SoftInputResizer;

/**
 * The game screen (action KZ.Main): a WebView run by SdkGameWebView, signed in through the
 * channel SDK, with the push SDK started.
 */
public class MainActivity extends Activity {
    public SdkGameWebView gameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the game view is built, because the game view's console logging checks this
        // flag.
        DebugHelper.initDebugFlag(this);
        setContentView(AppResources.MainLayoutRes.activity_main);
        WebView webView = new WebView(this);
        ViewGroup root = findViewById(AppResources.IdRes.root_layout);
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameView = new SdkGameWebView(this, webView);
        // Set after construction, since the bridge itself is given the game view.
        gameView.setSdkBridge(new PlatformSdkBridge(this, gameView));
        // Called after setContentView, once the content it works on exists.
        SoftInputResizer.assistActivity(this);
        PushManager.getInstance().initialize(this, GeTuiServices.class);
        PushManager.getInstance().registerPushIntentService(this, GtTuiIntentServices.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameView.onStart();
        WFChannelProxy.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WFChannelProxy.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameView.onResume();
        WFChannelProxy.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // The game view and the channel pause before super.onPause, the reverse of onResume, where
        // super runs first.
        gameView.onPause();
        WFChannelProxy.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        WFChannelProxy.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the channel and the superclass tear down.
        gameView.onDestroy();
        WFChannelProxy.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WFChannelProxy.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WFChannelProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen finishes only when the game view decides it should;
        // with a session, the tests show that the first press only logs out.
        gameView.onBackPressed();
    }
}
