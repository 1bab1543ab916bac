/*
 * Represents a message row of the local store, answering list-view questions such as subject,
 * addresses, dates, preview and attachment count from fields filled by setListFields and loadFlag.
 * The MIME content stays null until something needs the body or headers, and then loadContent asks
 * the owning folder to fill it through setContent. The folder is held both as localFolder and as
 * the superclass's mFolder. Only the account UUID and folder name survive serialization, and
 * getLocalFolder uses them to look the folder up again. Flag changes and destroy go straight to
 * the folder, so the database follows the in-memory state.
 */
package com.belrebex.mail.store;

import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.PeopleListVo;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.internet.MimeMessage;

import java.util.Date;

/**
 * A message of the local store. The list fields (subject, addresses, dates, preview, flags) come
 * from its row; the MIME content is loaded from the stored parts on first use. Flag changes are
 * written back at once.
 */
public class MailMessage extends MimeMessage {
    private long mId;
    private String accountUuid;
    private String folderName;
    /**
     * Transient, so it is null after the message is serialized, and getLocalFolder rebuilds it
     * from accountUuid and folderName.
     */
    private transient LocalFolder localFolder;
    private String subject;
    private Address[] from;
    private Address[] to;
    private Address[] cc;
    private Address[] bcc;
    private Date sentDate;
    private String messageId;
    private String preview;
    private int attachmentCount;

    MailMessage(LocalFolder folder, long id, String uid) {
        this.localFolder = folder;
        this.mFolder = folder;
        this.accountUuid = folder.getStore().getAccount().getUuid();
        this.folderName = folder.getName();
        this.mId = id;
        this.mUid = uid;
        // Null content marks the body as not loaded yet, and loadContent and hasContent both test
        // for it.
        this.mime = null;
    }

    void setListFields(String subject, Address[] from, Address[] to, Address[] cc, Address[] bcc, Date sentDate,
                       Date internalDate, String messageId, String preview, int attachmentCount) {
        this.subject = subject;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.bcc = bcc;
        this.sentDate = sentDate;
        this.mInternalDate = internalDate;
        this.messageId = messageId;
        this.preview = preview;
        this.attachmentCount = attachmentCount;
    }

    /** Sets a flag as read from the row, without writing it back. */
    void loadFlag(Flag flag) throws MessagingException {
        // Calls the superclass directly, bypassing this class's setFlag, so flags read from the
        // row are not written straight back to it.
        super.setFlag(flag, true);
    }

    public long getId() {
        return mId;
    }

    public Account getAccount() {
        return MailManager.getInstance().getAccountByUuid(accountUuid);
    }

    /** The folder holding the message; after the message was passed through an Intent it is looked up again. */
    public LocalFolder getLocalFolder() {
        // A failed lookup is not cached, so a later call tries again.
        if (localFolder == null) {
            Account account = getAccount();
            try {
                localFolder = account == null ? null : account.getLocalStore().getLocalFolder(folderName);
            } catch (MessagingException e) {
                return null;
            }
            // Keeps the superclass's folder field pointing at the same folder after a rebuild.
            mFolder = localFolder;
        }
        return localFolder;
    }

    @Override
    public LocalFolder getFolder() {
        return getLocalFolder();
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public Address[] getFrom() {
        return from;
    }

    @Override
    public Address[] getRecipients(RecipientType type) throws MessagingException {
        // Any type other than TO or CC is answered with the BCC list.
        return type == RecipientType.TO ? to : type == RecipientType.CC ? cc : bcc;
    }

    @Override
    public Date getSentDate() {
        return sentDate;
    }

    @Override
    public String getMessageId() throws MessagingException {
        return messageId;
    }

    @Override
    public int getSize() {
        // A negative size means not yet known; the result is cached, but a -1 from a missing
        // folder leaves it unknown, so the next call asks again.
        if (mSize < 0) {
            LocalFolder folder = getLocalFolder();
            mSize = folder == null ? -1 : folder.sizeOf(this);
        }
        return mSize;
    }

    /** The first sender as a people entry, or an empty entry when there is none. */
    public PeopleListVo getSender() {
        PeopleListVo sender = new PeopleListVo();
        if (from != null && from.length > 0) {
            sender.setEmail(from[0].getAddress());
            // An empty or missing display name falls back to the address, so a sender given only
            // as an address shows that address as its name.
            sender.setName(from[0].getPersonal() == null || from[0].getPersonal().length() == 0
                    ? from[0].getAddress() : from[0].getPersonal());
        }
        return sender;
    }

    public String getPreview() {
        return preview;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public boolean hasAttachments() {
        return attachmentCount > 0;
    }

    /** The plain text of the message (HTML reduced to text), or null when it has none. */
    public String getTextContent() {
        try {
            loadContent();
        } catch (MessagingException e) {
            return null;
        }
        return LocalFolder.textOf(this);
    }

    void loadContent() throws MessagingException {
        // Content that is already loaded is not fetched again, so repeated getBody or getHeader
        // calls hit the folder only once.
        if (mime == null) {
            LocalFolder folder = getLocalFolder();
            if (folder == null) {
                throw new MessagingException("No folder for message " + mUid);
            }
            folder.loadContent(this);
        }
    }

    void setContent(javax.mail.internet.MimeMessage content) {
        this.mime = content;
    }

    boolean hasContent() {
        return mime != null;
    }

    @Override
    public Body getBody() {
        // Unlike getHeader, a failed load is swallowed here and reported as a null body.
        try {
            loadContent();
        } catch (MessagingException e) {
            return null;
        }
        return super.getBody();
    }

    @Override
    public String[] getHeader(String name) throws MessagingException {
        loadContent();
        return super.getHeader(name);
    }

    @Override
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        // The in-memory flag is changed first so that saveFlags writes the new set; without a
        // folder the change stays in memory only.
        super.setFlag(flag, set);
        LocalFolder folder = getLocalFolder();
        if (folder != null) {
            folder.saveFlags(this);
        }
    }

    public MessageReference makeMessageReference() {
        return new MessageReference(accountUuid, folderName, mUid, null);
    }

    /** Removes the message and its stored parts from the local store. */
    @Override
    public void destroy() throws MessagingException {
        LocalFolder folder = getLocalFolder();
        if (folder != null) {
            folder.destroyMessage(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null UUID into "null", so two messages with null UUIDs and the
        // same id are equal without a NullPointerException.
        return o instanceof MailMessage && ((MailMessage) o).mId == mId
                && String.valueOf(accountUuid).equals(String.valueOf(((MailMessage) o).accountUuid));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int from the id alone, which stays consistent with equals
        // because equal messages always share mId.
        return (int) (mId ^ (mId >>> 32));
    }
}
