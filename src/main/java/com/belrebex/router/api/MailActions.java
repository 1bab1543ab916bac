package com.belrebex.router.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.belrebex.router.model.IUserVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Host-app features the mail module calls back into, such as conversations, disk files,
 * notifications and calls.
 */
public interface MailActions {
    /**
     * Emits the id of the created conversation; nothing runs until the result is subscribed to.
     */
    Observable<Long> createConversation(final Context context, final List<IUserVo> userVoList, final String subject, final int type, final long orgId);

    int chooseMemberMode();

    boolean haveDisk();

    void showAddAttachmentDialog(final Activity activity, final int requestCode, final int maxSize);

    Pair<String, String> selectDiskFileData(Intent data);

    void createTeamActivity(Context context, String myId, List<IUserVo> users, Intent intent);

    /**
     * maxTime limits which selected files are returned.
     */
    String[] getSelectFileData(Intent data, int maxTime);

    void notifyMail(PendingIntent pendingIntent, String title, String content, String mail);

    void cancelMailNotification();

    void startReader(Context context, String path, String name, long id);

    void refreshMail(boolean isMailPage, String email, long orgId, String account);

    void updateMailConversation();

    /**
     * Overload by unread count only, separate from the PendingIntent variant that shows a single
     * mail.
     */
    void notifyMail(int unreadCount);

    <T> T getSelectPersonExtraData(Intent intent);

    void refreshMailUnReadCount(int unreadCount);

    void startCallPhone(Activity activity, List<IUserVo> userVoList);

    void goYban(Activity activity, List<IUserVo> selectUsers, IUserVo selectUser, String first, String text, String courseId, String num3, boolean clickToYban);

    void reSendMsgSuccess(boolean isSuccess);

    String formatMail(String email);

    /**
     * Nothing runs until the result is subscribed to.
     */
    Completable bindMailForLogin(ArrayList<Long> orgs, String accounts);

    void sendIMMsg(String content, List<String> selectUid);
}
