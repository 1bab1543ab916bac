package com.belrebex.component.widget.animator;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that does nothing until a subclass overrides the events it needs.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
