/*
 * Stands in for K-9's com.fsck.k9.mail.internet.MimeUtility: MIME tree helpers. Here it also
 * turns JavaMail parts into the K-9 Part/Body shapes.
 */
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.ContentType;

/**
 * Adapts JavaMail parts to the K-9 Part and Body types used by the MimeMessage and store stubs.
 * Messages that belong to no server share one lazily created JavaMail session. Each helper turns
 * JavaMail errors into null, a fixed default type or a K-9 MessagingException.
 */
public class MimeUtility {
    private static Session session;

    /** One JavaMail session for building and parsing messages that belong to no server. */
    static synchronized Session session() {
        if (session == null) {
            session = Session.getInstance(new Properties());
        }
        return session;
    }

    /** Depth-first search for the first part of this MIME type, e.g. "text/html"; null if none. */
    public static Part findFirstPartByMimeType(Part part, String mimeType) {
        if (part == null) {
            return null;
        }
        Body body = part.getBody();
        if (body instanceof Multipart) {
            for (Part child : ((Multipart) body).getBodyParts()) {
                Part found = findFirstPartByMimeType(child, mimeType);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return mimeType.equalsIgnoreCase(part.getMimeType()) ? part : null;
    }

    /** The base type of a JavaMail part in lower case, e.g. "text/plain". */
    static String mimeTypeOf(javax.mail.Part part) {
        try {
            String ct = part.getContentType();
            return ct == null ? "text/plain" : new ContentType(ct).getBaseType().toLowerCase();
        } catch (javax.mail.MessagingException e) {
            return "application/octet-stream";
        }
    }

    /** The K-9 body of a JavaMail part: a Multipart of wrapped parts, or a leaf body; null when unreadable. */
    static Body bodyOf(final javax.mail.Part part) {
        try {
            Object content = part.getContent();
            if (content instanceof javax.mail.Multipart) {
                javax.mail.Multipart mp = (javax.mail.Multipart) content;
                List<Part> parts = new ArrayList<>();
                for (int i = 0; i < mp.getCount(); i++) {
                    parts.add(new MimeBodyPart(mp.getBodyPart(i)));
                }
                return new Multipart(mimeTypeOf(part), parts);
            }
        } catch (IOException | javax.mail.MessagingException e) {
            return null;
        }
        return new Body() {
            @Override
            public InputStream getInputStream() throws MessagingException {
                try {
                    return part.getInputStream();
                } catch (IOException | javax.mail.MessagingException e) {
                    throw new MessagingException("Unable to read part", e);
                }
            }
        };
    }

    static String[] header(javax.mail.Part part, String name) throws MessagingException {
        try {
            String[] values = part.getHeader(name);
            return values == null ? new String[0] : values;
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to read header " + name, e);
        }
    }

    static String disposition(javax.mail.Part part) {
        try {
            return part.getDisposition();
        } catch (javax.mail.MessagingException e) {
            return null;
        }
    }

    static String fileName(javax.mail.Part part) {
        try {
            String name = part.getFileName();
            return name == null ? null : javax.mail.internet.MimeUtility.decodeText(name);
        } catch (javax.mail.MessagingException | IOException e) {
            return null;
        }
    }

    static String contentId(javax.mail.Part part) {
        try {
            String[] ids = part.getHeader("Content-ID");
            if (ids == null || ids.length == 0) {
                return null;
            }
            String id = ids[0].trim();
            // "<image001@x>" is referenced from HTML as "cid:image001@x".
            if (id.startsWith("<") && id.endsWith(">")) {
                id = id.substring(1, id.length() - 1);
            }
            return id;
        } catch (javax.mail.MessagingException e) {
            return null;
        }
    }
}
