/*
 * Exercises MainActivity under Robolectric, with a MockWebServer as the order server. Each test
 * starts from a fresh activity taken through create, start and resume, which leaves the channel
 * login screen requested. The static helpers openLogin and answerLogin replay the lifecycle
 * Android runs around that screen, and AppStartTest reuses them. The page's native calls are
 * simulated by handing h5client URLs straight to the WebViewClient.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.igexin.sdk.PushManager;
import com.miviren.commonsdk.WFJavaPlatform;
import com.miviren.commonsdk.WFLoginActivity;
import com.miviren.commonsdk.platform.uc.WFConstants;
import com.miviren.commonsdk.services.GeTuiServices;
import com.miviren.commonsdk.services.GtTuiIntentServices;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.ui.util.DebugHelper;
import app.ui.util.H5Logger;
import app.ui.util.SoftInputResizer;

/**
 * The game screen driven as a user or the page would: login, logout, the page's native calls,
 * load failures, the web cache and the soft keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server for each test instance, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the channel's order URL at the mock server before the activity exists, so pay
        // orders arrive here.
        WFConstants.RequestPreOrderIdURL = server.url("/order/create").toString();
        // setup runs create, start and resume, and onStart has already asked for the login screen
        // by the time it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        webView = main.gameView.webView;
        // The client that the game view installed, so the tests can call its overrides directly.
        client = shadowOf(webView).getWebViewClient();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Answers the channel login screen the main screen opened with its login or cancel button. */
    private void answerLogin(int button) {
        // Button 0 logs in and button 1 cancels.
        answerLogin(controller, openLogin(controller), button);
    }

    /**
     * Shows the login screen the game screen asked for, as Android does: the game screen pauses,
     * and stops only when the login screen is opaque. Activities started before it are forgotten.
     */
    static WFLoginActivity openLogin(ActivityController<? extends Activity> controller) {
        // Takes the pending start-for-result, which must be the login screen.
        Intent loginIntent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(WFLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Clears other started activities, so the check at the end of answerLogin sees only
        // requests made after this point.
        shadowOf(controller.get()).clearNextStartedActivities();
        controller.pause();
        WFLoginActivity login = Robolectric.buildActivity(WFLoginActivity.class, loginIntent).setup().get();
        // Whether the game screen stops here decides whether answerLogin has to restart it.
        if (isOpaque(login)) {
            controller.stop();
        }
        return login;
    }

    /**
     * Presses the login screen's login or cancel button and returns to the game screen as Android
     * does: restart when it was stopped, the result, resume. No other login screen may open.
     */
    static void answerLogin(ActivityController<? extends Activity> controller, WFLoginActivity login, int button) {
        ((LinearLayout) login.findViewById(WFLoginActivity.llbuttonId)).getChildAt(button).performClick();
        // The click must have finished the login screen and set its result.
        assertTrue(login.isFinishing());
        if (isOpaque(login)) {
            // Matches openLogin: a game screen that was stopped is restarted before the result
            // arrives.
            controller.restart();
        }
        // Delivers the login's result code and data to onActivityResult, matched to the request by
        // the login's intent.
        shadowOf(controller.get()).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    private static boolean isOpaque(Activity activity) {
        // Reads the theme's windowIsTranslucent; an unset attribute counts as opaque.
        TypedArray attributes = activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        try {
            return !attributes.getBoolean(0, false);
        } finally {
            // A TypedArray has to be recycled after use.
            attributes.recycle();
        }
    }

    private void page(String url) {
        // True means the client took the URL as a native call instead of loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
    }

    @Test
    public void startsThePushSdk() {
        // Push initialisation shows up as a started service for GeTuiServices.
        assertEquals(GeTuiServices.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertSame(GtTuiIntentServices.class, PushManager.getInstance().getPushIntentService());
    }

    @Test
    public void cancelledLoginIsOfferedAgainOnTheNextStart() {
        answerLogin(1);
        assertNull(main.gameView.session);
        // Leaving and coming back runs onStart again, which asks for the login once more.
        controller.pause().stop().restart().resume();
        answerLogin(0);
        assertNotNull(main.gameView.session);
    }

    @Test
    public void backKeyWithASessionLogsOutAndWithoutOneLeaves() {
        answerLogin(0);
        // With a session, the back key logs out of both the game view and the channel but keeps
        // the screen open.
        main.onBackPressed();
        assertNull(main.gameView.session);
        assertFalse(WFJavaPlatform.getInstance().isLogin());
        assertFalse(main.isFinishing());

        controller.pause().stop().restart().resume();
        answerLogin(0);
        main.onBackPressed();
        // The first press after the new login logs out; the second, with no session left, finishes
        // the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pauseKeepsTheSessionUntilTheScreenLeaves() {
        answerLogin(0);
        String session = main.gameView.session;
        // A short pause, and then a full stop and restart, both keep the same session and ask for
        // no new login.
        controller.pause().resume();
        controller.pause().stop().restart().resume();
        assertEquals(session, main.gameView.session);
        assertTrue(WFJavaPlatform.getInstance().isLogin());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Once the screen is finishing, the pause alone ends the session and the channel login.
        main.finish();
        controller.pause();
        assertNull(main.gameView.session);
        assertFalse(WFJavaPlatform.getInstance().isLogin());
    }

    @Test
    public void pageCallsAreAnsweredOrReachTheChannel() throws Exception {
        answerLogin(0);
        page("h5client://game/getChannelCode");
        // Answered in the page through H5Client.onResult with the channel code.
        assertEquals("H5Client.onResult({\"channelCode\":\"101001\"})", shadowOf(webView).getLastEvaluatedJavascript());
        page("h5client:getChannelCode");
        // An opaque h5client URL, which has no path, is refused with an error script.
        assertEquals("H5Client.onError(\"调用参数非法\")", shadowOf(webView).getLastEvaluatedJavascript());
        page("h5client://game/unknown");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("H5Client.onError("));
        // Ordinary page URLs are left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, GameConfig.GAME_URL + "index.html"));

        // The order server's reply for the pay call below.
        server.enqueue(new MockResponse().setBody("{\"orderId\":\"P1\"}"));
        page("h5client://game/pay?orderId=o-1&productId=gem60&productPrice=600&roleId=r7");
        // The post runs asynchronously, so the test waits up to five seconds for it; the page's
        // orderId arrives as cpOrderId.
        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(order.getBody().readUtf8().contains("\"cpOrderId\":\"o-1\""));

        page("h5client://game/submitExtraData?type=1&roleId=r7&userId=u5&serverId=s1");
        // The role data's userId reaches the heartbeat's preferences.
        assertEquals("u5", main.getSharedPreferences("kzw_sdkwsqw2", 0).getString("zhhy_userid", ""));

        page("h5client://game/exit");
        // exit both ends the session and finishes the screen.
        assertNull(main.gameView.session);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageConsoleIsLoggedOnlyWhenDebuggable() {
        ConsoleMessage message = new ConsoleMessage("hello", "main.js", 3, ConsoleMessage.MessageLevel.LOG);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onConsoleMessage(message);
        // Nothing is logged while DebugHelper.debuggable is unset.
        assertTrue(ShadowLog.getLogsForTag(H5Logger.logTag).isEmpty());
        DebugHelper.debuggable = true;
        try {
            chrome.onConsoleMessage(message);
        } finally {
            // Reset in finally so that a failing call cannot leave later tests running as
            // debuggable.
            DebugHelper.debuggable = null;
        }
        // The message is logged as its text, followed by the source and line in parentheses.
        assertEquals("hello (main.js:3)", ShadowLog.getLogsForTag(H5Logger.logTag).get(0).msg);
    }

    @Test
    public void failedLoadShowsOneErrorDialogWhoseButtonReloads() {
        answerLogin(0);
        String game = shadowOf(webView).getLastLoadedUrl();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", game);
        // A second error while the dialog is showing reuses that dialog instead of stacking
        // another.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Loading another page first makes the button's reload visible in the last loaded URL.
        webView.loadUrl("about:blank");
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(game, shadowOf(webView).getLastLoadedUrl());

        client.onReceivedError(webView, WebViewClient.ERROR_TIMEOUT, "timeout", game);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Once the first dialog is gone, a new error builds a new dialog.
        assertFalse(dialog == ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void staticResourcesAreServedThroughTheCache() throws Exception {
        // The server has only this one response queued, and max-age=600 lets the cached copy serve
        // the second request.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8")
                .setHeader("Cache-Control", "max-age=600").setBody("var game = 1;"));
        String script = server.url("/web-mobile/main.js").toString();
        for (int i = 0; i < 2; i++) {
            WebResourceResponse response = client.shouldInterceptRequest(webView, script);
            // The MIME type is reported without the charset part of Content-Type.
            assertEquals("application/javascript", response.getMimeType());
            assertEquals("var game = 1;", read(response.getData()));
        }
        // Two intercepts but only one network request, so the second answer came from the cache.
        assertEquals(1, server.getRequestCount());
        // The HTML page is not intercepted and causes no request.
        assertNull(client.shouldInterceptRequest(webView, server.url("/index.html").toString()));
        assertEquals(1, server.getRequestCount());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo needs Java 9 or later.
        in.transferTo(out);
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void softKeyboardResizesTheContentPastAQuarter() {
        SoftInputResizer resizer = new SoftInputResizer(main);
        int[] visible = {2000};
        // Overridden so the test can set the height of the visible frame directly.
        resizer.contentView = new View(main) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 1080, visible[0]);
            }
        };
        // Lays the content out 2000 pixels tall, its full height before the keyboard opens.
        resizer.contentView.layout(0, 0, 1080, 2000);
        // 1200 visible hides 800 of the 2000 pixels, more than a quarter (500), so the content
        // height shrinks to 1200.
        visible[0] = 1200;
        SoftInputResizer.handleLayoutChange(resizer);
        assertEquals(1200, resizer.contentLayoutParams.height);
        // 1940 visible hides only 60 pixels, less than a quarter, so the height goes back to the
        // full 2000.
        visible[0] = 1940;
        SoftInputResizer.handleLayoutChange(resizer);
        assertEquals(2000, resizer.contentLayoutParams.height);
    }
}
