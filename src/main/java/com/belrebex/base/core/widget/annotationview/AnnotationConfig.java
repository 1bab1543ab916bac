/*
 * Both lengths are converted to pixels once, when the class is first loaded, and are then read as
 * constants.
 */
package com.belrebex.base.core.widget.annotationview;

import com.belrebex.base.core.util.AppUtils;

/**
 * Look of the dashed border around a selected writing block.
 */
public class AnnotationConfig {
    public static final float dashLength = AppUtils.dipToPxAppInt(4);
    public static final float dashGap = AppUtils.dipToPxAppInt(3);
}
