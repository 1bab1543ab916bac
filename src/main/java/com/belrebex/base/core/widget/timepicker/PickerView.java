/*
 * Keeps a list of strings, a selected index and a pixel offset for a drag that has not yet covered
 * a whole row. Touch moves turn that offset into index steps modulo the list size. onDraw paints
 * the rows around the selection shifted by the offset. Lifting the finger snaps the offset back to
 * 0 and reports the selection. The setters differ only in whether they report: setDataAndSelect
 * and setSelected(value) tell the listener, while setSelected(index) and setSelection do not.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items: the middle row is the selection, the list wraps around at both ends, and
 * dragging moves the selection one row per row height. The listener hears each settled selection.
 */
public class PickerView extends View {

    /** Rows shown at once; the selected one is in the middle. */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private int selectedIndex;
    private OnSelectListener onSelectListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colours both divider lines and the text of the middle row.
     */
    private int lineColor = Color.parseColor("#2D7CF6");
    /** Drag distance not yet turned into whole rows, in pixels. */
    private float offset;
    private float lastY;
    /**
     * Set by each whole-row step during a drag and never reset between drags.
     */
    private boolean scrollDown;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /** Replaces the items; the selection keeps its index where the new list is long enough. */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Example: index 40 survives a new list of 60 items but becomes 0 for a list of 24.
        if (selectedIndex >= data.size()) {
            selectedIndex = 0;
        }
        // Drops a half-finished drag so the new list is drawn aligned to its rows.
        offset = 0;
        invalidate();
    }

    /** Replaces the items, selects the first and reports it. */
    public void setDataAndSelect(List<String> items) {
        setData(items);
        selectedIndex = 0;
        notifySelected();
    }

    /** Replaces the items, selects the given value (the first item when absent) and reports it. */
    public void setDataAndSelect(List<String> items, String value) {
        setData(items);
        // indexOf gives -1 for an absent value, and max turns that into the first item.
        selectedIndex = Math.max(0, data.indexOf(value));
        notifySelected();
    }

    public void setSelected(String value) {
        setSelected(value, true);
    }

    /** Selects the value when the list holds it; notify false keeps the listener out of it. */
    public void setSelected(String value, boolean notify) {
        int index = data.indexOf(value);
        if (index < 0) {
            // An absent value changes nothing and reports nothing.
            return;
        }
        setSelection(index);
        if (notify) {
            notifySelected();
        }
    }

    /** Moves the wheel to the index without reporting it. */
    public void setSelected(int index) {
        setSelection(index);
    }

    /** Selects by index without reporting it (PickerHelper sets positions this way). */
    void setSelection(int index) {
        // Out-of-range indexes are ignored, which covers every index on an empty list.
        if (index >= 0 && index < data.size()) {
            selectedIndex = index;
            offset = 0;
            invalidate();
        }
    }

    /** Whether the last drag moved towards later items (a wrap then goes from the last to the first). */
    public boolean isScrollDown() {
        return scrollDown;
    }

    private void notifySelected() {
        // An empty list is never reported, so the listener always gets a valid index and value.
        if (onSelectListener != null && !data.isEmpty()) {
            onSelectListener.onSelect(this, selectedIndex, data.get(selectedIndex));
        }
    }

    private float rowHeight() {
        // This is zero before layout, and the drag loops check for that case.
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // Returning false on an empty list lets the touch go to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag that follows.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                offset += dy;
                // Example: a height of 500 gives rows of 100. An offset of -160 becomes -60 after
                // one step and 40 after a second, so the selection moves two items and 40 px stay
                // in offset. The row > 0 checks stop an endless loop while the view has no height.
                float row = rowHeight();
                // A finger moving up brings later items into the middle.
                while (row > 0 && offset <= -row / 2) {
                    offset += row;
                    // The modulo wraps from the last item to the first.
                    selectedIndex = (selectedIndex + 1) % data.size();
                    scrollDown = true;
                }
                while (row > 0 && offset >= row / 2) {
                    offset -= row;
                    // Adding the size before the modulo makes index 0 step back to the last item.
                    selectedIndex = (selectedIndex - 1 + data.size()) % data.size();
                    scrollDown = false;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any leftover offset is dropped, snapping the wheel onto the selected row, and
                // the selection is reported even when the drag did not change it.
                offset = 0;
                invalidate();
                notifySelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2);
        // The two lines frame the middle row, one row high, around the vertical centre.
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        if (data.isEmpty()) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        int half = VISIBLE_ROWS / 2;
        // Runs from -3 to 3, one row beyond each visible edge, so a row sliding in under the
        // offset is already drawn.
        for (int i = -half - 1; i <= half + 1; i++) {
            // The double modulo keeps negative sums in range: with 24 items, index 0 and i = -3
            // give 21.
            String text = data.get(((selectedIndex + i) % data.size() + data.size()) % data.size());
            float y = centerY + i * row + offset;
            // Rows shrink and fade with their distance from the middle.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            // scale is 1 at the centre and 0 at the edge or beyond, so text size goes from 0.35 to
            // 0.55 of a row and alpha from 80 to 255.
            textPaint.setTextSize(row * (0.35f + 0.2f * scale));
            // The middle slot takes the accent colour by its position, even while a drag shifts it
            // off the frame.
            textPaint.setColor(i == 0 ? lineColor : Color.GRAY);
            textPaint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent puts the text's vertical middle on y.
            canvas.drawText(text, cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    public interface OnSelectListener {
        void onSelect(PickerView view, int index, String value);
    }
}
