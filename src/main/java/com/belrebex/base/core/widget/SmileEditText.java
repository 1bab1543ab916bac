/*
 * Adds nothing to AppCompatEditText: the three constructors only forward to the superclass, with
 * the (Context, AttributeSet) form used by XML inflation, so every behaviour comes from
 * AppCompatEditText.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field of the remark and content inputs; the screens use it as a plain EditText.
 */
public class SmileEditText extends AppCompatEditText {

    public SmileEditText(Context context) {
        super(context);
    }

    public SmileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
