/*
 * White-background splash that, when it stops, starts the activity handling action "KZ.Main" and
 * finishes itself.
 */
package com.miviren.commonsdk;

import android.content.Intent;
import android.graphics.Color;

public class WFMySplashActivity extends KZSplashActivity {

	@Override
	public void onSplashStop() {
        Intent mainIntent = new Intent();
        mainIntent.setAction("KZ.Main");
        startActivity(mainIntent);
        finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
