/*
 * Subclass that adds no behaviour; it forwards both constructors, and the (Context, AttributeSet)
 * one is the form that layout inflation calls.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's tab host: the support library's FragmentTabHost under the name its layout uses.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
