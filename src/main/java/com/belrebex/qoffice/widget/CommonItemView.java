/*
 * A form row with 15dp padding: a title on the left sized to its text, and a value that takes the
 * rest of the width, right-aligned. The title starts from android:text and is replaced by
 * setTitleAndContent. setContent with a style also decides whether a 1-pixel divider is drawn
 * along the top edge, from the left padding to the right edge, over the children.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.uban.R;

/**
 * A form row: a title on the left (android:text in the layout, setTitleAndContent or setContent)
 * and its value on the right.
 */
public class CommonItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;
    /**
     * Non-null only after style 1; dispatchDraw draws the divider only when it is set.
     */
    private Paint topLine;

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.c_gray5));
        contentView = new TextView(context);
        contentView.setTextColor(getResources().getColor(R.color.c_gray3));
        contentView.setGravity(Gravity.END);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value all the width the title leaves, and its END
        // gravity pushes the text to the right.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public String getContent() {
        // Returns the text as shown, as a String.
        return contentView.getText().toString();
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    /** Style 0: the row stands alone; style 1: it follows the row above, under a dividing line. */
    public void setContent(String title, String content, int style) {
        setTitleAndContent(title, content);
        // Any style other than 1 drops the line, so a reused row can go back to standing alone.
        topLine = style == 1 ? new Paint() : null;
        if (topLine != null) {
            topLine.setColor(getResources().getColor(R.color.c_gray1));
        }
        // Redraws so the line appears or disappears without waiting for another draw.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (topLine != null) {
            // Drawn after the children so it lies on top. It starts at the left padding (30 px at
            // a density of 2) and is 1 px high.
            canvas.drawRect(getPaddingLeft(), 0, getWidth(), 1, topLine);
        }
    }
}
