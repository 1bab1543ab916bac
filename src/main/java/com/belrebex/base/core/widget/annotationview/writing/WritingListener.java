package com.belrebex.base.core.widget.annotationview.writing;

/**
 * Callback for a pen stroke starting and ending on the writing strip.
 */
public interface WritingListener {
    void onStrokeStarted();

    void onStrokeEnded();
}
