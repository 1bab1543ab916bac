/*
 * Callbacks through which ConferenceControlPresenter reports each successful control request.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;

public interface ConferenceControlView extends LoadingView {
    void onMembersAdded();

    void onMuted();

    void onUnmuted();

    void onConferenceClosed();
}
