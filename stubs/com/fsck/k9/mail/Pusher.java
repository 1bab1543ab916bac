/*
 * Stands in for K-9's com.fsck.k9.mail.Pusher: keeps connections open (IMAP IDLE) on the given
 * folders and reports new mail to its PushReceiver.
 */
package com.fsck.k9.mail;

import java.util.List;

public interface Pusher {
    void start(List<String> folderNames);

    void stop();
}
