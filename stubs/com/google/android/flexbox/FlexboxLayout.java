package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;

import com.belrebex.component.widget.scrollview.FlowLayout;

/**
 * Stand-in for Google flexbox's FlexboxLayout (the served 3.x needs AndroidX, this app uses the
 * support library): lays its children out left to right in rows, starting a new row when the next
 * child does not fit the width, each child at the top of its row (the app's own FlowLayout).
 */
public class FlexboxLayout extends FlowLayout {

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
