package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;

public interface MeetRemindLinkView extends LoadingView {

    /**
     * Receives the server's answer to the repeated reminder; it is empty when the reminder went out.
     */
    void showRemindResult(String result);
}
