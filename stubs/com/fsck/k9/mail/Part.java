/*
 * Stands in for K-9's com.fsck.k9.mail.Part: one node of a MIME tree (a message or a body part).
 */
package com.fsck.k9.mail;

public interface Part {
    Body getBody();

    String getContentId();

    String getMimeType();

    String getDisposition();

    String getFileName();

    String[] getHeader(String name) throws MessagingException;
}
