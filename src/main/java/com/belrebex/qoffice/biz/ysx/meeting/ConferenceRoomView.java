/*
 * View contract for the conference room screen: loading state plus a callback with the room once
 * it is created.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;

public interface ConferenceRoomView extends LoadingView {

    void onRoomCreated(ConferenceRoomVO room);
}
