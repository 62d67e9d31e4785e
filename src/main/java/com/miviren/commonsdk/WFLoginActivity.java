/*
 * Simulated login screen built entirely in code, with no layout resources. onCreate stacks a
 * title, a divider, two disabled prefilled fields, a login and a cancel button, another divider
 * and a scrolling notice in one vertical LinearLayout. The login button, the cancel button and the
 * back key each set result code WFPlatform.LOGIN_CODE with a boolean extra "result" and finish.
 * The caller therefore tells login from cancel by the extra alone. Screen orientation follows
 * WFUtils.isLandscape as read at creation.
 */
package com.miviren.commonsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miviren.commonsdk.platform.uc.WFPlatform;
import com.miviren.commonsdk.utils.WFUtils;

/**
 * 模拟登陆界面
 */
@SuppressLint({"WrongConstant", "ResourceType"})
public class WFLoginActivity extends Activity {

    // Plain integer view ids given through setId, each distinct; nothing in this class looks views
    // up by them.
    public static final int layoutId = 90;
    public static final int textViewId = 100;
    public static final int llusernameId = 110;
    public static final int llpasswordId = 120;
    public static final int llbuttonId = 130;
    public static final int scrollViewId = 140;
    private LinearLayout.LayoutParams layoutParams;
    private TextView textView;
    private LinearLayout.LayoutParams textviewParams;
    // Reused for both dividers, so after onCreate it holds the lower one.
    private View view;
    private LinearLayout llusername;
    private LinearLayout.LayoutParams usernameParams;
    private TextView tvusername;
    private EditText etusername;
    private LinearLayout llpassword;
    private LinearLayout.LayoutParams passwordParams;
    private TextView tvpassword;
    private EditText etpassword;
    private LinearLayout llbutton;
    private LinearLayout.LayoutParams buttonParams;
    private Button btlogin;
    private Button btcancle;
    private ScrollView scrollView;
    private FrameLayout.LayoutParams scrollViewParams;
    private TextView noticeView;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(this); //主布局
        // Passed to setContentView at the end, so the root layout fills the window.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);//子布局为垂直限行
        layout.setId(layoutId);//id
        layout.setBackgroundColor(Color.parseColor("#ffffff"));//背景颜色
        // Read once here; a later change to the flag does not turn a screen that is already open.
        if (WFUtils.isLandscape) {//横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        textView = new TextView(this);//标题文本
        textviewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WFUtils.dip2px(this, 40));
        // Unlike the other sizes, this margin does not go through dip2px, so it is 10 raw pixels
        // on every screen density.
        textviewParams.topMargin = 10;//上边距
        textView.setId(textViewId);//id
        textView.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bc");//文本显示的文字
        textView.setTextColor(Color.BLACK);//文本显示的文字颜色
        textView.setTextSize(20);//文本显示的文字大小
        textView.setGravity(Gravity.CENTER);//文本显示的位置在布局里居中
        layout.addView(textView, textviewParams);//将textView添加到layout布局中
        view = new View(this);
        // One pixel rather than one dp, so the line stays a single physical pixel thick on every
        // density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));//分割线宽是屏宽，高度1 px
        view.setBackgroundColor(Color.parseColor("#cccccc"));//背景颜色
        layout.addView(view);//将view添加到layout布局中

        llusername = new LinearLayout(this);
        // Width fills the parent minus the 20 dp side margins set below; height wraps the taller
        // of the label and the 45 dp field.
        usernameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llusername.setOrientation(LinearLayout.HORIZONTAL);//子布局为水平限行
        llusername.setId(llusernameId);//id
        llusername.setFocusable(true);//布局获得焦点
        llusername.setFocusableInTouchMode(true);//布局获得触屏焦点
        usernameParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 15), WFUtils.dip2px(this, 20), 0);

        tvusername = new TextView(this);
        // Width 0 with weight 1, beside the field's weight 4, splits the row 1:4; on a 500 px row
        // the label gets 100 px and the field 400 px.
        tvusername.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));//控件的宽，控件的高（-2:自适应）,权重
        tvusername.setText("\ufffd\u00fb\ufffd\ufffd\ufffd:");
        tvusername.setTextColor(Color.BLACK);
        tvusername.setTextSize(18);

        etusername = new EditText(this);
        // Height is fixed at 45 dp whatever the text size.
        etusername.setLayoutParams(new LinearLayout.LayoutParams(0, WFUtils.dip2px(this, 45), 4));
        etusername.setText("xmtest");
        etusername.setTextColor(Color.BLACK);
        etusername.setTextSize(18);
        // Disabled with a fixed value; nothing in this class reads either field, so the buttons
        // alone decide the result.
        etusername.setEnabled(false);

        llusername.addView(tvusername);//添加布局
        llusername.addView(etusername);
        layout.addView(llusername, usernameParams);

        llpassword = new LinearLayout(this);
        passwordParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpassword.setOrientation(LinearLayout.HORIZONTAL);//子布局为水平限行
        llpassword.setId(llpasswordId);//id
        passwordParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), 0);

        tvpassword = new TextView(this);
        tvpassword.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvpassword.setText("\ufffd\ufffd\t\t\t\ufffd\ufffd:");
        tvpassword.setTextColor(Color.BLACK);
        tvpassword.setTextSize(18);

        etpassword = new EditText(this);
        etpassword.setLayoutParams(new LinearLayout.LayoutParams(0, WFUtils.dip2px(this, 45), 4));//控件的宽，控件的高（-2:自适应）,权重
        etpassword.setText("xmtest");//输入框显示的文本
        etpassword.setTextColor(Color.BLACK);//字体颜色
        etpassword.setTextSize(18);//字体大小
        etpassword.setEnabled(false);//不可编辑
        // The password variation masks the shown value and only takes effect combined with
        // TYPE_CLASS_TEXT.
        etpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码类型
        llpassword.addView(tvpassword);
        llpassword.addView(etpassword);
        layout.addView(llpassword, passwordParams);

        llbutton = new LinearLayout(this);
        llbutton.setId(llbuttonId);//id
        llbutton.setOrientation(LinearLayout.HORIZONTAL);
        buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15 dp bottom margin keeps the buttons clear of the divider below.
        buttonParams.setMargins(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 15));
        btlogin = new Button(this);
        btlogin.setText("\u0123\ufffd\ufffd\ufffd\u00bc");
        btlogin.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        btcancle = new Button(this);
        btcancle.setText("\u0221\ufffd\ufffd\ufffd\ufffd\u00bc");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Both buttons have weight 1, so they share equally the width left after this gap; with a
        // 400 px row and a gap that comes to 30 px, each gets 185 px.
        params.setMargins(WFUtils.dip2px(this, 15), 0, 0, 0);
        llbutton.addView(btlogin);
        // Passing params here sets the cancel button's layout; the login button keeps the params
        // set on it above.
        llbutton.addView(btcancle, params);

        layout.addView(llbutton, buttonParams);

        view = new View(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.parseColor("#cccccc"));
        layout.addView(view);

        scrollView = new ScrollView(this);
        // As the last child with MATCH_PARENT height, the notice area takes the height left below
        // the buttons and scrolls when its text runs longer.
        scrollViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//宽高满屏幕
        scrollView.setId(scrollViewId);
        scrollView.setBackgroundColor(Color.parseColor("#eeeeee"));
        // There is no bottom padding, so the last notice line can reach the bottom edge.
        scrollView.setPadding(WFUtils.dip2px(this, 20), WFUtils.dip2px(this, 10), WFUtils.dip2px(this, 20), 0);
        noticeView = new TextView(this);
        noticeView.setText("\u02f5\ufffd\ufffd\ufffd\ufffd\n\n1.\ufffd\u02fd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\ufffd\ufffd\u68ec\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\u0138\ufffd\ufffd\ufffd\u0423\ufffd\ufffd\u06b4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0434\u02fd\ufffd\ufffd\ufffd\u1c7b\ufffd\u6efb\ufffd\u0278\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0135\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\n\n2.\ufffd\ufffd\u00bc\ufffd\u0279\ufffd\ufffd\udb4e\udf3b\ufffd\u0635\ufffdonLoginSuccess\n\n3.\ufffd\ufffd\u00bc\u02a7\ufffd\u073b\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\ufffd\u0368\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u00bb\ufffd\u0635\ufffdonLoginFailed\ufffd\ufffd\ufffd\ufffd\ufffd\u0432\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u043b\u0635\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\u02fc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\u04f5\ufffd\u00bc\ufffd\ufffd\u0165\ufffd\ufffd\u036c\u02b1\ufffd\ufffd\ufffd\u06b5\ufffd\u00bd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\n\n4.\u03aa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\u0778\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u04b7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdSDK\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\u05b8\ufffd\u03e1\ufffd");
        noticeView.setTextColor(Color.BLACK);
        noticeView.setTextSize(16);
        scrollView.addView(noticeView);
        layout.addView(scrollView, scrollViewParams);
        setContentView(layout, layoutParams);
        // The fullscreen flag hides the status bar; window flags can still be set after
        // setContentView.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        btlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Intent carries only the result extra back to the caller.
                Intent data = new Intent();
                data.putExtra("result", true);
                // The caller should check result code LOGIN_CODE and read the boolean extra "result":
                // true for login, false for cancel.
                WFLoginActivity.this.setResult(WFPlatform.LOGIN_CODE, data);
                finish();//关闭自己，回到上一个窗口，
            }
        });
        btcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                data.putExtra("result", false);
                // Same result code as login but with false, so the caller must read the extra to
                // see the cancel.
                WFLoginActivity.this.setResult(WFPlatform.LOGIN_CODE, data);
                WFLoginActivity.this.finish();
            }
        });

    }

    // The result is set here, so the back key gives the caller LOGIN_CODE with false rather than a
    // plain cancel.
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if (KeyCode == KeyEvent.KEYCODE_BACK) {//返回键视为取消登录
            Intent data = new Intent();
            data.putExtra("result", false);
            WFLoginActivity.this.setResult(WFPlatform.LOGIN_CODE, data);
            WFLoginActivity.this.finish();
        }
        // The base call runs for every key, so keys other than back keep their default handling.
        return super.onKeyDown(KeyCode, event);
    }
}
