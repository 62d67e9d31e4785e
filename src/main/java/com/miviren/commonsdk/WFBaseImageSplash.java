package com.miviren.commonsdk;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * A splash that shows one image over its background view for a while. An image that fails to
 * load finishes the splash at once, so the sequence goes on to the next one.
 */
public abstract class WFBaseImageSplash implements WFSplash {
    /**
     * How long a loaded image stays on screen, in milliseconds.
     */
    public static final int SHOW_TIME = 2000;

    private View backgroundView;
    private ImageView imageView;

    public WFBaseImageSplash(View backgroundView, ImageView imageView) {
        this.backgroundView = backgroundView;
        this.imageView = imageView;
    }

    abstract void loadImage(Activity activity, ImageView imageView, LoadSplashCallback callback);

    @Override
    public void play(final Activity activity, final KZSplashListener listener) {
        loadImage(activity, imageView, new LoadSplashCallback() {
            @Override
            public void onLoadSuccess() {
                backgroundView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.INVISIBLE);
                        listener.onFinish();
                    }
                }, SHOW_TIME);
            }

            @Override
            public void onLoadFailed() {
                listener.onFinish();
            }
        });
    }

    public interface LoadSplashCallback {
        void onLoadSuccess();

        void onLoadFailed();
    }
}
