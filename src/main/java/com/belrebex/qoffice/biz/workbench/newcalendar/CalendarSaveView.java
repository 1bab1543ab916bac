package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.base.core.LoadingView;

/**
 * Callbacks from CalendarSavePresenter. onUpdated is the one that runs after an update succeeds.
 */
public interface CalendarSaveView extends LoadingView {

    void onSaved();

    void onUpdated();
}
