/*
 * Text view that draws icon glyphs from a font in the app's assets, with an optional fake-bold
 * style read from XML. All instances share one static typeface, which is loaded lazily on first
 * use.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

/**
 * @Title: 文字型图标的基类
 */
public class FontIcon extends TextView {
    private static Typeface face;
    private boolean bold = false;

    /**
     * Reloads when the cached face is null or the DEFAULT fallback, so a failed asset load is
     * retried on the next call.
     */
    public static Typeface getFace() {
        if (face == null || face == Typeface.DEFAULT) {
            face = createTypeface();
        }
        return face;
    }

    public FontIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(getFace());
        setIncludeFontPadding(true);
        readAttributes(context, attrs);
    }

    /**
     * Any Throwable while reading the font asset yields Typeface.DEFAULT instead of failing view
     * construction.
     */
    private static Typeface createTypeface() {
        try {
            return Typeface.createFromAsset(AppContext.getApplication().getAssets(), "fonts/iconfont.ttf");
        } catch (Throwable e) {
            return Typeface.DEFAULT;
        }
    }

    public FontIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIcon);
        bold = a.getBoolean(R.styleable.FontIcon_bold, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fake bold is set on the paint just before the text is drawn.
        if (bold) {
            getPaint().setFakeBoldText(true);
        }
        super.onDraw(canvas);
    }
}
