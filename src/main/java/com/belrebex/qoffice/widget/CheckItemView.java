/*
 * A horizontal row with 15dp padding: a grey title that takes all spare width, and a tick icon at
 * the end. The title comes from android:text in the layout attributes, and setCheck only toggles
 * the tick's visibility.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.uban.R;

/**
 * A choice row: its title (android:text in the layout) and a tick shown while it is checked.
 */
public class CheckItemView extends LinearLayout {
    private final ImageView checkView;

    public CheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp in pixels; at a density of 2 this is 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.c_gray5));
        // Reads android:text from the layout attributes; the TypedArray is recycled once the text
        // is taken.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        checkView = new ImageView(context);
        checkView.setImageResource(R.drawable.contacts_select);
        // INVISIBLE rather than GONE keeps the icon's space, so the title width does not change
        // when the row is checked.
        checkView.setVisibility(View.INVISIBLE);
        // Width 0 with weight 1 lets the title fill whatever the tick leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCheck(boolean checked) {
        checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
