/*
 * Shows a blocking anti-addiction notice whose text comes from the "text" intent extra. The back
 * key is swallowed, so only the confirm button closes the screen. The "qztc" extra decides whether
 * confirming just finishes the screen, or wipes saved login data, logs out through WFChannelProxy
 * and ends the process. onCreate inflates the layout by name, then initView wires the views,
 * stores the container in mKzhomeRL and calls adjustViewsLayout to size it from a display value
 * and the current orientation.
 */
package com.miviren.commonsdk.xintiao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miviren.commonsdk.WFChannelProxy;

public class ZhhyFcmActivity extends Activity implements View.OnClickListener {

    /**
     * Returning true consumes both the down and up events of the back key, so onBackPressed never
     * runs; every other key goes through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //拦截返回键
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Left empty: the confirm button registers its own listener in initView instead of using this
     * one.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name, so the host app must ship a layout called
        // zhhy_fcm_tishi_dialog with the view ids used in initView.
        setContentView(WFSDKResourceReader.getLayoutId(this,"zhhy_fcm_tishi_dialog"));
        initView();
    }
    private void initView() {
        TextView title = findViewById(WFSDKResourceReader.getId(this,"home_tishi_title2"));
        title.setText(getIntent().getStringExtra("text"));
        // Defaults to false, so a missing extra means confirming only closes the dialog.
        final boolean qztc = getIntent().getBooleanExtra("qztc",false);
        TextView home_tishi_sure = findViewById(WFSDKResourceReader.getId(this, "home_tishi_sure"));
        home_tishi_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制退出：清除登录信息并结束进程
                if(qztc){
                    // commit writes synchronously, so the cleared preferences reach storage before
                    // System.exit ends the process; an asynchronous write could be lost.
                    SharedPreferences mSharedPreferences = getSharedPreferences("kzw_sdkwsqw2", Context.MODE_PRIVATE);
                    mSharedPreferences.edit().clear().commit();
                    WFChannelProxy.getInstance().logout(ZhhyFcmActivity.this, "模拟退出");
                    // System.exit does not return, so finish below is reached only when qztc is
                    // false.
                    System.exit(0);
                }
                finish();
            }
        });

        // Must be assigned before adjustViewsLayout, which dereferences mKzhomeRL.
        mKzhomeRL = findViewById(WFSDKResourceReader.getId(this, "mKzhomeRL33"));
        adjustViewsLayout();
    }
    /**
     * In landscape the container width is set to half the display value, and in portrait to three
     * quarters of it, using integer division. The height is always wrap-content. Branches exist
     * only for 540, 720, 900, 1080, below 540 and above 1080; a value such as 600 or 800 matches
     * none of them and leaves the layout params unchanged. An orientation that is neither
     * landscape nor portrait also changes nothing.
     */
    protected void adjustViewsLayout() {
        // 调整控件尺寸
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
            // The value from SystemUtils.logAndroidDisplay2 is used directly as a pixel width; for
            // example, 720 in landscape gives a width of 360.
            int androidDisplay = SystemUtils.logAndroidDisplay2(this);
            if (androidDisplay == 540) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay == 720) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay == 900) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay == 1080) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay < 540) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay > 1080) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = androidDisplay / 2;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            }
        }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            int androidDisplay = SystemUtils.logAndroidDisplay2(this);
            if (androidDisplay == 540) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                // Dividing before multiplying truncates first: 720 gives 180 * 3 = 540, and 1081
                // gives 270 * 3 = 810.
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            }  else if (androidDisplay == 720) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay == 900) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay == 1080) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay < 540) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            } else if (androidDisplay > 1080) {
                ViewGroup.LayoutParams params = mKzhomeRL.getLayoutParams();
                params.width = (androidDisplay / 4) * 3;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mKzhomeRL.setLayoutParams(params);
            }
        }

    }

    /**
     * The dialog's container view; it stays null until initView has run.
     */
    View mKzhomeRL;
}
