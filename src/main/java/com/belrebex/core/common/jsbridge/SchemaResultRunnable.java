/*
 * Finishes a list request: hides the loading indicator when the controller's context is an
 * AppBaseActivity that is not destroyed, then sends the list serialized by GsonUtils2 to the page
 * through ResponeUtil.callJsNew, so the shouldEscapes setting applies.
 */
package com.belrebex.core.common.jsbridge;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.util.GsonUtils2;

import java.util.List;

class SchemaResultRunnable implements Runnable {

    final SchemaController controller;

    final String callbackId;

    final List list;

    SchemaResultRunnable(SchemaController controller, String callbackId, List list) {
        this.controller = controller;
        this.callbackId = callbackId;
        this.list = list;
    }

    @Override
    public void run() {
        if (controller.mContext instanceof AppBaseActivity) {
            AppBaseActivity baseActivity = (AppBaseActivity) controller.mContext;
            if (!baseActivity.isActivityDestroyed()) {
                baseActivity.dismissLoading();
            }
        }
        ResponeUtil.callJsNew(controller.mWebview, callbackId, GsonUtils2.toJson(list));
    }
}
