/*
 * Exposes the mail module to other modules through the router under the key "mail", implementing
 * MailService mostly by delegating to MailManager and to the start helpers of the mail activities.
 * Several methods branch on how many accounts exist: none leads to the login screen, one opens
 * that account's inbox, more opens the account list. Schedule attachments travel as JSON of
 * ScheduleAttach holding subject, sender, uid and folder. The methods that read that JSON show or
 * tag a view only when the referenced message body still loads locally, and hide it when parsing
 * or lookup throws.
 */
package com.belrebex.mail.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.activity.detail.MailSelectMemberActivity;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.store.LocalFolder;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.service.MailPullService;
import com.belrebex.mail.vo.MailBeanForIm;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.router.api.ChatConstants;
import com.belrebex.router.api.MailService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.model.OuterMailInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

@RouterService(interfaces = MailService.class, key = "mail")
public class MailRouterService implements MailService {
    @Override
    public void updateStatus() {
        MailManager.getInstance().refreshMailNotifications();
    }

    @Override
    public String getScheduleAttachJson(Intent intent) {
        // Expects the extras "message" as a serialized MailMessage and "folderName"; an empty
        // string is returned when either is missing.
        MailMessage mMessage = (MailMessage) intent.getSerializableExtra("message");
        String folderName = intent.getStringExtra("folderName");
        if (mMessage != null && !TextUtils.isEmpty(folderName)) {

            return AppUtils.toJsonNoEscape(new ScheduleAttach(mMessage.getSubject(),
                    mMessage.getSender().getEmail(), mMessage.getUid(), folderName));

        }
        return "";
    }

    /**
     * Builds the same JSON as getScheduleAttachJson from plain values, for callers without an
     * Intent.
     */
    @Override
    public String scheduleAttachJson(String subject, String mail, String uid, String folder) {
        return AppUtils.toJsonNoEscape(new ScheduleAttach(subject,
                mail, uid, folder));
    }

    @Override
    public void setTempDirectory() {
        // Temporary attachment bodies are written under the app cache directory.
        BinaryTempFileBody.setTempDirectory(AppContext.getApplication().getCacheDir());
    }

    @Override
    public void startMailWriteActivity(Context context, String mailAddress, String subject) {
        MailWriteActivity.startWithAddress(context, mailAddress, subject);
    }

    @Override
    public void startMailWriteActivityWithUid(Context context, List<String> uidList) {
        MailWriteActivity.launchComposeWithUids(context, uidList);


    }

    @Override
    public int getLocalAccountSize() {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        // Returns 0 for both a null and an empty list.
        if (CollectionUtils.isNotEmpty(accounts)) {
            return accounts.size();
        }
        return 0;
    }

    @Override
    public void sendMail(final Context context, String content, String subject) {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        // Without an account the user is sent to login; otherwise the draft uses the first account
        // in the list.
        if (accounts == null || accounts.size() <= 0) {
            LoginForMailActivity.start(context, true, true);
        } else {
            MailWriteActivity.startWithAccount(context, accounts.get(0), content, subject);

        }
    }

    @Override
    public void sendMessage(final Context context, final List<Pair<String, String>> attachItems, final String title, final String content) {
        MailManager.getInstance().sendMessage(context, attachItems, title, content);
    }

    @Override
    public void sendMessage(Context context, List<Pair<String, String>> attachItems, Map<String,String> map) {
        MailManager.getInstance().sendMessage(context,attachItems,map);
    }

    @Override
    public boolean haveAccount(String mail) {
        return MailManager.getInstance().getAccountByEmail(mail) != null;
    }

    @Override
    public void initMailLayout(Activity activity, View layout, String content) {
        try {
            // A parse failure, a null result or a lookup error lands in the catch and hides the
            // layout; when the body is simply not found, the layout's visibility is left as it
            // was.
            ScheduleAttach scheduleAttach = new Gson().fromJson(content, ScheduleAttach.class);

            if (MailManager.getInstance().loadMessageBody(MailManager.getInstance().getAccountByEmail(scheduleAttach.mailAccount),
                    scheduleAttach.folder,
                    scheduleAttach.uid) != null) {
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The account is looked up again at click time, not captured from the
                        // check above.
                        Account account = MailManager.getInstance().getAccountByEmail(scheduleAttach.mailAccount);

                        MailDetailActivity.start(activity, account, scheduleAttach.uid, scheduleAttach.folder);
                    }
                });
            }

        } catch (Exception e) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void startMailDetailActivity(Activity activity, View view) {
        // Reads back the ScheduleAttach stored by setMailViewTag; a view without that tag does
        // nothing.
        ScheduleAttach scheduleAttach = (ScheduleAttach) view.getTag();
        if (scheduleAttach != null) {
            MailDetailActivity.start(activity, MailManager.getInstance().getAccountByEmail(scheduleAttach.mailAccount),
                    scheduleAttach.uid, scheduleAttach.folder);
        }
    }

    @Override
    public boolean setMailViewTag(String content, RelativeLayout mailView) {
        try {
            ScheduleAttach scheduleAttach = AppUtils.fromJsonWithType(content, new TypeToken<ScheduleAttach>() {
            });

            // Only a message whose body still loads gets tagged and yields true; a missing body
            // returns false without changing visibility, while an exception hides the view.
            if (MailManager.getInstance().loadMessageBody(MailManager.getInstance().getAccountByEmail(scheduleAttach.mailAccount),
                    scheduleAttach.folder,
                    scheduleAttach.uid) != null) {
                mailView.setTag(scheduleAttach);
                return true;
            }

        } catch (Exception e) {
            mailView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void startService(Context context) {
        MailPullService.start(context);
    }

    @Override
    public void startMailSelectMemberActivityForYB(Activity activity, List<IUserVo> iUserVoList, String subject, int requestCode) {
        MailSelectMemberActivity.startForResult(activity, iUserVoList, 1, subject, requestCode);
    }

    @Override
    public void startActivityAddtext(Context context, String body) {
        MailWriteActivity.launchComposeWithBody(context, body);
    }

    @Override
    public void startActivityAddAttachment(Context context, String text, String filePath) {
        MailWriteActivity.startAddAttachment(context, text, filePath);
    }

    @Override
    public void handleEmail(String extras) {
        MailBeanForIm mailBeanForIm = null;
        if (!TextUtils.isEmpty(extras)) {
            Gson gson = new Gson();
            try {
                // Malformed JSON is ignored and leaves the bean null, which makes the notification
                // show a count instead of a sender.
                mailBeanForIm = gson.fromJson(extras, MailBeanForIm.class);
            } catch (Exception e) {
            }
        }
        // The bean must be set before pulling because the sync callbacks read it when they finish.
        MailNotifier.getInstance().setMailBean(mailBeanForIm);
        MailNotifier.getInstance().pullAllAccounts();
    }

    public Observable<OuterMailInfo> getOuterMailsInfo(final Activity activity) {
        // The work runs on whichever thread subscribes. It emits one OuterMailInfo and then
        // completes: empty without accounts, and partly filled if reading the inbox throws.
        return Observable.create((ObservableOnSubscribe<OuterMailInfo>) emitter -> {
            OuterMailInfo outerMailInfo = new OuterMailInfo();
            List<Account> accounts = MailManager.getInstance().getAccounts();
            if (accounts.size() > 0) {
                try {
                    Account account = accounts.get(0);
                    // Only the first account's inbox is read, for both the unread count and the
                    // message list.
                    LocalFolder localfolder = account.getLocalStore().getLocalFolder(account.getInboxFolderName());
                    outerMailInfo.setUnread(localfolder.getUnreadMessageCount());
                    localfolder.open(0);
                    localfolder.close();
                    final List messages = localfolder.getMessages((MessageRetrievalListener) null);
                    if (CollectionUtils.isNotEmpty(messages)) {
                        for (final MailMessage message : (List<MailMessage>) messages) {

                            // Each row opens the detail of its own message and passes along the
                            // whole list converted by MailUtils.toSwitchBeans.
                            outerMailInfo.add(message.getSubject(), message.getSentDate().getTime(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    MailDetailActivity.start(activity, account,
                                            message.getUid(), message.getFolder()
                                                    .getName(), MailUtils.toSwitchBeans(messages));
                                }
                            });
                        }
                    }
                } catch (Exception e) {

                }

            }
            emitter.onNext(outerMailInfo);
            emitter.onComplete();
        });
    }

    @Override
    public void startMailApp(Context context, String mode) {
         // "start" chooses by account count; for example, two accounts open the account list and
         // none opens login without the first flag.
         if ("start".equals(mode)) {
            List<Account> accountList = MailManager.getInstance().getAccounts();
            if (accountList.size() == 1) {

                MailListActivity.start(context, accountList.get(0), accountList.get(0).getInboxFolderName());
            } else if (accountList.size() > 1) {
                AccountList.start(context);
            } else {
                LoginForMailActivity.start(context, false, true);
            }
        } else {
            // Any mode other than "start" always goes to login with both flags set.
            LoginForMailActivity.start(context, true, true);
        }
    }

    @Override
    public void startActivityForImTab(Context context, int type) {
        List<Account> accountList = MailManager.getInstance().getAccounts();
        // A type of -1 goes to login even when accounts exist.
        if (accountList == null || accountList.size() == 0||type==-1) {
            LoginForMailActivity.start(context, true, true);
        } else {
            ChatConstants imConstants = Router.getService(ChatConstants.class, "app");
            // A failed-send status opens MailWaitSendListActivity regardless of account count, so
            // with two accounts it takes precedence over AccountList.
            if (type==imConstants.MESSAGE_STATUS_FAIL()) {
                MailWaitSendListActivity.startActivityWithoutIndex(context);
            } else if (accountList.size() == 1) {
                MailListActivity.start(context, accountList.get(0), accountList.get(0).getInboxFolderName());
            } else if (accountList.size() > 1) {
                AccountList.start(context);
            }
        }
    }
}
