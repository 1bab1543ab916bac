/*
 * Static helpers that build ARGB colour ints with a chosen alpha, blend two colours, and recolour
 * or create background drawables for views.
 */
package com.belrebex.base.core.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.belrebex.component.AppContext;

public class ColorUtils {

    /**
     * Takes alpha as a fraction from 0 to 1. It resolves the colour resource through the
     * application context, then withAlpha replaces the resource's own alpha byte.
     */
    public static int getColorWithAlphaRes(float alpha, int baseColorId) {
        if(alpha<0||alpha>1){
            throw new IllegalArgumentException("alpha need 0-1");
        }
        int baseColor = AppContext.getApplication().getResources().getColor(baseColorId);
        return withAlpha(baseColor, alpha);
    }

    public static int getColorWithAlphaPercent(int alpha, int baseColor) {
        if(alpha<0||alpha>100){
            throw new IllegalArgumentException("alpha need 0-100");
        }
        // Scales a percentage to 0..255 and truncates it. For example, 50 gives 127.5, then 127,
        // then "7f"; 100 gives "ff"; 5 gives 12.75, then 12, then "c", which is padded to "0c"
        // below.
        float alphaF = alpha * 2.55F;
        String alphaStr = Integer.toHexString((int) alphaF);
        if (alphaStr.length() == 1) {
            alphaStr = "0" + alphaStr;
        }
        // Builds an "#AARRGGBB" string from the alpha hex and the low 24 bits of baseColor as six
        // uppercase hex digits, then parses it back into an int.
        return Color.parseColor(String.format("#%s%06X", alphaStr, (0xffffff & baseColor)));
    }

    /**
     * Recolours only shape, gradient and plain colour backgrounds. Any other drawable type, or a
     * null background, is left unchanged without an error.
     */
    public static void setViewBackgroundColor(View view, int color){
        Drawable drawable=view.getBackground();
        if (drawable instanceof ShapeDrawable){
            ShapeDrawable shapeDrawable= (ShapeDrawable) drawable;
            shapeDrawable.getPaint().setColor(color);
        }else if (drawable instanceof GradientDrawable){
            GradientDrawable gradientDrawable= (GradientDrawable) drawable;
            gradientDrawable.setColor(color);
        }else if(drawable instanceof ColorDrawable){
            ColorDrawable colorDrawable= (ColorDrawable) drawable;
            colorDrawable.setColor(color);
        }
    }

    public static Drawable createPressedDrawable(int normalColor, int pressedColor){
        StateListDrawable stateListDrawable=new StateListDrawable();
        android.graphics.drawable.Drawable normal=new ColorDrawable(normalColor);
        android.graphics.drawable.Drawable pressed=new ColorDrawable(pressedColor);
        // StateListDrawable uses the first state set that matches, so the pressed and focused
        // entries must come before the empty set, which matches every state.
        stateListDrawable.addState( new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState( new int[]{android.R.attr.state_focused},pressed);
        stateListDrawable.addState( new int[]{},normal);
        return stateListDrawable;
    }

    public static Drawable createPressedDrawable(float norTransRatio, float pressTransRatio, int colorRes){
        return createPressedDrawable(getColorWithAlphaRes(norTransRatio, colorRes), getColorWithAlphaRes
                (pressTransRatio, colorRes));
    }

    /**
     * Clamps ratio to the range 0..1, then interpolates each channel linearly from color1 toward
     * color2, truncating the result. For example, red 0 to 255 at ratio 0.5 gives 127.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        final float clampedRatio = Math.max(Math.min(ratio, 1f), 0f);
        int alpha1 = Color.alpha(color1);
        int a = (int) ((Color.alpha(color2) - alpha1) * clampedRatio) + alpha1;
        int red1 = Color.red(color1);
        int r = (int) ((Color.red(color2) - red1) * clampedRatio) + red1;
        int green1 = Color.green(color1);
        int g = (int) ((Color.green(color2) - green1) * clampedRatio) + green1;
        int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * clampedRatio) + blue1);
    }

    public static int withAlpha(int baseColor, float alpha) {
        // (int)(255 * alpha) moves into the top byte; alpha 0.5 gives 127, which is 0x7F000000.
        // Adding works because rgb has a clear top byte. Alpha is not range-checked here.
        int a = (int) (255 * alpha) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }
}
