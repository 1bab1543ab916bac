/*
 * Lazily created singleton that starts workbench screens. These cover creating team and meeting
 * reminds, opening remind details chosen by type or approval status, holidays, memos, and
 * comments. Each method does nothing when the given Activity or Context is null. Most methods
 * start the target with the caller's request code, so the result comes back to the caller's
 * onActivityResult.
 */
package com.belrebex.qoffice.biz.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.comment.main.CommentActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.holiday.HolidayDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.main.ApproveStatusVO;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.CreateOrEditMemoActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.MemoDetailActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamRemindDetailActivity;
import com.belrebex.uban.ServerUrls;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchNavigator {

    private static WorkbenchNavigator instance;

    /**
     * Creates the single instance on first call and returns that same object on every later call.
     */
    public static WorkbenchNavigator getInstance() {
        if (null == instance) {
            instance = new WorkbenchNavigator();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain a navigator.
     */
    private WorkbenchNavigator() {

    }

    public void openCreateTeamRemind(Activity activity, int requestCode, long time) {
        if (activity != null) {
            // The time is passed to the create-or-edit screen's empty-create entry point.
            CreateOrEditTeamRemindActivity.startEmptyCreateForResult(activity, time, requestCode);
        }
    }

    public void openCreateMeetRemind(Activity activity, int requestCode, long beginTime) {
        if (activity != null) {
            CreateOrEditMeetActivity.startWithBeginTime(activity, beginTime, requestCode);
        }
    }

    public void openMeetRemind(Activity activity, long id, String approveStatus, int requestCode) {
        if (activity != null) {
            // An unparseable or absent status takes the same path as status -1, opening the plain
            // detail screen.
            ApproveStatusVO vo = AppUtils.fromJsonSafe(approveStatus, ApproveStatusVO.class);
            // no room approval or already approved: plain detail; -2 goes to the invite page; any other status shows the approval page
            if (vo == null || vo.getMeetRoomApproveStatus() == -1) {
                MeetRemindDetailActivity.startForResult(activity, id, requestCode);
            } else if (vo.getMeetRoomApproveStatus() == -2) {
                MeetInviteHelper.openMeetDetail(activity, id, vo.getOrgId());
            } else if (vo.getMeetRoomApproveStatus() == 1) {
                MeetRemindDetailActivity.startForResult(activity, id, requestCode);
            } else {
                // The approval page URL is approveDetailPrefixUrl with the approve id appended,
                // opened in a web view scoped to the org id.
                CommonWebViewActivity.startWithOrgId(activity, ServerUrls.approveDetailPrefixUrl + vo.getApproveId(), vo.getOrgId());
            }
        }
    }

    public void openTeamRemindDetail(Activity activity, long id, int requestCode) {
        if (activity != null) {
            TeamRemindDetailActivity.startForResult(activity, id, requestCode);
        }
    }

    /**
     * Only types 1, 2, 3, 5 and 10 open a screen; any other type is silently ignored. createTime
     * serves as the memo's remind date, and approveStatusDetail is used only for type 3.
     */
    public void openRemindDetailByType(Activity activity, long id, int remindType, long createTime, String approveStatusDetail, int requestCode) {
        if (activity != null) {
            switch (remindType) {
                case 1:
                    openMemoDetail(activity, id, createTime, requestCode);
                    break;
                case 2:
                    openTeamRemindDetail(activity, id, requestCode);
                    break;
                case 3:
                    openMeetRemind(activity, id, approveStatusDetail, requestCode);
                    break;
                case 5:
                    NewRemindDetailActivity.startForResult(activity, id, createTime, requestCode);
                    break;
                case 10:
                    CalendarDetailActivity.startForResult(activity, id, requestCode);
                    break;
            }
        }
    }


    /**
     * Started without a request code, so the holiday screen returns no result to the caller.
     */
    public void openHolidayDetail(Context context, long id) {
        if (context != null) {
            HolidayDetailActivity.start(context, id);
        }
    }

    /**
     * Unlike createMemoForResult, this uses startActivity, so a plain Context is enough but no
     * result comes back.
     */
    public void createMemo(Context context, MemoVO memoVO) {
        if (context != null) {
            context.startActivity(CreateOrEditMemoActivity.createIntent(context, memoVO));
        }
    }

    public void createMemoForResult(Activity activity, MemoVO memoVO, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(CreateOrEditMemoActivity.createIntent(activity, memoVO), requestCode);
        }
    }

    public void openMemoDetail(Activity activity, long memoId, long remindDate, int requestCode) {
        if (activity != null) {
            Intent intent;
            // A positive remindDate opens the memo for that occurrence; e.g. 0 or a negative value
            // opens it by id alone.
            if (remindDate > 0) {
                intent = MemoDetailActivity.createIntentForDate(activity, memoId, remindDate);
            } else {
                intent = MemoDetailActivity.createIntent(activity, memoId);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void openComment(Activity activity, long refId, int requestCode) {
        if (activity != null) {
            // Passes the same fixed type argument 2 that openCommentWithAttachments uses.
            activity.startActivityForResult(CommentActivity.createIntent(activity, refId, 2), requestCode);
        }
    }

    public void openCommentWithAttachments(Activity activity, long refId, String content, List<AttachmentVO> attachmentVOList, int requestCode) {
        if (activity != null) {
            // The list must be an ArrayList or null; any other List implementation makes this cast
            // throw ClassCastException.
            activity.startActivityForResult(CommentActivity.createEditIntent(activity, refId, 2, content, (ArrayList<AttachmentVO>) attachmentVOList), requestCode);
        }
    }

}
