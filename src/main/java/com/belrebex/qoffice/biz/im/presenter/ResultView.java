package com.belrebex.qoffice.biz.im.presenter;

import com.belrebex.base.core.LoadingView;

public interface ResultView extends LoadingView {

    /**
     * Called with the id the message was sent to once sending succeeds.
     */
    void onResult(long cid);

}
