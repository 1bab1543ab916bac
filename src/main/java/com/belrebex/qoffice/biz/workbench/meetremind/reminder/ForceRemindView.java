/*
 * Callback contract for the forced-reminder screen, adding one success notice to LoadingView.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;

public interface ForceRemindView extends LoadingView {

    //强制提醒成功
    void onForceRemindSent();
}
