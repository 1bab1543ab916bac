/*
 * Stands in for K-9's com.fsck.k9.mail.PushReceiver: what a Pusher calls when the server reports
 * new messages in a watched folder, or when the push connection fails.
 */
package com.fsck.k9.mail;

import java.util.List;

public interface PushReceiver {
    void messagesArrived(Folder folder, List<Message> messages);

    void pushError(String errorMessage, Exception e);
}
