/*
 * Draws a fixed-length waveform for a voice clip and sizes its own width from the clip's point
 * count. setLevels sets the width to 30 dp plus 2 dp per point, capped at 130 dp, and derives the
 * number of bar slots from that width. It also stores the level array, or all-1 defaults when none
 * is given. When drawn, each bar slot is mapped proportionally onto the level array. Without
 * progress, every bar uses the progress color; with progress, all bars are drawn in the background
 * color and the leading fraction is redrawn in the progress color.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.uban.R;

/**
 * 声音波形控件
 *
 */
public class VoiceWaveView extends View {

    private Paint paint;
    private int lineWidth;
    private int lineSpacing;
    private int progressColor;
    private int backgroundColor;
    /**
     * Stays null until setLevels runs, and drawing is skipped while it is null.
     */
    private int levels[];
    private int maxHeight;
    /**
     * Percentage from setProgress, from 0 to 100.
     */
    private float progress = -1f;
    private boolean showingProgress;
    /**
     * Bar slots that fit the width chosen in setLevels; it is 0 before that call, so nothing is
     * drawn.
     */
    private int barCount;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);
        loadAttributes(typedArray);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
    }

    private void loadAttributes(TypedArray typedArray) {
        maxHeight = typedArray.getDimensionPixelSize(2, 0);
        backgroundColor = typedArray.getColor(0, getResources().getColor(com.belrebex.ysx.R.color.switch_bg));
        progressColor = typedArray.getColor(3, getResources().getColor(R.color.c_brand));
        lineWidth = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.voice_line_width));
        lineSpacing = lineWidth;
    }

    /**
     * 设置各波形位置的声音大小级别
     * @param levels 各位置的声音级别，为空时全部按1处理
     * @param pointCount 决定控件宽度与默认级别数量
     */
    public void setLevels(int[] levels, int pointCount){
        // pointCount 10 gives 30 + 20 = 50 dp; pointCount 60 gives 150 dp, which is capped to 130
        // dp.
        int width = AppUtils.dipToPxInt(getContext(), 30)+AppUtils.dipToPxInt(getContext(), 2*pointCount);
        int maxWidth = AppUtils.dpToPx(getContext(), 130.0F);
        if (width >maxWidth)
            width = maxWidth;

        // Each bar takes a line width plus one spacing, so a 150 px width with lineWidth 3 gives
        // 25 slots.
        barCount = width / (lineWidth + lineSpacing);
        // The view must already have layout params, since their width is assigned directly.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);

        // With no data, 10 * pointCount levels of 1 are used, so every bar has the lowest height.
        if (levels == null || levels.length == 0) {
            levels = new int[10 * pointCount];
            for (int i = 0; i < levels.length; i++) {
                levels[i] = 1;
            }
        }
        this.levels = levels;
        // New levels hide any progress shown earlier.
        showingProgress = false;
        invalidate();
    }

    /**
     * 设置波形的颜色等样式
     *
     * @param progressColor 进度颜色
     * @param normalColor 背景颜色
     */
    public void setColors(int progressColor, int normalColor){
        // There is no redraw here; the new colors take effect on the next draw.
        this.progressColor = progressColor;
        this.backgroundColor = normalColor;
    }

    /**
     * 设置进度
     * @param progress 0-100
     */
    public void setProgress(int progress){
        this.progress = progress;
        showingProgress = true;
        invalidate();
    }

    public void hideProgress() {
        showingProgress = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(levels == null || levels.length == 0)
            return;
        // A height of 0 from the attributes is replaced once by the view height.
        if(maxHeight == 0) maxHeight = getHeight();
        if (showingProgress) {
            // Example: progress 40 and 25 slots recolor slots 0 to 9.
            float prog = progress / 100f;
            drawBars(canvas, 0, barCount, backgroundColor);
            drawBars(canvas, 0, (int) (prog * barCount), progressColor);
        } else {
            drawBars(canvas, 0, barCount, progressColor);
        }
    }

    private void drawBars(Canvas canvas, int startIndex, int endIndex, int color) {
        paint.setColor(color);
        for (int i = startIndex; i < endIndex; i++) {
            int x = (lineWidth*i + lineSpacing*i);
            // Maps a slot to a level by proportion: with 25 slots and 100 levels, slot 3 reads
            // level 12. Since i < barCount, the index stays below levels.length.
            int index = (int) ((i/(float)barCount)*levels.length);
            // Centered vertically, with length level * maxHeight / 10.
            int startY = (getHeight() - (levels[index]*maxHeight/10)) / 2;
            int stopY = startY + (levels[index]*maxHeight/10);
            canvas.drawLine(x, startY, x, stopY, paint);
        }
    }
}
