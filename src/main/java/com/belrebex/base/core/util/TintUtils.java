/*
 * Recolours a view's background, or a given drawable, by resolving a colour resource through the
 * supplied context and applying it to shape, gradient or plain colour drawables.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.ColorRes;
import android.view.View;

public class TintUtils {
  public static void tintBackground(View view, @ColorRes int color, Context mContext) {
    Drawable d = view.getBackground();
    tintDrawable(d, color, mContext);
  }

  public static void tintDrawable(Drawable d, @ColorRes int color, Context mContext) {
    // Other drawable types and null are left unchanged, and the colour resource is resolved only
    // inside a matching branch.
    if (d instanceof ShapeDrawable) {
      ((ShapeDrawable)d).getPaint().setColor(mContext.getResources().getColor(color));
    } else if (d instanceof GradientDrawable) {
      ((GradientDrawable)d).setColor(mContext.getResources().getColor(color));
    } else if (d instanceof ColorDrawable) {
      ((ColorDrawable)d).setColor(mContext.getResources().getColor(color));
    }
  }
}
