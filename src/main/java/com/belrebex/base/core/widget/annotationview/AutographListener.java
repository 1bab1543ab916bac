/*
 * Two callbacks, each given the raw MotionEvent that opens or closes one written line.
 */
package com.belrebex.base.core.widget.annotationview;

import android.view.MotionEvent;

/**
 * The signature screen hears when a pen line starts and ends.
 */
public interface AutographListener {

    void onWritingStart(MotionEvent event);

    void onWritingEnd(MotionEvent event);
}
