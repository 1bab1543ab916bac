/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.Flag. The first five map to IMAP system
 * flags (FORWARDED to the "$Forwarded" keyword); the X_ ones are kept only in the local store.
 * X_SEND_FAILED_FOR_NET_ERROR and X_SEND_FAILED_FOR_AUTH_ERROR are this app's additions.
 */
package com.fsck.k9.mail;

public enum Flag {
    DELETED,
    SEEN,
    ANSWERED,
    FLAGGED,
    DRAFT,
    FORWARDED,
    X_DESTROYED,
    X_SEND_FAILED,
    X_SEND_FAILED_FOR_NET_ERROR,
    X_SEND_FAILED_FOR_AUTH_ERROR,
    X_SEND_IN_PROGRESS,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED
}
