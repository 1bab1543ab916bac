/*
 * Defines the kinds of contact origin, each with a display label read from the app's string
 * resources, plus SOURCE_NULL, which takes no resource label.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.component.AppContext;
import com.belrebex.ysx.R;

public enum ContactSource {
    /**
     * Labels are resolved once, when the enum class initializes, so the application held by
     * AppContext must be available before any constant is first touched.
     */
    SOURCE_MOBILE(AppContext.getApplication().getString(R.string.mobile_list)),
    SOURCE_CONTACTS(AppContext.getApplication().getString(R.string.contacts_tab)),
    SOURCE_NET(AppContext.getApplication().getString(R.string.source_net)),
    SOURCE_SCAN(AppContext.getApplication().getString(R.string.source_scan)),
    SOURCE_TRIB(AppContext.getApplication().getString(R.string.source_trib)),
    SOURCE_NULL("");


    private String label;

    ContactSource(String label) {
        this.label = label;
    }
}
