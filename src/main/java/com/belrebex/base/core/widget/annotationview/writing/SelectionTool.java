/*
 * Manages the finished WritingBlocks placed on the annotation canvas: it draws them, picks one by
 * touch, drags it, pinch-scales and rotates it, and can render a list of blocks to another canvas.
 * Touch coordinates pass through the CoordinateMapper, so setMapper must be called before addItem,
 * selectAt, dragSelected or tryStartDrag. Selection is tracked both in the selected field and in
 * each block's own flag. Drag state lives in lastPoint, downPoint and downTime, which are
 * inherited from EditTool. Each block keeps an untransformed bounds rect, and its scale and
 * rotation are applied about the center only when drawing.
 */
package com.belrebex.base.core.widget.annotationview.writing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.AnnotationConfig;
import com.belrebex.base.core.widget.annotationview.AnnotationUtil;
import com.belrebex.base.core.widget.annotationview.CoordinateMapper;
import com.belrebex.base.core.widget.annotationview.EditTool;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectionTool extends EditTool {

    /**
     * Blocks are drawn in list order, so later blocks appear on top.
     */
    private List<WritingBlock> items = new LinkedList<WritingBlock>();
    private WritingBlock selected = null;
    private Paint contentPaint; //paint to draw content
    private Paint borderPaint; //paint to draw border

    private Context context;
    private CoordinateMapper mapper;
    private float lastSpan;
    private float lastAngle;
    /**
     * Limits that scaleSelected applies to a block's scale.
     */
    public static float maxScale = 3.0f;
    public static float minScale = 0.5f;

    public SelectionTool(Context context, Paint contentPaint) {
        this.context = context;
        this.contentPaint = contentPaint;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AppUtils.dipToPxInt(this.context, 1));
        borderPaint.setColor(this.context.getResources().getColor(R.color.c_mark_red));
        borderPaint.setPathEffect(new DashPathEffect(new float[] {AnnotationConfig.dashLength,
                AnnotationConfig.dashGap}, 0));
    }

    public void drawItems(Canvas canvas) {
        for (WritingBlock word : items) {
            RectF rect = word.getBounds();
            // Layout uses the untransformed bounds. The canvas scale and rotation then move the
            // whole block, border included, about its center.
            float x = rect.left + WritingView.innerPadding;
            float y = rect.top + WritingView.innerPadding;
            List<List<Bitmap>> lines = word.getLines();
            canvas.save();
            canvas.scale(word.getScale(), word.getScale(), rect.centerX(), rect.centerY());
            canvas.rotate(word.getRotation(), rect.centerX(), rect.centerY());
            for (int i = 0; i < lines.size(); i++) {
                List<Bitmap> words = lines.get(i);
                for (Bitmap bitmap : words) {
                    canvas.drawBitmap(bitmap, x, y, contentPaint);
                    x += bitmap.getWidth() + WritingView.wordSpacing;
                }
                x = rect.left + WritingView.innerPadding;
                y = y + WritingView.lineStride;
            }
            if (word.isSelected()) {
                canvas.drawRect(rect, borderPaint);
            }
            canvas.restore();
        }
    }

    public void addItem(WritingBlock word) {
        RectF rect = word.getBounds();
        // mapper is used before the null test, so it must already be set. The block is moved so
        // its center matches the mapper's center, and a block with null bounds is not added.
        PointF center = mapper.getCenter();
        if (rect != null) {
            word.translate(center.x - rect.centerX(), center.y - rect.centerY());
            items.add(word);
        }
    }

    public void setMapper(CoordinateMapper mapper) {
        this.mapper = mapper;
    }

    public boolean selectAt(MotionEvent e) {
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }
        PointF pointF = mapper.mapPoint(e.getX(), e.getY());
        // Walks from the end so the topmost block wins when several contain the point.
        for (int i = items.size() - 1; i >= 0; i--) {
            WritingBlock word = items.get(i);
            if (AnnotationUtil.isInside(pointF, word)) {
                if (selected != null) {
                    selected.setSelected(false);
                }
                selected = word;
                // The mapped touch point becomes the reference that later dragSelected calls
                // measure from.
                this.lastPoint = pointF;
                this.downPoint = pointF;
                this.downTime = System.currentTimeMillis();
                selected.setSelected(true);
                return true;
            }
        }
        return false;
    }

    public boolean dragSelected(MotionEvent e) {
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }
        if (selected == null) {
            return false;
        }
        PointF pointF = mapper.mapPoint(e.getX(), e.getY());
        // Moves the live bounds rect by the mapped delta since the previous event, then makes this
        // point the new reference.
        float deltaX = pointF.x - this.lastPoint.x;
        float deltaY = pointF.y - this.lastPoint.y;
        RectF rect = selected.getBounds();
        rect.offset(deltaX, deltaY);
        this.lastPoint = pointF;
        return true;
    }

    /**
     * can we use this motion event to drag item?
     */
    public boolean tryStartDrag(MotionEvent e) {
        if (CollectionUtils.isEmpty(items)) {
            return false;
        }
        // tryStartDrag refuses blocks in mode 2.
        if (selected == null || selected.getMode() == 2) {
            return false;
        }
        return canStartDrag(mapper.mapPoint(e.getX(), e.getY()));
    }

    /**
     * Records the starting finger spacing and angle. It must run before scaleSelected so the first
     * change is measured from the start of the gesture.
     */
    public void beginScale(MotionEvent motionEvent) {
        lastSpan = AnnotationUtil.getFingerSpacing(motionEvent);
        lastAngle = AnnotationUtil.getFingerAngle(motionEvent);
    }

    public void scaleSelected(MotionEvent e) {
        if (selected == null) {
            return;
        }
        float span = AnnotationUtil.getFingerSpacing(e);
        // The factor reduces to span / lastSpan. Example: lastSpan 200 and span 250 give 1.25, so
        // a scale of 2.8 becomes 3.5 and is clamped to 3.0. lastSpan is updated even when
        // clamping, so the clamped part is not carried into later moves.
        float scaleFactory = 1.0f + (span - lastSpan) / lastSpan;
        float newScale = selected.getScale() * scaleFactory;
        lastSpan = span;
        if (newScale > maxScale) {
            newScale = maxScale;
        }
        if (newScale < minScale) {
            newScale = minScale;
        }
        float angle = AnnotationUtil.getFingerAngle(e);
        // Rotation adds the change in finger angle since the last event.
        float rotation = selected.getRotation() + (angle - lastAngle);
        lastAngle = angle;
        selected.setScaleAndRotation(newScale, rotation);
    }

    public WritingBlock getSelected() {
        return selected;
    }

    public void deleteSelected() {
        if (selected != null) {
            items.remove(selected);
        }
    }

    /**
     * An empty list, or a single empty row, deletes the block instead. Otherwise the outer list is
     * copied but the rows themselves are shared, and recalculateHeight true makes the height
     * follow the row count.
     */
    public void replaceSelectedContent(List<List<Bitmap>> lines) {
        if (selected != null) {
            if (CollectionUtils.isEmpty(lines)) {
                deleteSelected();
                return;
            }
            if (lines.size() == 1 && CollectionUtils.isEmpty(lines.get(0))) {
                deleteSelected();
                return;
            }
            List<List<Bitmap>> newLines = new ArrayList<List<Bitmap>>(lines);
            selected.updateLines(newLines, true);
        }
    }

    public List<WritingBlock> getItems() {
        return items;
    }

    public void setItems(List<WritingBlock> words) {
        this.items = words;
    }

    /**
     * Draws the given list, not the items field, onto canvas with every block shifted by -dx and
     * -dy. It returns the union of their transformed bounds clamped to 0..canvasWidth and
     * 0..canvasHeight, or null for an empty list. Example: a block whose bounds start at left 120,
     * with dx 100, is drawn from left 20.
     */
    public RectF measureAndDraw(List<WritingBlock> items, Canvas canvas, float dx,
                                float dy, int canvasWidth, int canvasHeight) {
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        RectF rect = null;
        for (WritingBlock word : items) {
            RectF bounds = new RectF(word.getBounds());
            offsetRect(bounds, dx, dy);
            RectF transformedBounds = new RectF(word.getTransformedBounds());
            offsetRect(transformedBounds, dx, dy);
            if (rect == null) {
                rect = new RectF(transformedBounds);
            }
            float x = bounds.left + WritingView.innerPadding;
            // Row layout here uses the same lineStride and innerPadding as drawItems.
            float y = bounds.top + WritingView.innerPadding;
            List<List<Bitmap>> lines = word.getLines();
            canvas.save();
            canvas.scale(word.getScale(), word.getScale(), bounds.centerX(), bounds.centerY());
            canvas.rotate(word.getRotation(), bounds.centerX(), bounds.centerY());
            for (int i = 0; i < lines.size(); i++) {
                List<Bitmap> words = lines.get(i);
                for (Bitmap bitmap : words) {
                    canvas.drawBitmap(bitmap, x, y, contentPaint);
                    x += bitmap.getWidth() + WritingView.wordSpacing;
                }
                x = bounds.left + WritingView.innerPadding;
                y += WritingView.lineStride;
            }
            canvas.restore();
            // The first block's box seeds rect and is then unioned with itself, so it is clamped
            // too.
            unionClamped(transformedBounds, rect, canvasWidth, canvasHeight);
        }
        return rect;
    }

    /**
     * Grows r2 to cover r1, then clamps r2 to the canvas, and leaves r1 unchanged. Example: a
     * union from -5 to 1100 on a canvas 1080 wide becomes 0 to 1080.
     */
    private void unionClamped(RectF r1, RectF r2, int totalWidth, int totalHeight) {

        if (r1.left < r2.left) {
            r2.left = r1.left;
        }

        if (r1.top < r2.top) {
            r2.top = r1.top;
        }

        if (r1.right > r2.right) {
            r2.right = r1.right;
        }

        if (r1.bottom > r2.bottom) {
            r2.bottom = r1.bottom;
        }

        if (r2.left < 0) {
            r2.left = 0;
        }

        if (r2.top < 0) {
            r2.top = 0;
        }

        if (r2.right > totalWidth) {
            r2.right = totalWidth;
        }

        if (r2.bottom > totalHeight) {
            r2.bottom = totalHeight;
        }
    }

    private void offsetRect(RectF rect, float dx, float dy) {
        rect.left -= dx;
        rect.right -= dx;
        rect.top -= dy;
        rect.bottom -= dy;
    }

    public void clearItems() {
        // When items is already empty, the method returns before selected is reset.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        items.clear();
        selected = null;
    }

    /**
     * Clears only the block's flag, and selected still refers to that block afterwards. Returns
     * true only if a block was shown as selected.
     */
    public boolean cancelSelection() {
        if (selected != null && selected.isSelected()) {
            selected.setSelected(false);
            return true;
        }
        return false;
    }
}
