/*
 * Stands in for K-9's com.fsck.k9.mail.MessageRetrievalListener: progress callbacks of
 * Folder.getMessages/fetch/fetchPart, one pair per message and one at the end.
 */
package com.fsck.k9.mail;

public interface MessageRetrievalListener<T extends Message> {
    void messageStarted(String uid, int number, int ofTotal);

    void messageFinished(T message, int number, int ofTotal);

    void messagesFinished(int total);
}
