/*
 * Clamps a float into [min, max], returning the nearer bound when the value falls outside.
 */
package com.belrebex.base.core.widget.designtablayout;

class MathUtils {
    static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }
}
