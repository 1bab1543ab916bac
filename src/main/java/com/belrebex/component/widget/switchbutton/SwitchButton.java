/*
 * Keeps its own copy of the checked-change listener, so it can detach the listener from
 * SwitchCompat, change the state and attach it again.
 */
package com.belrebex.component.widget.switchbutton;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * An on/off switch that can also be set without telling its listener, for showing a stored state.
 */
public class SwitchButton extends SwitchCompat {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        // Both copies must be set, because setCheckedNoEvent restores the listener from the field.
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without calling the checked-change listener. */
    public void setCheckedNoEvent(boolean checked) {
        // The listener is detached, the state set, and then reattached, in that order; if the
        // state does not change, setChecked does nothing either way.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state without the listener and without the thumb's animation. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        setCheckedNoEvent(checked);
        // Jumping the drawables to their current state after the change skips the thumb's slide.
        jumpDrawablesToCurrentState();
    }
}
