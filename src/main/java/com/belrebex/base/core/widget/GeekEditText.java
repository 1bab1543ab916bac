/*
 * Gives an edit text a font read from the app's assets and keeps one loaded Typeface in a static
 * field that every instance shares. Each constructor applies the font after the superclass is set
 * up. If loading fails, the platform default is used for now, and the next request tries the asset
 * again.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.belrebex.component.AppContext;

public class GeekEditText extends AppCompatEditText {

    private static Typeface face;
    /**
     * A cached Typeface.DEFAULT counts as a failed load, so each call retries loadFace until the
     * asset loads. The static field is read and written without locking.
     */
    static Typeface getFace() {
        if (face == null || face == Typeface.DEFAULT) {
            face = loadFace();
        }
        return face;
    }

    public GeekEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public GeekEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        setTypeface(getFace());
    }

    private static Typeface loadFace() {
        try {
            // Any Throwable raised while getting the assets or building the font is caught and
            // ignored, and the call falls through to the default face.
            return Typeface.createFromAsset(AppContext.getApplication().getAssets(), "fonts/geek.ttf");
        } catch (Throwable t) { }
        return Typeface.DEFAULT;
    }
}
