package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.base.core.LoadingView;

/**
 * Callbacks from CalendarSavePresenter. onRemoved is the one that runs after an update succeeds.
 */
public interface CalendarSaveView extends LoadingView {

    void onSaved();

    void onRemoved();
}
