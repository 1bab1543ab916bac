/*
 * Stands in for K-9's com.fsck.k9.mail.internet.MimeBodyPart: one part of a multipart message,
 * here backed by a JavaMail part.
 */
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

public class MimeBodyPart implements Part {
    private final javax.mail.Part part;

    public MimeBodyPart(javax.mail.Part part) {
        this.part = part;
    }

    public javax.mail.Part getJavaMailPart() {
        return part;
    }

    @Override
    public Body getBody() {
        return MimeUtility.bodyOf(part);
    }

    @Override
    public String getContentId() {
        return MimeUtility.contentId(part);
    }

    @Override
    public String getMimeType() {
        return MimeUtility.mimeTypeOf(part);
    }

    @Override
    public String getDisposition() {
        return MimeUtility.disposition(part);
    }

    @Override
    public String getFileName() {
        return MimeUtility.fileName(part);
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        return MimeUtility.header(part, name);
    }

    /** The decoded size in bytes, or -1 when the part does not say. */
    public int getSize() {
        try {
            return part.getSize();
        } catch (javax.mail.MessagingException e) {
            return -1;
        }
    }
}
