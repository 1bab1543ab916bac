/*
 * Exposes annotation control during a meeting by forwarding each call to the Zoom SDK's in-meeting
 * annotation controller, which is looked up anew through ZoomSDK's in-meeting service on every
 * call. Each public method fetches that controller and returns false when it is null. Otherwise it
 * returns the SDK's own boolean result. Tool types are translated from this package's
 * AnnotationToolType into the SDK enum before being passed on, and no state is kept between calls.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingAnnotationControllerImpl implements YSXInMeetingAnnotationController {
    /**
     * The controller is not cached. Each call asks the SDK's current in-meeting service again, so
     * the result reflects whatever that service returns at the time of the call.
     */
    private InMeetingAnnotationController getInMeetingAnnotationController() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        return meetingService.getInMeetingAnnotationController();
    }

    @Override
    public boolean startAnnotation() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        // A null controller makes every method in this class report false, so callers cannot tell
        // a missing controller apart from a request the SDK refused.
        if (null != controller) {
            return controller.startAnnotation();
        }
        return false;
    }

    @Override
    public boolean stopAnnotation() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.stopAnnotation();
        }
        return false;
    }

    @Override
    public boolean setToolColor(int color) {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.setToolColor(color);
        }
        return false;
    }

    @Override
    public boolean setToolType(AnnotationToolType toolType) {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            // The local enum value is converted first. For example, ANNO_TOOL_TYPE_PEN becomes the
            // SDK's ANNO_TOOL_TYPE_PEN before setToolType runs.
            return controller.setToolType(transferAnnotationToolType(toolType));
        }
        return false;
    }

    @Override
    public boolean setToolWidth(int width) {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.setToolWidth(width);
        }
        return false;
    }

    @Override
    public boolean clear() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.clear();
        }
        return false;
    }

    @Override
    public boolean undo() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.undo();
        }
        return false;
    }

    @Override
    public boolean redo() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.redo();
        }
        return false;
    }

    @Override
    public boolean isPresenter() {
        InMeetingAnnotationController controller = getInMeetingAnnotationController();
        if (null != controller) {
            return controller.isPresenter();
        }
        return false;
    }


    /**
     * Maps the value by equality checks taken in order. Any value that matches none of the five
     * named constants, including null, falls through to the else branch and yields the SDK's
     * ANNO_TOOL_TYPE_AUTO_ARROW2.
     */
    private InMeetingAnnotationController.AnnotationToolType transferAnnotationToolType(AnnotationToolType toolType) {
        if (AnnotationToolType.ANNO_TOOL_NONE_DRAWING == toolType) {
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_NONE_DRAWING;
        } else if (AnnotationToolType.ANNO_TOOL_TYPE_PEN == toolType) {
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN;
        } else if (AnnotationToolType.ANNO_TOOL_TYPE_HIGHLIGHTER == toolType) {
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_HIGHLIGHTER;
        } else if (AnnotationToolType.ANNO_TOOL_TYPE_SPOTLIGHT == toolType) {
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_SPOTLIGHT;
        } else if (AnnotationToolType.ANNO_TOOL_TYPE_ERASER == toolType) {
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_ERASER;
        } else {
            // This is the default branch. A null toolType fails every == test above and ends here,
            // so null is never passed on to the SDK.
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_AUTO_ARROW2;
        }
    }
}
