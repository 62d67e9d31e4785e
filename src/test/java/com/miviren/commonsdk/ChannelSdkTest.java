/*
 * Drives the SDK under Robolectric the way a game would, then checks what comes back: listener
 * events, requests recorded by a local MockWebServer, started activities and services, dialogs and
 * log lines. setUp starts the server and points the pre-order URL at it before init, so order
 * requests reach it. tearDown shuts the server down. The listeners append to the shared events
 * list, so assertions read callbacks in arrival order by index. Work that finishes off the test
 * thread is waited out with await, which also runs main-looper tasks.
 */
package com.miviren.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.miviren.commonsdk.platform.uc.WFConstants;
import com.miviren.commonsdk.services.GtTuiIntentServices;
import com.miviren.commonsdk.xintiao.ExperienceHeartbeatService;
import com.miviren.commonsdk.xintiao.HttpUtil;
import com.miviren.commonsdk.xintiao.ZhhyFcmActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * What the channel SDK does for a game, each from the game's call on WFJavaPlatform or
 * WFChannelProxy to the result the simulated channel gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Started anew in setUp for each test; enqueued responses answer requests in queue order,
     * unless a test installs a Dispatcher instead.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by userListener, payCallBack and some tests with entries such as "success:<token>",
     * "failed", "logout", "paid:<answer>" and "payFailed:<answer>", so assertions compare plain
     * strings.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * Records login callbacks; onLoginSuccess keeps the result object, which the login test
     * expects to equal getToken().
     */
    private final WFUserListener userListener = new WFUserListener() {
        @Override
        public void onLoginSuccess(WFUser user, Object result) {
            events.add("success:" + result);
        }

        @Override
        public void onLoginFailed(String msg, Object result) {
            events.add("failed");
        }

        @Override
        public void onLogout(String uuid) {
            events.add("logout");
        }
    };

    private final WFPayCallBack payCallBack = new WFPayCallBack() {
        @Override
        public void onSuccess(String result) {
            // Trimming keeps any surrounding whitespace in the answer out of the compared strings.
            events.add("paid:" + result.trim());
        }

        @Override
        public void onFail(String error) {
            events.add("payFailed:" + error.trim());
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before init and before any payment, so each order POST lands on the local server at
        // a path the tests check.
        WFConstants.RequestPreOrderIdURL = server.url("/order/create").toString();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The SDK gets this activity, so the login screen it opens is recorded on this activity's
        // shadow.
        WFJavaPlatform.getInstance().init(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the channel login screen, presses one of its buttons and hands the result back. */
    private void loginWithButton(int button) {
        WFJavaPlatform.getInstance().login(userListener);
        // login is expected to start WFLoginActivity for a result; the shadow hands back that
        // intent.
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WFLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Building from the captured intent runs the screen's onCreate; in these tests child 0 of
        // the button row ends in success and child 1 in failure.
        WFLoginActivity login = Robolectric.buildActivity(WFLoginActivity.class, loginIntent).setup().get();
        ((LinearLayout) login.findViewById(WFLoginActivity.llbuttonId)).getChildAt(button).performClick();
        // Robolectric does not deliver a finished activity's result to its caller, so the result
        // code and intent recorded on the login screen are passed to the proxy by hand.
        WFChannelProxy.getInstance().onActivityResult(activity, 99999, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, each waiting 20 ms, so about 10 s at most; the latch is never
        // counted down and serves only as a timed sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            new CountDownLatch(1).await(20, TimeUnit.MILLISECONDS);
            // Callbacks posted to the main looper from background threads run only when the paused
            // looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loginGivesTheTokenAndLogoutEndsIt() {
        loginWithButton(0);
        String token = WFJavaPlatform.getInstance().getToken();
        // The token must be non-empty, and the same value must have reached the listener.
        assertFalse(token.isEmpty());
        assertEquals("success:" + token, events.get(0));
        assertTrue(WFJavaPlatform.getInstance().isLogin());

        // logout reports to the same listener straight away and leaves an empty token, not null.
        WFJavaPlatform.getInstance().logout();
        assertEquals("logout", events.get(1));
        assertFalse(WFJavaPlatform.getInstance().isLogin());
        assertEquals("", WFJavaPlatform.getInstance().getToken());
    }

    @Test
    public void cancelAndBackKeyFailTheLogin() {
        loginWithButton(1);
        assertEquals("failed", events.get(0));
        assertFalse(WFJavaPlatform.getInstance().isLogin());

        WFJavaPlatform.getInstance().login(userListener);
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        WFLoginActivity login = Robolectric.buildActivity(WFLoginActivity.class, loginIntent).setup().get();
        // Back must finish the screen; its recorded result still has to be handed to the proxy
        // below.
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        WFChannelProxy.getInstance().onActivityResult(activity, 99999, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("failed", events.get(1));
    }

    @Test
    public void payPostsTheOrderAndHandsOnTheAnswer() throws Exception {
        // One queued answer for the one order request this purchase makes.
        server.enqueue(new MockResponse().setBody("{\"orderId\":\"P1\"}"));
        WFJavaPlatform.getInstance().payPurchase("gem60", "60 gems", "desc", "1", "600", "role7",
                "https://cp.example/notify", "extra", "cp-1", payCallBack);
        await(() -> !events.isEmpty());
        // The server's body is handed on unchanged as the success result.
        assertEquals("paid:{\"orderId\":\"P1\"}", events.get(0));

        // takeRequest returns null if nothing arrived within 5 s.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/order/create", request.getPath());
        JSONObject order = new JSONObject(request.getBody().readUtf8());
        assertEquals("gem60", order.getString("productId"));
        assertEquals("600", order.getString("amount"));
        assertEquals("role7", order.getString("userId"));
        // 101001 is not among the purchase arguments; it matches what WFUtils.getChannel reads for
        // a test activity in SdkRulesTest.
        assertEquals("101001", order.getString("channel"));
        assertEquals("cp-1", order.getString("cpOrderId"));
        assertEquals("https://cp.example/notify", order.getString("callbackUrl"));
        assertEquals("extra", order.getString("callbackInfo"));
    }

    @Test
    public void payFailsOnAnErrorAnswerOrAFailedRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errorCode\":7,\"errorMsg\":\"bad\"}"));
        // Queued in order: a 200 carrying errorCode 7 answers the first purchase and a 500 answers
        // the second; both are expected to fail with their body as the message.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        WFJavaPlatform.getInstance().payPurchase("gem60", "60 gems", "", "1", "600", "r", "", "", "cp-2", payCallBack);
        // Waiting here before the second purchase ties each queued answer to one purchase.
        await(() -> events.size() == 1);
        WFJavaPlatform.getInstance().payPurchase("gem60", "60 gems", "", "1", "600", "r", "", "", "cp-3", payCallBack);
        await(() -> events.size() == 2);
        assertEquals("payFailed:{\"errorCode\":7,\"errorMsg\":\"bad\"}", events.get(0));
        assertEquals("payFailed:down", events.get(1));
    }

    @Test
    public void purchasesInFlightTogetherEachGetTheirOwnAnswer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Echoing each request body means every answer carries its own cpOrderId, so a
                // mixed-up answer would show in the asserts below.
                return new MockResponse().setBody(request.getBody().readUtf8());
            }
        });
        List<String> first = new ArrayList<>();
        WFJavaPlatform.getInstance().payPurchase("gem60", "60 gems", "", "1", "600", "r", "", "", "cp-5", new WFPayCallBack() {
            @Override
            public void onSuccess(String result) {
                first.add(result);
            }

            @Override
            public void onFail(String error) {
                first.add(error);
            }
        });
        // Sent without waiting on the first, so both purchases are in flight together.
        WFJavaPlatform.getInstance().payPurchase("gem60", "60 gems", "", "1", "600", "r", "", "", "cp-6", payCallBack);
        await(() -> first.size() + events.size() == 2);
        assertEquals("cp-5", new JSONObject(first.get(0)).getString("cpOrderId"));
        // The "paid:" prefix added by payCallBack is stripped before parsing the echoed order.
        assertEquals("cp-6", new JSONObject(events.get(0).substring("paid:".length())).getString("cpOrderId"));
    }

    @Test
    public void chargeReachesTheChannelPayInFen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"orderId\":\"P2\"}"));
        WFChannelProxy.getInstance().charge(activity, "1200", "gems", "1", "info", "https://cp.example/notify",
                "gem120", "desc", "u1", "101001", "cp-4", payCallBack);
        await(() -> !events.isEmpty());
        // The first charge argument "1200" must reach the order request as the amount unchanged.
        assertEquals("1200", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("amount"));
    }

    /**
     * Builds role JSON with ten keys, each mapped to its own name plus "-v" (roleId becomes
     * "roleId-v"), and userid set to the argument; SdkRulesTest reuses it.
     */
    static String roleJson(String userId) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"_id", "roleId", "roleName", "roleLevel", "serverId", "serverName", "balance", "vip", "partyName", "roleCTime"}) {
            json.put(key, key + "-v");
        }
        return json.put("userid", userId).toString();
    }

    @Test
    public void roleDataKeepsTheUserIdAndStartsTheHeartbeat() throws Exception {
        // The same preferences file and key that the SDK is expected to store the user id under.
        SharedPreferences prefs = activity.getSharedPreferences("kzw_sdkwsqw2", 0);
        WFJavaPlatform.getInstance().setInfo("not json");
        JSONObject incomplete = new JSONObject(roleJson("u9"));
        incomplete.remove("roleId");
        WFJavaPlatform.getInstance().setInfo(incomplete.toString());
        // Neither text that is not JSON nor JSON lacking roleId may store an id or start a
        // service.
        assertEquals("", prefs.getString("zhhy_userid", ""));
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        WFJavaPlatform.getInstance().setInfo(roleJson("u9"));
        // Complete role data stores "u9" and starts ExperienceHeartbeatService.
        assertEquals("u9", prefs.getString("zhhy_userid", ""));
        assertEquals(ExperienceHeartbeatService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void heartbeatForcesAnUnverifiedUserOutAndTellsTheGuardListener() throws Exception {
        // The single answer the heartbeat gets: age 20 and onlineSeconds 100, which the test
        // expects to force the user out.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"age\":20,\"onlineSeconds\":100,\"timeStamp\":1}}"));
        // Rerouted before the service exists, so its first request already goes to the local
        // server.
        routeHttpUtilTo(server);
        List<String> guardInfo = new ArrayList<>();
        WFJavaPlatform.getInstance().setUserGuardListener(guardInfo::add);
        // The stored id must come back in the heartbeat query as thirdUniqueId=u9.
        activity.getSharedPreferences("kzw_sdkwsqw2", 0).edit().putString("zhhy_userid", "u9").commit();

        // Creating the service runs onCreate, which is expected to query, open ZhhyFcmActivity
        // with qztc true, pass the answer to the guard listener and then stop itself.
        ExperienceHeartbeatService service = Robolectric.buildService(ExperienceHeartbeatService.class).create().get();
        await(() -> shadowOf(service).isStoppedBySelf());
        Intent prompt = shadowOf(service).getNextStartedActivity();
        assertEquals(ZhhyFcmActivity.class.getName(), prompt.getComponent().getClassName());
        assertTrue(prompt.getBooleanExtra("qztc", false));
        assertEquals(1, guardInfo.size());
        assertTrue(guardInfo.get(0).contains("\"onlineSeconds\":100"));
        assertTrue(server.takeRequest().getPath().contains("thirdUniqueId=u9"));

        // Logging in again registers userListener, so the logout caused by the prompt can be seen.
        WFJavaPlatform.getInstance().login(userListener);
        ZhhyFcmActivity fcm = Robolectric.buildActivity(ZhhyFcmActivity.class, prompt).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // The prompt's confirm button is expected to call System.exit; this manager turns that
        // into a SecurityException so the test JVM keeps running, and finally restores the
        // previous manager.
        System.setSecurityManager(new NoExitSecurityManager());
        try {
            fcm.findViewById(fcm.getResources().getIdentifier("home_tishi_sure", "id", fcm.getPackageName())).performClick();
        } catch (SecurityException exit) {
            events.add("exit");
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("exit", events.get(events.size() - 1));
        // Before exiting, the stored user id must be cleared and a logout reported.
        assertEquals("", activity.getSharedPreferences("kzw_sdkwsqw2", 0).getString("zhhy_userid", ""));
        assertTrue(events.contains("logout"));
    }

    @Test
    public void heartbeatGetWithoutParametersAndItsTimeouts() throws Exception {
        routeHttpUtilTo(server);
        assertEquals(30000, HttpUtil.getInstant().connectTimeoutMillis());
        assertEquals(30000, HttpUtil.getInstant().readTimeoutMillis());
        server.enqueue(new MockResponse().setBody("ok"));
        // A null context and an empty parameter map; the request path must come out as /guard with
        // no query.
        HttpUtil.baseGet2(null, "https://sdk-gateway.example/guard", new HashMap<>(), new HttpUtil.HttpRequestCallback() {
            @Override
            public void success(String data) {
                events.add(data);
            }

            @Override
            public void fail(String fail) {
                events.add("fail:" + fail);
            }

            @Override
            public void complete() {
            }
        });
        await(() -> !events.isEmpty());
        // Only success fires; complete adds nothing to events.
        assertEquals("[ok]", events.toString());
        assertEquals("/guard", server.takeRequest().getPath());
    }

    /**
     * The heartbeat keeps its server address; a fresh client of its own is pointed at the local
     * server.
     */
    private static void routeHttpUtilTo(MockWebServer server) throws Exception {
        // Reflection reaches the private static client field, nulling it before getInstant is
        // called and then storing the rerouted client in its place.
        Field field = HttpUtil.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        field.set(null, null);
        // The interceptor rewrites only scheme, host and port, so the path and query the SDK built
        // arrive unchanged at the local server.
        field.set(null, HttpUtil.getInstant().newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build())
                .build())).build());
    }

    /**
     * checkPermission allows everything, so installing this manager changes nothing but exits,
     * which checkExit turns into an exception carrying the status.
     */
    private static class NoExitSecurityManager extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void exitWithoutAChannelExitScreen() {
        // With no channel exit screen, only onNo3rdExiterProvide must fire, and before exit
        // returns.
        WFJavaPlatform.getInstance().exit(new WFExitCallback() {
            @Override
            public void onExit() {
                events.add("exit");
            }

            @Override
            public void onNo3rdExiterProvide() {
                events.add("no3rd");
            }
        });
        assertEquals("[no3rd]", events.toString());
    }

    @Test
    public void roleDataListenerGetsTheRole() {
        WFChannelProxy.getInstance().setKZRoleDataListener((context, roleId, roleName, level, serverId, moneyNum) ->
                events.add(roleId + "/" + roleName + "/" + level + "/" + serverId + "/" + moneyNum));
        // The five values must reach the listener in the order shown; the sixth argument arrives
        // as its last parameter.
        WFChannelProxy.getInstance().setKZRoleData(activity, "r1", "Hero", "12", "s3", "Zone 3");
        assertEquals("[r1/Hero/12/s3/Zone 3]", events.toString());
    }

    @Test
    public void activityEventShowsTheEventsPageForTheRole() {
        loginWithButton(0);
        WFChannelProxy.getInstance().goActivityEvent("101001", "u1", "z2", "s3", "r4", "Hero One");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The page is expected as the first child of the dialog's content view.
        WebView page = (WebView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The query is stripped to compare the base address; getQueryParameter decodes values, so
        // "Hero One" compares with its space.
        assertEquals("https://h5.game.example/activity/index.html", url.buildUpon().clearQuery().build().toString());
        assertEquals("101001", url.getQueryParameter("channelCode"));
        assertEquals("u1", url.getQueryParameter("userId"));
        assertEquals("z2", url.getQueryParameter("zoneId"));
        assertEquals("s3", url.getQueryParameter("serverId"));
        assertEquals("r4", url.getQueryParameter("roleId"));
        assertEquals("Hero One", url.getQueryParameter("roleName"));
    }

    @Test
    public void pushServiceKeepsTheClientIdAndAnswersMessages() {
        GtTuiIntentServices push = Robolectric.buildService(GtTuiIntentServices.class).create().get();
        // The client id must be kept in platform.WFConstants, a different class from the uc
        // WFConstants set in setUp.
        push.onReceiveClientId(push, "cid-1");
        assertEquals("cid-1", com.miviren.commonsdk.platform.WFConstants.clientid);
        // Cleared so only log lines from the calls below are checked.
        ShadowLog.clear();
        // Both task and message ids are present, so the stub sendFeedbackMessage returns true and
        // "success" is logged.
        push.onReceiveMessageData(push, new GTTransmitMessage("app", "task-1", "msg-1", "pkg", "cid-1", "hi".getBytes()));
        push.onReceiveCommandResult(push, new SetTagCmdMessage("sn-1", "20002"));
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("zhhy")) {
            logs.add(item.msg);
        }
        assertTrue(logs.contains("call sendFeedbackMessage = success"));
        assertTrue(logs.contains("receiver payload = hi"));
        assertTrue(logs.contains("settag result sn = sn-1, code = 20002, text = 设置标签失败，频率过快"));
    }

    @Test
    public void lifecycleNewIntentAndPermissionsReachTheChannel() {
        WFChannelProxy proxy = WFChannelProxy.getInstance();
        ShadowLog.clear();
        proxy.onStart(activity);
        proxy.onResume(activity);
        proxy.onPause(activity);
        proxy.onStop(activity);
        proxy.onRestart(activity);
        proxy.onNewIntent(new Intent("game.push"));
        // A request code with empty permission and result arrays still has to reach the channel.
        proxy.onRequestPermissionsResult(activity, 5, new String[0], new int[0]);
        proxy.onDestroy(activity);
        List<String> channel = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WFPlatform")) {
            // Only the first word of each log line, the method name, is compared, so the order of
            // all eight calls is checked.
            channel.add(item.msg.split(" ")[0]);
        }
        assertEquals("[onStart, onResume, onPause, onStop, onRestart, onNewIntent, onRequestPermissionsResult, onDestroy]", channel.toString());
    }
}
