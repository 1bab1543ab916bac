/*
 * Receives push events for one account from the mail library's PushReceiver interface. Each batch
 * of arrived messages first starts a sync of that folder through MailManager and then reports the
 * messages to MailManager.onMessageArrived. Push errors are only logged with the account's
 * address. The Context argument is not kept.
 */
package com.belrebex.mail.push;

import android.content.Context;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.mail.Account;
import com.belrebex.mail.manager.MailManager;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.PushReceiver;

import java.util.List;

/**
 * Receives the server's push (IMAP IDLE) for one account: new messages in a watched folder start
 * a sync of that folder and are recorded as the folder's last push.
 */
public class PushListener implements PushReceiver {
    private final Account account;
    private final MailManager manager;

    public PushListener(Context context, Account account, MailManager manager) {
        this.account = account;
        this.manager = manager;
    }

    @Override
    public void messagesArrived(Folder folder, List<Message> messages) {
        // The folder is synced before the arrival is reported, so the report comes after the sync
        // request has been made.
        manager.synchronizeMailbox(account, folder.getName(), false, null, null);
        manager.onMessageArrived(account, folder, messages, false);
    }

    @Override
    public void pushError(String errorMessage, Exception e) {
        // Prefixing the account address tells apart the errors of accounts that push at the same
        // time.
        AppLogger.logError("PushListener", account.getEmail() + ": " + errorMessage, e);
    }
}
