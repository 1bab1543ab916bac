/*
 * A horizontal top bar that inflates its own title layout and binds the child views through the
 * generated binding. It configures them once from XML attributes: title and subtitle text, back
 * and help visibility, text color and line color. Later changes go through the public setters,
 * which touch only the title and back button. onDraw can paint a line along the bottom edge with
 * linePaint.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.base.R2;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;

/**
 * 自定义topbar
 */
public class TitleTopBar extends LinearLayout {

    @BindView(R2.id.title)
    TextView titleTv;

    @BindView(R2.id.back)
    FontIcon backBtn;

    @BindView(R2.id.back_layout)
    LinearLayout backLayout;

    @BindView(R2.id.sub_title)
    TextView subTitleTv;

    @BindView(R2.id.help_iv)
    FontIcon helpIv;

    @BindView(R2.id.close)
    FontIcon closeBtn;

    @BindView(R2.id.divider)
    View divider;

    private Paint linePaint = new Paint();
    private boolean showLine = false;
    private boolean haveBack = true;
    private boolean haveHelp = false;

    public TitleTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw by default; clearing this flag lets the bottom line be drawn.
        setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(R.layout.title_top_bar, this, true);
        // Binding must follow the inflate, because it looks the views up in the inflated
        // hierarchy.
        ButterKnife.bind(this, view);
        this.setPadding(0, 0, AppUtils.dpToPx(context, 6), 0);
        int textColor = ContextCompat.getColor(context, R.color.c_dark);
        // Without attributes, the views keep the layout's own defaults.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleTopBar);
            String title = ta.getString(R.styleable.TitleTopBar_bar_title);
            haveBack = ta.getBoolean(R.styleable.TitleTopBar_bar_have_back, true);
            haveHelp = ta.getBoolean(R.styleable.TitleTopBar_bar_have_help, false);
            String subtitle = ta.getString(R.styleable.TitleTopBar_bar_sub_title);
            int line = ta.getColor(R.styleable.TitleTopBar_bar_line_color, ContextCompat.getColor(context, R.color.c_gray2));
            final int textColor2 = ta.getColor(R.styleable.TitleTopBar_bar_text_color, textColor);

            if (showLine) setLineColor(line);
            // Text color reaches the views only when the attribute differs from the default dark
            // color, and the divider takes the same color as the text.
            if (textColor != textColor2) {
                backBtn.setTextColor(textColor2);
                divider.setBackgroundColor(textColor2);
                titleTv.setTextColor(textColor2);
                subTitleTv.setTextColor(textColor2);
                helpIv.setTextColor(textColor2);
            }
            if (haveBack) {
                backLayout.setVisibility(VISIBLE);
            } else {
                backLayout.setVisibility(GONE);
            }

            if (haveHelp) {
                helpIv.setVisibility(VISIBLE);
            } else {
                helpIv.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(title)) titleTv.setText(title);
            // With a subtitle, the title drops to 16sp. Without one, the subtitle is hidden and
            // the title uses 18sp.
            if (!TextUtils.isEmpty(subtitle)) {
                subTitleTv.setText(subtitle);
                subTitleTv.setVisibility(VISIBLE);
                titleTv.setTextSize(16);
            } else {
                subTitleTv.setVisibility(GONE);
                titleTv.setTextSize(18);
            }
            LayoutParams params = (LayoutParams) titleTv.getLayoutParams();
            // Without the back button, the title gets a 15dp left margin instead of 0.
            if (!haveBack) {
                params.leftMargin = AppUtils.dpToPx(context, 15);
            } else {
                params.leftMargin = AppUtils.dpToPx(context, 0);
            }
            titleTv.setLayoutParams(params);
        }
    }

    private void setLineColor(int color) {
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            // The line is drawn at y = height, the bottom edge. A 10px stroke is centered there,
            // so only its upper half falls inside the view.
            int y = getHeight();
            int x = getWidth();
            canvas.drawLine(0, y, x, y, linePaint);
        }
    }

    public void setTitleVisible(int visibility) {
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
    }

    /**
     * Empty or null titles are ignored and the current text stays; setTitle(int) takes a string
     * resource id instead.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
    }

    public void setTitle(int title) {
        titleTv.setText(title);
    }

    /**
     * Only the back button and title change; the subtitle, help icon and divider keep their
     * colors.
     */
    public void setTextColor(int color) {
        backBtn.setTextColor(color);
        titleTv.setTextColor(color);
    }

    public void setContentBackground(int res) {
        backBtn.setBackgroundResource(res);
        titleTv.setBackgroundResource(res);
    }

    /**
     * Returns the bound help icon so callers can act on it directly. Its initial visibility comes
     * from the bar_have_help attribute.
     */
    public FontIcon getHelpIv() {
        return helpIv;
    }
}
