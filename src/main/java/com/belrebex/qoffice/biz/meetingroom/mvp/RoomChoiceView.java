/*
 * View callback that shows the flattened room choices for the requested time range.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;

import java.util.List;

public interface RoomChoiceView extends LoadingView {
    void showRoomChoices(long startTime, long endTime, List<RoomChoiceVo> voList);
}
