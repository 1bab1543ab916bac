/*
 * Keeps emoji out of an EditText's input with one shared InputFilter. Each constructor passes the
 * current filters back through setFilters, and the override there appends the emoji filter to any
 * array that lacks it. When it is appended it sits last, so it sees the text the caller's filters
 * left. The filter is one static instance, so the contains check finds it by identity and it is
 * never added twice.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * An EditText that does not take emoji: typed or pasted emoji are dropped. The filter stays in
 * place after setFilters, behind the caller's filters.
 */
public class NoneEmojiEditText extends AppCompatEditText {

    /** Drops characters outside the Basic Multilingual Plane and symbols of type OTHER_SYMBOL. */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        // kept stays null while every character passes, and a null return tells the framework to
        // take source unchanged. A builder is made only at the first dropped character.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Both halves of a surrogate pair are dropped, so a character outside the Basic
            // Multilingual Plane goes as a whole. U+200D (zero width joiner) and U+FE0F (variation
            // selector-16) are dropped as well.
            boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL
                    || c == '\u200d' || c == '\ufe0f';
            if (emoji && kept == null) {
                // The builder starts with the characters already passed. For source "ab😀c", at the
                // first surrogate kept becomes "ab", the second surrogate is skipped, and 'c' is
                // appended, giving "abc".
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!emoji && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    };

    public NoneEmojiEditText(Context context) {
        super(context);
        // Sends the filters construction left back through the override, so the emoji filter is
        // there even when no filter was set. If it is already present, the array is passed on
        // unchanged.
        setFilters(getFilters());
    }

    public NoneEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public NoneEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // A match here is by reference to the one static lambda. This stops a second copy when the
        // caller hands back the array from getFilters().
        if (Arrays.asList(filters).contains(EMOJI_FILTER)) {
            super.setFilters(filters);
            return;
        }
        // copyOf leaves the new last slot null until the next line fills it, so the caller's
        // filters keep their order and run first.
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = EMOJI_FILTER;
        super.setFilters(all);
    }
}
