/*
 * A subclass of the support TabLayout that adds no drawing or layout of its own.
 * setOnTabChangeListener registers through addOnTabSelectedListener, so each call adds another
 * listener and never replaces an earlier one.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the design library's TabLayout under the name the layouts and screens use.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The tab-selection callback under the name the file screens use. */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        addOnTabSelectedListener(listener);
    }

    /**
     * Adds no methods; screens still implement the three OnTabSelectedListener callbacks under
     * this type's name.
     */
    public interface OnTabChangeListener extends OnTabSelectedListener {
    }
}
