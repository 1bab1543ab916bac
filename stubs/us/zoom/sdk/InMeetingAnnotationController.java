package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingAnnotationController: annotation on a shared screen; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingAnnotationController {
    boolean startAnnotation();

    boolean stopAnnotation();

    boolean setToolColor(int color);

    boolean setToolType(AnnotationToolType type);

    boolean setToolWidth(int width);

    boolean clear();

    boolean undo();

    boolean redo();

    boolean isPresenter();


    enum AnnotationToolType {
        ANNO_TOOL_NONE_DRAWING,
        ANNO_TOOL_TYPE_PEN,
        ANNO_TOOL_TYPE_HIGHLIGHTER,
        ANNO_TOOL_TYPE_AUTO_ARROW2,
        ANNO_TOOL_TYPE_SPOTLIGHT,
        ANNO_TOOL_TYPE_ERASER
    }
}
