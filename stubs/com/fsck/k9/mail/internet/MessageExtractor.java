/*
 * Stands in for K-9's com.fsck.k9.mail.internet.MessageExtractor: reads the text of MIME parts.
 */
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageExtractor {
    /** The decoded text of a text/* leaf part, or null for other parts or unloaded content. */
    public static String getTextFromPart(Part part) {
        javax.mail.Part jp = javaMailPart(part);
        if (jp == null) {
            return null;
        }
        try {
            if (!MimeUtility.mimeTypeOf(jp).startsWith("text/")) {
                return null;
            }
            Object content = jp.getContent();
            return content instanceof String ? (String) content : null;
        } catch (IOException | javax.mail.MessagingException e) {
            return null;
        }
    }

    /** The text/plain and text/html leaf parts that are not attachments, in tree order. */
    public static List<Part> collectTextParts(Part part) {
        List<Part> result = new ArrayList<>();
        collect(part, result);
        return result;
    }

    private static void collect(Part part, List<Part> result) {
        Body body = part.getBody();
        if (body instanceof Multipart) {
            for (Part child : ((Multipart) body).getBodyParts()) {
                collect(child, result);
            }
        } else {
            String type = part.getMimeType();
            if (("text/plain".equals(type) || "text/html".equals(type))
                    && !javax.mail.Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())) {
                result.add(part);
            }
        }
    }

    static javax.mail.Part javaMailPart(Part part) {
        if (part instanceof MimeBodyPart) {
            return ((MimeBodyPart) part).getJavaMailPart();
        } else if (part instanceof MimeMessage) {
            return ((MimeMessage) part).getMimeMessage();
        }
        return null;
    }
}
