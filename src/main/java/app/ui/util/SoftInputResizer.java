/*
 * Resizes the activity's first content child to match the visible window height whenever the soft
 * keyboard is judged shown or hidden. The constructor attaches a global-layout listener, and on
 * each layout pass resizeContent compares the visible height with the last one seen. A height
 * change of more than a quarter of the root view counts as a keyboard. The listener keeps the
 * instance alive, so assistActivity creates one and discards the reference.
 */
package app.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 一个软键盘弹出式位置调节器
 *
 * 根据窗口可见区域手动调整contentView的高度，以达到手动resize的目的
 */
public class SoftInputResizer {
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always applies a size.
     */
    public int lastVisibleHeight;
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;

    public SoftInputResizer(Activity context) {
        // setContentView must already have run, because getChildAt(0) on an empty content frame
        // returns null.
        FrameLayout contentParent = context.findViewById(android.R.id.content);
        contentView = contentParent.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    handleLayoutChange(SoftInputResizer.this);
                }
        });
        // The cast relies on the child's parent being the FrameLayout found above.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void handleLayoutChange(SoftInputResizer inputResizer) {
        inputResizer.resizeContent();
    }

    public static void assistActivity(Activity context) {
        new SoftInputResizer(context);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int heightSurface = contentView.getRootView().getHeight();
            int heightDifference = heightSurface - visibleHeight;

            // For example, with a root height of 2000 and a visible height of 1200, the difference
            // of 800 exceeds 500, so the height becomes 1200. With a visible height of 1900 the
            // difference is only 100, so the height stays at the full 2000.
            if (heightDifference > (heightSurface / 4)) {
                //如果超过屏幕的1/4，则表示有软键盘
                contentLayoutParams.height = heightSurface - heightDifference;
            } else {
                //软键盘隐藏
                contentLayoutParams.height = heightSurface;
            }

            contentView.requestLayout();
            // Recording the height makes the layout pass triggered by requestLayout see no change
            // and stop.
            lastVisibleHeight = visibleHeight;
        }
    }
}
