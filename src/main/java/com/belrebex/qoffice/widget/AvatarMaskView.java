/*
 * Paints a solid colour frame over the corners outside a rounded rectangle and leaves the inside
 * transparent, so whatever lies beneath shows through with rounded corners. onDraw takes two
 * full-size bitmaps from a static map shared by all instances and builds them when they are
 * absent. One is an opaque rounded-rectangle mask and the other a flat fill of roundColor. It
 * composites them in an offscreen layer with SRC_OUT, which keeps the fill only where the mask is
 * transparent.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 头像叠有遮罩视图
 */

public class AvatarMaskView extends View {

    /**
     * Shared across all instances; holds full-size ARGB_8888 bitmaps built in onDraw.
     */
    static Map<String,Bitmap> bitmapCache = new HashMap<>();
    /**
     * Fill colour for the corners; 0 falls back to white in createColorBitmap.
     */
    private int roundColor;

    public AvatarMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundColor(int color){
        roundColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Bitmap bm = bitmapCache.get(roundColor+"s"+width);
        Bitmap dm = bitmapCache.get(roundColor+"d"+width);
        if(bm==null) {
            bm = createColorBitmap(width, height);
            bitmapCache.put("s"+width, bm);
        }
        if(dm==null) {
            dm = createRoundMask(width, height);
            bitmapCache.put("d"+width, dm);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);
        // The separate layer makes SRC_OUT compose against the mask alone; drawn straight on the
        // view canvas it would cut against whatever is already painted there.
        int sc = canvas.saveLayer(0, 0, width, height, null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(dm, 0, 0, paint);
        // SRC_OUT keeps the colour fill only where the mask is transparent, that is, in the corner
        // areas outside the rounded rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bm, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    private Bitmap createRoundMask(int width,int height){
        Bitmap target = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the mask's alpha affects the SRC_OUT result, not its hue.
        paint.setColor(0xFFFFCC44);
        RectF rectF = new RectF();
        rectF.right = width;
        rectF.bottom = height;
        // Corner radius is a tenth of the width, truncated: width 105 gives 10.5f, cast to 10.
        int radius = (int) (width*0.1f);
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return target;
    }

    private Bitmap createColorBitmap(int width,int height){
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(roundColor!=0){
            paint.setColor(roundColor);
        }else {
            paint.setColor(Color.WHITE);
        }
        canvas.drawRect(0,0,width,height,paint);
        return target;
    }

}
