/*
 * The constructor installs the view's own click listener, which forwards taps to the
 * OnIconClickListener. It checks the mode and listener at tap time, so setActionMode() and
 * setIconClickListener() can be called in any order.
 */
package com.belrebex.core.widget.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An icon image that reports taps to an OnIconClickListener. The action mode says how it reacts:
 * ACTION_NONE ignores taps, ACTION_CLICK reports them, ACTION_PRESS also dims the icon while it is
 * pressed.
 */
public class IconView extends AppCompatImageView {

    public static final int ACTION_NONE = 0;
    public static final int ACTION_CLICK = 1;
    public static final int ACTION_PRESS = 2;

    public interface OnIconClickListener {
        void onIconClick(IconView iconView);
    }

    /**
     * Defaults to ACTION_CLICK, so taps are reported as soon as a listener is set.
     */
    private int actionMode = ACTION_CLICK;
    private OnIconClickListener iconClickListener;

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnClickListener() from outside replaces this forwarding listener, and
        // onIconClick then stops firing.
        setOnClickListener(v -> {
            if (actionMode != ACTION_NONE && iconClickListener != null) {
                iconClickListener.onIconClick(this);
            }
        });
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public void setIconClickListener(OnIconClickListener listener) {
        this.iconClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This only dims the icon. The event still goes to super, which produces the click, so
        // press mode also reports taps.
        if (actionMode == ACTION_PRESS) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // CANCEL restores alpha as well, so a gesture taken over by a parent does not
                // leave the icon at half opacity.
                setAlpha(1f);
            }
        }
        return super.onTouchEvent(event);
    }
}
