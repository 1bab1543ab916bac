/*
 * Seek bar made of a full grey sectioned track, a foreground sectioned track filled up to percent,
 * and a round thumb at the foreground's end. onSizeChanged builds both SectionDrawers and the
 * ThumbDrawer, so the view must be sized before it draws or handles a touch. Touches map x to a
 * 0–1 fraction, update the foreground and report a whole-number percent to the listener. On
 * release the fraction snaps to tenths when rounding is on, and onProgressReleased is called.
 */
package com.belrebex.base.core.widget.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;

public class SectionSeekBar extends View {
    private static final String TAG = "SectionSeekBar";
    /**
     * Computed once when the class initialises, by converting dp through AppContext's application.
     */
    public final static int SECTION_SPACING = AppUtils.dipToPxInt(AppContext.getApplication(),2);
    public final static int SECTION_PADDING = AppUtils.dipToPxInt(AppContext.getApplication(),4);
    public final static int FULL_INDICATOR_INSET = AppUtils.dipToPxInt(AppContext.getApplication(),7);

    /**
     * Both callbacks receive the fraction times 100, truncated to an int.
     */
    public static interface SeekListener {
        public void onProgressReleased(int progress);

        public void onProgressChanged(int progress);
    }

    private ThumbDrawer thumbDrawer;
    private SectionDrawer backgroundSections;
    private SectionDrawer progressSections;
    private int foregroundColor;
    private int sectionCount;
    private boolean rounding;
    private boolean fullIndicator;
    /**
     * Current fraction; onSizeChanged uses it for the foreground so the fill survives a resize.
     */
    private float percent;
    private SeekListener listener;

    /**
     * Fallback sizes in pixels for unconstrained measure specs.
     */
    private int maxWidth = 500;
    private int maxHeight = 100;
    private boolean sizeInitialized = false;

    public SectionSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults: brand colour, 5 sections, rounding on, no thumb inset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionSeekBar);
        foregroundColor = a.getColor(R.styleable.SectionSeekBar_ssb_foreground, getResources().getColor(R.color.c_brand));
        sectionCount = a.getInt(R.styleable.SectionSeekBar_ssb_section_count, 5);
        rounding = a.getBoolean(R.styleable.SectionSeekBar_ssb_is_rounding, true);
        fullIndicator = a.getBoolean(R.styleable.SectionSeekBar_ssb_full_indicator, false);

    }

    public SectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureModeW  =MeasureSpec.getMode(widthMeasureSpec);
        int measureModeH  =MeasureSpec.getMode(heightMeasureSpec);
        int measureWidth  =MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight =MeasureSpec.getSize(heightMeasureSpec);

        // Only an UNSPECIFIED width falls back to 500; AT_MOST and EXACTLY use the given size.
        if(measureModeW != MeasureSpec.AT_MOST && measureModeW != MeasureSpec.EXACTLY){
            measureWidth = maxWidth;
        }
        // AT_MOST heights are capped at 100, UNSPECIFIED heights use 100, and EXACTLY is kept.
        if(measureModeH == MeasureSpec.AT_MOST){
            measureHeight = Math.min(maxHeight, measureHeight);
        }else if(measureModeH == MeasureSpec.UNSPECIFIED){
            measureHeight = maxHeight;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawers are rebuilt on every non-zero size; onDraw before the first one would hit null
        // drawers.
        if (w > 0) {
            sizeInitialized = true;
            // Both tracks and the thumb are centred vertically.
            int top = (int) (h * 0.5);
            int indicatorInset = fullIndicator ? FULL_INDICATOR_INSET : 0;
            // By the SectionDrawer parameter order, SECTION_PADDING is the stroke width and
            // indicatorInset is the padding; progress 1 fills the whole background.
            backgroundSections = new SectionDrawer(getResources().getColor(R.color.c_gray2),
                    w, SECTION_SPACING, SECTION_PADDING, sectionCount, top, 1, indicatorInset);

            progressSections = new SectionDrawer(foregroundColor,
                    w, SECTION_SPACING, SECTION_PADDING, sectionCount, top, percent, indicatorInset);

            // Radius and starting centre x are both FULL_INDICATOR_INSET and the outline is 1 px;
            // the centre x is replaced on every draw.
            thumbDrawer = new ThumbDrawer(FULL_INDICATOR_INSET, FULL_INDICATOR_INSET,
                    getResources().getColor(R.color.c_white), getResources().getColor(R.color.c_black_30), top, 1, getResources());
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background first so the foreground paints over it.
        backgroundSections.drawSections(canvas);
        progressSections.drawSections(canvas);
        if (isEnabled()) {
            // The thumb sits at the foreground's gapped end, which getDrawnEnd holds once
            // drawSections has run.
            int progressEnd = progressSections.getDrawnEnd();
            thumbDrawer.setCenterX(progressEnd);
            thumbDrawer.drawThumb(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                touchMove(event.getX());
                // Stops parents such as scroll containers from taking over the gesture once the
                // finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both hand interception back to the parent and commit the
                // value as a release.
                getParent().requestDisallowInterceptTouchEvent(false);
                touchUp(event.getX());
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }

    /**
     * 按下位置
     */
    private void touchDown(float x) {
        // No snapping while pressing or dragging; every call to applyProgress reports
        // onProgressChanged.
        float currentPercent = toFraction(x);
        applyProgress(currentPercent);

    }


    private void touchMove(float x) {
        float currentPercent = toFraction(x);
        applyProgress(currentPercent);
    }


    private void touchUp(float x) {
        // The release is snapped, e.g. 0.47 becomes 0.5; applyProgress reports it as a change
        // before the release callback below.
        float currentPercent = snapToSection(toFraction(x));
        applyProgress(currentPercent);
        if (listener != null) {
            final int progress = (int) (currentPercent * 100);
            listener.onProgressReleased(progress);
        }
    }

    /**
     * Example: x 150 on a width of 300 gives 0.5. Touches left of or right of the view clamp to 0
     * or 1.
     */
    private float toFraction(float x) {
        int width = getWidth();
        float progress = x / width;
        if (progress < 0)
            progress = 0;
        if (progress > 1)
            progress = 1;
        return progress;

    }

    // rounds to the nearest tenth when rounding is enabled
    private float snapToSection(float currentValue) {
        if (rounding) {
            // Example: 0.47 × 10 rounds to 5, giving 0.5; 0.44 rounds to 4, giving 0.4.
            return (float) (Math.round(currentValue * 10.0F) * 0.1);
        } else {
            return currentValue;
        }
    }

    /**
     * Stores the fraction, moves the foreground end, redraws, then notifies the listener.
     */
    private void applyProgress(float currentPercent) {
        percent = currentPercent;
        progressSections.setProgress(currentPercent);
        invalidate();

        if (listener != null) {
            final int progress = (int) (currentPercent * 100);
            listener.onProgressChanged(progress);
        }
    }

    /**
     * Stores the snapped value and notifies; the drawn bar picks it up when onSizeChanged next
     * builds the foreground from percent.
     */
    public void setPercent(float percent) {
        this.percent = snapToSection(percent);
        if(listener != null){
            listener.onProgressChanged((int) (this.percent * 100));
        }
    }

    /**
     * The listener hears only changes marked fromUser, and the bar redraws only once the drawers
     * exist.
     */
    public void updatePercent(float percent, boolean fromUser){
        this.percent = snapToSection(percent);
        if(listener != null&& fromUser){
            listener.onProgressChanged((int) (this.percent * 100));
        }
        if(progressSections != null) {
            progressSections.setProgress(percent);
            invalidate();
        }
    }

    public void setListener(SeekListener listener) {
        this.listener = listener;
    }

}
