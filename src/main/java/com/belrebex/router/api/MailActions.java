/*
 * Declares the mail actions that mail screens call into: creating conversations, picking
 * attachments, showing notifications and sending IM messages. Results come back in three ways.
 * Some are plain return values. Some are read out of the Intent an activity result delivers. Some
 * arrive through RxJava types that the caller must subscribe to.
 */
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

public interface MailActions {
    /**
     * The conversation is reported through the returned Observable, so the caller must subscribe
     * to receive the Long.
     */
    Observable<Long> createConversation(final Context context, final List<IUserVo> userVoList, final String subject, final int type, final long orgId);

    int chooseMemberMode();

    boolean haveDisk();

    /**
     * Takes two request codes so the activity result can tell a disk pick from a file pick.
     */
    void showAddAttachmentDialog(final Activity activity, final int diskRequestCode, final int fileRequestCode);

    Pair<String, String> selectDiskFileData(Intent data);

    void createTeamActivity(Context context, String subject, List<IUserVo> users, Intent intent);

    /**
     * requestCode tells which picker the result came from, and so which extra holds the paths.
     */
    String[] getSelectFileData(Intent data, int requestCode);

    /**
     * Pair this with cancelMailNotification to remove what it shows.
     */
    void notifyMail(PendingIntent pendingIntent, String ticker, String title, String summary);

    void cancelMailNotification();

    void startReader(Context context, String path, String name, long size);

    void refreshMail(boolean success, String subject, long time, String name);

    void updateMailConversation();

    /**
     * Overload that shows a send-status notification for the given status, separate from the
     * PendingIntent variant that shows a single mail.
     */
    void notifyMail(int status);

    <T> T getSelectPersonExtraData(Intent intent);

    void refreshMailUnReadCount(int unreadCount);

    void startCallPhone(Activity activity, List<IUserVo> userVoList);

    void goYban(Activity activity, List<IUserVo> members, IUserVo self, String subject, String folderName, String mail, String uid, boolean finishOnSend);

    void reSendMsgSuccess(boolean isSuccess);

    String formatMail(String email);

    /**
     * The Completable only signals completion or an error, with no value.
     */
    Completable bindMailForLogin(ArrayList<Long> orgIds, String emailAddr);

    void sendIMMsg(String content, List<String> selectUid);
}
