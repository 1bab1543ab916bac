/*
 * Action that opens MainActivity from the given activity; isEnabled is always true, so canHandle
 * always accepts it.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.qoffice.biz.main.MainActivity;

public class OpenMainAction extends BaseAction {

    public OpenMainAction(String content, com.belrebex.core.common.ActionCallback host) {
        super(content, host);
    }

    @Override
    public void perform(Activity activity) {
        MainActivity.start(activity);
    }

    @Override
    boolean isEnabled(Activity activity) {
        return true;
    }
}
