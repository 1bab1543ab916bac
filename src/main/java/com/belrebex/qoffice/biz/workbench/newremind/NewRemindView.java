/*
 * Callbacks a NewRemindPresenter makes after a save or update succeeds.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.base.core.LoadingView;

public interface NewRemindView extends LoadingView {
    void onSaved();

    void onUpdated();
}
