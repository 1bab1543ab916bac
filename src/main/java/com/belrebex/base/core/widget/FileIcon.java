/*
 * Fresco image view that draws a font glyph, optionally on a rounded colored square, until a
 * remote image finishes loading. setImageURI attaches imageListener; when the final image arrives
 * with info, drawIcon is cleared and the view redraws, so onDraw stops painting the glyph and only
 * the superclass draws. The glyph typeface is loaded from app assets and shared statically across
 * instances. setIcon(int) re-enables the glyph, while setIcon(String) and the color setters change
 * state without invalidating.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;

public class FileIcon extends SimpleDraweeView {
    /**
     * Shared by all instances; stays Typeface.DEFAULT after a failed load, which getFace treats as
     * not loaded and retries.
     */
    private static Typeface iconTypeface;

    private Context context;

    public FileIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        getHierarchy().setRoundingParams(roundingParams);
        cornerRadius = AppUtils.dipToPxInt(context, 5);
        // Four corners as x/y radius pairs, all 5dp, used by onDraw for the background path.
        cornerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };

        bgColor = ContextCompat.getColor(context,R.color.c_a_blue);
        iconColor = ContextCompat.getColor(context,R.color.c_white);
        // Default glyph, replaced whenever attrs is non-null; an absent file_icon attribute then
        // gives null and onDraw draws no glyph.
        iconText = this.context.getString(R.string.icon_font_jiazai);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FileIcon);
            iconText = a.getString(R.styleable.FileIcon_file_icon);
            bgColor = a.getColor(R.styleable.FileIcon_file_icon_bg, ContextCompat.getColor(context,R.color.c_a_blue));
            haveBg = a.getBoolean(R.styleable.FileIcon_file_icon_have_bg, false);
        }
    }

    @Override
    public void setImageURI(String url) {
        // Built through Fresco's controller builder so imageListener sees load events; drawIcon is
        // not reset here, so a glyph hidden by an earlier image stays hidden unless setIcon(int)
        // is called.
        DraweeController controller =
                Fresco.newDraweeControllerBuilder().setControllerListener(imageListener).setUri(url).build();
        setController(controller);
    }

    /**
     * Lazily loads the typeface; a DEFAULT result from a failed load causes another attempt on the
     * next call.
     */
    static Typeface getFace() {
        if (iconTypeface == null || iconTypeface == Typeface.DEFAULT) {
            iconTypeface = loadTypeface();
        }
        return iconTypeface;
    }

    private static Typeface loadTypeface() {
        Typeface tf;
        try {
            // Any Throwable, such as a missing asset, falls back to the default typeface.
            tf =  Typeface.createFromAsset(AppContext.getApplication().getAssets(), "fonts/iconfont.ttf");
        } catch (Throwable e) {
            tf = Typeface.DEFAULT;
        }
        return tf;
    }

    public void setIcon(String txt) {
        this.iconText = txt;
    }

    public void setIcon(int resId) {
        this.iconText = context.getString(resId);
        // Only this overload turns glyph drawing back on.
        drawIcon = true;
    }

    public void setBgColor(int resId) {
        bgColor = ContextCompat.getColor(context,resId);
    }

    public void setIconColor(int resId) {
        iconColor = ContextCompat.getColor(context,resId);
    }

    public void setHaveBg(boolean have) {
        this.haveBg = have;
    }
    private boolean haveBg = false;

    private float cornerRadius;
    private float[] cornerRadii;
    private String iconText;
    private int bgColor;
    private int iconColor;

    /**
     * True until a final image with non-null info is set; onDraw paints the glyph only while it is
     * true.
     */
    private boolean drawIcon = true;

    private ControllerListener imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            onIntermediateReady(id, imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            onImageReady(id, imageInfo, anim);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {

        }

        public void onIntermediateReady(String id, ImageInfo imageInfo) {
        }

        public void onImageReady(String id, ImageInfo imageInfo, Animatable anim) {
            // Null info leaves the glyph visible.
            if (imageInfo == null) {
                return;
            }
            drawIcon = false;
            // Redraws so onDraw runs again without the glyph.
            invalidate();
        }
    };


    @Override
    protected void onDraw(Canvas canvas) {
        if (drawIcon) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            Path path = new Path();
            RectF rect = new RectF(0, 0, getHeight(), getWidth());

            if (haveBg) {
                path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
                paint.setStrokeWidth(3);
                // Glyph is half the view height with a background and the full height without; a
                // 40px tall view gets 20px or 40px text.
                paint.setTextSize(getHeight() / 2);
                paint.setColor(bgColor);
                canvas.drawPath(path, paint);
            }else {
                paint.setTextSize(getHeight());
            }

            if (!TextUtils.isEmpty(iconText)) {
                paint.setColor(iconColor);
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Centers the text vertically: with rect bottom 40, top 0, metrics top -30 and
                // bottom 8, baseline = (40 + 0 - 8 + 30) / 2 = 31.
                int baseline = (int) (rect.bottom + rect.top -
                    fontMetrics.bottom - fontMetrics.top) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(getFace());
                canvas.drawText(iconText, rect.centerX(), baseline, paint);
            }
        }

        // Drawn after the glyph, so whatever the drawee hierarchy shows is painted on top of it.
        super.onDraw(canvas);

    }

}
