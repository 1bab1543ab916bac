/*
 * Singleton that passes decorate() straight to TextLinkHelper.linkify() with the same activity and
 * view, and adds nothing of its own.
 */
package com.belrebex.core.widget;

import android.app.Activity;
import android.widget.TextView;

/**
 * The comment list's name for TextLinkHelper: makes the addresses and numbers in a text clickable.
 */
public class TextDecorator {

    private static final TextDecorator INSTANCE = new TextDecorator();

    public static TextDecorator getInstance() {
        return INSTANCE;
    }

    public void decorate(Activity activity, TextView textView) {
        TextLinkHelper.getInstance().linkify(activity, textView);
    }
}
