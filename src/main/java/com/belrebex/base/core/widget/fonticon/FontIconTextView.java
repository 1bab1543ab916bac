/*
 * Compound widget that shows a font icon beside a text label inside a layout it inflates into
 * itself. The constructor reads the icon text, the label text and their colors and sizes from XML
 * attributes into fields. refresh then pushes those fields onto the two child views. Either part
 * whose text is empty is hidden with GONE, so the widget can show only an icon or only a label.
 */
package com.belrebex.base.core.widget.fonticon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

public class FontIconTextView extends LinearLayout {
    private FontIcon iconView;
    private TextView textView;
    private ImageView redDot;
    private TextView dotTextView;

    private String iconText;
    private int iconTextColor;
    private float iconTextSize;

    private String strText;
    private int strTextColor;
    private float strTextSize;

    public FontIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_fonticon_textview, this);
        iconView = (FontIcon) rootView.findViewById(R.id.font_icon);
        textView = (TextView) rootView.findViewById(R.id.text_view);
        redDot = (ImageView) rootView.findViewById(R.id.red_dot);
        dotTextView = (TextView) rootView.findViewById(R.id.dot_tv);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontIconTextView);
        iconText = a.getString(R.styleable.FontIconTextView_iconText);
        // Both colors fall back to the c_gray5 color resource when the attribute is absent.
        iconTextColor = a.getColor(R.styleable.FontIconTextView_iconTextColor, getResources().getColor(R.color.c_gray5));
        // Sizes are held in pixels: getDimension converts attribute dimensions, and spToPx
        // converts the 16sp icon and 10sp label defaults.
        iconTextSize = a.getDimension(R.styleable.FontIconTextView_iconTextSize, AppUtils.spToPx(context, 16f));

        strText = a.getString(R.styleable.FontIconTextView_strText);
        strTextColor = a.getColor(R.styleable.FontIconTextView_strTextColor, getResources().getColor(R.color.c_gray5));
        strTextSize = a.getDimension(R.styleable.FontIconTextView_strTextSize, AppUtils.spToPx(context, 10f));
        refresh();
    }

    private void refresh() {
        iconView.setTextColor(iconTextColor);
        // The sizes are already pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling them
        // again as sp.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize);
        textView.setTextColor(strTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, strTextSize);
        if (TextUtils.isEmpty(iconText)) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setText(iconText);
        }
        if (TextUtils.isEmpty(strText)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(strText);
        }
    }

    /**
     * iconText is a string resource id; both parts are made visible even if refresh hid them.
     */
    public void setIconAndText(int iconText, String strText) {
        iconView.setVisibility(VISIBLE);
        iconView.setText(iconText);
        textView.setVisibility(VISIBLE);
        textView.setText(strText);
    }

    /**
     * Applies one color to both icon and label, replacing the separate colors set from attributes.
     */
    public void setIconTextColor(int color) {
        iconView.setTextColor(color);
        textView.setTextColor(color);
    }
}
