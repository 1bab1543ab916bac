package com.belrebex.qoffice.biz.im.presenter;

import com.belrebex.base.core.LoadingView;

public interface ResultView extends LoadingView {

    /**
     * Called with the group id once the group's join invitation is accepted.
     */
    void onGroupJoined(long cid);

}
