/*
 * Holds the view callbacks for the invite detail screen: one receives the loaded invite and one
 * reports that the minutes were deleted.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

public class MeetInviteDetailContract {

    public interface View2 extends LoadingView {
        void onDetailLoaded(MeetInviteVo meetInviteVo);
        void onDeleteSuccess();
    }

}
