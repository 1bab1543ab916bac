package com.belrebex.component.widget.listener;

import android.view.View;

/**
 * Handles the touches on a message's text, to tell its clicks (on links and on the bubble) from
 * other gestures; the message list hands one to each text row.
 */
public interface ClickHandler extends View.OnTouchListener {
}
