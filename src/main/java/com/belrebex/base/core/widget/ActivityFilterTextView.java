/*
 * Filter-chip text view whose selected flag drives its look: selected shows the selected
 * background with white text, unselected the normal background with dark text.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belrebex.base.R;

public class ActivityFilterTextView extends AppCompatTextView {

    private boolean selected;

    public ActivityFilterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityFilterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is stored here and read back by isSelected; the view's built-in selected state
        // is left untouched because super.setSelected is not called.
        this.selected = selected;
        if(selected){
            setBackground(getResources().getDrawable(R.drawable.activity_filter_word_selected));
            setTextColor(getResources().getColor(R.color.c_white));
        }else{
            setBackground(getResources().getDrawable(R.drawable.activity_filter_word_normal));
            setTextColor(getResources().getColor(R.color.c_dark));
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
