/*
 * Plain value holders passed between GraffitiTransform, GraffitiPainter and GraffitiView: the draw
 * scale and offsets, touch points and quadratic segments mapped to picture pixels, and strokes
 * kept for undo.
 */
package com.belrebex.base.core.widget.graffitiview;

import android.graphics.Path;

public interface GraffitiModels {

	static class TransformInfo {
		float scale;
		float offsetX;
		float offsetY;

		public TransformInfo(float scale, float offsetX, float offsetY) {
			this.scale = scale;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}

	static class QuadSegment {
		float controlX;
		float controlY;
		float endX;
		float endY;
	}

	static class GraffitiPoint {
		float pointX;
		float pointY;
	}

	static class PathRecord {

		/**
		 * This is the same Path object the painter keeps extending, so the record grows with the
		 * stroke.
		 */
		Path path;
		int color;

		public PathRecord(Path path, int color) {
			this.path = path;
			this.color = color;
		}

	}
}
