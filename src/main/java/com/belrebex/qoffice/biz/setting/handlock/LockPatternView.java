/*
 * Draws a square 3x3 grid of dots, centred in the view, and turns a drag over them into an ordered
 * list of cells. onTouchEvent sends each touch point to hit, which adds any unused dot close
 * enough to it; onDraw draws the line through the chosen dots and then all nine dots. pattern and
 * drawn must change together, which clearPattern and hit take care of. patternToString and
 * stringToPattern convert between the cell list and its digit form.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 dot grid of the hand lock. Dragging across dots draws a pattern; the listener hears
 * the start, each dot added, and the finished pattern. A pattern is stored as the digits of its
 * dots, row * 3 + column ("0" is top left).
 */
public class LockPatternView extends View {

    /**
     * Colour of the drawn pattern: Wrong switches from blue to red. clearPattern goes back to
     * Correct.
     */
    public enum DisplayMode {Correct, Wrong}

    /**
     * Order of calls: on touch down, onPatternCleared then onPatternStart; onPatternCellAdded for
     * each new dot; onPatternDetected on release, and only when at least one dot was hit.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /** One dot of the grid; dots with the same row and column are equal. */
    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Gives the values 0..8, in step with equals, so equal cells share a hash.
            return row * 3 + column;
        }
    }

    private static final int COLOR_NORMAL = Color.parseColor("#3296FA");
    private static final int COLOR_WRONG = Color.parseColor("#F25643");

    /**
     * The chosen dots in the order they were hit.
     */
    private final List<Cell> pattern = new ArrayList<>();
    /**
     * Mirrors pattern by row and column so that a dot cannot be added twice in one gesture.
     */
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * -1 means no finger is down, so no trailing line is drawn to the finger.
     */
    private float touchX = -1;
    private float touchY = -1;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Also resets the colour to Correct, so a red pattern disappears on the next touch.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Example: top left, centre, bottom right gives "048". A null pattern gives an empty string.
     */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                sb.append(cell.row * 3 + cell.column);
            }
        }
        return sb.toString();
    }

    /**
     * The inverse of patternToString: "048" gives (0,0), (1,1), (2,2). Each character is expected
     * to be a digit from 0 to 8.
     */
    public static List<Cell> stringToPattern(String string) {
        List<Cell> result = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            result.add(new Cell(index / 3, index % 3));
        }
        return result;
    }

    /**
     * The grid is a square on the smaller padded side. For a 900 by 1200 view without padding,
     * each cell is 300.
     */
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // The grid is centred across the whole width, and padding only shrinks the cell size. With
        // width 900 and cell 300 the grid starts at 0, so column 1 is centred at 450.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed while input is switched off.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch starts a fresh pattern and drops the previous one.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                    listener.onPatternStart();
                }
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // On release the line to the finger goes away, while the chosen dots stay drawn
                // until cleared.
                touchX = -1;
                invalidate();
                if (!pattern.isEmpty() && listener != null) {
                    // Listeners get a copy, so they cannot change the view's own list.
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // adds the dot under the finger, when it is within a third of a cell of its centre
    private void hit(float x, float y) {
        touchX = x;
        touchY = y;
        float radius = cellSize() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Nine dots are tested per event in row order, so a fast move can skip a dot lying
                // between two hit dots. A hit dot is never added again.
                if (!drawn[row][column] && Math.hypot(x - centerX(column), y - centerY(row)) < radius) {
                    drawn[row][column] = true;
                    pattern.add(new Cell(row, column));
                    if (listener != null) {
                        // Sends a snapshot of the pattern including the dot just added.
                        listener.onPatternCellAdded(new ArrayList<>(pattern));
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_NORMAL;
        float size = cellSize();
        linePaint.setColor(color);
        // Line and ring widths scale with the cell size, so the look is the same at any view size.
        linePaint.setStrokeWidth(size / 15);
        if (!pattern.isEmpty()) {
            Path path = new Path();
            // The path starts at the first dot, and the loop then joins every chosen dot in the
            // order it was hit.
            path.moveTo(centerX(pattern.get(0).column), centerY(pattern.get(0).row));
            for (Cell cell : pattern) {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
            // While the finger is down, the line runs on from the last dot to the finger.
            if (touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Chosen dots take the mode's colour and the others are light gray. The ring
                // radius, a third of a cell, is the same distance hit uses, so each ring shows its
                // dot's touch area.
                dotPaint.setColor(drawn[row][column] ? color : Color.LTGRAY);
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(size / 30);
                canvas.drawCircle(centerX(column), centerY(row), size / 3, dotPaint);
                dotPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(column), centerY(row), size / 10, dotPaint);
            }
        }
    }
}
