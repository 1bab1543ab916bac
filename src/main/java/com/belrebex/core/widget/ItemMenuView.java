package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

/**
 * A settings-style row inflated from item_menu, with an icon, a title, a subtitle, right text, a
 * divider, a more arrow, a switch and a hidden edit field. The constructor inflates the layout and
 * binds the child views, then configures them from XML attributes read by index. The switch and
 * the more arrow are kept mutually exclusive by the haveBtn logic. setSwitchButtonClickListener
 * routes clicks on both the row and the switch to one listener that receives the switch state.
 */
public class ItemMenuView extends RelativeLayout {

    /**
     * Receives the switch's checked state after a click on the row or on the switch.
     */
    public static interface OnSwitchClickListener {
        void onSwitchChanged(boolean on);
    }

    private Context context;
    private String iconText;
    private String titleText;
    private String subTitleText;
    private boolean haveBtn = false;
    private boolean switchOn;
    private int iconResId;
    private boolean showMoreIcon;
    private int iconColor;
    private boolean showDivider = false;
    private String rightText;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.icon)
    FontIconWidget icon;
    @BindView(R.id.image_view)
    SimpleDraweeView imgView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_sub_title)
    TextView subTitleTv;
    @BindView(com.belrebex.uban.R.id.item_switch_btn)
    SwitchButton switchBtn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.more_icon)
    FontIcon moreIcon;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(com.belrebex.uban.R.id.right_tv)
    TextView rightTv;
    @BindView(com.belrebex.uban.R.id.icon_layout)
    View iconLayout;

    /**
     * Delegates with defStyle 0 so both paths share one setup.
     */
    public ItemMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated children to this layout. Binding has to
        // come after inflation because it finds views by id; binding first would fail on the first
        // required view.
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_menu, this);
        ButterKnife.bind(this, view);
        this.context = context;

        // When attrs is null, nothing is configured and every child keeps its layout defaults.
        if (attrs != null) {
            // The numbers 0 to 9 below are positions in the styleable array. If the declared
            // attributes are reordered, each index reads a different attribute.
            TypedArray typeArray = context.obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.ItemMenuView);
            iconText = typeArray.getString(0);
            rightText = typeArray.getString(4);
            titleText = typeArray.getString(9);
            subTitleText = typeArray.getString(5);
            iconColor = typeArray.getColor(1, getResources().getColor(com.belrebex.base.R.color.c_a_red));
            showDivider = typeArray.getBoolean(2, false);
            haveBtn = typeArray.getBoolean(6, false);
            switchOn = typeArray.getBoolean(8, false);
            // -1 marks that no image resource was given; it is tested again below.
            iconResId = typeArray.getResourceId(7, -1);
            showMoreIcon = typeArray.getBoolean(3, true);
            // Every value is read before recycle, because a TypedArray must not be used once
            // recycled.
            typeArray.recycle();
            // A font icon text wins over an image resource. With both given, only the font icon is
            // shown; with neither, the whole icon area is hidden.
            if (TextUtils.isEmpty(iconText) && iconResId == -1) {
                iconLayout.setVisibility(GONE);
            } else {
                iconLayout.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(iconText)) {
                    imgView.setVisibility(GONE);
                   icon.setVisibility(VISIBLE);
                    icon.setText(iconText);
                    icon.setColor(iconColor);
                } else if (iconResId != -1) {
                   icon.setVisibility(GONE);
                    imgView.setVisibility(VISIBLE);
                    imgView.setImageURI("res:///"+iconResId);
                }
            }

            // The title is set even when the attribute is missing, which clears the text.
            titleTv.setText(titleText);
            // Right text is written only when present; this code does not change its visibility.
            if (!TextUtils.isEmpty(rightText)) {
                rightTv.setText(rightText);
            }
            if (TextUtils.isEmpty(subTitleText)) {
                subTitleTv.setVisibility(GONE);
            } else {
                subTitleTv.setText(subTitleText);
                subTitleTv.setVisibility(VISIBLE);
            }

            if (showDivider) {
                line.setVisibility(VISIBLE);
            } else {
                line.setVisibility(GONE);
            }

            // The haveBtn branch below sets moreIcon again and runs last, so that branch decides
            // the arrow's final visibility.
            if (showMoreIcon) {
                moreIcon.setVisibility(VISIBLE);
            } else {
                moreIcon.setVisibility(GONE);
            }

            // The checked state is applied whether or not the switch ends up visible.
            switchBtn.setChecked(switchOn);
            if (haveBtn) {
                switchBtn.setVisibility(VISIBLE);
                moreIcon.setVisibility(GONE);
            } else {
                switchBtn.setVisibility(GONE);
                moreIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Repeats the constructor's rule: a visible switch hides the more arrow, and a hidden switch
     * shows it.
     */
    public void setHaveBtn(boolean haveBtn) {
        this.haveBtn = haveBtn;
        if (this.haveBtn) {
            switchBtn.setVisibility(VISIBLE);
            moreIcon.setVisibility(GONE);
        } else {
            switchBtn.setVisibility(GONE);
            moreIcon.setVisibility(VISIBLE);
        }
    }

    public SwitchButton getSwitchBtn() {
        return switchBtn;
    }

    /**
     * A null listener returns early and leaves any click listeners already on the row and switch
     * in place.
     */
    public void setSwitchButtonClickListener(final OnSwitchClickListener listener) {
        if (listener == null) {
            return;
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row flips the switch, then reports the new state.
                switchBtn.setChecked(switchBtn.isChecked() ? false : true);
                listener.onSwitchChanged(switchBtn.isChecked());
            }
        });

        switchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked is given the switch's current value, so the state does not change
                // here and the listener receives whatever the switch holds at click time.
                switchBtn.setChecked(switchBtn.isChecked() ? true : false);
                listener.onSwitchChanged(switchBtn.isChecked());
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The edit field is made visible only through this method; the constructor never shows it.
     */
    public void setEditTextMode(int inputType) {
        editText.setVisibility(View.VISIBLE);
        editText.setInputType(inputType);
    }

    public TextView getRightTv() {
        return rightTv;
    }

    /**
     * The arrow is shown or hidden here regardless of haveBtn, so this can show it next to a
     * visible switch.
     */
    public void showRightText(String text, boolean showMore) {
        rightTv.setVisibility(VISIBLE);
        moreIcon.setVisibility(showMore ? VISIBLE : GONE);
        rightTv.setText(text);
    }

}
