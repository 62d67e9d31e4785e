/*
 * Walks the whole launch in one Robolectric test. The launcher intent picks the splash activity.
 * Idling the main looper lets the splash timer run and start the KZ.Main screen, which is found
 * through the manifest and then built. The login helpers from MainActivityTest then open and
 * accept the channel login, after which the WebView's last URL must carry the new session token.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.miviren.commonsdk.WFLoginActivity;
import com.miviren.commonsdk.WFMySplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as a person sees it: the launcher's splash, then the KZ.Main screen with the
 * channel login over it, then the game page with the token. The README's start command runs this
 * and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashThenMainScreenThenLoginThenGame() throws Exception {
        // Taken from the package manager, so the test follows whatever the manifest declares as
        // the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(GameConfig.PACKAGE_NAME);
        WFMySplashActivity splash = (WFMySplashActivity) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // The content frame's first child is the FrameLayout that KZSplashActivity builds, and
        // that layout's first child is the splash ImageView.
        ViewGroup splashView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ImageView image = (ImageView) splashView.getChildAt(0);
        int background = ((ColorDrawable) splashView.getBackground()).getColor();
        show("splash", splash, "background #" + Integer.toHexString(background) + ", image shown " + (image.getDrawable() != null && image.isShown()));
        // 0xffffffff is opaque white; as an int it equals the -1 that getColor returns.
        assertEquals(0xffffffff, background);
        assertTrue(image.isShown());

        // Three seconds outlasts the 2000 ms SHOW_TIME, so the posted runnable runs and
        // onSplashStop starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("KZ.Main", next.getAction());
        // The target is found by action, as Android would find it, not by a class named here.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), next).setup();
        MainActivity main = (MainActivity) controller.get();
        WebView webView = main.gameView.webView;
        show("main", main, "webview shown " + webView.isShown());

        WFLoginActivity login = MainActivityTest.openLogin(controller);
        show("over it", login, "channel login screen");
        // Button 0 logs in; button 1 would cancel.
        MainActivityTest.answerLogin(controller, login, 0);

        String loaded = shadowOf(webView).getLastLoadedUrl();
        show("after login", main, "page " + loaded + ", no second login screen");
        assertTrue(loaded.startsWith(GameConfig.GAME_URL + "?token="));
        // Ties the token in the URL to the session that the game view now holds.
        assertEquals(GameConfig.GAME_URL + "?token=" + main.gameView.session, loaded);
    }

    private static void show(String step, Activity activity, String what) {
        System.out.println("[start] " + step + ": " + activity.getClass().getName() + " - " + what);
    }
}
