/*
 * Splash that shows a drawable resource: loadImage sets the image from resourceId and calls
 * onLoadSuccess at once, with no failure path.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * 使用drawable的splash
 */
public class WFResSplash extends WFBaseImageSplash{
	private int resourceId;

	public WFResSplash(View backgroundView, ImageView imageView, int resourceId) {
		super(backgroundView, imageView);
		this.resourceId = resourceId;
	}

	@Override
	void loadImage(Activity activity, ImageView imageView, LoadSplashCallback loadCallback) {
		imageView.setImageResource(resourceId);
		loadCallback.onLoadSuccess();
	}

}
