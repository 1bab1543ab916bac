/*
 * Supplies ValueAnimatorCompat instances through one shared factory, picking the backing
 * implementation from the device's API level.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.os.Build;

class AnimatorProvider {
    static final ValueAnimatorCompat.AnimatorFactory factory = new ValueAnimatorCompat.AnimatorFactory() {

        @Override
        public ValueAnimatorCompat create() {
            // API 12 and up wraps the platform ValueAnimator; older releases use the Handler frame
            // loop.
            return new ValueAnimatorCompat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ?
                    new ValueAnimatorImpl() : new HandlerAnimatorImpl());
        }
    };

    static ValueAnimatorCompat create() {
        return factory.create();
    }
}
