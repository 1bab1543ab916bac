/*
 * Declares the mail entry points other modules use. It starts mail screens, sends messages and
 * mail, and checks local accounts. It also builds and reads an attachment JSON string. That string
 * goes out through scheduleAttachJson and getScheduleAttachJson. It comes back into initMailLayout
 * and setMailViewTag, which use it to fill a mail view.
 */
package com.belrebex.router.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrebex.router.model.IUserVo;

import java.util.List;
import java.util.Map;

public interface MailService {
    /**
     * Reads the attachment JSON back out of an Intent, the counterpart of scheduleAttachJson.
     */
    String getScheduleAttachJson(Intent intent);

    void handleEmail(String mailInfo);

    void startMailApp(Context context, String mode);

    void startMailSelectMemberActivityForYB(Activity activity, List<IUserVo> users, String subject, int requestCode);

    void startMailDetailActivity(Activity activity, View view);

    /**
     * The attachJson given here is the same string form that scheduleAttachJson builds.
     */
    void initMailLayout(Activity activity, View layout, String attachJson);

    void updateStatus();

    /**
     * Each pair is sent to as one recipient; this overload takes a subject and body, the other a
     * parameter map.
     */
    void sendMessage(final Context context, final List<Pair<String, String>> pairs, String subject, String body);

    /**
     * Map variant: extra parameters travel as key-value strings instead of a subject and body.
     */
    void sendMessage(final Context context, final List<Pair<String, String>> pairs, final Map<String, String> params);

    boolean setMailViewTag(String attachJson, RelativeLayout mailView);

    int getLocalAccountSize();

    boolean haveAccount(String email);

    void setTempDirectory();

    void startActivityAddtext(Context context, String inputText);

    void startMailWriteActivityWithUid(Context context, List<String> uids);

    void startActivityAddAttachment(Context context, String filePath, String fileName);

    void startMailWriteActivity(Context context, String mailAddress, String subject);

    void sendMail(Context context, String content, String subject);

    /**
     * Builds the attachment JSON from subject, mail, uid and folder.
     */
    String scheduleAttachJson(String subject, String mail, String uid, String folder);

    void startActivityForImTab(Context context, int type);

    void startService(Context context);
}
