/*
 * Holds a page bitmap, the finished pen lines, the line in progress and a SelectionTool that owns
 * the writing blocks. onDraw shifts and scales the canvas once, so everything is drawn in page
 * coordinates, and mapPoint applies the inverse to every touch. Touches flow from onDown through
 * onMove to onUp. In pen mode they grow currentStroke and commit it on lift; in other modes they
 * select, drag or pinch a block, or end as a swipe or a tap. fitPage needs the view's size, so
 * onLayout reruns it, and the export methods redraw the marks onto fresh bitmaps.
 */
package com.belrebex.base.core.widget.annotationview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.annotationview.pen.model.Stroke;
import com.belrebex.base.core.widget.annotationview.writing.SelectionTool;
import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;
import com.belrebex.base.core.widget.annotationview.writing.WritingListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Pen layer. Over a document page (marking screen) it shows the page fitted into the view with the
 * page's pen lines and writing blocks; the callback's mode decides whether a finger draws (1) or
 * moves blocks and flips pages. Without a page (signature and handwriting screens) it is a plain
 * pen surface. Lines are kept in page coordinates.
 */
public class AnnotationView extends View implements CoordinateMapper {

    /**
     * Value getTouchMode returns for drawing; without a callback every touch uses it.
     */
    private static final int MODE_PEN = 1;

    private Bitmap pageBitmap;
    /**
     * Finished lines in page coordinates, in drawing order; undo takes from the end.
     */
    private LinkedList<Stroke> strokes = new LinkedList<>();
    /**
     * Non-null only between a pen down and its lift; onUp moves it into strokes or drops it.
     */
    private Stroke currentStroke;
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int pathColor = Color.BLACK;
    /**
     * Width in view pixels for new lines; each point stores it divided by the current scale.
     */
    private float strokeWidth = AppUtils.dipToPxAppInt(2);
    private final SelectionTool selectionTool;

    private AnnotationCallback callback;
    private AnnotationTouchCallback touchCallback;
    private WritingListener writingListener;
    private AutographListener autographListener;

    /** Page to view: view = page * scale + offset. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    /**
     * Read once per gesture, at the down, so a mode change never splits a gesture.
     */
    private int touchMode;
    /**
     * holdingBlock lasts from a down on a block until the lift, and scaling and dragging matter
     * only while it is set.
     */
    private boolean holdingBlock;
    private boolean scaling;
    private boolean dragging;
    private float downX;
    private float downY;

    /**
     * Inflated from XML with no page or callback, so every touch draws and the mapping stays the
     * identity.
     */
    public AnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectionTool = init(context);
    }

    /** Handwriting surface: the listener hears each line start and end. */
    public AnnotationView(Context context, WritingListener listener) {
        super(context);
        selectionTool = init(context);
        this.writingListener = listener;
    }

    /** Marking layer over one page of a document. */
    public AnnotationView(Context context, Bitmap pageBitmap, AnnotationCallback callback, AnnotationTouchCallback touchCallback) {
        super(context);
        selectionTool = init(context);
        this.pageBitmap = pageBitmap;
        this.callback = callback;
        this.touchCallback = touchCallback;
    }

    private SelectionTool init(Context context) {
        // The device's touch slop goes into a static field of EditTool, which every instance
        // overwrites with the same value.
        EditTool.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        SelectionTool tool = new SelectionTool(context, bitmapPaint);
        // Blocks receive touch positions through this view's mapPoint, so they share page
        // coordinates with the pen lines.
        tool.setMapper(this);
        return tool;
    }

    public void setAutographListener(AutographListener listener) {
        this.autographListener = listener;
    }

    public void setPathColor(int color) {
        this.pathColor = color;
    }

    /** Thickness level of the pen: the line is level + 2 dp wide. */
    public void setStrokeWidth(int level) {
        // Example: level 3 gives 5 dp. Only lines begun after this call change, since each line
        // keeps the width of its first point.
        this.strokeWidth = AppUtils.dipToPxAppInt(level + 2);
    }

    /** The pen lines of the page shown (the eraser edits this list). */
    public List<Stroke> getStrokes() {
        return strokes;
    }

    public void setStrokes(LinkedList<Stroke> strokes) {
        // Keeps the given list itself, so later additions also appear in the caller's list; null
        // becomes empty so drawing never meets null.
        this.strokes = strokes != null ? strokes : new LinkedList<>();
    }

    public void updateStrokes(LinkedList<Stroke> strokes) {
        setStrokes(strokes);
        invalidate();
    }

    public void setWritingBlocks(LinkedList<WritingBlock> blocks) {
        selectionTool.setItems(blocks != null ? blocks : new LinkedList<>());
    }

    /** Shows another page with its own lines and blocks. */
    public void setPage(Bitmap pageBitmap, LinkedList<Stroke> strokes, LinkedList<WritingBlock> blocks) {
        this.pageBitmap = pageBitmap;
        setStrokes(strokes);
        setWritingBlocks(blocks);
        // The new page may have another size, so scale and offsets are recomputed before the
        // redraw.
        fitPage();
        invalidate();
    }

    public void addWritingBlock(WritingBlock block) {
        selectionTool.addItem(block);
        invalidate();
    }

    /** Puts the edited words into the selected block (an empty edit removes it). */
    public void updateEditedWords(List<List<Bitmap>> lines) {
        selectionTool.replaceSelectedContent(lines);
        invalidate();
    }

    public void clearSelection() {
        if (selectionTool.cancelSelection()) {
            invalidate();
        }
    }

    public void deleteSelected() {
        selectionTool.deleteSelected();
        invalidate();
    }

    /** Removes every line and block of the page. */
    public void clear() {
        // Clears the shared list in place, so its owner loses the lines too.
        strokes.clear();
        selectionTool.clearItems();
        invalidate();
    }

    /** Removes the pen lines only (the handwriting screen after each cropped word). */
    public void resetPath() {
        strokes.clear();
        invalidate();
    }

    /** Takes back the last pen line; redraws at once when refresh is set. */
    public void undo(boolean refresh) {
        if (!strokes.isEmpty()) {
            strokes.removeLast();
        }
        if (refresh) {
            invalidate();
        }
    }

    public void refresh(boolean layout) {
        if (layout) {
            fitPage();
        }
        invalidate();
    }

    @Override
    public PointF mapPoint(float x, float y) {
        // Subtracts the offset and divides by scale: with scale 1.92 and offsetX 21.6, a touch at
        // x 117.6 maps to page x 50.
        return new PointF((x - offsetX) / scale, (y - offsetY) / scale);
    }

    @Override
    public PointF getCenter() {
        return mapPoint(getWidth() / 2f, getHeight() / 2f);
    }

    private void fitPage() {
        // Before the first layout, or with no page, the mapping is the identity, as on the
        // signature and handwriting surfaces.
        if (pageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            scale = 1f;
            offsetX = 0;
            offsetY = 0;
            return;
        }
        // Fits the whole page and centers it on the other axis. Example: a 1080 by 1920 view and a
        // 540 by 1000 page give scale min(2.0, 1.92) = 1.92, offsetX (1080 - 1036.8) / 2 = 21.6
        // and offsetY 0.
        scale = Math.min(getWidth() / (float) pageBitmap.getWidth(), getHeight() / (float) pageBitmap.getHeight());
        offsetX = (getWidth() - pageBitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - pageBitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout, including a resize, recomputes the fit before the callback receives the
        // new offsets.
        fitPage();
        if (callback != null) {
            callback.onLayoutChanged(left, top, right, bottom, offsetX, offsetY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the page transform from reaching anything drawn later.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, bitmapPaint);
        }
        drawMarks(canvas);
        canvas.restore();
    }

    /** Lines, the line in progress and the blocks, in page coordinates. */
    private void drawMarks(Canvas canvas) {
        drawPaths(strokes, canvas);
        if (currentStroke != null) {
            drawStroke(currentStroke, canvas);
        }
        selectionTool.drawItems(canvas);
    }

    private void drawStroke(Stroke stroke, Canvas canvas) {
        pathPaint.setColor(stroke.getColor());
        // The first point's z is the width in page units, and the canvas scale turns it back into
        // pixels: 6 px drawn at scale 2 stores 3 and shows as 6. An empty line uses the current
        // width.
        pathPaint.setStrokeWidth(stroke.getPoints().isEmpty() ? strokeWidth : stroke.getPoints().get(0).z);
        canvas.drawPath(stroke.toPath(), pathPaint);
    }

    /** Draws the lines onto a page-sized canvas; returns the area they cover, or null for none. */
    public RectF drawPaths(List<Stroke> strokes, Canvas canvas) {
        // Starting from null makes an empty list return null rather than an empty rectangle.
        RectF bounds = null;
        for (Stroke stroke : strokes) {
            drawStroke(stroke, canvas);
            RectF r = stroke.getBounds();
            if (r != null) {
                if (bounds == null) {
                    bounds = new RectF(r);
                } else {
                    bounds.union(r);
                }
            }
        }
        return bounds;
    }

    /** Draws the blocks onto a page-sized canvas; returns the area they cover clamped to it. */
    public RectF drawWritingWords(List<WritingBlock> blocks, Canvas canvas, int width, int height) {
        return selectionTool.measureAndDraw(blocks, canvas, 0, 0, width, height);
    }

    /** Draws the page's lines and blocks onto a page-sized canvas (the page itself is left out). */
    public void drawTo(Canvas canvas) {
        // No transform is applied, so the canvas must already be page-sized and unscaled.
        drawMarks(canvas);
    }

    /** The page with its marks, at page size (or view size without a page). */
    public Bitmap getPicBitmap() {
        int w = pageBitmap != null ? pageBitmap.getWidth() : getWidth();
        int h = pageBitmap != null ? pageBitmap.getHeight() : getHeight();
        // Math.max keeps both sizes at least 1, since createBitmap rejects a zero size before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, bitmapPaint);
        }
        drawMarks(canvas);
        return bitmap;
    }

    /** The pen lines alone on a transparent bitmap of the view's size. */
    public Bitmap getPathBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Uses the same transform as onDraw, so lines land where they appear on screen.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        drawPaths(strokes, canvas);
        return bitmap;
    }

    /** Area of getPathBitmap the lines cover; empty without lines. */
    public RectF getPathBounds() {
        RectF bounds = null;
        for (Stroke stroke : strokes) {
            RectF r = stroke.getBounds();
            if (r != null) {
                if (bounds == null) {
                    bounds = new RectF(r);
                } else {
                    bounds.union(r);
                }
            }
        }
        if (bounds == null) {
            return new RectF();
        }
        // Converts back to view pixels with the onDraw formula and clips to the view, so the crop
        // stays inside getPathBitmap.
        RectF inView = new RectF(bounds.left * scale + offsetX, bounds.top * scale + offsetY,
                bounds.right * scale + offsetX, bounds.bottom * scale + offsetY);
        inView.intersect(0, 0, getWidth(), getHeight());
        return inView;
    }

    /** The pen lines cut to the area they cover; null without lines. */
    public Bitmap getCropPathBitmap() {
        RectF bounds = getPathBounds();
        // The casts truncate: left 10.7 and width 50.9 crop 50 pixels starting at x 10.
        if (strokes.isEmpty() || bounds.width() < 1 || bounds.height() < 1) {
            return null;
        }
        return Bitmap.createBitmap(getPathBitmap(), (int) bounds.left, (int) bounds.top,
                (int) bounds.width(), (int) bounds.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the first finger already holds a block and exactly two
                // fingers are down.
                if (holdingBlock && event.getPointerCount() == 2) {
                    scaling = true;
                    selectionTool.beginScale(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch, and the remaining finger can go on
                // dragging.
                scaling = false;
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so a line in progress is still offered for keeping.
            case MotionEvent.ACTION_CANCEL:
                onUp(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        touchMode = callback != null ? callback.getTouchMode() : MODE_PEN;
        holdingBlock = false;
        dragging = false;
        WritingBlock before = selectionTool.getSelected();
        // Captured before selectAt can change the selection, so a second tap on the same block can
        // be told from a first one.
        boolean wasSelected = before != null && before.isSelected();
        if (touchMode != MODE_PEN && selectionTool.selectAt(event)) {
            holdingBlock = true;
            // A second tap on the block already selected opens it for editing.
            if (wasSelected && selectionTool.getSelected() == before && callback != null) {
                callback.onEditMark(before);
            }
            if (touchCallback != null) {
                touchCallback.onTouchDown(event);
            }
            invalidate();
            return;
        }
        // In other modes a down that misses every block starts nothing here; onUp then judges the
        // gesture as a swipe or a tap.
        if (touchMode == MODE_PEN) {
            if (writingListener != null) {
                writingListener.onStrokeStarted();
            }
            if (autographListener != null) {
                autographListener.onWritingStart(event);
            }
            currentStroke = new Stroke(pathColor);
            PointF p = mapPoint(event.getX(), event.getY());
            // Dividing by scale keeps the line at strokeWidth pixels now and lets it scale with
            // the page later.
            currentStroke.addPoint(p.x, p.y, strokeWidth / scale);
            invalidate();
        }
    }

    private void onMove(MotionEvent event) {
        if (holdingBlock) {
            if (scaling && event.getPointerCount() >= 2) {
                selectionTool.scaleSelected(event);
            } else if (dragging || (dragging = selectionTool.tryStartDrag(event))) {
                selectionTool.dragSelected(event);
            }
            if (touchCallback != null) {
                touchCallback.onTouchMove(event);
            }
            invalidate();
        } else if (currentStroke != null) {
            PointF p = mapPoint(event.getX(), event.getY());
            currentStroke.addPoint(p.x, p.y, strokeWidth / scale);
            invalidate();
        }
    }

    private void onUp(MotionEvent event) {
        if (holdingBlock) {
            holdingBlock = false;
            scaling = false;
            if (touchCallback != null) {
                touchCallback.onTouchEnd(event);
            }
            invalidate();
        } else if (currentStroke != null) {
            // Without a callback, as on the signature and handwriting surfaces, every line is
            // kept.
            if (callback == null || callback.shouldKeepStroke()) {
                strokes.add(currentStroke);
            }
            currentStroke = null;
            if (touchCallback != null) {
                touchCallback.onTouchUp(event);
            }
            if (writingListener != null) {
                writingListener.onStrokeEnded();
            }
            if (autographListener != null) {
                autographListener.onWritingEnd(event);
            }
            invalidate();
        } else if (callback != null) {
            // Example with width 1000: the threshold is 200, so dx -250 with dy 40 requests the
            // next page (1), while dx 150 is no swipe.
            float dx = event.getX() - downX;
            // A horizontal swipe over a fifth of the width flips the page: left for the next one.
            if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                callback.onFlipRequest(dx < 0 ? 1 : 2);
            } else if (selectionTool.cancelSelection()) {
                callback.hideRecycleBin();
                invalidate();
            }
        }
    }
}
