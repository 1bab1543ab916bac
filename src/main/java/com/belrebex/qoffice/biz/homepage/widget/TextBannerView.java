/*
 * A one-line text ticker: setDatas builds one TextView per string inside a ViewFlipper, and a
 * posted FlipTask moves to the next item on a timer, with marquee scrolling only on the shown
 * item. Styling, timing and animations come from XML attributes read once in the constructor. The
 * flipping flag guards start and stop, and window attach and detach call them, so nothing is
 * scheduled while detached. A click on the flipper reports the shown string and its index.
 */
package com.belrebex.qoffice.biz.homepage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 公告栏 view  跑马灯类型
 */
public class TextBannerView extends RelativeLayout {

    private static final int FLIP_INTERVAL_DEF = 3000;

    private ViewFlipper flipper;
    private List<String> datas;

    private int flipInterval = FLIP_INTERVAL_DEF;
    private boolean selectable = false;
    private int textColor = Color.BLACK;
    private int textSize;
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    private boolean hasAnimation = false;
    private int animationType = 0;
    private int inAnimation = R.anim.text_banner_anim_top_in;
    private int outAnimation = R.anim.text_banner_anim_bottom_out;

    private boolean hasAnimDuration = false;
    private int animDuration = 1500;

    private int paintFlags = -1;
    private int textStyle = Typeface.NORMAL;

    /**
     * detached blocks start(); flipping records whether FlipTask is scheduled, and stop() checks
     * it.
     */
    private boolean detached;
    private boolean flipping;

    private FlipTask flipTask = new FlipTask();
    /**
     * Posted after each flip to turn selection, and so marquee, back on for the new item once its
     * in-animation ends.
     */
    private Runnable selectionTask = () -> refreshSelection();

    private ItemClickListener itemClickListener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextBannerViewStyle,
                defStyleAttr,
                0
        );

        // Attributes are read by styleable index, and each falls back to the field's starting
        // value when absent.
        flipInterval = typedArray.getInteger(4, flipInterval);
        selectable = typedArray.getBoolean(5, false);
        textColor = typedArray.getColor(6, textColor);

        if (typedArray.hasValue(7)) {
            textSize = (int) typedArray.getDimension(
                    7,
                    AppUtils.spToPx(context, textSize)
            );
        }

        // Codes 0, 1 and 2 give left, centred and right text; any other code keeps the left
        // default.
        switch (typedArray.getInt(3, 0)) {
            case 0:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
        }

        // The duration attribute sets the length of both animations and, through FlipTask, also
        // lengthens each cycle.
        hasAnimDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInt(0, animDuration);

        hasAnimation = typedArray.hasValue(1);
        animationType = typedArray.getInt(1, animationType);

        // Without the animation attribute, or with a type code outside 0 to 3, items enter from
        // the top and leave at the bottom, the same as code 1.
        if (hasAnimation) {
            switch (animationType) {
                case 0:
                    inAnimation = R.anim.text_banner_anim_bottom_in;
                    outAnimation = R.anim.text_banner_anim_top_out;
                    break;
                case 1:
                    inAnimation = R.anim.text_banner_anim_top_in;
                    outAnimation = R.anim.text_banner_anim_bottom_out;
                    break;
                case 2:
                    inAnimation = R.anim.text_banner_anim_right_in;
                    outAnimation = R.anim.text_banner_anim_left_out;
                    break;
                case 3:
                    inAnimation = R.anim.text_banner_anim_left_in;
                    outAnimation = R.anim.text_banner_anim_right_out;
                    break;
            }
        } else {
            inAnimation = R.anim.text_banner_anim_top_in;
            outAnimation = R.anim.text_banner_anim_bottom_out;
        }

        paintFlags = typedArray.getInt(2, paintFlags);
        // Code 0 strikes the text through, 1 underlines it, and any other value, the -1 default
        // included, gives anti-aliasing only.
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case 1:
                paintFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }

        // Codes 1 to 3 map to bold, italic and bold italic; any other value reaches setTypeface
        // unchanged, so 0 stays normal.
        textStyle = typedArray.getInt(8, textStyle);
        switch (textStyle) {
            case 1:
                textStyle = Typeface.BOLD;
                break;
            case 2:
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                textStyle = Typeface.BOLD_ITALIC;
                break;
        }

        // The flipper fills this layout, and clicks are taken on it rather than on each TextView.
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(flipper);
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown child's index matches the list index, because setDatas adds one view
                // per string in order.
                int position = flipper.getDisplayedChild();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(datas.get(position), position);
                }
            }
        });
    }

    /**
     * Removing both posted tasks cancels pending flips and pending selection; when not flipping,
     * stop does nothing.
     */
    public void stop() {
        if (flipping) {
            removeCallbacks(flipTask);
            removeCallbacks(selectionTask);
            flipping = false;
        }
    }

    /**
     * Starting selects the current item at once, so its marquee runs, and the first flip comes one
     * full interval later.
     */
    public void start() {
        if (!flipping && !detached) {
            flipping = true;
            updateSelection();
            postDelayed(flipTask, flipInterval);
        }
    }

    private void refreshSelection() {
        updateSelection();
    }

    /**
     * Called before each flip, so the outgoing item stops its marquee during the animation.
     */
    private void clearSelection() {
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View view = flipper.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextIsSelectable(false);
                textView.setSelected(false);
            }
        }
    }

    /**
     * Selecting a TextView with MARQUEE ellipsize starts its scrolling, so only the shown item
     * scrolls.
     */
    private void updateSelection() {
        for (int i = 0; i < flipper.getChildCount(); i++) {
            View view = flipper.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                View currentView = flipper.getCurrentView();
                if (view == currentView) {
                    textView.setTextIsSelectable(true);
                    textView.setSelected(true);
                } else {
                    textView.setTextIsSelectable(false);
                    textView.setSelected(false);
                }
            }
        }
    }

    private void setAnimations(int inAnim, int outAnim) {
        Animation inTranslateVertical = AnimationUtils.loadAnimation(getContext(), inAnim);
        inTranslateVertical.setDuration(animDuration);
        flipper.setInAnimation(inTranslateVertical);
        Animation outTranslateVertical = AnimationUtils.loadAnimation(getContext(), outAnim);
        outTranslateVertical.setDuration(animDuration);
        flipper.setOutAnimation(outTranslateVertical);
    }


    /**
     * A null or empty list leaves the current item views in place; start() runs either way and
     * does nothing while already flipping.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        if (CollectionUtils.isNotEmpty(this.datas)) {
            flipper.removeAllViews();
            for (int i = 0; i < this.datas.size(); i++) {
                TextView textView = new TextView(getContext());
                setupItem(textView, i);
                flipper.addView(textView, i);
            }
        }
        start();
    }

    private void setupItem(TextView textView, int position) {
        textView.setText(datas.get(position));
        textView.setMaxLines(1);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setTextColor(textColor);
        // textSize holds pixels, from getDimension, so the unit is PX.
        // Without the size attribute the TextView keeps its own default size.
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setGravity(gravity);
        // setFlags replaces every paint flag with the set chosen from the attributes.
        textView.getPaint().setFlags(paintFlags);
        textView.setTypeface(null, textStyle);
    }

    public void setItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting detached before stop() keeps start() from scheduling again until the view is
        // attached.
        detached = true;
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        start();
    }

    /**
     * Each run schedules the next flip after the interval plus the animation time, and the
     * reselection after the animation alone. With the defaults of 3000 and 1500 ms, the first flip
     * comes 3000 ms after start, later flips every 4500 ms, and marquee resumes 1500 ms after each
     * flip.
     */
    private class FlipTask implements Runnable {
        @Override
        public void run() {
            if (flipping) {
                setAnimations(inAnimation, outAnimation);
                clearSelection();
                flipper.showNext();
                postDelayed(this, flipInterval + animDuration);
                postDelayed(selectionTask, animDuration);
            } else {
                stop();
            }
        }
    }

    /**
     * Receives the string of the item shown when clicked, and its index in the list.
     */
    public interface ItemClickListener {
        void onItemClick(String content, int position);
    }

}
