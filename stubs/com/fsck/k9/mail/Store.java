/*
 * Stands in for K-9's com.fsck.k9.mail.Store: a mail server account (IMAP or POP3) with its
 * folders.
 */
package com.fsck.k9.mail;

import java.util.List;

public abstract class Store {
    /** Logs in and out once; throws AuthenticationFailedException on a refused login. */
    public abstract void checkSettings() throws MessagingException;

    public abstract Folder getFolder(String name);

    public abstract List<? extends Folder> getPersonalNamespaces(boolean forceListAll) throws MessagingException;

    /** A pusher for this store, or null when the protocol has no push (POP3). */
    public abstract Pusher getPusher(PushReceiver receiver);
}
