/*
 * View contract for the meeting edit screen: loading state, the participants that still lack an
 * id, and separate success callbacks for create and update.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;

import java.util.List;

public interface MeetingEditView extends LoadingView {

    void showIncompleteParticipants(List<ParticipantInfo> list);

    void onCreateSuccess();

    void onUpdateSuccess();
}
