/*
 * Integer interpolation in which only the scaled difference is rounded.
 */
package com.belrebex.base.core.widget.designtablayout;

/**
 * Interpolation helper of the animators in this package.
 */
class AnimationUtils {

    /** The value the given fraction of the way from start to end, e.g. 0 to 100 at 0.25 gives 25. */
    static int lerp(int startValue, int endValue, float fraction) {
        // Fractions outside 0..1 are not clamped and extrapolate past either end.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
