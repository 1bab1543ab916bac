/*
 * Wraps one part of a stored message together with its MailMessage. All Part methods pass straight
 * to the wrapped part. The one exception is getInputStream, which refuses a part whose body was
 * never downloaded. The message field lets callers know where to fetch the missing content.
 */
package com.belrebex.mail.model;

import com.belrebex.mail.store.MailMessage;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;

import java.io.InputStream;

/**
 * An attachment part of a stored message that knows the message it belongs to, so its content
 * can be fetched from the server when the stored copy lacks it (getBody() is then null).
 */
public class LocalBody implements Part, Body {
    /**
     * The owning message, kept so a caller holding only this part can fetch its content from the
     * server.
     */
    private final MailMessage message;
    private final Part part;

    public LocalBody(MailMessage message, Part part) {
        this.message = message;
        this.part = part;
    }

    public MailMessage getMessage() {
        return message;
    }

    @Override
    public Body getBody() {
        return part.getBody();
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        // A null body means the content was never stored, so this throws a MessagingException
        // instead of a NullPointerException.
        Body body = part.getBody();
        if (body == null) {
            throw new MessagingException("Attachment not downloaded");
        }
        return body.getInputStream();
    }

    @Override
    public String getContentId() {
        return part.getContentId();
    }

    @Override
    public String getMimeType() {
        return part.getMimeType();
    }

    @Override
    public String getDisposition() {
        return part.getDisposition();
    }

    @Override
    public String getFileName() {
        return part.getFileName();
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        return part.getHeader(name);
    }
}
