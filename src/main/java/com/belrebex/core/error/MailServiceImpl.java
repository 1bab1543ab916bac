/*
 * Implements the app-side MailActions service, registered with the router under the key "app", so
 * the mail module can reach app features: notifications, IM conversations and messages, team
 * reminders, attachment pickers and binding an email address to contacts. Most methods forward
 * straight to app helpers or to the IM data held by DataManagerHub. Some also call back into the
 * mail module's MailService, looked up under the key "mail" and skipped when absent. The
 * attachment dialog launches pickers with request codes 10001 and 10004, and getSelectFileData
 * reads their results back by those same codes.
 */
package com.belrebex.core.error;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.NotificationHelper;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.dialog.ListDialog;
import com.belrebex.base.event.MessageEvent;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.msgcenter.SendMsgCallback;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.comment.TeamRemindUtils;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@RouterService(interfaces = MailActions.class, key = "app")
public class MailServiceImpl extends NetworkChecker implements MailActions {
    /**
     * Rebuilt on every showAddAttachmentDialog call and dismissed by its own click handler, so it
     * only refers to the most recent dialog.
     */
    ListDialog mDialogAddAttachments;

    @Override
    public void cancelMailNotification() {
        // Uses the same notification id that notifyMail(PendingIntent, ...) posts with, so this
        // removes that mail notification.
        NotificationHelper.getNotificationManager().cancel(2147483640);
    }


    @Override
    public void notifyMail(PendingIntent pendingIntent, String ticker, String title, String summary) {
        // A fixed id means each new mail notification replaces the previous one instead of adding
        // another entry.
        NotificationHelper.showNotification(2147483640, NotificationHelper.buildNotification(pendingIntent, "chat", R.mipmap.logo, null, ticker, title, summary, true));
    }

    @Override
    public void notifyMail(int status) {
        // Hands the status code to the same-package NotificationHelper, not the base one used
        // above.
        com.belrebex.core.error.NotificationHelper.showSendStatusNotification(status);

    }

    /**
     * Asks the mail module to refresh only when the mail conversation already exists locally and a
     * MailService is registered under "mail"; otherwise nothing happens.
     */
    @Override
    public void updateMailConversation() {
        // "3" is the conversation id of the mail server
        if (DataManagerHub.getInstance().getImData().findConversation("3") != null) {
            MailService mailRouterService = Router.getService(MailService.class, "mail");
            if (mailRouterService != null) {
                mailRouterService.updateStatus();
            }
        }

    }

    /**
     * The event type doubles as the notification status, so subscribers and the notification
     * always see the same code: 7 on success, 4 on failure. Only the success path refreshes the
     * mail conversation first.
     */
    @Override
    public void reSendMsgSuccess(boolean success) {
        if (success) {
            updateMailConversation();
            MessageEvent event = new MessageEvent(7);
            EventBus.getDefault().post(event);
            com.belrebex.core.error.NotificationHelper.showSendStatusNotification(event.type);
        } else {
            MessageEvent event = new MessageEvent(4);
            EventBus.getDefault().post(event);
            com.belrebex.core.error.NotificationHelper.showSendStatusNotification(event.type);
        }
    }

    @Override
    public void startReader(Context context, String path, String name, long size) {
        DownloadFileActivity.openFile(context, path, name, size);
    }

    @Override
    public String formatMail(String mail) {
        return ContactCardHelper.stripQuotes(mail);
    }

    @Override
    public int chooseMemberMode() {
        return AppUtils.getMeetingMemberItemType();
    }

    @Override
    public <T> T getSelectPersonExtraData(Intent data) {
        // The cast to T is unchecked, so the caller's expected type must match what was stored
        // under "userList", or a ClassCastException appears at the caller's assignment.
        return IntentWrapper.getExtra(data, "userList");
    }

    @Override
    public void startCallPhone(Activity activity, List<IUserVo> userList) {
        TeamRemindUtils.showRemindSelector(activity, userList);
    }

    @Override
    public void goYban(Activity activity,
                       List<IUserVo> members,
                       IUserVo self,
                       String subject,
                       String folderName,
                       String mail,
                       String uid,
                       boolean finishOnSend) {
        TeamRemindUtils.sendTeamRemind(activity, members, self, subject, folderName, mail, uid, finishOnSend);
    }

    /**
     * Builds a team reminder from the mail, falling back to the "no subject" string when the
     * subject is null or empty, then opens the create screen with it.
     */
    @Override
    public void createTeamActivity(Context context, String subject, List<IUserVo> list, Intent intent) {

        TeamRemindVo vo = new TeamRemindVo();
        vo.setContent(TextUtils.isEmpty(subject) ? context.getString(R.string.mail_no_subject) : subject);
        vo.setFromSource(1);
        vo.setMembersFromUserInfo(list);
        vo.setFromSource(1);
        MailService mailRouterService = Router.getService(MailService.class, "mail");
        if (mailRouterService != null) {
            // The mail module turns the intent into an attachment JSON string; an empty or null
            // result leaves the reminder's extra unset.
            String object = mailRouterService.getScheduleAttachJson(intent);
            if (!TextUtils.isEmpty(object)) {
                vo.setExtra(object);
            }
        }

        CreateOrEditTeamRemindActivity.startCreate(context, vo);
    }

    @Override
    public Observable<Long> createConversation(Context context, List<IUserVo> members, String content, int type, long bizId) {
        // The loop below builds a UserVo per member and adds it to this list; the type and bizId
        // arguments are passed on.
        ArrayList<IUserVo> list = new ArrayList<>();
        UserVo vo;
        for (IUserVo member : members) {
            vo = new UserVo();
            vo.uid = member.getUserId();
            vo.name = member.getName();
            list.add(vo);
        }

        return DataManagerHub.getInstance().getImData().createConversation(list, content, type, bizId);
    }


    /**
     * The disk entry is offered only when the MailActions service under "app" reports a disk, so
     * the list holds three or four labels in a fixed order.
     */
    @Override
    public void showAddAttachmentDialog(final Activity activity, final int diskRequestCode, final int fileRequestCode) {
        final ArrayList<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.mail_att_photo));
        items.add(activity.getString(R.string.dialog_type_video));
        if (Router.getService(MailActions.class, "app").haveDisk()) {
            items.add(activity.getString(R.string.my_disk1));
        }

        items.add(activity.getString(R.string.single_file));
        String[] strings = new String[items.size()];
        items.toArray(strings);
        // Clicks are matched by label text, not position, because the position of the last entry
        // shifts when the disk entry is left out: without it, position 2 is the single-file entry.
        mDialogAddAttachments = new ListDialog(activity, strings, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position).equals(activity.getString(R.string.mail_att_photo))) {
                    // Request code 10001 is the one getSelectFileData maps to the "bitmapUrls"
                    // extra.
                    MultiPictureSelectorActivity.launchAnimated(activity, 0, 10001, 9, false);

                } else if (items.get(position).equals(activity.getString(R.string.dialog_type_video))) {
                    // Request code 10004 is the one getSelectFileData maps to the "VideoUrls"
                    // extra.
                    MultiVideoSelectorActivity.startFromAlbum(activity, 10004, 9);
                } else if (items.get(position).equals(activity.getString(R.string.my_disk1))) {
                    OfficeEvents.onEvent(ClickEvents.emailAttachmentfromcloudClick);
                    // The disk picker opens only after the "firstasyncsuccess" preference is true;
                    // before that the user just sees a toast.
                    if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                        DiskSelectDirOrFileActivity.launchPathSelect(activity, diskRequestCode);
                    } else {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.disk_is_preparing));
                    }
                } else if (items.get(position).equals(activity.getString(R.string.single_file))) {
                    // The result arrives with the caller's fileRequestCode; getSelectFileData
                    // reads "paths" only when that code is 1001.
                    DiskUploadSelectActivity.startWithCount(activity, 0, fileRequestCode);
                }
                // Runs after every branch, including the toast branch, so any choice closes the
                // dialog.
                mDialogAddAttachments.dismiss();
            }
        });
        // Guards against showing the same dialog twice.
        if (!mDialogAddAttachments.isShowing()){
        mDialogAddAttachments.show();}
    }

    /**
     * Stores the sent mail as a message in the IM data so it appears there: the subject becomes
     * the content, and success picks the success or fail status.
     */
    @Override
    public void refreshMail(boolean success, String subject, long time, String name) {
        MessageVo vo = new MessageVo();
        vo.content = subject;
        vo.status = success ? MessageVo.STATUS_SECCUSS : MessageVo.STATUS_FAIL;
        vo.sendTime = time;
        vo.name = name;
        DataManagerHub.getInstance().getImData().saveMessage(vo);
    }

    @Override
    public void refreshMailUnReadCount(int unReadCount) {
        DataManagerHub.getInstance().getImData().updateUnreadCount(unReadCount);
    }

    /**
     * A null or empty uid list sends nothing. Each uid must be numeric, because a
     * NumberFormatException from parseLong is not caught and ends the loop. Uids with no known
     * contact are skipped.
     */
    @Override
    public void sendIMMsg(String msg, List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        String myName = UserSession.getInstance().getMyName();

        for (String uid : list) {
            UserVo vo = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(uid));
            if (vo == null) {
                continue;
            }

            ImMessage textMsg = new ImMessage();
            long currentTime = System.currentTimeMillis();
            // The sequence id is the current time in milliseconds, taken again for each recipient.
            textMsg.setSeqId(currentTime);
            textMsg.setUserName(myName);

            try {
                textMsg.setMessage(msg.getBytes("UTF-8"));
                // Compared as strings against the session's user id, which is how the self check
                // below works.
                String receiverId = String.valueOf(vo.uid);

                // never send the message to oneself
                if (!receiverId.equals(UserSession.getInstance().getUserId())) {
                    // Each recipient gets its own async send of the packed text message with type
                    // 11; the callback takes no action on the returned error code.
                    SingleChatClient.get().async_sendMsg(
                            receiverId,
                            11,
                            MessagePacker.pack(textMsg),
                            false,
                            false,
                            new SendMsgCallback() {
                                @Override
                                protected void process(
                                        int errCode, long seqId, long timestamp
                                ) {
                                }
                            }
                    );

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean haveDisk() {
        // Always true here, so when this class is the service under "app", the attachment dialog
        // always offers the disk entry.
        return true;
    }

    /**
     * Nothing runs until subscription. Each org in orgIds, in order, has its email changed on the
     * server and then in the local contacts cache.
     */
    @Override
    public Completable bindMailForLogin(final ArrayList<Long> orgIds, final String emailAddr) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                // The check receives the emitter; when it returns false the loop is skipped and
                // control still reaches onComplete below.
                if (isThereInternetConnection(e)) {
                    for (int i = 0; i < orgIds.size(); i++) {
                        // Addresses are updated one org at a time; the first nonzero error stops
                        // the loop, so earlier orgs keep the new address both on the server and
                        // in the cache.
                        int errCode = ContactsClient.get().modifyUserEmail(orgIds.get(i), emailAddr);
                        if (errCode != 0) {
                            e.onError(new AceException(errCode));
                            return;
                        } else {
                            // The cache is written only after that org's server call returned 0,
                            // so the cache never gets ahead of the server.
                            CoreManager.getInstance().getContactsManager().updateUserEmail(orgIds.get(i), emailAddr);
                        }
                    }
                }
                // Reached after every org succeeded, immediately after the check for an empty
                // list, or when the check returned false.
                e.onComplete();
            }
        });
    }

    /**
     * 云盘单选文件
     */
    @Override
    public Pair<String, String> selectDiskFileData(Intent data) {
        // Returns the disk file's path and name, or null when the extra is missing or holds null.
        if (data.hasExtra("diskFileInfoVo")) {
            DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
            if (fileInfoVo != null) {
                return new Pair<>(fileInfoVo.getFilePath(), fileInfoVo.name);
            }
        }
        return null;
    }

    /**
     * Maps each request code to its picker's extra key: 10004 to "VideoUrls", 10001 to
     * "bitmapUrls", 1001 to "paths". Any other code, or a missing extra, yields null.
     */
    @Override
    public String[] getSelectFileData(Intent data, int requestCode) {
        String[] path = null;
        switch (requestCode) {
            case 10004:
                path = data.getStringArrayExtra("VideoUrls");
                break;
            case 10001:
                path = data.getStringArrayExtra(
                        "bitmapUrls");
                break;
            case 1001:
                path = data.getStringArrayExtra("paths");
                break;
        }
        return path;
    }
}
