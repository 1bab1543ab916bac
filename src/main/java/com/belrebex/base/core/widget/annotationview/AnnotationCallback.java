/*
 * Lets AnnotationView ask its host for the touch mode and whether to keep a line, and tells the
 * host about layout, swipes, edit taps and cleared selections; the view calls it only when one was
 * given.
 */
package com.belrebex.base.core.widget.annotationview;

import com.belrebex.base.core.widget.annotationview.writing.WritingBlock;

/**
 * The marking screen's side of AnnotationView.
 */
public interface AnnotationCallback {

    /** A finger went down on the page: the mode to handle it in (1 pen, otherwise pages and blocks). */
    int getTouchMode();

    /** A horizontal swipe outside the pen mode: 1 for the next page, 2 for the previous one. */
    void onFlipRequest(int type);

    /** A pen line ended: whether it stays on the page. */
    boolean shouldKeepStroke();

    /**
     * AnnotationView calls this after a tap away from any block has cleared a selection.
     */
    void hideRecycleBin();

    /** The view was laid out; offsetX and offsetY are where the page starts inside it. */
    void onLayoutChanged(int left, int top, int right, int bottom, float offsetX, float offsetY);

    /** A tap on the selected writing block asks to edit it. */
    void onEditMark(WritingBlock block);

    void setMarkStatus(int status);
}
