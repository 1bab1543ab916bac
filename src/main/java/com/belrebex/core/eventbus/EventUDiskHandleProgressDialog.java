/*
 * Carries a show flag. create() builds an instance with the flag already set, while the empty
 * constructor leaves it false.
 */
package com.belrebex.core.eventbus;

public class EventUDiskHandleProgressDialog {

    public boolean show = false;

    public EventUDiskHandleProgressDialog() {
    }


    public static EventUDiskHandleProgressDialog create(boolean show) {
        EventUDiskHandleProgressDialog eventUDiskHandleProgressDialog = new EventUDiskHandleProgressDialog();
        eventUDiskHandleProgressDialog.show = show;
        return eventUDiskHandleProgressDialog;
    }
}
