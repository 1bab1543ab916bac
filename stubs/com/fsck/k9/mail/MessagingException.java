/*
 * Stands in for the app's copy of the K-9 mail library (com.fsck.k9.mail.MessagingException):
 * the checked error of every mail operation. A permanent failure tells the pending-command runner
 * to drop the command instead of retrying it.
 */
package com.fsck.k9.mail;

public class MessagingException extends Exception {
    private final boolean permanentFailure;

    public MessagingException(String message) {
        this(message, false, null);
    }

    public MessagingException(String message, boolean perm) {
        this(message, perm, null);
    }

    public MessagingException(String message, Throwable throwable) {
        this(message, false, throwable);
    }

    public MessagingException(String message, boolean perm, Throwable throwable) {
        super(message, throwable);
        this.permanentFailure = perm;
    }

    public boolean isPermanentFailure() {
        return permanentFailure;
    }
}
