/*
 * Draws doodle strokes onto a private mutable copy of a picture and keeps each stroke, with the
 * colour it began with, on a stack for undo. A stroke begins with startPath, which also pushes its
 * record, and grows through extendPath. It reaches pixels only when drawCurrentPath runs, which
 * GraffitiView does from onDraw. Undo rebuilds the copy from the original picture and replays the
 * remaining records. setBitmap must run before drawing or undo.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.belrebex.base.core.widget.graffitiview.GraffitiModels.GraffitiPoint;
import com.belrebex.base.core.widget.graffitiview.GraffitiModels.PathRecord;
import com.belrebex.base.core.widget.graffitiview.GraffitiModels.QuadSegment;

import java.util.Stack;

public class GraffitiPainter {

	private Canvas canvas; // bitmap
	private Bitmap bitmap; // picBitmap copy
	private GraffitiPen pen; // writing information.
	private Stack<PathRecord> records = new Stack<PathRecord>();
	private Path path; // current path;

	public GraffitiPainter() {
		pen = new GraffitiPen(GraffitiPen.DEFAULT_COLOR);
	}

	public void setBitmap(Bitmap bitmap) {
		// Copying into a mutable ARGB_8888 bitmap keeps strokes off the caller's source, which
		// undo later redraws from.
		this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		this.canvas = new Canvas(this.bitmap);
	}

	public void drawCurrentPath() {
		if (path != null) {
			// Draws the whole current path each time, on top of what earlier calls drew.
			canvas.drawPath(path, pen.getPaint());
		}
	}

	/**
	 * 将画笔等比例放到bitmap上
	 * 
	 * @param scale
	 */
	public void scalePenWidth(float scale) {
		pen.scaleStrokeWidth(scale);
	}

	public Bitmap getBitmap() {
		return this.bitmap;
	}

	/**
	 * 开始绘制笔画,需要笔画开始位置。
	 * 
	 * @param point
	 */
	public void startPath(GraffitiPoint point) {
		path = new Path();
		path.moveTo(point.pointX, point.pointY);

		// record
		PathRecord pathRecord = new PathRecord(path, pen.getColor());
		records.push(pathRecord);
	}

	/**
	 * 扩展笔画
	 * 
	 * @param segment
	 */
	public void extendPath(QuadSegment segment) {
		if (path != null) {
			path.quadTo(segment.controlX, segment.controlY, segment.endX, segment.endY);
		}
	}

	/**
	 * 重写画笔路径
	 * 
	 * @param originBitmap
	 */
	public void undo(Bitmap originBitmap) {
		if (records.empty()) {
			return;
		}

		// Recycles the bitmap that getBitmap returned earlier, so callers must fetch it again
		// after undo.
		bitmap.recycle();
		bitmap = null;
		setBitmap(originBitmap);
		records.pop();
		// Clearing path stops drawCurrentPath from painting the removed stroke back.
		path = null;

		Paint paint;
		// Replays strokes oldest first with the shared pen paint, so each regains its own colour
		// but takes the current stroke width.
		for (PathRecord pathRecord : records) {
			paint = pen.getPaint();
			paint.setColor(pathRecord.color);
			canvas.drawPath(pathRecord.path, paint);
		}
		// Restores the pen's chosen colour after the loop recoloured the shared paint.
		pen.resetColor();

	}

	void setPenColor(int color) {
		pen.setColor(color);
	}

	boolean canUndo() {
		return !records.isEmpty();
	}

}
