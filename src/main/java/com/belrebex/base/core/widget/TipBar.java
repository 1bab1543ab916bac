/*
 * A tip bar that inflates its child layout into itself, binds those children, reads its attributes
 * and then lets updateViews set them up. On the left it shows either a font icon or a drawable. In
 * the middle it shows the content text. On the right it shows either a button or a clickable more
 * icon that reports to a listener. A tipType of 0 gives compact sizes, and any other value gives
 * larger ones.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

/**
 * 提示条常用于一些提示内容的呈现
 */
public class TipBar extends LinearLayout{
    /**
     * 0 selects the compact sizes in updateViews. Any other value selects the larger sizes.
     */
    private int tipType = 0;
    /**
     * Holds -1 when the attribute is absent, which updateViews treats as no tint.
     */
    private int backgroundColor;
    private int contentColor;
    /**
     * Font icon text. When it is set, it wins over imageDrawable even if both are given.
     */
    private String iconName;
    private String contentText;
    private Drawable imageDrawable;
    private String moreIconText;
    private String rightBtnText;

    @BindView(R.id.tip_tv)
    TextView tipTv;

    @BindView(R.id.icon_view)
    FontIcon iconView;

    @BindView(R.id.more_icon)
    FontIcon moreIcon;

    @BindView(R.id.tip_layout)
    LinearLayout tipLayout;

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.right_btn)
    CustomizedButton rightBtn;

    /**
     * Alpha fraction passed to ColorUtils.withAlpha with backgroundColor before the result is set
     * on tipLayout.
     */
    private final float tipAlpha = 0.15f;
    /**
     * inflate with attachToRoot true returns the root, so this holds the TipBar itself, which is
     * why the LinearLayout cast succeeds.
     */
    private LinearLayout contentView;
    private Context context;

    private int rightBtnTextColor;

    private int rightBtnBgColor;

    public TipBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The children are inflated and bound before the attributes are read, because updateViews
     * touches them. When attrs is null, updateViews never runs and the children keep their layout
     * defaults.
     */
    public TipBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The outer view is white, and the tint goes onto the inner tipLayout, so the translucent
        // colour shows over white.
        setBackgroundColor(ContextCompat.getColor(context, com.belrebex.base.R.color.c_white));
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(com.belrebex.base.R.layout.tip_bar_view, this, true);
        ButterKnife.bind(this, contentView);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.belrebex.base.R.styleable.TipBar);
            tipType = a.getInt(com.belrebex.base.R.styleable.TipBar_tip_type, 0);
            backgroundColor = a.getColor(com.belrebex.base.R.styleable.TipBar_tip_background, -1);
            contentColor = a.getColor(com.belrebex.base.R.styleable.TipBar_tip_content_color, ContextCompat.getColor(context, com.belrebex.base.R.color.c_white));
            iconName = a.getString(com.belrebex.base.R.styleable.TipBar_tip_icon);
            contentText = a.getString(com.belrebex.base.R.styleable.TipBar_tip_content);
            imageDrawable = a.getDrawable(com.belrebex.base.R.styleable.TipBar_tip_image);
            moreIconText = a.getString(com.belrebex.base.R.styleable.TipBar_tip_more_icon);
            rightBtnText = a.getString(com.belrebex.base.R.styleable.TipBar_right_btn_text);
            rightBtnTextColor = a.getColor(com.belrebex.base.R.styleable.TipBar_right_btn_text_color, ContextCompat.getColor(context, com.belrebex.base.R.color.c_white));
            rightBtnBgColor = a.getColor(com.belrebex.base.R.styleable.TipBar_right_btn_text_bg_color, ContextCompat.getColor(context, com.belrebex.base.R.color.c_brand));

            updateViews();
        }
    }

    private void updateViews() {
        // backgroundColor is overwritten with its alpha-adjusted value, so it no longer holds the
        // raw attribute colour afterwards.
        if (backgroundColor != -1) {
            backgroundColor = ColorUtils.withAlpha(backgroundColor, tipAlpha);
            tipLayout.setBackgroundColor(backgroundColor);
        }
        tipTv.setText(contentText);
        tipTv.setTextColor(contentColor);

        // There are three outcomes. With neither icon nor drawable, both views are hidden. With
        // only a drawable, the image is shown as a square. With an icon name, the font icon is
        // shown in the content colour and the image is hidden.
        if (TextUtils.isEmpty(iconName) && imageDrawable == null) {
            iconView.setVisibility(GONE);
            imageView.setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(iconName) && imageDrawable != null) {
                iconView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                imageView.setBackground(imageDrawable);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                int tipFontSize = AppUtils.dipToPxAppInt(16);
                // The square side follows tipType: 16dp for type 0 and 18dp otherwise.
                if (tipType != 0) {
                    tipFontSize = AppUtils.dipToPxAppInt(18);
                }
                params.width = tipFontSize;
                params.height = tipFontSize;
                imageView.setLayoutParams(params);
            }else{
                imageView.setVisibility(GONE);
                iconView.setVisibility(VISIBLE);
                iconView.setTextColor(contentColor);
                iconView.setText(iconName);
            }
        }

        // Type 0 uses 14sp text, a 34dp minimum height and 8dp vertical padding. Other types use
        // 15sp, 44dp and 12dp.
        if (tipType == 0) {
            tipTv.setTextSize(14f);
            moreIcon.setTextSize(14f);
            iconView.setTextSize(16f);
            tipLayout.setMinimumHeight(AppUtils.dipToPxAppInt(34));
            tipTv.setPadding(0, AppUtils.dipToPxAppInt(8), 0, AppUtils.dipToPxAppInt(8));
        } else {
            tipTv.setTextSize(15f);
            moreIcon.setTextSize(15f);
            iconView.setTextSize(17f);
            tipLayout.setMinimumHeight(AppUtils.dipToPxAppInt(44));
            tipTv.setPadding(0, AppUtils.dipToPxAppInt(12), 0, AppUtils.dipToPxAppInt(12));
        }

        // Right-button text takes priority over the more icon. When the button is shown, the more
        // icon's visibility is left as the layout set it.
        if (TextUtils.isEmpty(rightBtnText)) {
            rightBtn.setVisibility(GONE);

            if (!TextUtils.isEmpty(moreIconText)) {
                moreIcon.setText(moreIconText);
                moreIcon.setTextColor(contentColor);
                moreIcon.setVisibility(VISIBLE);
                // The click listener is attached only here, so the more icon reacts only when it
                // has text and there is no button.
                moreIcon.setOnClickListener(this::onMoreIconClick);
            } else {
                moreIcon.setVisibility(GONE);
            }
        } else {
            rightBtn.setText(rightBtnText);
            rightBtn.setVisibility(VISIBLE);
            rightBtn.applyColors(rightBtnTextColor, rightBtnBgColor);
        }
    }

    /**
     * Read at click time, so it can be set after construction. When it is null, clicks are
     * ignored.
     */
    private OnMoreClickListener moreListener;
    private void onMoreIconClick(View view) {
        if (moreListener != null) {
            moreListener.onClick();
        }
    }

    public interface OnMoreClickListener {
        void onClick();
    }

    public void setMoreAction(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * Changes only the text. The colour, sizes and icon stay as updateViews left them.
     */
    public void setText(String text) {
        tipTv.setText(text);
    }

    public void setText(int resId) {
        tipTv.setText(resId);
    }

    public String getText() {
        return tipTv.getText().toString();
    }

}
