/*
 * Two static entry points that accept an OfficeDoc; both bodies are empty.
 */
package com.belrebex.base.qoffice.event;

import com.belrebex.base.qoffice.model.OfficeDoc;

public class OfficeEvents {

    public static void onEvent(OfficeDoc doc) {
    }

    public static void dispatch(OfficeDoc doc, int mode) {
    }
}
