package com.miviren.commonsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miviren.commonsdk.xintiao.WFSDKResourceReader;

/**
 * Splash screen built in code: the game's background colour with the splash image
 * (drawable bg_splash) over it. When the sequence has played, onSplashStop hands over to the game.
 */
public abstract class KZSplashActivity extends Activity {

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout background = new FrameLayout(this);
        background.setBackgroundColor(getBackgroundColor());
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        background.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(background);

        KZSplashSequence sequence = new KZSplashSequence();
        int splashId = WFSDKResourceReader.getDrawableId(this, "bg_splash");
        if (splashId != 0) {
            sequence.addSplash(new WFResSplash(background, imageView, splashId));
        }
        sequence.play(this, new KZSplashListener() {
            @Override
            public void onFinish() {
                onSplashStop();
            }
        });
    }
}
