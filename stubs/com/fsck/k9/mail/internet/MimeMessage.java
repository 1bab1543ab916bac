/*
 * Stands in for K-9's com.fsck.k9.mail.internet.MimeMessage: a message whose headers and content
 * are a JavaMail MimeMessage. Server messages keep the JavaMail message of their folder; stored
 * and composed ones keep a standalone copy.
 */
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Answers every header, address and body query from the wrapped JavaMail message, not from K-9's
 * own mime4j parsing. JavaMail errors become K-9 exceptions or null, empty or -1 answers. Once
 * destroy() clears the message, the getters give those empty answers as well. A size set with
 * setSize takes precedence over the size JavaMail reports.
 */
public class MimeMessage extends com.fsck.k9.mail.Message {
    protected transient javax.mail.internet.MimeMessage mime;
    protected int mSize = -1;

    public MimeMessage() {
        mime = new javax.mail.internet.MimeMessage(MimeUtility.session());
    }

    /** Parses an RFC 822 message. */
    public MimeMessage(InputStream in) throws MessagingException {
        parse(in);
    }

    protected void parse(InputStream in) throws MessagingException {
        try {
            mime = new javax.mail.internet.MimeMessage(MimeUtility.session(), in);
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to parse message", e);
        }
    }

    public javax.mail.internet.MimeMessage getMimeMessage() {
        return mime;
    }

    @Override
    public String getSubject() {
        try {
            return mime == null ? null : mime.getSubject();
        } catch (javax.mail.MessagingException e) {
            return null;
        }
    }

    @Override
    public Address[] getFrom() {
        try {
            return mime == null ? new Address[0] : Address.fromJavaMail(mime.getFrom());
        } catch (javax.mail.MessagingException e) {
            return new Address[0];
        }
    }

    @Override
    public Address[] getRecipients(RecipientType type) throws MessagingException {
        if (mime == null) {
            return new Address[0];
        }
        javax.mail.Message.RecipientType jt = type == RecipientType.TO ? javax.mail.Message.RecipientType.TO
                : type == RecipientType.CC ? javax.mail.Message.RecipientType.CC : javax.mail.Message.RecipientType.BCC;
        try {
            return Address.fromJavaMail(mime.getRecipients(jt));
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to read recipients", e);
        }
    }

    @Override
    public Date getSentDate() {
        try {
            return mime == null ? null : mime.getSentDate();
        } catch (javax.mail.MessagingException e) {
            return null;
        }
    }

    @Override
    public String getMessageId() throws MessagingException {
        try {
            return mime == null ? null : mime.getMessageID();
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to read Message-ID", e);
        }
    }

    @Override
    public int getSize() {
        if (mSize >= 0 || mime == null) {
            return mSize;
        }
        try {
            return mime.getSize();
        } catch (javax.mail.MessagingException e) {
            return -1;
        }
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        return mime == null ? new String[0] : MimeUtility.header(mime, name);
    }

    @Override
    public Body getBody() {
        return mime == null ? null : MimeUtility.bodyOf(mime);
    }

    @Override
    public String getContentId() {
        return mime == null ? null : MimeUtility.contentId(mime);
    }

    @Override
    public String getMimeType() {
        return mime == null ? null : MimeUtility.mimeTypeOf(mime);
    }

    @Override
    public String getDisposition() {
        return mime == null ? null : MimeUtility.disposition(mime);
    }

    @Override
    public String getFileName() {
        return mime == null ? null : MimeUtility.fileName(mime);
    }

    /** Writes the message in RFC 822 form. */
    public void writeTo(OutputStream out) throws MessagingException {
        try {
            mime.writeTo(out);
        } catch (IOException | javax.mail.MessagingException e) {
            throw new MessagingException("Unable to write message", e);
        }
    }

    /** Drops the loaded content; the headers and body have to be fetched again. */
    @Override
    public void destroy() throws MessagingException {
        mime = null;
    }
}
