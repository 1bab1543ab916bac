/*
 * A text view that routes construction and every setTextColor(int) call through init(), so
 * anything done there is reapplied after each color change. Otherwise it behaves as
 * AppCompatTextView.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TransparentBackTextView extends AppCompatTextView {
    public TransparentBackTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentBackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        init();
    }
}
