/*
 * Prepares a team reminder from text and an optional mail folder. It then either opens the
 * reminder editor or passes the members to a mail member picker. sendTeamRemind changes the
 * caller's members list and may finish the calling activity.
 */
package com.belrebex.qoffice.biz.comment;

import android.app.Activity;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class TeamRemindUtils {

    public static void showRemindSelector(Activity activity, List<IUserVo> members) {

    }

    /**
     * 0 gives an empty list, 1 gives [1], 2 gives [2], and any other value, such as 3 or -1, gives
     * [1, 2].
     */
    public static ArrayList<Integer> buildRemindTypes(int timeFlag) {
        ArrayList<Integer> remindTypes = new ArrayList<>();
        if (0 == timeFlag) {
            return remindTypes;
        }
        if (1 == timeFlag) {
            remindTypes.add(1);
        } else if (2 == timeFlag) {
            remindTypes.add(2);
        } else {
            remindTypes.add(1);
            remindTypes.add(2);
        }
        return remindTypes;
    }

    public static void sendTeamRemind(final Activity activity, List<IUserVo> members, IUserVo self, String text, String folderName,
                                      String mail, String uid, boolean finishOnSend) {
        // At most one member is removed: the first non-null entry whose user id is zero or
        // negative.
        if (!(members == null || members.size() == 0)) {
            for (int i = 0; i < members.size(); i++) {
                IUserVo temp = members.get(i);
                if (temp != null && temp.getUserId() <= 0) {
                    members.remove(i);
                    break;
                }
            }
        }
        TeamRemindVo teamRemindVo = new TeamRemindVo();
        // Empty text falls back to the no-subject string, but the raw text is still what goes to
        // the mail service.
        teamRemindVo.setContent(TextUtils.isEmpty(text) ? activity.getString(R.string.mail_no_subject) : text);
        teamRemindVo.setFromSource(1);
        // Attachment extra is set only when a folder name is present and the mail service resolves.
        if (!TextUtils.isEmpty(folderName)) {
            MailService mailService = Router.getService(MailService.class, "mail");
            if (mailService != null) {
                teamRemindVo.setExtra(mailService.scheduleAttachJson(text, mail, uid, folderName));
            }
        }
        // With no members, or only the current user, the editor opens without members; with
        // exactly one other user, that user is attached.
        if (members == null || members.size() == 0) {
            CreateOrEditTeamRemindActivity.startCreate(activity, teamRemindVo);
        } else if (members.size() == 1 && members.get(0).getUserId() == self.getUserId()) {
            CreateOrEditTeamRemindActivity.startCreate(activity, teamRemindVo);
        } else if (members.size() == 1 && members.get(0).getUserId() != self.getUserId()) {
            teamRemindVo.setMembersFromUserInfo(members);
            CreateOrEditTeamRemindActivity.startCreate(activity, teamRemindVo);
        } else {
            // Two or more members: the first entry matching the current user is dropped, and the
            // rest go to the picker with request code 10003.
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getUserId() == self.getUserId()) {
                    members.remove(i);
                    break;
                }
            }
            MailService mailService = Router.getService(MailService.class, "mail");
            if (mailService != null) {
                mailService.startMailSelectMemberActivityForYB(activity, members, text, 10003);
            }
        }
        // The activity finishes right after whichever branch ran.
        if (finishOnSend) {
            activity.finish();
        }
    }
}
