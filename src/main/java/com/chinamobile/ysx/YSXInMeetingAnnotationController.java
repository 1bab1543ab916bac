/*
 * Operations on screen-share annotation: start and stop, choose tool, colour and width, clear,
 * undo and redo, and ask whether this user is the presenter. Every operation returns a boolean.
 */
package com.chinamobile.ysx;

/**
 * Provide interface for annotation on a shared screen
 */
public interface YSXInMeetingAnnotationController {
    /**
     * Annotation tools, one for each SDK tool of the same name
     */
    enum AnnotationToolType {
        ANNO_TOOL_NONE_DRAWING,
        ANNO_TOOL_TYPE_PEN,
        ANNO_TOOL_TYPE_HIGHLIGHTER,
        ANNO_TOOL_TYPE_AUTO_ARROW2,
        ANNO_TOOL_TYPE_SPOTLIGHT,
        ANNO_TOOL_TYPE_ERASER
    }

    boolean startAnnotation();

    boolean stopAnnotation();

    boolean setToolColor(int color);

    boolean setToolType(AnnotationToolType toolType);

    boolean setToolWidth(int width);

    boolean clear();

    boolean undo();

    boolean redo();

    boolean isPresenter();
}
