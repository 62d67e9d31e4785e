/*
 * Extends GameController so lifecycle events and page commands also drive a PlatformSdkBridge.
 * Login is started from onStart, and logout from a final pause, exit, or back press during a
 * session. Pay and extra-data commands go to the SDK before the base handling, and dispatchUrl
 * answers "/getChannelCode" itself. At most one update-error dialog is held, and it is cleared on
 * destroy or restart. setSdkBridge must run before these methods because they dereference the
 * bridge without a null check.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;

import app.h5.client.GameController;

public class SdkGameWebView extends GameController {

    /**
     * Stays null until setSdkBridge is called.
     */
    public PlatformSdkBridge sdkBridge = null;

    /**
     * Non-null only while an update-error dialog is being shown.
     */
    public AlertDialog errorDialog = null;

    public SdkGameWebView(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onPause() {
        // Only a screen that is going away for good ends the session; a pause for another screen
        // or the background keeps it.
        if (session != null && activity.isFinishing()) {
            sdkBridge.logout();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the base teardown so it does not outlive the activity's
        // window.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showUpdateError(int errcode) {
        // A later error is dropped while one dialog is showing, so its errcode is never displayed.
        if (errorDialog != null) {
            return;
        }
        AlertDialog.Builder builderUpdateError = new AlertDialog.Builder(activity);
        builderUpdateError.setTitle("更新错误");
        builderUpdateError.setMessage("更新失败,请检测网络设置并重启游戏\n错误号:" + errcode);
        // The dialog cannot be cancelled, so the restart button is its only way out.
        builderUpdateError.setCancelable(false);
        builderUpdateError.setNeutralButton("重启游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartGame();
            }
        });
        errorDialog = builderUpdateError.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onExit() {
        sdkBridge.logout();
        super.onExit();
    }

    @Override
    public void onStart() {
        // When a login is launched, the base onStart is skipped entirely.
        if (loginIfRequired()) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // During a session, back logs out instead of running the default back handling.
        if (session != null) {
            sdkBridge.logout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPay(Uri uri) {
        // The SDK purchase is started before the base class sees the same Uri.
        sdkBridge.pay(uri);
        super.onPay(uri);
    }

    @Override
    public void onSubmitExtraData(Uri uri) {
        sdkBridge.submitExtraData(uri);
        super.onSubmitExtraData(uri);
    }

    @Override
    public void dispatchUrl(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            // A Uri without a path gets an error reply and is not passed on to the base class.
            sendError("调用参数非法");
            return;
        } else if (path.equals("/getChannelCode")){
            // For example, a Uri with path "/getChannelCode" is answered here with the key
            // channelCode and is never passed to the base class.
            sendResult("channelCode", sdkBridge.getChannelCode());
            return;
        }
        super.dispatchUrl(uri);
    }

    @Override
    public void restartGame() {
        // Clearing the reference lets showUpdateError display a dialog again after the restart.
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
        super.restartGame();
    }

    /**
     * Returns true only when login is enabled and there is no session yet, which means a login was
     * just launched.
     */
    public boolean loginIfRequired() {
        if (loginEnabled && session == null) {
            sdkBridge.login();
            return true;
        }
        return false;
    }

    public void setSdkBridge(PlatformSdkBridge sdkBridge) {
        this.sdkBridge = sdkBridge;
    }
}
