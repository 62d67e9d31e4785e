/*
 * Opens the events page in a full-size dialog. The base URL comes from the SDK config, the channel
 * and role values are added as query parameters, and a WebView inside the dialog loads the result.
 * Each call builds a new WebView and a new dialog.
 */
package com.miviren.commonsdk.event;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miviren.commonsdk.utils.WFUtils;

/**
 * The activity (events) window: a dialog holding a WebView on the events page named by the
 * "activityUrl" key of the SDK config, with the role's values as query parameters.
 */
public class WFActivityCenter {

    public static void showAcitvity(Activity activity, String channelCode, String userId, String zoneId,
                                      String serverId, String roleId, String roleName) {
        // appendQueryParameter encodes each value, so a role name containing spaces or & stays a
        // single parameter.
        String url = Uri.parse(WFUtils.getKZConfig(activity, "activityUrl")).buildUpon()
                .appendQueryParameter("channelCode", channelCode)
                .appendQueryParameter("userId", userId)
                .appendQueryParameter("zoneId", zoneId)
                .appendQueryParameter("serverId", serverId)
                .appendQueryParameter("roleId", roleId)
                .appendQueryParameter("roleName", roleName)
                .build().toString();
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links on the page load inside this WebView instead of an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        Dialog dialog = new Dialog(activity);
        // Must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }
}
