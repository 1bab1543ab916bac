/*
 * Builds rounded, stroked GradientDrawables and state-dependent StateListDrawables and
 * ColorStateLists. The resource variants turn dimension and colour resource ids into pixel and
 * colour values, with -1 passed through unchanged. Each layer feeds the next: the resource forms
 * call the int forms, the int forms call createStrokedDrawable, and createStateDrawable puts three
 * of those into createStateListDrawable.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

public class DrawableFactory {

  /**
   * Entries are tested in the order they are added. Disabled wins over selected and pressed, both
   * of which show pressedDrawable, and the empty set goes last as the fallback.
   */
  public static StateListDrawable createStateListDrawable(@Nullable Drawable disabledDrawable,
      @Nullable Drawable pressedDrawable, @Nullable Drawable normalDrawable) {
    StateListDrawable stateListDrawable = new StateListDrawable();
    stateListDrawable.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);
    stateListDrawable.addState(new int[] {android.R.attr.state_selected}, pressedDrawable);
    stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
    stateListDrawable.addState(new int[]{}, normalDrawable);
    return stateListDrawable;
  }

  public static GradientDrawable createRoundDrawable(float round, int color) {
    // setCornerRadii takes an x,y pair for each corner in the order top-left, top-right,
    // bottom-right, bottom-left, so eight equal values round every corner alike.
    float[] cornerRadii = new float[]{round, round, round, round, round, round, round, round};
    GradientDrawable normal = new GradientDrawable();
    normal.setCornerRadii(cornerRadii);
    normal.setColor(color);

    return normal;
  }

  public static GradientDrawable createStrokedDrawable(float topLeftRad, float topRightRad,
      float bottomLeftRad, float bottomRightRad, @ColorInt int solidColor, int strokeWidth,
      @ColorInt int strokeColor) {
    // The parameters list bottom-left before bottom-right, but the array needs bottom-right third,
    // so the two are swapped here.
    float[] cornerRadii = new float[]{topLeftRad, topLeftRad, topRightRad, topRightRad,
        bottomRightRad, bottomRightRad, bottomLeftRad, bottomLeftRad};
    GradientDrawable normal = new GradientDrawable();
    normal.setCornerRadii(cornerRadii);
    normal.setColor(solidColor);
    normal.setStroke(strokeWidth, strokeColor);

    return normal;
  }

  public static GradientDrawable createStrokedResDrawable(Context context, @DimenRes int topLeftRadRes,
      @DimenRes int topRightRadRes, @DimenRes int bottomLeftRadRes,
      @DimenRes int bottomRightRadRes, @ColorRes int solidColorRes, @DimenRes int strokeWidthRes,
      @ColorRes int strokeColorRes) {

    // Unlike createRoundResDrawable, this method makes no -1 check for the radii or the stroke
    // width; only the two colours have one.
    int topLeftRad = AppUtils.dipToPxInt(context, topLeftRadRes);
    int topRightRad = AppUtils.dipToPxInt(context, topRightRadRes);
    int bottomLeftRad = AppUtils.dipToPxInt(context, bottomLeftRadRes);
    int bottomRightRad = AppUtils.dipToPxInt(context, bottomRightRadRes);
    // -1 skips the resource lookup and is used as the colour itself, which as an ARGB int is
    // 0xFFFFFFFF.
    int solidColor = solidColorRes == -1 ? -1 : ContextCompat.getColor(context, solidColorRes);
    int strokeWidth = AppUtils.dipToPxInt(context, strokeWidthRes);
    int strokeColor = strokeColorRes == -1 ? -1 : ContextCompat.getColor(context, strokeColorRes);

    return createStrokedDrawable(topLeftRad, topRightRad, bottomLeftRad, bottomRightRad, solidColor, strokeWidth, strokeColor);
  }

  public static GradientDrawable createRoundDrawable(int round, @ColorInt int solidColor,
      int strokeWidth, @ColorInt int strokeColor) {
    return createStrokedDrawable(round, round, round, round, solidColor, strokeWidth, strokeColor);
  }

  public static GradientDrawable createRoundResDrawable(Context context, @DimenRes int roundRes,
      @ColorRes int solidColorRes, @DimenRes int strokeWidthRes, @ColorRes int strokeColorRes) {

    // A -1 radius or stroke width is passed on as -1 rather than converted.
    int round = roundRes == -1 ? roundRes : AppUtils.dipToPxInt(context, roundRes);
    int solidColor = solidColorRes == -1 ? -1 : ContextCompat.getColor(context, solidColorRes);
    int strokeWidth = strokeWidthRes == -1 ? strokeWidthRes : AppUtils.dipToPxInt(context, strokeWidthRes);
    int strokeColor = strokeColorRes == -1 ? -1 : ContextCompat.getColor(context, strokeColorRes);

    return createRoundDrawable(round, solidColor, strokeWidth, strokeColor);
  }

  public static StateListDrawable createStateDrawable(int round, int strokeWidth,
      @ColorInt int disabledColor, @ColorInt int disabledStrokeColor, @ColorInt int normalColor,
      @ColorInt int normalStrokeColor, @ColorInt int pressedColor, @ColorInt int pressedStrokeColor) {

    // All three layers share one radius and stroke width and differ only in their fill and stroke
    // colours.
    GradientDrawable disabled =
        createRoundDrawable(round, disabledColor, strokeWidth, disabledStrokeColor);
    GradientDrawable normal =
        createRoundDrawable(round, normalColor, strokeWidth, normalStrokeColor);
    GradientDrawable pressed =
        createRoundDrawable(round, pressedColor, strokeWidth, pressedStrokeColor);

    // In createStateListDrawable's order: disabled, pressed (also used when selected), then the
    // default.
    return createStateListDrawable(disabled, pressed, normal);
  }

  /** Resource form, under the name the group adapters use: see createStateResDrawable. */
  public static StateListDrawable createStateDrawable(Context context, int round, int strokeWidth,
      @ColorRes int disabledColor, @ColorRes int disabledStrokeColor, @ColorRes int normalColor,
      @ColorRes int normalStrokeColor, @ColorRes int pressedColor, @ColorRes int pressedStrokeColor) {
    // Differs from the int-colour overload only in its leading Context parameter, which marks the
    // colours as resource ids.
    return createStateResDrawable(context, round, strokeWidth, disabledColor, disabledStrokeColor,
        normalColor, normalStrokeColor, pressedColor, pressedStrokeColor);
  }

  public static StateListDrawable createStateResDrawable(Context context,  int round,
      int strokeWidth, @ColorRes int disabledColor, @ColorRes int disabledStrokeColor,
      @ColorRes int normalColor, @ColorRes int normalStrokeColor, @ColorRes int pressedColor,
      @ColorRes int pressedStrokeColor) {

    // Each parameter is overwritten in place, from a dimension value or colour resource id to
    // pixels or a colour int; a value of -1 passes through every line unchanged.
    round = round == -1 ? round : AppUtils.dipToPxInt(context, round);
    strokeWidth = strokeWidth == -1? strokeWidth : AppUtils.dipToPxInt(context, strokeWidth);
    disabledColor = disabledColor == -1 ? -1 : ContextCompat.getColor(context, disabledColor);
    disabledStrokeColor = disabledStrokeColor == -1 ? -1 : ContextCompat.getColor(context, disabledStrokeColor);
    normalColor = normalColor == -1 ? -1 : ContextCompat.getColor(context, normalColor);
    normalStrokeColor = normalStrokeColor == -1 ? -1 : ContextCompat.getColor(context, normalStrokeColor);
    pressedColor = pressedColor == -1 ? -1 : ContextCompat.getColor(context, pressedColor);
    // The same -1 test as above, written with the condition reversed.
    pressedStrokeColor = pressedStrokeColor != -1 ? ContextCompat.getColor(context, pressedStrokeColor) : -1;

    return createStateDrawable(round, strokeWidth, disabledColor, disabledStrokeColor, normalColor, normalStrokeColor, pressedColor, pressedStrokeColor);
  }

  public static ColorStateList createColorStateList(@ColorInt int normalColor,
      @ColorInt int pressedColor, @ColorInt int disabledColor) {
    // colors and states are parallel by index, and ColorStateList picks the first matching entry.
    // Pressed also requires enabled, so pressed-while-disabled falls through to disabledColor, and
    // the empty set last is the default.
    int[] colors = new int[]{pressedColor, disabledColor, normalColor};
    int[][] states = new int[3][];
    states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
    states[1] = new int[]{-android.R.attr.state_enabled};
    states[2] = new int[]{};
    return new ColorStateList(states, colors);
  }
}
