/*
 * Draws the account's display name over the whole view as a black, diagonally tiled watermark,
 * made translucent through the view's alpha. Every constructor runs init for the text, size and
 * colour, then chooses an alpha. onSizeChanged records the largest size seen. onDraw passes that
 * size to drawWatermark, which covers a square of side width plus height with rows of text rotated
 * by -37 degrees.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

/**
 * <pre>
 *     desc   : 聊天背景
 * </pre>
 */
public class ChatBgView extends View {
    /**
     * 水印文本
     */
    private String text;

    /**
     * 文本大小
     */
    private int textSize;

    /**
     * 文本颜色
     */
    private int textColor;

    /**
     * 透明程度级别
     */
    private int alphaLevel;

    /**
     * view的宽度
     */
    private int viewWidth;

    /**
     * view的高度
     */
    private int viewHeight;

    /**
     * One Paint is reused on every draw; drawWatermark resets its colour and text size before each
     * pass.
     */
    Paint paint = new Paint();

    public ChatBgView(Context context){
        super(context);
        init(context);
        setFaintAlpha();
    }

    public ChatBgView(Context context, int flag){
        super(context);
        init(context);
        // Only flag 1 applies the strong alpha; any other value leaves the view alpha at its
        // default of fully opaque.
        if(flag == 1){
            setStrongAlpha();
        }
    }

    public ChatBgView(Context context, AttributeSet attrs){
        super(context,attrs);
        init(context);
        setFaintAlpha();
    }

    private void init(Context context){
        // The display name is read once at construction, so a later name change is not reflected
        // in an existing view.
        text = AccountManager.getInstance().getDisplayName();
        textSize = AppUtils.dpToPx(context , 14.0f);
        textColor = getResources().getColor(R.color.c_black);
    }

    public void setFaintAlpha(){
        // 13 out of 255 gives the view alpha of about 0.05098 set on the next line.
        alphaLevel = 13;
        setAlpha(0.050980393f);
    }

    public void setStrongAlpha(){
        // 51 out of 255 equals the 0.2 view alpha set on the next line.
        alphaLevel = 51;
        setAlpha(0.2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height only ever grow, so a shrinking view keeps drawing over its largest
        // area. The first call raises both from 0.
        if(w > viewWidth){
            viewWidth = w;
        }
        if(h > viewHeight){
            viewHeight = h;
        }
        // If no non-zero height has been reported, the screen height is used so the tiling still
        // covers a full screen.
        if(viewHeight == 0){
            viewHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWatermark(canvas, viewWidth, viewHeight);
    }

    /**
     * 在画布上绘制水印
     * @param canvas
     * @param width
     * @param height
     */
    private void drawWatermark(Canvas canvas, int width, int height) {
        if(TextUtils.isEmpty(text))
            return;

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // For a 1080 by 1920 view, size is 3000, and tiling a 3000 by 3000 square ensures the
        // rotated rows still cover the corners.
        int size = width + height;

        drawTiledText(canvas, size, size, -37.0f);
    }

    /**
     * 在画布上绘制斜平铺text
     * @param canvas
     * @param width
     * @param height
     * @param angle
     */
    void drawTiledText(Canvas canvas, int width, int height, float angle) {
        // The canvas rotates about its origin at the top-left, and the rotation is undone at the
        // end so that later drawing on this canvas is not tilted.
        if (angle != 0)
            canvas.rotate(angle);
        int interWidth = getContext().getResources().getDimensionPixelSize(R.dimen.security_bg_width_margin);
        int interHeight = getContext().getResources().getDimensionPixelSize(R.dimen.security_bg_height_margin);
        // Starting at minus half the width puts the first columns left of the origin, which after
        // rotation fill the lower-left area.
        int startLeft = -width/2;
        // The text width is estimated as the character count times textSize rather than measured
        // with the Paint.
        int textAllWidth = text.length() * textSize;
        int textWriteWidth = textAllWidth + interWidth;
        // For example, 4 characters at 42 px give 168, plus a 100 px margin is 268, so 3000 / 268
        // + 1 = 12 words per row.
        int singleColumCount = width / textWriteWidth + 1;
        int columCount = height / (textSize + interHeight) + 1 ;
        // The expression simplifies to (textAllWidth + interWidth) / 2, which is half a stride:
        // with 168 and 100 it is 218 - 84 = 134, so odd rows sit staggered halfway between
        // even-row words.
        int offset = (2 * textAllWidth + interWidth)/2 - textAllWidth/2;

        for (int i = 0; i < columCount; i++) {
            for (int j = 0; j < singleColumCount; j++) {
                int x ;
                if(i % 2 == 0){
                    x = startLeft + j * textWriteWidth;
                }else{
                    //奇数行offset一下
                    x = startLeft + offset + j * textWriteWidth ;
                }
                // Each row's baseline sits one row pitch below the previous one, and the first row
                // starts one margin below the origin.
                int y = i * (textSize + interHeight) + interHeight;
                canvas.drawText(text, x, y, paint);
            }
        }
        if (angle != 0)
            canvas.rotate(-angle);
    }

}
