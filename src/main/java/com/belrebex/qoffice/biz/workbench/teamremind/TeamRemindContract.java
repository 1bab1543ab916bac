/*
 * Declares the callbacks TeamRemindPresenter drives: the saved reminder's id on success, text
 * messages, and closing the more menu after an edit.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import com.belrebex.base.core.LoadingView;

public interface TeamRemindContract {
    interface TeamRemindView extends LoadingView{

        void onRemindFinished(long remindId);

        @Override
        void onMessage(String message);

        void dismissMoreMenu();
    }

}
