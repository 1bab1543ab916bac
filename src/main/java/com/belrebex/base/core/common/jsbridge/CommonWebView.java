/*
 * LinearLayout container whose two-argument constructor passes a default style of 0 to the
 * three-argument one, so initViews runs once after the layout is built, whichever constructor is
 * used.
 */
package com.belrebex.base.core.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonWebView extends LinearLayout {


    public CommonWebView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public CommonWebView(Context context, AttributeSet attr, int def_Style) {
        super(context, attr, def_Style);
        initViews();
    }



    private void initViews() {
    }



}
