/*
 * One mail folder in the account's greenDAO database. It reads and writes a FOLDERS row (cached in
 * row) and the MAIL_MESSAGES rows that point at that row's id. Storing a message writes its whole
 * MIME text as a type 0 MESSAGE_PARTS row and copies the list fields into the message row. Those
 * fields are the subject, addresses, dates, a preview, an attachment count and flags as both text
 * and 0/1 columns. Reading builds MailMessage objects from those fields only; loadContent later
 * parses the stored MIME text back in. Any call that needs the folder id creates the FOLDERS row
 * when it is missing, so a folder need not be synced before it is used.
 */
package com.belrebex.mail.store;

import android.database.Cursor;
import android.text.Html;

import com.belrebex.mail.Account;
import com.belrebex.mail.db.generator.DaoSession;
import com.belrebex.mail.db.generator.Folders;
import com.belrebex.mail.db.generator.FoldersDao;
import com.belrebex.mail.db.generator.MailMessages;
import com.belrebex.mail.db.generator.MailMessagesDao;
import com.belrebex.mail.db.generator.MessageParts;
import com.belrebex.mail.db.generator.MessagePartsDao;
import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeUtility;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A folder of the local store: a FOLDERS row and its MAIL_MESSAGES rows. Each message keeps its
 * whole MIME text in a MESSAGE_PARTS row (type 0); parts fetched later are added as type 1 rows.
 * Messages that never were on the server get a "K9LOCAL:" uid.
 */
public class LocalFolder extends Folder<MailMessage> {
    /**
     * Package-private, so other store classes can recognise uids made here; appendMessages and
     * copyMessages put it before a random UUID.
     */
    static final String LOCAL_UID_PREFIX = "K9LOCAL:";
    /**
     * The preview holds at most this many characters, counted after whitespace is collapsed.
     */
    private static final int PREVIEW_LENGTH = 512;

    private final LocalStore store;
    private final String name;
    /**
     * Cached FOLDERS row: null until folderRow, create or refresh loads it, and reset by delete
     * and refresh.
     */
    private Folders row;
    /**
     * -1 means closed; open stores whatever mode it is given without checking it.
     */
    private int mode = -1;

    LocalFolder(LocalStore store, String name) {
        this.store = store;
        this.name = name;
    }

    LocalStore getStore() {
        return store;
    }

    private DaoSession session() {
        return store.getDaoSession();
    }

    private MailMessagesDao messagesDao() {
        return session().getMailMessagesDao();
    }

    @Override
    public String getName() {
        return name;
    }

    private Folders findRow() {
        if (name == null) {
            // A folder without a name never has a row, and no query is run for it.
            return null;
        }
        List<Folders> rows = session().getFoldersDao().queryBuilder().where(FoldersDao.Properties.Name.eq(name)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The folder row; a folder that is used before it was synced is created on the way. */
    private Folders folderRow() throws MessagingException {
        if (row == null) {
            row = findRow();
            if (row == null) {
                // create stores the new row in the row field, which is why row is returned below
                // without being assigned here.
                create(FolderType.HOLDS_MESSAGES);
            }
        }
        return row;
    }

    private int folderId() throws MessagingException {
        // MAIL_MESSAGES.Folder_id is an int column, so the Long key is narrowed.
        return folderRow().getId().intValue();
    }

    @Override
    public void open(int mode) throws MessagingException {
        // Loads the row first, creating it if needed, so the folder exists before it counts as
        // open.
        folderRow();
        this.mode = mode;
    }

    @Override
    public void close() {
        mode = -1;
    }

    @Override
    public boolean isOpen() {
        return mode != -1;
    }

    @Override
    public int getMode() {
        return mode;
    }

    /** Reads the folder row again, e.g. after another part of the app changed it. */
    public void refresh() throws MessagingException {
        // Dropping the cache forces a new read; a row deleted elsewhere is created again here.
        row = null;
        folderRow();
    }

    @Override
    public boolean exists() {
        // Asks the database every time and never creates anything, unlike folderRow.
        return findRow() != null;
    }

    @Override
    public boolean create(FolderType type) throws MessagingException {
        if (name == null) {
            // Flagged as a permanent failure, since trying again cannot help a folder without a
            // name.
            throw new MessagingException("A folder needs a name", true);
        }
        // Creating again is harmless: an existing row is reused, the folder type is ignored and
        // true is always returned.
        Folders folder = findRow();
        if (folder == null) {
            folder = new Folders();
            folder.setName(name);
            folder.setDisplay_name(name);
            folder.setVisible_limit(Account.DEFAULT_VISIBLE_LIMIT);
            session().getFoldersDao().insert(folder);
        }
        row = folder;
        return true;
    }

    /** Deletes the folder with its messages and their parts. */
    @Override
    public void delete(boolean recurse) {
        Folders folder = findRow();
        if (folder == null) {
            return;
        }
        // Each message is removed through deleteRow so its part rows go first; the folder row goes
        // last.
        for (MailMessages m : messagesDao().queryBuilder()
                .where(MailMessagesDao.Properties.Folder_id.eq(folder.getId().intValue())).list()) {
            deleteRow(m);
        }
        session().getFoldersDao().delete(folder);
        // Clears the cache, so any later use of this object creates a fresh, empty row.
        row = null;
    }

    private void deleteRow(MailMessages m) {
        if (m.getMessage_part_id() != null) {
            MessagePartsDao parts = session().getMessagePartsDao();
            // Part rows saved later carry Root equal to the message's type 0 row, so this one
            // statement removes all of them.
            parts.queryBuilder().where(MessagePartsDao.Properties.Root.eq(m.getMessage_part_id()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // Then the type 0 row itself is removed by its key, and the message row last of all.
            parts.deleteByKey(m.getMessage_part_id());
        }
        messagesDao().delete(m);
    }

    private QueryBuilder<MailMessages> query(boolean includeDeleted) throws MessagingException {
        // Needs folderId, so even a count query creates the folder row when it is missing.
        QueryBuilder<MailMessages> qb = messagesDao().queryBuilder().where(MailMessagesDao.Properties.Folder_id.eq(folderId()));
        if (!includeDeleted) {
            // Messages flagged DELETED stay in the table until expunge, and are hidden here unless
            // includeDeleted is true.
            qb.where(MailMessagesDao.Properties.Deleted.eq(0));
        }
        return qb;
    }

    @Override
    public int getMessageCount() throws MessagingException {
        return (int) query(false).count();
    }

    @Override
    public int getUnreadMessageCount() throws MessagingException {
        return (int) query(false).where(MailMessagesDao.Properties.Read.eq(0)).count();
    }

    /** Unread messages that arrived after the given time in milliseconds. */
    public int countUnreadSince(long time) throws MessagingException {
        // Internal_date is kept in seconds, so the millisecond time is divided: 1,700,000,000,500
        // ms becomes 1,700,000,000, and only later arrivals count.
        return (int) query(false).where(MailMessagesDao.Properties.Read.eq(0),
                MailMessagesDao.Properties.Internal_date.gt((int) (time / 1000))).count();
    }

    public MailMessage getLatestMessage() throws MessagingException {
        // Latest by arrival time (Internal_date), not by the Date header.
        List<MailMessages> rows = query(false).orderDesc(MailMessagesDao.Properties.Internal_date).limit(1).list();
        return rows.isEmpty() ? null : toMessage(rows.get(0));
    }

    /** The messages not marked deleted, newest first. */
    public List<MailMessage> loadMessages(MessageRetrievalListener<MailMessage> listener) throws MessagingException {
        return loadMessageList(listener, false);
    }

    public List<MailMessage> loadMessageList(MessageRetrievalListener<MailMessage> listener, boolean includeDeleted)
            throws MessagingException {
        // Newest first by the sent date (the Date column).
        return toMessages(query(includeDeleted).orderDesc(MailMessagesDao.Properties.Date).list(), listener);
    }

    public List<MailMessage> getMessages(MessageRetrievalListener<MailMessage> listener) throws MessagingException {
        return loadMessages(listener);
    }

    public List<MailMessage> getAccountMessages(Account account) throws MessagingException {
        // The account argument is ignored; only this folder's messages are returned.
        return loadMessages(null);
    }

    private List<MailMessage> toMessages(List<MailMessages> rows, MessageRetrievalListener<MailMessage> listener)
            throws MessagingException {
        List<MailMessage> messages = new ArrayList<>();
        // The listener gets each message's index and the total before and after it is built, then
        // the total count once at the end.
        for (int i = 0; i < rows.size(); i++) {
            if (listener != null) {
                listener.messageStarted(rows.get(i).getUid(), i, rows.size());
            }
            MailMessage m = toMessage(rows.get(i));
            messages.add(m);
            if (listener != null) {
                listener.messageFinished(m, i, rows.size());
            }
        }
        if (listener != null) {
            listener.messagesFinished(messages.size());
        }
        return messages;
    }

    private MailMessage toMessage(MailMessages r) throws MessagingException {
        // Only the list fields are filled in; the MIME content stays in the database until
        // loadContent.
        MailMessage m = new MailMessage(this, r.getId(), r.getUid());
        m.setListFields(r.getSubject(), Address.parse(r.getSender_list()), Address.parse(r.getTo_list()),
                Address.parse(r.getCc_list()), Address.parse(r.getBcc_list()), toDate(r.getDate()),
                toDate(r.getInternal_date()), r.getMessage_id(), r.getPreview(),
                r.getAttachment_count() == null ? 0 : r.getAttachment_count());
        // Flags are the comma-joined enum names that applyFlags writes.
        if (r.getFlags() != null) {
            for (String flag : r.getFlags().split(",")) {
                if (flag.length() > 0) {
                    try {
                        m.loadFlag(Flag.valueOf(flag));
                    } catch (IllegalArgumentException e) {
                        // a flag name this version does not know is dropped
                    }
                }
            }
        }
        return m;
    }

    /** The size in bytes of the stored MIME text of the message, or -1 when none is stored. */
    int sizeOf(MailMessage message) {
        Cursor c = session().getDatabase().rawQuery("SELECT P.DECODED_BODY_SIZE FROM MAIL_MESSAGES M JOIN MESSAGE_PARTS P"
                + " ON P.ID = M.MESSAGE_PART_ID WHERE M.ID = ?", new String[]{String.valueOf(message.getId())});
        try {
            // -1 when the message has no type 0 row, for example one stored without content, or
            // when the size is null.
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    private static Date toDate(Integer seconds) {
        // The long multiplier keeps the result from overflowing int: 1,700,000,000 s gives
        // 1,700,000,000,000 ms.
        return seconds == null ? null : new Date(seconds * 1000L);
    }

    private static Integer toSeconds(Date date) {
        // Truncates milliseconds: 1,700,000,000,999 ms is stored as 1,700,000,000.
        return date == null ? null : (int) (date.getTime() / 1000);
    }

    private MailMessages findByUid(String uid) throws MessagingException {
        if (uid == null) {
            return null;
        }
        // Includes deleted rows, so a message flagged DELETED is still found by its uid and can be
        // replaced or moved.
        List<MailMessages> rows = query(true).where(MailMessagesDao.Properties.Uid.eq(uid)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public MailMessage getMessageByUid(String uid) throws MessagingException {
        MailMessages r = findByUid(uid);
        return r == null ? null : toMessage(r);
    }

    @Override
    public MailMessage getMessage(String uid) throws MessagingException {
        return getMessageByUid(uid);
    }

    @Override
    public List<MailMessage> getMessages(int start, int end, Date earliestDate, MessageRetrievalListener<MailMessage> listener)
            throws MessagingException {
        QueryBuilder<MailMessages> qb = query(false).orderDesc(MailMessagesDao.Properties.Date);
        if (earliestDate != null) {
            qb.where(MailMessagesDao.Properties.Date.ge(toSeconds(earliestDate)));
        }
        // start and end are 1-based and inclusive: start 1 and end 10 give offset 0 and limit 10.
        return toMessages(qb.offset(start - 1).limit(end - start + 1).list(), listener);
    }

    public String getUidForId(long id) {
        // Row keys are int, so the long id is narrowed.
        MailMessages r = messagesDao().load((int) id);
        return r == null ? null : r.getUid();
    }

    /** Stores the message here and returns the stored copy. */
    public MailMessage storeMessage(Message message) throws MessagingException {
        appendMessages(Collections.singletonList(message));
        // appendMessages has set a uid on the message by now, so this lookup finds the newly
        // inserted row.
        return getMessageByUid(message.getUid());
    }

    /**
     * Stores copies of the messages. A message with the uid of a stored one replaces it; a
     * message without a uid gets a new local one, which is set on the given message too.
     */
    @Override
    public Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
        Map<String, String> uidMap = new HashMap<>();
        for (Message message : messages) {
            if (message.getUid() == null) {
                // The uid is written onto the caller's message, so the caller can find the stored
                // copy by it.
                message.setUid(LOCAL_UID_PREFIX + UUID.randomUUID().toString());
            }
            if (message instanceof MailMessage) {
                // read before its old row (which may be this message's own) is replaced
                ((MailMessage) message).loadContent();
            }
            MailMessages old = findByUid(message.getUid());
            if (old != null) {
                // The old row and its parts are dropped, so at most one row per uid remains in the
                // folder.
                deleteRow(old);
            }
            insert(message, message.getUid());
            // Nothing is renamed here, so each uid maps to itself.
            uidMap.put(message.getUid(), message.getUid());
        }
        return uidMap;
    }

    private void insert(Message message, String uid) throws MessagingException {
        MailMessages r = new MailMessages();
        r.setFolder_id(folderId());
        r.setUid(uid);
        r.setSubject(message.getSubject());
        r.setDate(toSeconds(message.getSentDate()));
        // A message without an internal date is dated now, so it still sorts and counts as new.
        r.setInternal_date(toSeconds(message.getInternalDate() != null ? message.getInternalDate() : new Date()));
        r.setSender_list(Address.toString(message.getFrom()));
        r.setTo_list(Address.toString(message.getRecipients(Message.RecipientType.TO)));
        r.setCc_list(Address.toString(message.getRecipients(Message.RecipientType.CC)));
        r.setBcc_list(Address.toString(message.getRecipients(Message.RecipientType.BCC)));
        r.setMessage_id(message.getMessageId());
        r.setAttachment_count(0);
        byte[] raw = rawContent(message);
        // Empty is 1 when there is no MIME text to store; such a row has no part row, no preview
        // and an attachment count of 0.
        r.setEmpty(raw == null ? 1 : 0);
        if (raw != null) {
            // Parsing the bytes again means the MIME type, attachment count and preview come from
            // exactly what is stored.
            MimeMessage parsed = new MimeMessage(new ByteArrayInputStream(raw));
            r.setMime_type(parsed.getMimeType());
            r.setAttachment_count(countAttachments(parsed));
            String text = textOf(parsed);
            if (text != null) {
                // Collapses every run of whitespace: "Hi\n\n  there" becomes "Hi there" before the
                // 512-character cut.
                text = text.replaceAll("\\s+", " ").trim();
                r.setPreview(text.length() > PREVIEW_LENGTH ? text.substring(0, PREVIEW_LENGTH) : text);
            }
            try {
                String[] replyTo = parsed.getHeader("Reply-To");
                // Only the first Reply-To header is kept.
                r.setReply_to_list(replyTo.length > 0 ? replyTo[0] : null);
            } catch (MessagingException e) {
                r.setReply_to_list(null);
            }
            MessageParts part = new MessageParts();
            // Type 0 with seq 0 marks the row holding the whole message text; savePart adds type 1
            // rows under it.
            part.setType(0);
            part.setSeq(0);
            part.setMime_type(r.getMime_type());
            part.setDecoded_body_size(raw.length);
            part.setData(raw);
            // these DAOs keep the entity's own (null) id after insert, so the row id is taken here
            r.setMessage_part_id((int) session().getMessagePartsDao().insert(part));
        }
        // Flags are written last, into the 0/1 columns that the queries filter on.
        applyFlags(r, message);
        messagesDao().insert(r);
    }

    private static byte[] rawContent(Message message) throws MessagingException {
        if (message instanceof MailMessage) {
            ((MailMessage) message).loadContent();
        }
        if (!(message instanceof MimeMessage) || ((MimeMessage) message).getMimeMessage() == null) {
            // null means nothing to store; the caller then marks the row empty.
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((MimeMessage) message).writeTo(out);
        return out.toByteArray();
    }

    private static void applyFlags(MailMessages r, Message message) {
        StringBuilder flags = new StringBuilder();
        for (Flag flag : Flag.values()) {
            if (message.isSet(flag)) {
                // Names are joined in Flag enum order without a trailing comma, so two set flags
                // give "X,Y".
                flags.append(flags.length() > 0 ? "," : "").append(flag.name());
            }
        }
        r.setFlags(flags.toString());
        r.setDeleted(message.isSet(Flag.DELETED) ? 1 : 0);
        r.setRead(message.isSet(Flag.SEEN) ? 1 : 0);
        r.setFlagged(message.isSet(Flag.FLAGGED) ? 1 : 0);
        r.setAnswered(message.isSet(Flag.ANSWERED) ? 1 : 0);
        r.setForwarded(message.isSet(Flag.FORWARDED) ? 1 : 0);
    }

    /** Writes the message's flags to its row. */
    void saveFlags(MailMessage message) {
        MailMessages r = messagesDao().load((int) message.getId());
        // A message whose row is gone is skipped without error.
        if (r != null) {
            applyFlags(r, message);
            messagesDao().update(r);
        }
    }

    /** Loads the stored MIME content into the message. */
    void loadContent(MailMessage message) throws MessagingException {
        MailMessages r = messagesDao().load((int) message.getId());
        // Fails both when the row is gone and when the message was stored without content.
        if (r == null || r.getMessage_part_id() == null) {
            throw new MessagingException("No stored content for message " + message.getUid());
        }
        MessageParts part = session().getMessagePartsDao().load(r.getMessage_part_id());
        if (part == null || part.getData() == null) {
            throw new MessagingException("No stored content for message " + message.getUid());
        }
        // The stored bytes are parsed again on every load; nothing is cached here.
        message.setContent(new MimeMessage(new ByteArrayInputStream(part.getData())).getMimeMessage());
    }

    void destroyMessage(MailMessage message) {
        MailMessages r = messagesDao().load((int) message.getId());
        if (r != null) {
            deleteRow(r);
        }
    }

    public void removeMessages(List<? extends Message> messages) throws MessagingException {
        for (Message message : messages) {
            // Matched by uid; messages with no stored copy are skipped.
            MailMessages r = findByUid(message.getUid());
            if (r != null) {
                deleteRow(r);
            }
        }
    }

    /** Writes the new uid of a message (e.g. the one the server gave it) to its row. */
    public void updateUid(MailMessage message) {
        MailMessages r = messagesDao().load((int) message.getId());
        if (r != null) {
            r.setUid(message.getUid());
            messagesDao().update(r);
        }
    }

    @Override
    public Map<String, String> copyMessages(List<? extends Message> messages, Folder folder) throws MessagingException {
        Map<String, String> uidMap = new HashMap<>();
        // The destination must be a LocalFolder; any other Folder throws ClassCastException.
        LocalFolder dest = (LocalFolder) folder;
        for (Message message : messages) {
            // The given message is used as is when it already belongs to this folder; otherwise
            // its stored copy is looked up by uid.
            MailMessage source = message instanceof MailMessage && ((MailMessage) message).getLocalFolder() == this
                    ? (MailMessage) message : getMessageByUid(message.getUid());
            if (source == null) {
                continue;
            }
            // Each copy gets a fresh local uid, so it never clashes with a uid in the destination;
            // the map pairs the old uid with the new one.
            String newUid = LOCAL_UID_PREFIX + UUID.randomUUID().toString();
            dest.insert(source, newUid);
            uidMap.put(source.getUid(), newUid);
        }
        return uidMap;
    }

    /** Copies the messages to the other folder under new local uids and removes them here. */
    @Override
    public Map<String, String> moveMessages(List<? extends Message> messages, Folder folder) throws MessagingException {
        // Copying comes first, so a failed copy throws before any message is removed here.
        Map<String, String> uidMap = copyMessages(messages, folder);
        removeMessages(messages);
        return uidMap;
    }

    @Override
    public void delete(List<? extends Message> messages, String trashFolderName) throws MessagingException {
        if (trashFolderName == null || trashFolderName.equals(name)) {
            // With no trash folder, or when this folder is the trash, messages are only flagged
            // DELETED and stay until expunge.
            setFlags(messages, Collections.singleton(Flag.DELETED), true);
        } else {
            moveMessages(messages, store.getLocalFolder(trashFolderName));
        }
    }

    @Override
    public void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value) throws MessagingException {
        for (Message message : messages) {
            // Flags are set on the stored copy found by uid, not on the given object; unknown uids
            // are skipped.
            MailMessage local = getMessageByUid(message.getUid());
            if (local != null) {
                local.setFlags(flags, value);
            }
        }
    }

    @Override
    public void setFlags(Set<Flag> flags, boolean value) throws MessagingException {
        // Includes messages already flagged DELETED.
        setFlags(loadMessageList(null, true), flags, value);
    }

    /** Loads the stored content of the messages when the profile asks for bodies or structure. */
    @Override
    public void fetch(List<MailMessage> messages, FetchProfile fp, MessageRetrievalListener<MailMessage> listener)
            throws MessagingException {
        // Only these items need the stored MIME text; a profile asking for other items only drives
        // the listener.
        boolean content = fp.contains(FetchProfile.Item.BODY) || fp.contains(FetchProfile.Item.BODY_SANE)
                || fp.contains(FetchProfile.Item.STRUCTURE);
        for (int i = 0; i < messages.size(); i++) {
            MailMessage m = messages.get(i);
            if (listener != null) {
                listener.messageStarted(m.getUid(), i, messages.size());
            }
            if (content) {
                m.loadContent();
            }
            if (listener != null) {
                listener.messageFinished(m, i, messages.size());
            }
        }
        if (listener != null) {
            listener.messagesFinished(messages.size());
        }
    }

    @Override
    public void fetchPart(Message message, Part part, MessageRetrievalListener<Message> listener) throws MessagingException {
        // The part argument is not used: the whole stored message is loaded, and the listener gets
        // the stored copy.
        MailMessage local = getMessageByUid(message.getUid());
        if (local == null) {
            throw new MessagingException("Message " + message.getUid() + " not stored", true);
        }
        if (listener != null) {
            listener.messageStarted(local.getUid(), 0, 1);
        }
        local.loadContent();
        if (listener != null) {
            listener.messageFinished(local, 0, 1);
            listener.messagesFinished(1);
        }
    }

    /** Keeps a downloaded part of the message as a part row of its stored content. */
    public void savePart(MailMessage message, Part part) throws MessagingException {
        MailMessages r = messagesDao().load((int) message.getId());
        Body body = part.getBody();
        // Nothing is saved for an unknown message, a part without a body, or a multipart
        // container.
        if (r == null || body == null || body instanceof Multipart) {
            return;
        }
        MessageParts p = new MessageParts();
        p.setType(1);
        // Root points at the message's type 0 row, which lets deleteRow find and remove this row
        // with the message.
        p.setRoot(r.getMessage_part_id());
        p.setParent(r.getMessage_part_id());
        p.setMime_type(part.getMimeType());
        p.setDisplay_name(part.getFileName());
        p.setContent_id(part.getContentId());
        try {
            InputStream in = body.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the decoded body in 8 KB chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            p.setData(out.toByteArray());
            // The size is the number of decoded bytes, the same unit insert uses for the whole
            // message.
            p.setDecoded_body_size(out.size());
        } catch (IOException e) {
            throw new MessagingException("Unable to save part", e);
        }
        session().getMessagePartsDao().insert(p);
    }

    /** Removes the messages marked deleted. */
    @Override
    public void expunge() throws MessagingException {
        // query(true) is needed because query(false) filters out the very rows marked deleted.
        for (MailMessages r : query(true).where(MailMessagesDao.Properties.Deleted.eq(1)).list()) {
            deleteRow(r);
        }
    }

    @Override
    public String getUidFromMessageId(Message message) throws MessagingException {
        String id = message.getMessageId();
        if (id == null) {
            return null;
        }
        // Includes deleted rows; returns the uid of the first row with that Message-ID, or null.
        List<MailMessages> rows = query(true).where(MailMessagesDao.Properties.Message_id.eq(id)).limit(1).list();
        return rows.isEmpty() ? null : rows.get(0).getUid();
    }

    public void setLastChecked(long time) throws MessagingException {
        Folders folder = folderRow();
        // Stored in seconds, like the message dates.
        folder.setLast_updated((int) (time / 1000));
        session().getFoldersDao().update(folder);
    }

    public void setLastPush(long time) throws MessagingException {
        Folders folder = folderRow();
        folder.setLast_pushed((int) (time / 1000));
        session().getFoldersDao().update(folder);
    }

    public void setStatus(String status) throws MessagingException {
        Folders folder = folderRow();
        folder.setStatus(status);
        session().getFoldersDao().update(folder);
    }

    /**
     * Messages of this folder matching the text. Search types: 1 sender, recipients or subject,
     * 2 sender, 3 recipients, 4 subject.
     */
    public List<MailMessage> search(String text, int searchType) throws MessagingException {
        QueryBuilder<MailMessages> qb = query(false);
        // The match is ANDed with this folder's non-deleted filter.
        qb.where(matching(qb, text, searchType));
        return toMessages(qb.orderDesc(MailMessagesDao.Properties.Date).list(), null);
    }

    /** Like search, over the flagged messages of every folder of the account. */
    public List<MailMessage> searchForFlagBox(String text, int searchType) throws MessagingException {
        List<MailMessage> result = new ArrayList<>();
        // Goes through every folder the store lists, not just this one; results are grouped by
        // folder, each group newest first.
        for (LocalFolder folder : store.getPersonalNamespaces(false)) {
            QueryBuilder<MailMessages> qb = folder.query(false);
            qb.where(MailMessagesDao.Properties.Flagged.eq(1), matching(qb, text, searchType));
            result.addAll(folder.toMessages(qb.orderDesc(MailMessagesDao.Properties.Date).list(), null));
        }
        return result;
    }

    /** The flagged messages of every folder of the account. */
    public List<MailMessage> loadFlaggedMessages() throws MessagingException {
        List<MailMessage> result = new ArrayList<>();
        for (LocalFolder folder : store.getPersonalNamespaces(false)) {
            QueryBuilder<MailMessages> qb = folder.query(false).where(MailMessagesDao.Properties.Flagged.eq(1));
            result.addAll(folder.toMessages(qb.orderDesc(MailMessagesDao.Properties.Date).list(), null));
        }
        return result;
    }

    private static WhereCondition matching(QueryBuilder<MailMessages> qb, String text, int searchType) {
        // The text is wrapped for LIKE: "bob" becomes "%bob%". SQLite's LIKE ignores ASCII case.
        String pattern = "%" + text + "%";
        WhereCondition sender = MailMessagesDao.Properties.Sender_list.like(pattern);
        WhereCondition subject = MailMessagesDao.Properties.Subject.like(pattern);
        switch (searchType) {
            case 2:
                return sender;
            case 3:
                return qb.or(MailMessagesDao.Properties.To_list.like(pattern), MailMessagesDao.Properties.Cc_list.like(pattern),
                        MailMessagesDao.Properties.Bcc_list.like(pattern));
            case 4:
                return subject;
            default:
                // The default search covers sender, subject, To and Cc; Bcc is searched only by
                // type 3.
                return qb.or(sender, subject, MailMessagesDao.Properties.To_list.like(pattern),
                        MailMessagesDao.Properties.Cc_list.like(pattern));
        }
    }

    private static int countAttachments(Part part) {
        Body body = part.getBody();
        if (body instanceof Multipart) {
            int count = 0;
            for (Part child : ((Multipart) body).getBodyParts()) {
                // Containers are not counted themselves; only their leaf parts are.
                count += countAttachments(child);
            }
            return count;
        }
        // A leaf counts when its disposition is attachment, or when it has a file name but no
        // Content-ID, which leaves out inline images referenced by cid.
        return javax.mail.Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition())
                || (part.getFileName() != null && part.getContentId() == null) ? 1 : 0;
    }

    /** The plain text of a message: its text/plain part, or its text/html part without markup. */
    static String textOf(MimeMessage message) {
        Part plain = MimeUtility.findFirstPartByMimeType(message, "text/plain");
        if (plain != null) {
            return MessageExtractor.getTextFromPart(plain);
        }
        Part html = MimeUtility.findFirstPartByMimeType(message, "text/html");
        String text = html == null ? null : MessageExtractor.getTextFromPart(html);
        // Style and script blocks are cut before conversion so their text does not reach the
        // preview: "<style>p{}</style><p>Hi</p>" gives "Hi".
        return text == null ? null : Html.fromHtml(text.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", "")).toString();
    }

    @Override
    public boolean equals(Object o) {
        // Folders are equal when they share the same store instance and name; String.valueOf lets
        // two null names compare without a NullPointerException.
        return o instanceof LocalFolder && ((LocalFolder) o).store == store
                && String.valueOf(name).equals(String.valueOf(((LocalFolder) o).name));
    }

    @Override
    public int hashCode() {
        // Hashes only the name, which matches equals, since equal folders always have equal names.
        return String.valueOf(name).hashCode();
    }
}
