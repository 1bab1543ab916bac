/*
 * Single-line, end-ellipsized text button that builds its own rounded, state-aware background and
 * text colors from two base colors. The constructor reads button type, text color, background
 * color and corner radius from XML, then applyColors derives normal, pressed and disabled shades
 * by buttonType and installs a color state list plus a state-list drawable. refresh reapplies the
 * XML colors, so after setBtnType a caller must call refresh or applyColors for the new type to
 * show.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belrebex.base.R;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.core.util.AppUtils;

public class CustomizedButton extends AppCompatTextView {
    private int pressedBgColor;
    private int disabledBgColor;
    private int normalBgColor;

    private int pressedTextColor;
    private int disabledTextColor;
    private int normalTextColor;
    /**
     * 0 filled, 1 tinted, 2 gray; any other value gets a plain rounded background without pressed
     * or disabled shades.
     */
    private int buttonType = 0;
    private Context context;
    private float cornerRadius;
    /**
     * Base colors from XML, kept so refresh can rebuild; both stay 0, fully transparent, when
     * constructed without attrs.
     */
    int textColorAttr;
    int bgColorAttr;

    public CustomizedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizedButton);
            buttonType = a.getInteger(R.styleable.CustomizedButton_btn_type, 0);
            textColorAttr = a.getColor(R.styleable.CustomizedButton_text_color, ContextCompat.getColor(context,R.color.c_white));
            bgColorAttr = a.getColor(R.styleable.CustomizedButton_bg_color, ContextCompat.getColor(context,R.color.c_brand));
            cornerRadius = a.getDimension(R.styleable.CustomizedButton_fillet, 0);
        }
        // A missing or zero fillet attribute falls back to 5dp.
        if (cornerRadius == 0) {
            cornerRadius = AppUtils.dpToPx(this.context, 5);
        }
        applyColors(textColorAttr, bgColorAttr);
    }

    public void refresh() {
        applyColors(textColorAttr, bgColorAttr);
    }

    public void applyColors(int textColor, int bgColor) {
        switch (buttonType) {
            case 0: // 填充背景，使用传入的文字色
                setGravity(Gravity.CENTER);
                this.normalBgColor = bgColor;
                // Pressed background blends bgColor with a translucent black through ColorUtils;
                // disabled background and pressed and disabled text use alpha-percent versions of
                // the passed colors.
                this.pressedBgColor = ColorUtils.blendColors(bgColor, ColorUtils.getColorWithAlphaRes(.1f, R.color.c_black), .1f);                
                this.disabledBgColor = ColorUtils.getColorWithAlphaPercent(30, bgColor);
                this.normalTextColor = textColor;
                this.pressedTextColor = ColorUtils.getColorWithAlphaPercent(50, textColor);
                this.disabledTextColor = ColorUtils.getColorWithAlphaPercent(70, textColor);
                break;
            case 1:// 淡化背景，文字使用背景色
                setGravity(Gravity.CENTER);
                // Type 1 ignores textColor: text uses bgColor itself, and the background uses
                // faint alpha-percent versions of it.
                this.normalBgColor = ColorUtils.getColorWithAlphaPercent(15, bgColor);
                this.pressedBgColor = ColorUtils.getColorWithAlphaPercent(30, bgColor);
                this.disabledBgColor = ColorUtils.getColorWithAlphaPercent(15, bgColor);

                this.normalTextColor = bgColor;
                this.pressedTextColor = ColorUtils.getColorWithAlphaPercent(50, bgColor);
                this.disabledTextColor = ColorUtils.getColorWithAlphaPercent(50, bgColor);

                break;
            case 2:// 灰底，黑字
                setGravity(Gravity.CENTER);
                // Type 2 ignores both arguments and uses fixed gray and black resources.
                this.normalBgColor = ContextCompat.getColor(context,R.color.c_gray1);
                this.pressedBgColor = ContextCompat.getColor(context,R.color.c_gray2);
                this.disabledBgColor = this.normalBgColor;

                this.normalTextColor = ContextCompat.getColor(context,R.color.c_black);
                this.pressedTextColor = ContextCompat.getColor(context,R.color.c_gray4);
                this.disabledTextColor = ContextCompat.getColor(context,R.color.c_gray3);
                break;
            default:
                // Returns early, so the state-list setup after the switch is skipped for unknown
                // types.
                setTextColor(textColor);
                this.setBackgroundDrawable(DrawableFactory.createRoundDrawable(cornerRadius, bgColor));
                return;
        }
        setTextColor(DrawableFactory.createColorStateList(normalTextColor, pressedTextColor, disabledTextColor));
        // createStateListDrawable receives the disabled, pressed and normal drawables in that
        // order.
        this.setBackgroundDrawable(DrawableFactory.createStateListDrawable(
            DrawableFactory.createRoundDrawable(cornerRadius, disabledBgColor),
            DrawableFactory.createRoundDrawable(cornerRadius, pressedBgColor),
            DrawableFactory.createRoundDrawable(cornerRadius,  normalBgColor)));
    }

    public void setBtnType(int btnType) {
        this.buttonType = btnType;
    }
}
