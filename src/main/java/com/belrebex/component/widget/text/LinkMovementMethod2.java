/*
 * Turns each down or up touch into a character offset in the TextView's layout and looks for a
 * ClickableSpan there. A down on a link is consumed, and an up on a link fires the first span's
 * onClick; every other touch returns false and clears any selection.
 */
package com.belrebex.component.widget.text;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks on the links (clickable spans) of a text, without selecting text; a touch beside the
 * links is not taken, so the view and its parents still get their own clicks.
 */
public class LinkMovementMethod2 extends LinkMovementMethod {

    /**
     * One shared instance, created on the first getInstance call; it keeps no state of its own per
     * view.
     */
    private static LinkMovementMethod2 instance;

    public static LinkMovementMethod2 getInstance() {
        if (instance == null) {
            instance = new LinkMovementMethod2();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            // Moves and cancels are left to the view.
            return false;
        }
        // The touch point is turned into text coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
