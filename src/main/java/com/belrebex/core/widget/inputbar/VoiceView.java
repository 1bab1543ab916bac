/*
 * Draws a row of vertical bars whose heights are voice levels from 1 to 10, first while recording
 * and then for playback. addLevel appends raw levels to a list, and each redraw draws every raw
 * level, starting at one edge. sample() then reduces that list into sampledLevels so the bars fit
 * the view's width, and switches to playback drawing. In playback, setProgress turns bars up to a
 * progress index into the active color. The mode picks which edge the x offsets are measured from,
 * and clear() returns the view to an empty recording state.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音波形控件
 *
 */
public class VoiceView extends View {
    private final static int DEFAULT_PROGRESS_COLOR = com.belrebex.uban.R.color.c_brand;

    private final static int DEFAULT_BG_COLOR = com.belrebex.uban.R.color.c_gray4;

    public static final int MODE_LEFT     = 1;
    public static final int MODE_RIGHT    = 2;

    private Paint paint;
    private int lineWidth;
    private int lineSpacing;
    private int normalColor;
    private int activeColor;
    private int barHeight;
    /**
     * Raw levels in arrival order; addLevel keeps every entry within 1..10.
     */
    private List<Integer> levels = new ArrayList<>();
    private boolean isPlaying;
    /**
     * Width-fitted copy of the levels, built by sample() and drawn only while isPlaying is true.
     */
    private int[] sampledLevels;
    private int mode = VoiceView.MODE_RIGHT;
    /**
     * Last sampled bar drawn in activeColor; at -1 the highlight loop runs zero times.
     */
    private int progressIndex = -1;

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceView);
        loadAttributes(typedArray);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
    }

    private void loadAttributes(TypedArray typedArray) {
        // A bar height of 0 is replaced by the view height on the first draw.
        barHeight = typedArray.getDimensionPixelSize(2, 0);
        normalColor = typedArray.getColor(0, getResources().getColor(DEFAULT_BG_COLOR));
        activeColor = typedArray.getColor(3, getResources().getColor(DEFAULT_PROGRESS_COLOR));
        lineWidth = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.voice_line_width));
        // Spacing equals the line width, so each bar takes 2 * lineWidth horizontally.
        lineSpacing = lineWidth;
    }

    public void setMode(int mode) {
        // Values other than the two mode constants are ignored, and the previous mode stays.
        if (mode != MODE_LEFT && mode != MODE_RIGHT) {
            return;
        }
        this.mode = mode;
    }

    public int[] getVoiceArray(){
        // Keeps every fourth raw level: 10 levels give 2 entries, taken from indices 0 and 4;
        // fewer than 4 levels give an empty array.
        int[] sampledLevels = new int[levels.size()/4];
        for (int i = 0; i < sampledLevels.length; i++) {
            int indexf = i * 4;
            if(indexf >= levels.size())
                indexf = levels.size() - 1;
             sampledLevels[i] = levels.get(indexf).intValue();
        }
        return sampledLevels;
    }

    /**
     * 增加一个电平
     * @param voiceLevel 电平大小，必须在1-10之间，否则抛出异常
     */
    public void addLevel(int voiceLevel){
        // The range is checked before locking, so an out-of-range level throws and nothing is
        // added.
        if(voiceLevel > 10 || voiceLevel < 1)
            throw new IllegalArgumentException("The level of voice must between the maxLevel, cur is 10 and 1");
        // The append and the redraw request happen under the lock on this view.
        synchronized (this) {
            levels.add(voiceLevel);
            invalidate();
        }
    }

    /**
     * 清除所有电平
     */
    public void clear(){
        // The view does not invalidate here; once levels is empty, the next draw returns before
        // drawing anything.
        levels.clear();
        isPlaying = false;
        progressIndex = -1;
    }

    /**
     * 采样现有的电平数组
     */
    public void sample(){
        int levelCount = levels.size();
        if(levelCount == 0) return;
        isPlaying = true;
        // Each level needs one line width plus one spacing of horizontal room.
        int totalW = lineWidth * levelCount + lineSpacing*levelCount;
        if(totalW > getWidth()){
            // Example: lineWidth 3 and 200 levels give totalW 1200; in a 600 px view f is 2.0, so
            // 100 bars are kept, taken from indices 0, 2, 4 … 198.
            float f = (float)totalW/getWidth();
            double count = levelCount*1.0/(double)f;
            int finalCount = (int) Math.floor(count);
            sampledLevels = new int[finalCount];
            for (int i = 0; i < finalCount; i++) {
                // Because i < levelCount / f, floor(i * f) stays below levelCount.
                int index = (int) Math.floor(i*f);
                if(index < 0) continue;
                if(index<levelCount)
                    sampledLevels[i] = levels.get(index).intValue();
            }
        }else {
            // Everything fits, so the levels are copied one to one.
            sampledLevels = new int[levelCount];
            for (int i = 0; i < levelCount; i++) {
                sampledLevels[i] = levels.get(i).intValue();
            }
        }
    }

    public void setProgress(int progress) {
        isPlaying = true;
        if (sampledLevels != null) {
            // Multiplying before dividing keeps integer precision: progress 50 with 101 sampled
            // bars gives index 50, and progress 0 still highlights bar 0. Without a prior sample()
            // the index is left unchanged.
            progressIndex = progress * (sampledLevels.length - 1) / 100;
        }
        invalidate();
    }

    public void stop(){
        // Switches drawing back to the raw recording levels.
        isPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int length = levels.size();
        if(length == 0)
            return;
        // The replacement is stored, so later height changes do not update it.
        if(barHeight == 0) barHeight = getHeight();
        if(isPlaying){
            if(sampledLevels == null) return;
            paint.setColor(normalColor);
            // First pass draws every sampled bar in the normal color; the second pass redraws bars
            // 0..progressIndex over them in the active color.
            for (int i = 0; i <= sampledLevels.length-1; i++) {
                int x = 0;
                // MODE_RIGHT measures x from the left edge and MODE_LEFT from the right edge; with
                // equal width and spacing, bar i sits 2 * lineWidth * i away.
                if(mode == MODE_RIGHT)
                    x = (lineWidth * i + lineSpacing * i);
                else
                    x = getWidth() - (lineWidth * i + lineSpacing * i);
                // The bar is centered vertically with length level * barHeight / 10: level 5,
                // barHeight 40 and height 60 give length 20 drawn from y 20 to y 40.
                int startY = (getHeight() - (sampledLevels[i] * barHeight / 10)) / 2;
                int stopY = startY + (sampledLevels[i]*barHeight/10);
                canvas.drawLine(x, startY, x, stopY, paint);
            }

            paint.setColor(activeColor);
            for (int i = 0; i <= progressIndex; i++) {
                int x = 0;
                if(mode == MODE_RIGHT)
                    x = (lineWidth * i + lineSpacing * i);
                else
                    x = getWidth() - (lineWidth * i + lineSpacing * i);
                int startY = (getHeight() - (sampledLevels[i] * barHeight / 10)) / 2;
                int stopY = startY + (sampledLevels[i]*barHeight/10);
                canvas.drawLine(x, startY, x, stopY, paint);
            }
        }else {
            paint.setColor(normalColor);
            // Recording view goes from newest to oldest: the newest level gets offset factor 1 and
            // the oldest gets factor length, so earlier bars move away from the edge as levels
            // arrive.
            for (int i = length-1; i >= 0 ; i--) {
                int x = 0;
                if(mode == MODE_RIGHT)
                    x = (lineWidth*(length-i) + lineSpacing*(length-i));
                else
                    x = getWidth() - (lineWidth * (length-i) + lineSpacing * (length-i));
                int startY = (getHeight() - (levels.get(i)*barHeight/10)) / 2;
                int stopY = startY + (levels.get(i)*barHeight/10);
                canvas.drawLine(x, startY, x, stopY, paint);
            }
        }

    }
}
