/*
 * Draws an image file stretched to the drawable's bounds. The constructor reads only the image
 * size, and the pixels are decoded on the first draw. The size probe feeds getIntrinsicWidth and
 * getIntrinsicHeight. draw decodes through MyBitmapFactory, and decodes again whenever the held
 * bitmap has been recycled. Alpha and colour filter go to the shared paint.
 */
package com.chinamobile.ysx.widget.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.chinamobile.ysx.utils.StringUtil;

import java.io.File;

/**
 * An image file drawn into the drawable's bounds, decoded (through MyBitmapFactory's cache) only
 * when first drawn. Only local files are valid; a URL or a missing file is not.
 */
public class LazyLoadDrawable extends Drawable {
    private final String mPath;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * These stay -1, meaning no intrinsic size, when the path is not a readable file;
     * BitmapFactory also reports -1 when it cannot read the header.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private Bitmap mBitmap;

    public LazyLoadDrawable(String path) {
        mPath = path;
        if (isValidDrawable()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Reads only the header, so no pixel memory is allocated here.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            mWidth = opts.outWidth;
            mHeight = opts.outHeight;
        }
    }

    public boolean isValidDrawable() {
        return !StringUtil.isEmptyOrNull(mPath) && new File(mPath).isFile();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            // A null result leaves nothing drawn, and the decode is tried again on the next draw.
            mBitmap = MyBitmapFactory.decodeFile(null, mPath);
        }
        if (mBitmap != null) {
            Rect bounds = getBounds();
            canvas.drawBitmap(mBitmap, null, bounds, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
