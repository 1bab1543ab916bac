/*
 * A text view that keeps its own selected flag and swaps between the selected and normal
 * background and text colour whenever that flag is set; toggle flips it.
 */
package com.belrebex.qoffice.biz.filter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belrebex.ysx.R;

public class FilterTextView extends android.support.v7.widget.AppCompatTextView {

    /**
     * setSelected does not call super, so the View's own selected state is not updated; isSelected
     * reports this field instead.
     */
    private boolean selected;

    public FilterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean b) {
        selected = b;
        if (b) {
            this.setBackground(getResources().getDrawable(R.drawable.activity_filter_word_selected));
            this.setTextColor(getResources().getColor(R.color.c_white));
        } else {
            this.setBackground(getResources().getDrawable(R.drawable.activity_filter_word_normal));
            this.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
        }
    }

    public void toggle() {
        this.setSelected(!selected);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

}
