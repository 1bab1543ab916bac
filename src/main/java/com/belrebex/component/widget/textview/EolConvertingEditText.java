/*
 * Converts line endings at the edges: getCharacters turns every \n into \r\n, and setCharacters
 * turns every \r\n into \n before setText.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A mail body editor: it shows lines ending in "\n" and gives and takes text whose lines end in
 * "\r\n", as mail bodies have them.
 */
public class EolConvertingEditText extends AppCompatEditText {

    public EolConvertingEditText(Context context) {
        super(context);
    }

    public EolConvertingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EolConvertingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getCharacters() {
        // Text given through setCharacters comes back the same when all of its line breaks were
        // \r\n.
        return getText().toString().replace("\n", "\r\n");
    }

    public void setCharacters(CharSequence text) {
        setText(text.toString().replace("\r\n", "\n"));
    }
}
