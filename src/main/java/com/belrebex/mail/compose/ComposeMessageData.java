/*
 * Works as a builder: setters return this so calls chain, and build() turns the collected fields
 * into a MimeMessage through the wrapped javax.mail message. build() sets sender, recipients,
 * subject and date. It asks textBody() for the text parts, which also records the body layout into
 * an extras map, and writes that map to a header for drafts. When there are attachments it wraps
 * text and attachments in a mixed multipart. Nothing is checked before build(), and javax.mail
 * failures there come out as the mail library's MessagingException.
 */
package com.belrebex.mail.compose;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.mail.util.DraftExtraKey;
import com.belrebex.mail.util.DraftExtraParser;
import com.belrebex.mail.util.HtmlTextUtil;
import com.belrebex.mail.vo.Attachment;
import com.belrebex.mail.vo.Identity;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Collects what the user wrote (addresses, subject, text, signature, quoted original,
 * attachments) and builds the MIME message from it. In HTML format the text goes to the header
 * insertion point of the quoted draft when there is one, and a plain-text alternative is added.
 */
public class ComposeMessageData {
    private final Context context;
    private String subject;
    private Address[] to;
    private Address[] cc;
    private Address[] bcc;
    private Identity identity;
    private String quotedText;
    private List<Attachment> attachments;
    /**
     * HTML unless a caller sets otherwise; it picks the branch taken in textBody().
     */
    private MessageFormat messageFormat = MessageFormat.HTML;
    private String text;
    private String signature;
    private boolean draft;
    private boolean asyncSend;
    /**
     * When non-empty, an HTML body that already holds the quoted message; in HTML format it takes
     * the place of quotedText.
     */
    private MailDraft draftContent;
    private String inReplyTo;
    /**
     * Only written into the draft header; build() makes no other use of it.
     */
    private int cursorPosition;
    private String quoteStyle;

    public ComposeMessageData(Context context) {
        this.context = context;
    }

    public ComposeMessageData setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ComposeMessageData setTo(Address[] to) {
        this.to = to;
        return this;
    }

    public ComposeMessageData setCc(Address[] cc) {
        this.cc = cc;
        return this;
    }

    public ComposeMessageData setBcc(Address[] bcc) {
        this.bcc = bcc;
        return this;
    }

    public ComposeMessageData setIdentity(Identity identity) {
        this.identity = identity;
        return this;
    }

    public ComposeMessageData setQuotedText(String quotedText) {
        this.quotedText = quotedText;
        return this;
    }

    public ComposeMessageData setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
        return this;
    }

    public ComposeMessageData setMessageFormat(MessageFormat messageFormat) {
        this.messageFormat = messageFormat;
        return this;
    }

    public ComposeMessageData setText(String text) {
        this.text = text;
        return this;
    }

    public ComposeMessageData setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public ComposeMessageData setDraft(boolean draft) {
        this.draft = draft;
        return this;
    }

    /** Whether the message is sent in the background without the compose screen waiting. */
    public ComposeMessageData setAsyncSend(boolean asyncSend) {
        this.asyncSend = asyncSend;
        return this;
    }

    public boolean isAsyncSend() {
        return asyncSend;
    }

    public ComposeMessageData setDraftContent(MailDraft draftContent) {
        this.draftContent = draftContent;
        return this;
    }

    /** The Message-ID of the message this one answers. */
    public ComposeMessageData setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
        return this;
    }

    public ComposeMessageData setCursorPosition(int cursorPosition) {
        this.cursorPosition = cursorPosition;
        return this;
    }

    public ComposeMessageData setQuoteStyle(String quoteStyle) {
        this.quoteStyle = quoteStyle;
        return this;
    }

    /**
     * Builds the message, dated now. A draft carries the DRAFT flag and, in its
     * "X-K9mail-Identity" header, where the user's text sits in the body (see DraftExtraKey).
     */
    public MimeMessage build() throws MessagingException {
        MimeMessage message = new MimeMessage();
        javax.mail.internet.MimeMessage mime = message.getMimeMessage();
        try {
            if (identity != null && identity.getEmail() != null) {
                // The sender is set only when the identity has an address; an empty display name
                // is passed as null, so only the address is written.
                mime.setFrom(new InternetAddress(identity.getEmail(),
                        TextUtils.isEmpty(identity.getName()) ? null : identity.getName(), "UTF-8"));
            }
            mime.setRecipients(javax.mail.Message.RecipientType.TO, Address.toJavaMail(to));
            mime.setRecipients(javax.mail.Message.RecipientType.CC, Address.toJavaMail(cc));
            mime.setRecipients(javax.mail.Message.RecipientType.BCC, Address.toJavaMail(bcc));
            // A null subject is written as empty, encoded as UTF-8.
            mime.setSubject(subject == null ? "" : subject, "UTF-8");
            Date now = new Date();
            mime.setSentDate(now);
            message.setInternalDate(now);

            if (!TextUtils.isEmpty(inReplyTo)) {
                // Both threading headers get the single Message-ID; no earlier References chain is
                // carried over.
                mime.setHeader("In-Reply-To", inReplyTo);
                mime.setHeader("References", inReplyTo);
            }
            Map<DraftExtraKey, String> extras = new EnumMap<>(DraftExtraKey.class);
            // textBody() must run before the draft header is built, because it fills the offset
            // and length entries of extras.
            MimeMultipart body = textBody(extras);
            if (draft) {
                extras.put(DraftExtraKey.MESSAGE_FORMAT, messageFormat.name());
                extras.put(DraftExtraKey.QUOTE_STYLE, quoteStyle);
                extras.put(DraftExtraKey.CURSOR_POSITION, String.valueOf(cursorPosition));
                mime.setHeader("X-K9mail-Identity", DraftExtraParser.buildIdentityHeader(extras));
            }
            // With attachments, the text alternative becomes the first part of a mixed multipart
            // and each attachment follows in list order; without them, the alternative is the
            // whole body.
            if (attachments != null && !attachments.isEmpty()) {
                MimeMultipart mixed = new MimeMultipart("mixed");
                MimeBodyPart textPart = new MimeBodyPart();
                textPart.setContent(body);
                mixed.addBodyPart(textPart);
                for (Attachment attachment : attachments) {
                    mixed.addBodyPart(attachmentPart(attachment));
                }
                body = mixed;
            }
            mime.setContent(body);
            // Updates the derived headers, such as Message-ID and Content-Type, before the message
            // is returned.
            mime.saveChanges();
        } catch (javax.mail.MessagingException | UnsupportedEncodingException e) {
            throw new MessagingException("Unable to build message: " + e.getMessage(), e);
        }
        if (draft) {
            message.setFlag(Flag.DRAFT, true);
        }
        return message;
    }

    /** The text parts; extras gets where the user's text starts and how long it is. */
    private MimeMultipart textBody(Map<DraftExtraKey, String> extras) throws javax.mail.MessagingException {
        // Null text and signature count as empty; the signature always follows the user's own
        // text.
        String ownText = text == null ? "" : text;
        String userText = ownText + (signature == null ? "" : signature);
        MimeMultipart alternative = new MimeMultipart("alternative");
        MimeBodyPart plainPart = new MimeBodyPart();
        if (messageFormat == MessageFormat.HTML) {
            String ownHtml = HtmlTextUtil.textToHtml(ownText);
            String userHtml = ownHtml + HtmlTextUtil.textToHtml(signature == null ? "" : signature);
            String html;
            int offset = 0;
            // With a quoted draft, the user's HTML goes in at the draft's header point and
            // quotedText is not used. The footer point moves by the inserted length: header point
            // 10, footer point 40 and 25 inserted characters give a footer offset of 65.
            if (draftContent != null && draftContent.getContent().length() > 0) {
                offset = draftContent.getHeaderInsertionPoint();
                // A new builder copies the draft's content, so the MailDraft itself is left
                // unchanged.
                html = new StringBuilder(draftContent.getContent()).insert(offset, userHtml).toString();
                extras.put(DraftExtraKey.FOOTER_OFFSET, String.valueOf(draftContent.getFooterInsertionPoint() + userHtml.length()));
            } else {
                // Without a draft, the quote follows after two HTML breaks, and the offset stays
                // 0.
                html = userHtml + (TextUtils.isEmpty(quotedText) ? "" : "<br><br>" + quotedText);
            }
            extras.put(DraftExtraKey.OFFSET, String.valueOf(offset));
            // LENGTH counts only the user's own HTML, without the signature.
            extras.put(DraftExtraKey.LENGTH, String.valueOf(ownHtml.length()));
            // The plain alternative is made from the final HTML, quote included, so both parts
            // show the same content.
            plainPart.setText(HtmlTextUtil.htmlToText(html), "UTF-8");
            alternative.addBodyPart(plainPart);
            MimeBodyPart htmlPart = new MimeBodyPart();
            // In multipart/alternative the last part is the preferred one, so the HTML part is
            // added after the plain one.
            htmlPart.setText(html, "UTF-8", "html");
            alternative.addBodyPart(htmlPart);
        } else {
            // In text format the quote follows after a blank line; OFFSET is 0 and LENGTH is the
            // own text's length, for example 5 for "Hello", with the signature excluded.
            plainPart.setText(userText + (TextUtils.isEmpty(quotedText) ? "" : "\n\n" + quotedText), "UTF-8");
            alternative.addBodyPart(plainPart);
            extras.put(DraftExtraKey.OFFSET, "0");
            extras.put(DraftExtraKey.LENGTH, String.valueOf(ownText.length()));
        }
        return alternative;
    }

    /** The attachment from its local copy when loaded, else read through its content uri. */
    private MimeBodyPart attachmentPart(Attachment attachment) throws javax.mail.MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        try {
            // A filename that names an existing file wins over the uri; otherwise the content
            // resolver is read.
            if (attachment.filename != null && new File(attachment.filename).exists()) {
                part.attachFile(new File(attachment.filename));
            } else {
                InputStream in = context.getContentResolver().openInputStream(attachment.uri);
                // openInputStream can return null, which is turned into the same failure as an
                // unreadable file.
                if (in == null) {
                    throw new javax.mail.MessagingException("Attachment not readable: " + attachment.uri);
                }
                // The whole stream is copied into memory in 8 KB steps before it becomes the
                // part's data source; the stream is closed even when a read fails.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                part.setDataHandler(new javax.activation.DataHandler(new ByteArrayDataSource(out.toByteArray(),
                        attachment.contentType == null ? "application/octet-stream" : attachment.contentType)));
            }
            if (attachment.name != null) {
                // The name is encoded so that non-ASCII file names survive in the header.
                part.setFileName(javax.mail.internet.MimeUtility.encodeText(attachment.name, "UTF-8", null));
            }
        } catch (IOException e) {
            // I/O failures are rethrown as javax.mail exceptions, which build() wraps again.
            throw new javax.mail.MessagingException("Attachment not readable: " + attachment.name, e);
        }
        part.setDisposition(javax.mail.Part.ATTACHMENT);
        return part;
    }
}
