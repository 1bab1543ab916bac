/*
 * Walks a message's MIME tree once and sorts its leaves into body text and attachments. It then
 * builds the HTML to display and one AttachmentInfo2 per attachment. Each attachment's content is
 * copied to a file under the cache directory, named from a hash of a per-message key plus the
 * sanitised file name. An existing file is reused, so parsing the same message again skips the
 * copy. The result is a MessageViewInfo holding a single container.
 */
package com.belrebex.mail.util;

import android.content.Context;
import android.net.Uri;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.model.LocalBody;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.vo.MessageViewInfo;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a message into what the detail and compose screens show: the HTML of its text (HTML part
 * preferred, plain text converted) and its attachments, whose decoded content is written to the
 * cache so it can be read through a file uri.
 */
public class MessageParser {
    private static final String CACHE_DIR = "mail_attachments";

    /**
     * Fails when the message has no body. A failure to write an attachment file also propagates as
     * MessagingException.
     */
    public static MessageViewInfo parse(Context context, Message message) throws MessagingException {
        if (message.getBody() == null) {
            throw new MessagingException("Message " + message.getUid() + " has no content");
        }
        List<Part> textParts = new ArrayList<>();
        List<Part> attachmentParts = new ArrayList<>();
        split(message, textParts, attachmentParts);

        String html = null;
        String plain = null;
        for (Part part : textParts) {
            String text = MessageExtractor.getTextFromPart(part);
            // Only the first text/html part becomes html. Every later part, HTML or not, can fill
            // plain only while plain is still null.
            if ("text/html".equals(part.getMimeType()) && html == null) {
                html = text;
            } else if (plain == null) {
                plain = text;
            }
        }
        // E.g. a single text/plain part "a\nb" gives "a<br>b". With no text part at all the result
        // is an empty string, never null.
        String text = html != null ? html : plain != null ? HtmlTextUtil.textToHtml(plain) : "";

        List<AttachmentInfo2> attachments = new ArrayList<>();
        for (int i = 0; i < attachmentParts.size(); i++) {
            Part part = attachmentParts.get(i);
            // For a locally stored message, each part is wrapped in LocalBody together with the
            // message before its info is built.
            if (message instanceof MailMessage) {
                part = new LocalBody((MailMessage) message, part);
            }
            // The key "uid/index" is different for each attachment of a message and goes into the
            // cache file name, e.g. "42/0" for the first one.
            attachments.add(attachmentInfo(context, part, message.getUid() + "/" + i));
        }
        MessageViewInfo info = new MessageViewInfo();
        info.containers.add(new MessageViewInfo.MessageViewContainer(message, text, attachments));
        return info;
    }

    /** The attachment info of one part, e.g. an inline image found by its content id. */
    public static AttachmentInfo2 parse(Context context, Part part) throws MessagingException {
        // The key uses only the content id, so the cache file depends on the content id and the
        // name, not on which message holds the part.
        return attachmentInfo(context, part, "cid/" + part.getContentId());
    }

    /** Text parts that are not attachments go to texts, every other leaf to attachments. */
    private static void split(Part part, List<Part> texts, List<Part> attachments) {
        // Recurses depth first through nested multiparts, so both lists keep the parts in document
        // order.
        Body body = part.getBody();
        if (body instanceof Multipart) {
            for (Part child : ((Multipart) body).getBodyParts()) {
                split(child, texts, attachments);
            }
            return;
        }
        String type = part.getMimeType();
        // A part counts as an attachment when its disposition is attachment or it has a file name,
        // so a named text/plain part goes to the attachments.
        boolean attachment = javax.mail.Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || part.getFileName() != null;
        if (!attachment && ("text/plain".equals(type) || "text/html".equals(type))) {
            texts.add(part);
        } else {
            attachments.add(part);
        }
    }

    private static AttachmentInfo2 attachmentInfo(Context context, Part part, String key) throws MessagingException {
        AttachmentInfo2 info = new AttachmentInfo2();
        info.part = part;
        // When the part is itself a Body, it is used directly as the body.
        info.body = part instanceof Body ? (Body) part : part.getBody();
        info.mimeType = part.getMimeType();
        info.contentId = part.getContentId();
        String name = part.getFileName();
        if (name == null) {
            // The name falls back to the content id, then to "attachment".
            name = info.contentId != null ? info.contentId : "attachment";
        }
        info.name = name;
        info.displayName = name;
        info.fileName = name;
        // The file name is the hex hash of the key, then '_', then the name with every character
        // other than a letter, digit, underscore, dot or hyphen replaced by '_', e.g. "my
        // file.pdf" becomes "my_file.pdf".
        File file = new File(new File(context.getCacheDir(), CACHE_DIR),
                Integer.toHexString(key.hashCode()) + "_" + name.replaceAll("[^\\w.\\-]", "_"));
        // A part without a body still gets a uri, but no file is written and size is left unset.
        if (part.getBody() != null) {
            // An existing file is taken to hold the content already and is not rewritten.
            if (!file.exists()) {
                write(part.getBody(), file);
            }
            info.size = file.length();
        }
        info.uri = Uri.fromFile(file);
        return info;
    }

    private static void write(Body body, File file) throws MessagingException {
        if (!CacheDirUtils.copyToFile(body.getInputStream(), file)) {
            // A partial file is deleted on failure so that the exists check does not reuse it on a
            // later parse.
            file.delete();
            throw new MessagingException("Unable to write attachment " + file.getName());
        }
    }
}
