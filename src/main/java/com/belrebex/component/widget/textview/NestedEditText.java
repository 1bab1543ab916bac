/*
 * Reports delete presses through one listener from three paths: hardware keys in onKeyDown, key
 * events an input method sends through sendKeyEvent, and a one-character backspace sent as
 * deleteSurroundingText(1, 0). When a listener is set, each path consumes the press, so the text
 * is not changed by it; without one, normal handling runs.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * An EditText that reports each press of the delete key, from a hardware or soft keyboard, even
 * when it is empty (the code boxes use it to move back to the previous box).
 */
public class NestedEditText extends AppCompatEditText {

    public interface OnKeyCodeDelListener {
        void onDelete();
    }

    private OnKeyCodeDelListener keyCodeDelListener;

    public NestedEditText(Context context) {
        super(context);
    }

    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyCodeDelListenner(OnKeyCodeDelListener listener) {
        this.keyCodeDelListener = listener;
    }

    /**
     * Returns true only when a listener exists and was called; callers use this to decide whether
     * to consume the event.
     */
    private boolean notifyDelete() {
        if (keyCodeDelListener != null) {
            keyCodeDelListener.onDelete();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && notifyDelete()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The wrapper is mutable (true), and a null connection from the base class is passed on as
        // null.
        return connection == null ? null : new InputConnectionWrapper(connection, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the down event counts, so one press reports one delete, not two.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && notifyDelete()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character delete before the cursor counts; other lengths reach the
                // text as usual.
                if (beforeLength == 1 && afterLength == 0 && notifyDelete()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
