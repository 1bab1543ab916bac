package com.belrebex.base.core.widget.annotationview.writing;

/**
 * Callback for the writing strip gaining or losing a line.
 */
public interface WritingListener {
    void onLineAdded();

    void onLineRemoved();
}
