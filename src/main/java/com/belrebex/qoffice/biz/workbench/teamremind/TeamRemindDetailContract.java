/*
 * Declares the callbacks a reminder detail screen receives: the reminder to display, messages, and
 * notices that the reminder was deleted or that the work finished.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public interface TeamRemindDetailContract {
    interface TeamRemindDetailView extends LoadingView {
        void showRemind(TeamRemindVo remind);

        @Override
        void onMessage(String message);

        void onDeleted();

        void onFinished();
    }
}
