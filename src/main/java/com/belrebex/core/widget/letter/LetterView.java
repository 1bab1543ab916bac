/*
 * Shows a vertical strip of section letters beside a ListView and selects list sections by touch.
 * It reads the letters from an AbstractLetterIndexer, loads its style on the first draw, centers
 * the column vertically and marks the selected letter with a circle. Touch moves are mapped to
 * letter slots and reported to the change listener; lifting or cancelling the touch calls the
 * finish listener. It also acts as the ListView's scroll listener and forwards every event to an
 * optional delegate. When scrolling stops, it selects the section of the first visible row.
 */
package com.belrebex.core.widget.letter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.belrebex.uban.R;

import java.util.List;

/**
 * IndexBar
 */
public class LetterView extends View implements OnScrollListener {

    /**
     * Supplies the letters and maps list positions to sections; nothing is drawn or handled while
     * it is null.
     */
    private AbstractLetterIndexer indexer;

    /**
     * Position in the indexer's section list of the letter being highlighted.
     */
    private int selectedIndex = 0;

    private OnTouchingLetterChangedListener changeListener;

    private OnTouchingLetterFinishListener finishListener;

    private final Paint textPaint = new Paint();

    /**
     * Its text size is set from the style in initAttributes.
     */
    private final Paint titlePaint = new Paint();

    /**
     * Its color is set from the style in initAttributes and used for the selection circle.
     */
    private final Paint circlePaint = new Paint();

    private OnScrollListener scrollListener;

    public LetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLetterIndex(AbstractLetterIndexer indexer) {
        this.indexer = indexer;
    }

    public void bindListView(ListView listView, OnScrollListener l) {
        // Takes the ListView's scroll listener slot for itself; the given listener still receives
        // each event through forwarding.
        listView.setOnScrollListener(this);
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        if (indexer == null) {
            return;
        }
        List<String> sections = indexer.getSessions();
        if (sections == null || sections.size() == 0) {
            return;
        }
        // The selection is synced only when scrolling stops, not on every scroll frame.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {// 滚动结束后，更新indexBar的项与第一个可见Item一致
            if (firstVisibleItem == 0) {
                selectedIndex = 0;
            } else {
                int key = indexer.getSectionForPosition(firstVisibleItem);
                // A position outside the indexed count returns -1, which keeps the current
                // selection.
                if (key >= 0) {
                    selectedIndex = key;
                }

            }
            invalidate();
        }

    }

    /**
     * Updated on every onScroll and read when scrolling goes idle.
     */
    private int firstVisibleItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        }
        this.firstVisibleItem = firstVisibleItem;

    }

    /**
     * Width of one letter slot from the style; it is also the radius of the selection circle.
     */
    private float itemWidth;

    /**
     * Set to twice the item width once the style is loaded.
     */
    private float itemHeight;

    private int alpha;

    private int normalTextColor;


    private int selectedTextColor;

    private int selectedBackgroundColor;

    private int shadowColor;

    private float shadowRadius;

    private float paddingTop;

    /**
     * Top of the centered letter column, set during drawing and used to map touches to slots.
     */
    private float startY;

    private float totalHeight;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexer == null) {
            return;
        }
        List<String> sessions = indexer.getSessions();
        if (sessions == null || sessions.size() == 0) {
            return;
        }
        // A normal text color of 0 means the style is not loaded yet; a style that sets this color
        // to 0 makes it reload on every draw.
        if (normalTextColor == 0) {//如果没有初始化
            initAttributes();
        }

        // Example: 5 letters with itemHeight 40 in a 600 px view give a 200 px column starting at
        // y 200.
        totalHeight = sessions.size() * itemHeight;
        startY = (getHeight() - totalHeight) / 2;

        // The column starts 2 * itemWidth in from the right edge.
        float left = getWidth() - itemWidth * 2;
        textPaint.setColor(normalTextColor);
        textPaint.setAlpha(255);
        int count = indexer.getSessions().size();
        for (int i = 0; i < count; i++) {
            // Each letter is centered in its slot by its measured width.
            float x = left + (itemWidth - textPaint.measureText(sessions.get(i))) / 2;
            if (i == selectedIndex) {
                textPaint.setColor(selectedTextColor);
                // Circle of radius itemWidth, placed about half a text height below the top of the
                // selected slot.
                canvas.drawCircle(left + itemWidth - textPaint.measureText("A") / 2, startY + i * itemHeight - (textPaint.ascent() - textPaint.descent()) / 2, itemWidth, circlePaint);

            } else {
                textPaint.setColor(normalTextColor);
            }
            // Subtracting the negative ascent puts the letter's baseline so its top lines up with
            // the top of its slot.
            canvas.drawText(sessions.get(i), x, startY + i * itemHeight - textPaint.ascent(), textPaint);
        }

    }

    private void initAttributes() {

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.mainListViewStyle);
        // Values come from the indexBarStyle theme attribute, resolved against the main list
        // style, and indices follow the indexBarTheme styleable.
        TypedArray indexStyle = contextThemeWrapper.obtainStyledAttributes(null, R.styleable.indexBarTheme, com.belrebex.ysx.R.attr.indexBarStyle, 0);

        itemWidth = indexStyle.getDimension(9, 0);
        textPaint.setStrokeWidth(itemWidth);
        float indexBarCaptionFontSize = indexStyle.getDimension(1, 0);
        textPaint.setTextSize(indexBarCaptionFontSize);
        normalTextColor = indexStyle.getColor(0, 0);

        circlePaint.setColor(indexStyle.getColor(8, contextThemeWrapper.getResources().getColor(R.color.c_brand)));
        selectedTextColor = indexStyle.getColor(10, contextThemeWrapper.getResources().getColor(com.belrebex.ysx.R.color.c_white));
        float popUpcaptionFontSize = indexStyle.getDimension(7, 0);
        titlePaint.setTextSize(popUpcaptionFontSize);
        selectedBackgroundColor = indexStyle.getColor(3, 0);
        alpha = (int) (indexStyle.getFloat(2, 0) * 255);
        shadowColor = indexStyle.getColor(6, 0);
        shadowRadius = indexStyle.getDimension(5, 0);
        paddingTop = indexStyle.getDimension(4, 0);
        indexStyle.recycle();
        // Each row is twice as tall as it is wide.
        itemHeight = itemWidth * 2;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (indexer == null) {
            return super.dispatchTouchEvent(event);
        }
        List<String> sessions = indexer.getSessions();
        if (sessions == null || sessions.size() == 0) {
            return super.dispatchTouchEvent(event);
        }
        final int count = sessions.size();
        int action = event.getAction();
        // Example: startY 200, itemHeight 40 and touch y 290 give slot 2; the int cast truncates
        // toward zero, so touches just above the column still give 0.
        int current = (int) ((event.getY() - startY) / itemHeight);
        int oldIndex = selectedIndex;

        final OnTouchingLetterChangedListener listener = changeListener;

        final OnTouchingLetterFinishListener finishListener = this.finishListener;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reported on lift or cancel, whatever slot the touch ended on.
                if (finishListener != null) {
                    finishListener.onLetterFinished();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                if (oldIndex != current) {
                    // Without a change listener, or outside the slots, the selection does not
                    // move.
                    if (listener != null && current >= 0 && current < count) {
                        listener.onLetterChanged(sessions.get(current));
                        selectedIndex = current;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != current) {
                    if (listener != null && current >= 0 && current < count) {
                        listener.onLetterChanged(sessions.get(current));
                        selectedIndex = current;
                        invalidate();
                    }
                }
                break;
            default:

                break;
        }
        // The event is consumed here without calling super whenever sections exist, so
        // onTouchEvent and any touch listener are then bypassed.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingListener) {
        this.changeListener = onTouchingListener;
    }

    public void setOnTouchingLetterFinishListener(
            OnTouchingLetterFinishListener finishListener) {
        this.finishListener = finishListener;
    }


    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the letter under the finger each time the touched slot changes.
         */
        public void onLetterChanged(String s);
    }


    public interface OnTouchingLetterFinishListener {
        /**
         * Called when the touch on the strip ends or is cancelled.
         */
        public void onLetterFinished();
    }
}
