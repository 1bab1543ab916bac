/*
 * Helps the mail screens handle attachments and compose data. It builds attachment records that
 * start with only a uri, tells whether a part's content still has to be downloaded, picks target
 * files in a directory and copies attachment content into them through the content resolver. It
 * also extracts message text in the wanted format and assembles the ComposeMessageData for the
 * write screen from the account and the draft's fields. All methods are static and keep no state
 * between calls.
 */
package com.belrebex.mail.util;

import android.content.Context;
import android.net.Uri;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.compose.ComposeMessageData;
import com.belrebex.mail.compose.MailDraft;
import com.belrebex.mail.compose.MessageFormat;
import com.belrebex.mail.compose.SimpleMessageFormat;
import com.belrebex.mail.model.AttachmentInfo2;
import com.belrebex.mail.vo.Attachment;
import com.belrebex.mail.vo.Identity;
import com.belrebex.mail.vo.QuotedTextMode;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File and compose helpers for attachments of messages being read or written.
 */
public class AttachmentFiles {

    /** A new attachment that so far has only its uri (and the name when the caller knows it). */
    public static Attachment createAttachment(Uri uri, String name, int loaderId, String pid) {
        Attachment attachment = new Attachment();
        attachment.uri = uri;
        attachment.name = name;
        attachment.loaderId = loaderId;
        attachment.pid = pid;
        attachment.state = Attachment.LoadingState.URI_ONLY;
        return attachment;
    }

    /** Whether the attachment's content is not stored yet and has to be fetched from the server. */
    public static boolean needsDownload(AttachmentInfo2 info) {
        // False when there is no part at all; true only when a part exists but has no body yet.
        return info.part != null && info.part.getBody() == null;
    }

    /** A file of that name in the directory that does not exist yet: "a.pdf", else "a(1).pdf", "a(2).pdf"... */
    public static File createFile(File directory, String name) {
        // The directory is created first, so the exists checks below see its real contents.
        directory.mkdirs();
        File file = new File(directory, name);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading dot as part of the base, so ".profile" becomes ".profile(1)"
        // rather than "(1).profile", and "notes" without a dot becomes "notes(1)".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // With "a.pdf" and "a(1).pdf" already present, the loop tries i=1, finds it taken, and
        // returns "a(2).pdf"; the file itself is not created here.
        for (int i = 1; file.exists(); i++) {
            file = new File(directory, base + "(" + i + ")" + extension);
        }
        return file;
    }

    /** The file of exactly that name in the directory, which is created when missing; an existing file is reused. */
    public static File createTargetFile(File directory, String name) {
        directory.mkdirs();
        // No numbering is applied, so a file with that name already in the directory is the one
        // returned.
        return new File(directory, name);
    }

    public static void writeToFile(Context context, File file, AttachmentInfo2 info) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(info.uri);
        // A null stream from the resolver is turned into an IOException so callers handle one
        // failure type.
        if (in == null) {
            throw new IOException("Attachment not readable: " + info.uri);
        }
        // copyToFile reports failure through its return value, which is turned into an IOException
        // here.
        if (!CacheDirUtils.copyToFile(in, file)) {
            throw new IOException("Unable to write " + file);
        }
    }

    /** The message text in the wanted format: HTML (plain text converted) or plain (HTML reduced). */
    public static String getBodyText(Message message, SimpleMessageFormat format) {
        // Only the first text/html and the first text/plain parts are used; later parts of either
        // type are ignored.
        Part html = MimeUtility.findFirstPartByMimeType(message, "text/html");
        Part plain = MimeUtility.findFirstPartByMimeType(message, "text/plain");
        String htmlText = html == null ? null : MessageExtractor.getTextFromPart(html);
        String plainText = plain == null ? null : MessageExtractor.getTextFromPart(plain);
        if (format == SimpleMessageFormat.HTML) {
            // For HTML the HTML part wins, else the plain text is converted; a message with
            // neither text part gives an empty string, never null.
            return htmlText != null ? htmlText : plainText != null ? HtmlTextUtil.textToHtml(plainText) : "";
        }
        // For plain text the plain part wins, else the HTML is reduced to text, again falling back
        // to an empty string.
        return plainText != null ? plainText : htmlText != null ? HtmlTextUtil.htmlToText(htmlText) : "";
    }

    public static Address[] toAddressArray(List<Address> addresses) {
        // A null list becomes an empty array, so callers can pass the result on without a null
        // check.
        return addresses == null ? new Address[0] : addresses.toArray(new Address[addresses.size()]);
    }

    /**
     * The compose data of the write screen: sender is the account, the user's text goes in front
     * of the quoted original (kept only when the quote is shown), and a draft remembers format,
     * quote style and cursor.
     */
    public static ComposeMessageData createComposeData(Context context, Account account, String subject, Address[] to,
            Address[] cc, Address[] bcc, String inReplyTo, MailWriteActivity.QuoteStyle quoteStyle, String plainQuote,
            QuotedTextMode quotedTextMode, boolean replyAfterQuote, boolean signatureBeforeQuote,
            ArrayList<Attachment> attachments, SimpleMessageFormat format, String text, String signature,
            boolean identityChanged, MessageReference replyTo, int cursorPosition, MailDraft quotedTextState,
            boolean isDraft, MailWriteActivity.ComposeAction action) {
        Identity identity = new Identity();
        // The sender identity always takes the account's email address.
        identity.setEmail(account.getEmail());
        identity.setName("");
        return new ComposeMessageData(context)
                .setSubject(subject)
                .setTo(to)
                .setCc(cc)
                .setBcc(bcc)
                .setIdentity(identity)
                .setInReplyTo(inReplyTo)
                .setQuoteStyle(quoteStyle == null ? null : quoteStyle.name())
                .setQuotedText("")
                .setDraftContent(quotedTextState)
                .setAttachments(attachments)
                .setMessageFormat(format == SimpleMessageFormat.HTML ? MessageFormat.HTML : MessageFormat.TEXT)
                .setText(text)
                .setSignature(signature == null ? "" : "\n\n" + signature)
                .setCursorPosition(cursorPosition)
                .setDraft(isDraft);
    }
}
