/*
 * Splash whose image is read from the app's assets at the path given to the constructor. loadImage
 * decodes the file on an AsyncTask background thread. Then, on the UI thread, it either sets the
 * bitmap on the ImageView and reports success, or reports failure to the callback.
 */
package com.miviren.commonsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 *
 * 本地闪屏实现类
 */
public class WFAssetSpash extends WFBaseImageSplash {
    private String assetPath;
    public WFAssetSpash(View body, ImageView view, String assetPath) {
        super(body, view);
        this.assetPath = assetPath;
    }
    @Override
    void loadImage(final Activity context, final ImageView imageView, final LoadSplashCallback callback) {
        new AsyncTask<String, Integer, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream; a missing or unreadable asset is
                // logged and leaves bitmap null.
                try (InputStream asset = context.getAssets().open(assetPath)) {
                    bitmap = BitmapFactory.decodeStream(asset);
                } catch (IOException e) {
                    Log.e("zhhy", "load asset splash failed : " + assetPath, e);
                }
                return bitmap;
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // decodeStream also returns null when the bytes are not a decodable image, so both
                // cases end in onLoadFailed.
                if (bitmap == null) {
                    callback.onLoadFailed();
                } else {
                    imageView.setImageBitmap(bitmap);
                    callback.onLoadSuccess();
                }
            }
        }.execute(assetPath);
    }
}
