/*
 * Dismiss listener that keeps a SchemaController reference; onDismiss has an empty body, so
 * dismissing a dialog runs nothing here.
 */
package com.belrebex.core.common.jsbridge;

import android.content.DialogInterface;

class SchemaDismissListener implements DialogInterface.OnDismissListener {

    final SchemaController controller;

    SchemaDismissListener(SchemaController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
