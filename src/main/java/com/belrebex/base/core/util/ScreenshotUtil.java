/*
 * Renders a view into a new ARGB_8888 bitmap by drawing it onto a canvas; a screenshot is just the
 * activity's decor view rendered this way.
 */
package com.belrebex.base.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmaps of what a view or a whole screen shows.
 */
public class ScreenshotUtil {

    public static Bitmap getViewBitmap(View view) {
        // A view that has not been laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The activity's window content as it is drawn now. */
    public static Bitmap takeScreenshot(Activity activity) {
        return getViewBitmap(activity.getWindow().getDecorView());
    }
}
