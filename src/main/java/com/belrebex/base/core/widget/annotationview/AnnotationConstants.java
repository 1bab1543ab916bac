package com.belrebex.base.core.widget.annotationview;

/**
 * Limits of the annotation screens.
 */
public class AnnotationConstants {
    /** Widest a signature placed on a page may be, in pixels (the width signatures are saved at). */
    public static final int maxBitmapWidth = 540;
}
