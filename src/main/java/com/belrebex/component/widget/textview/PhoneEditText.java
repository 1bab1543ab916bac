/*
 * Formats a phone number field through a single internal TextWatcher. On each edit it strips
 * non-digits, regroups them with group and writes the result back, relays the events to an
 * optional outside watcher, and toggles the clear view. The formatting flag marks the watcher's
 * own rewrite, so the nested callbacks that rewrite fires are neither reformatted nor forwarded.
 */
package com.belrebex.component.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * A mobile number field that shows the digits grouped 3-4-4 (138 1234 5678); getPhoneNumber
 * gives the digits alone. A clear button set with setClearView shows only while there is text.
 */
public class PhoneEditText extends AppCompatEditText {

    private TextWatcher textWatcher;
    private View clearView;
    /**
     * True only while afterTextChanged replaces the text itself.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        // Chaining with editTextStyle gives the default EditText look when the view is built from
        // code or XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // While formatting is set the outside watcher is skipped, so it never sees the
                // intermediate edit of a reformat.
                if (!formatting && textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting && textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                // There is no length cap: any digits are kept, and pasted "138-1234" becomes "138
                // 1234".
                String grouped = group(s.toString().replaceAll("\\D", ""));
                // When the text is already grouped, nothing is replaced. Without this check every
                // change would trigger another replace.
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    // replace fires this watcher again from inside. The flag set around it makes
                    // the nested afterTextChanged return early.
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
                // Runs after any reformat, so visibility reflects the final text, including an
                // empty field after the last digit is deleted.
                if (clearView != null) {
                    clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                }
                if (textWatcher != null) {
                    // The outside watcher gets exactly one afterTextChanged per user edit, already
                    // holding the grouped text.
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /** Spaces after the 3rd and 7th digit. */
    static String group(String digits) {
        // The space at 7 goes in first, while indices still count digits only. "13812345678"
        // becomes "1381234 5678" and then "138 1234 5678". Longer input runs on in the last group:
        // 12 digits give "123 4567 89012".
        StringBuilder grouped = new StringBuilder(digits);
        if (grouped.length() > 7) {
            grouped.insert(7, ' ');
        }
        if (grouped.length() > 3) {
            grouped.insert(3, ' ');
        }
        return grouped.toString();
    }

    public String getPhoneNumber() {
        // The field holds only digits and the spaces group added, so removing spaces leaves the
        // bare number.
        return getText().toString().replace(" ", "");
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setClearView(View clearView) {
        this.clearView = clearView;
        // Visibility is set at once to match text already in the field; later changes update it
        // from afterTextChanged. A null view throws here.
        clearView.setVisibility(length() > 0 ? VISIBLE : GONE);
    }
}
