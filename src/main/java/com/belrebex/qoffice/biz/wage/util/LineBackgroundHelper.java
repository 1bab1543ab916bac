/*
 * Builds a horizontally tiled line background. bg_line is decoded and scaled through scaleBitmap
 * to sizes from AppUtils.dipToPxInt, then repeated along x. The view's height is set to the scaled
 * bitmap's height so that a single row of tiles fills it.
 */
package com.belrebex.qoffice.biz.wage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.ysx.R;

/**
 * 给 View 设置横向平铺的线条背景
 */
public class LineBackgroundHelper {
    public static void applyTiledBackground(View view, Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_line);
        int scaleWidth = 7;
        int imageMargin = 14;
        // imageMargin (14) is passed as the target width and scaleWidth (7) as the target height.
        Bitmap o = scaleBitmap(bitmap, AppUtils.dipToPxInt(context, imageMargin), AppUtils.dipToPxInt(context, scaleWidth));
        BitmapDrawable drawable = new BitmapDrawable(o);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setDither(true);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The view must already have layout params, because they are read and changed here.
        layoutParams.height = o.getHeight();
        view.setLayoutParams(layoutParams);
        view.setBackgroundDrawable(drawable);

    }

    /**
     * Scales by separate x and y ratios: a 20 by 10 source scaled to 40 by 20 gives 2.0 and 2.0.
     * When both ratios are exactly 1, the same bitmap is returned untouched. Otherwise the source
     * is recycled, so callers must not use the bitmap they passed in after this returns.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        if (scaleHeight == 1 && scaleWidth == 1) {
            return bitmap;
        }
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return newbm;
    }

}
