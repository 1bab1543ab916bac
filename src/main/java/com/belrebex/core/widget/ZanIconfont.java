/*
 * A FontIcon that shows its enabled state through its opacity: full when enabled, 40 percent when
 * disabled.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belrebex.base.core.widget.fonticon.FontIcon;

/**
 * The "like" icon of the chat input bar; while disabled (messages being selected) it is dimmed.
 */
public class ZanIconfont extends FontIcon {

    public ZanIconfont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha is set on every call, so enabling it again restores full opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
