/*
 * Reads text, icon and an optional custom layout resource from a tab item's XML attributes into
 * final fields, using the design library's TabItem styleable.
 */
package com.belrebex.base.core.widget.designtablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class TabItem extends View{
    final CharSequence text;
    final Drawable icon;
    final int layoutResId;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
        text = a.getText(R.styleable.TabItem_android_text);
        icon = a.getDrawable(R.styleable.TabItem_android_icon);
        // 0 means no custom layout was given.
        layoutResId = a.getResourceId(R.styleable.TabItem_android_layout, 0);
        // Recycled right after reading, since every value is already stored in a field.
        a.recycle();
    }
}
