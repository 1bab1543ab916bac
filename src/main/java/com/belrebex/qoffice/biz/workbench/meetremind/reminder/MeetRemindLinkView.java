package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;

public interface MeetRemindLinkView extends LoadingView {

    /**
     * Receives the meeting URL returned for the invite.
     */
    void showLink(String url);
}
