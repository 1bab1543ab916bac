/*
 * A titled row showing one text value, whose title and first content come from layout attributes
 * and whose content can be changed and read back later. The constructor inflates its layout into
 * itself, binds the view fields and then reads the styled attributes; setCanClickable switches
 * between a flat and a pressable look.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectStringView extends LinearLayout {
    @BindView(com.belrebex.ysx.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;

    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.arrow_iv)
    FontIcon arrowIv;

    private Context context;

    private String titleText;

    private String contentText;

    private boolean clickable = false;

    public SelectStringView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflating with this as root attaches the layout to this view and returns it, so the bind
        // below fills this object's annotated fields; it must run before any of them is touched.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_select_time, this);
        ButterKnife.bind(view);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectStringView);
        // Attribute index 1 feeds the title and index 0 the content; an attribute left unset
        // yields null, which shows as empty text.
        titleText = ta.getString(1);
        contentText = ta.getString(0);
        tvTitle.setText(titleText);
        contentTv.setText(contentText);
    }


    public SelectStringView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * False hides the arrow and gives the row a flat white background; true shows the arrow over
     * the pressable white drawable.
     */
    public void setCanClickable(boolean click) {
        if (!click) {
            arrowIv.setVisibility(View.GONE);
            timeLayout.setBackgroundColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_white));
        } else {
            arrowIv.setVisibility(View.VISIBLE);
            timeLayout.setBackgroundDrawable(context.getResources().getDrawable(com.belrebex.ysx.R.drawable.white_item_click));
        }
    }

    public void setContent(String mContent) {
        contentTv.setText(mContent);
    }

    public void setContent(int resId) {
        contentTv.setText(resId);
    }

    public String getContent() {
        return contentTv.getText().toString();
    }
}
