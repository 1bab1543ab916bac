/*
 * Part of the stand-in for K-9's server stores (ImapStore, Pop3Store): IMAP and POP3 through
 * JavaMail. Folders are JavaMailStore.RemoteFolder, messages RemoteMessage, IMAP IDLE push
 * IdlePusher. Uids are the IMAP UIDs (UIDFolder) or the POP3 UIDL values.
 */
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.FetchProfile;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessageRetrievalListener;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.PushReceiver;
import com.fsck.k9.mail.Pusher;
import com.fsck.k9.mail.internet.MimeMessage;
import com.sun.mail.imap.AppendUID;
import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.pop3.POP3Folder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.FolderNotFoundException;
import javax.mail.Session;
import javax.mail.UIDFolder;
import javax.mail.event.MessageCountAdapter;
import javax.mail.event.MessageCountEvent;
import javax.mail.search.MessageIDTerm;

/**
 * Runs IMAP and POP3 through JavaMail, unlike K-9, whose stores speak both protocols themselves.
 * Folder operations share one store that connected() reconnects on demand, while checkSettings and
 * each IDLE thread log in separately. A RemoteMessage reads and writes flags on its server message
 * and becomes a standalone copy only when content is fetched. Flags with no JavaMail counterpart
 * stay on the K-9 side. New uids are reported only when the server returns them (copies need
 * UIDPLUS). On POP3, appending, copying, creating folders and Message-ID lookup do nothing.
 */
class JavaMailStore extends RemoteStore {
    private final ServerUri server;
    private final StoreConfig config;
    private final Session session;
    private javax.mail.Store store;

    JavaMailStore(ServerUri server, StoreConfig config) {
        this.server = server;
        this.config = config;
        this.session = Session.getInstance(server.toProperties());
    }

    boolean isImap() {
        return server.type.equals("imap");
    }

    /** A new JavaMail store logged in to the server; refused logins and unreachable hosts map to K-9 errors. */
    javax.mail.Store connect() throws MessagingException {
        try {
            javax.mail.Store s = session.getStore(server.protocol());
            s.connect(server.host, server.port, server.username, server.password);
            return s;
        } catch (javax.mail.AuthenticationFailedException e) {
            String msg = e.getMessage();
            throw new AuthenticationFailedException(msg == null || msg.length() == 0 ? "AuthenticationFailedException" : msg, e);
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException((isImap() ? "Cannot connect to host " : "Unable to open connection to POP server ")
                    + server.host + ": " + e.getMessage(), e);
        }
    }

    synchronized javax.mail.Store connected() throws MessagingException {
        if (store == null || !store.isConnected()) {
            store = connect();
        }
        return store;
    }

    @Override
    public void checkSettings() throws MessagingException {
        javax.mail.Store s = connect();
        try {
            s.getDefaultFolder();
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to get IMAP prefix", e);
        } finally {
            try {
                s.close();
            } catch (javax.mail.MessagingException ignored) {
                // the check already passed; a failing logout does not change that
            }
        }
    }

    @Override
    public RemoteFolder getFolder(String name) {
        return new RemoteFolder(name);
    }

    @Override
    public List<RemoteFolder> getPersonalNamespaces(boolean forceListAll) throws MessagingException {
        List<RemoteFolder> result = new ArrayList<>();
        if (!isImap()) {
            result.add(new RemoteFolder(config.getInboxFolderName()));
            return result;
        }
        try {
            javax.mail.Folder root = connected().getDefaultFolder();
            javax.mail.Folder[] list = config.subscribedFoldersOnly() && !forceListAll ? root.listSubscribed("*") : root.list("*");
            for (javax.mail.Folder f : list) {
                if ((f.getType() & javax.mail.Folder.HOLDS_MESSAGES) != 0) {
                    result.add(new RemoteFolder(f.getFullName()));
                }
            }
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Unable to list folders", e);
        }
        return result;
    }

    @Override
    public Pusher getPusher(PushReceiver receiver) {
        return isImap() ? new IdlePusher(receiver) : null;
    }

    static javax.mail.Flags toJavaMail(Set<Flag> flags) {
        javax.mail.Flags result = new javax.mail.Flags();
        for (Flag flag : flags) {
            Object f = javaMailFlag(flag);
            if (f instanceof javax.mail.Flags.Flag) {
                result.add((javax.mail.Flags.Flag) f);
            } else if (f != null) {
                result.add((String) f);
            }
        }
        return result;
    }

    /** The JavaMail system flag or keyword of a K-9 flag, or null for the local-only X_ flags. */
    static Object javaMailFlag(Flag flag) {
        switch (flag) {
            case SEEN: return javax.mail.Flags.Flag.SEEN;
            case FLAGGED: return javax.mail.Flags.Flag.FLAGGED;
            case ANSWERED: return javax.mail.Flags.Flag.ANSWERED;
            case DELETED: return javax.mail.Flags.Flag.DELETED;
            case DRAFT: return javax.mail.Flags.Flag.DRAFT;
            case FORWARDED: return "$Forwarded";
            default: return null;
        }
    }

    /** A server message. Server flags are read from and written to the server copy. */
    class RemoteMessage extends MimeMessage {
        final javax.mail.Message remote;

        RemoteMessage(RemoteFolder folder, javax.mail.Message remote, String uid) {
            super();
            this.remote = remote;
            this.mFolder = folder;
            this.mUid = uid;
            this.mime = (javax.mail.internet.MimeMessage) remote;
            try {
                this.mInternalDate = remote.getReceivedDate();
            } catch (javax.mail.MessagingException e) {
                this.mInternalDate = null;
            }
        }

        @Override
        public boolean isSet(Flag flag) {
            Object f = javaMailFlag(flag);
            if (f == null) {
                return super.isSet(flag);
            }
            try {
                return f instanceof javax.mail.Flags.Flag ? remote.isSet((javax.mail.Flags.Flag) f)
                        : remote.getFlags().contains((String) f);
            } catch (javax.mail.MessagingException e) {
                return super.isSet(flag);
            }
        }

        @Override
        public void setFlag(Flag flag, boolean set) throws MessagingException {
            super.setFlag(flag, set);
            Object f = javaMailFlag(flag);
            if (f != null && (isImap() || flag == Flag.DELETED)) {
                try {
                    remote.setFlags(f instanceof javax.mail.Flags.Flag ? new javax.mail.Flags((javax.mail.Flags.Flag) f)
                            : new javax.mail.Flags((String) f), set);
                } catch (javax.mail.MessagingException e) {
                    throw new MessagingException("Unable to set flag " + flag, e);
                }
            }
        }

        @Override
        public int getSize() {
            try {
                return remote.getSize();
            } catch (javax.mail.MessagingException e) {
                return -1;
            }
        }

        /** Replaces the lazy server view by a full standalone copy, so the content stays after close. */
        void download() throws MessagingException {
            if (mime != remote) {
                return;
            }
            try {
                mime = new javax.mail.internet.MimeMessage((javax.mail.internet.MimeMessage) remote);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to fetch message " + mUid, e);
            }
        }
    }

    class RemoteFolder extends Folder<RemoteMessage> {
        private final String name;
        private javax.mail.Folder folder;
        private int mode = -1;

        RemoteFolder(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        private javax.mail.Folder folder() throws MessagingException {
            if (folder == null) {
                try {
                    folder = connected().getFolder(name);
                } catch (javax.mail.MessagingException e) {
                    throw new MessagingException("Unable to get folder " + name, e);
                }
            }
            return folder;
        }

        @Override
        public void open(int mode) throws MessagingException {
            if (isOpen() && this.mode == mode) {
                return;
            }
            close();
            try {
                folder().open(mode == OPEN_MODE_RW ? javax.mail.Folder.READ_WRITE : javax.mail.Folder.READ_ONLY);
                this.mode = mode;
            } catch (FolderNotFoundException e) {
                throw new MessagingException("Folder " + name + " does not exist", true, e);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to open folder " + name, e);
            }
        }

        private javax.mail.Folder opened() throws MessagingException {
            if (!isOpen()) {
                open(OPEN_MODE_RW);
            }
            return folder;
        }

        @Override
        public void close() {
            if (isOpen()) {
                try {
                    folder.close(false);
                } catch (javax.mail.MessagingException e) {
                    // the connection is gone, which closes the folder as well
                }
            }
            mode = -1;
        }

        @Override
        public boolean isOpen() {
            return folder != null && folder.isOpen();
        }

        @Override
        public int getMode() {
            return isOpen() ? mode : -1;
        }

        @Override
        public boolean exists() throws MessagingException {
            try {
                return folder().exists();
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to check folder " + name, e);
            }
        }

        @Override
        public boolean create(FolderType type) throws MessagingException {
            if (!isImap()) {
                return false;
            }
            try {
                return folder().create(type == FolderType.HOLDS_MESSAGES ? javax.mail.Folder.HOLDS_MESSAGES : javax.mail.Folder.HOLDS_FOLDERS);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to create folder " + name, e);
            }
        }

        @Override
        public void delete(boolean recurse) throws MessagingException {
            close();
            try {
                folder().delete(recurse);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to delete folder " + name, e);
            }
        }

        @Override
        public int getMessageCount() throws MessagingException {
            try {
                return opened().getMessageCount();
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to count messages", e);
            }
        }

        @Override
        public int getUnreadMessageCount() throws MessagingException {
            try {
                return opened().getUnreadMessageCount();
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to count messages", e);
            }
        }

        private String uidOf(javax.mail.Message m) throws javax.mail.MessagingException {
            if (folder instanceof UIDFolder) {
                return String.valueOf(((UIDFolder) folder).getUID(m));
            }
            return ((POP3Folder) folder).getUID(m);
        }

        private RemoteMessage wrap(javax.mail.Message m) throws javax.mail.MessagingException {
            return new RemoteMessage(this, m, uidOf(m));
        }

        @Override
        public RemoteMessage getMessage(String uid) throws MessagingException {
            try {
                javax.mail.Folder f = opened();
                if (f instanceof UIDFolder) {
                    javax.mail.Message m = ((UIDFolder) f).getMessageByUID(Long.parseLong(uid));
                    return m == null ? null : wrap(m);
                }
                for (javax.mail.Message m : f.getMessages()) {
                    if (uid.equals(uidOf(m))) {
                        return wrap(m);
                    }
                }
                return null;
            } catch (NumberFormatException e) {
                return null;
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to get message " + uid, e);
            }
        }

        @Override
        public List<RemoteMessage> getMessages(int start, int end, Date earliestDate, MessageRetrievalListener<RemoteMessage> listener)
                throws MessagingException {
            List<RemoteMessage> result = new ArrayList<>();
            try {
                javax.mail.Folder f = opened();
                javax.mail.Message[] msgs = f.getMessages(start, end);
                javax.mail.FetchProfile fp = new javax.mail.FetchProfile();
                fp.add(UIDFolder.FetchProfileItem.UID);
                if (earliestDate != null) {
                    fp.add(javax.mail.FetchProfile.Item.ENVELOPE);
                }
                f.fetch(msgs, fp);
                for (int i = 0; i < msgs.length; i++) {
                    if (earliestDate != null && msgs[i].getReceivedDate() != null && msgs[i].getReceivedDate().before(earliestDate)) {
                        continue;
                    }
                    RemoteMessage m = wrap(msgs[i]);
                    if (listener != null) {
                        listener.messageStarted(m.getUid(), i, msgs.length);
                    }
                    result.add(m);
                    if (listener != null) {
                        listener.messageFinished(m, i, msgs.length);
                    }
                }
                if (listener != null) {
                    listener.messagesFinished(result.size());
                }
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to list messages " + start + "-" + end, e);
            }
            return result;
        }

        /** The server copies of the given messages, looked up by uid when they came from elsewhere. */
        private javax.mail.Message[] remotes(List<? extends Message> messages) throws MessagingException {
            List<javax.mail.Message> result = new ArrayList<>();
            for (Message m : messages) {
                RemoteMessage rm = m instanceof RemoteMessage && ((RemoteMessage) m).getFolder() == this
                        ? (RemoteMessage) m : m.getUid() == null ? null : getMessage(m.getUid());
                if (rm != null) {
                    result.add(rm.remote);
                }
            }
            return result.toArray(new javax.mail.Message[result.size()]);
        }

        @Override
        public void fetch(List<RemoteMessage> messages, FetchProfile fp, MessageRetrievalListener<RemoteMessage> listener)
                throws MessagingException {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            javax.mail.FetchProfile jfp = new javax.mail.FetchProfile();
            boolean content = false;
            for (FetchProfile.Item item : fp) {
                if (item == FetchProfile.Item.FLAGS) {
                    jfp.add(javax.mail.FetchProfile.Item.FLAGS);
                } else if (item == FetchProfile.Item.ENVELOPE) {
                    jfp.add(javax.mail.FetchProfile.Item.ENVELOPE);
                    jfp.add(javax.mail.FetchProfile.Item.SIZE);
                } else {
                    jfp.add(javax.mail.FetchProfile.Item.CONTENT_INFO);
                    content = true;
                }
            }
            try {
                opened().fetch(remotes(messages), jfp);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to fetch messages", e);
            }
            int i = 0;
            for (RemoteMessage m : messages) {
                if (listener != null) {
                    listener.messageStarted(m.getUid(), i, messages.size());
                }
                if (content) {
                    m.download();
                }
                if (listener != null) {
                    listener.messageFinished(m, i, messages.size());
                }
                i++;
            }
            if (listener != null) {
                listener.messagesFinished(messages.size());
            }
        }

        /** Loads the message content from the server (the part is then part of it). */
        @Override
        public void fetchPart(Message message, Part part, MessageRetrievalListener<Message> listener) throws MessagingException {
            RemoteMessage rm = message instanceof RemoteMessage ? (RemoteMessage) message : getMessage(message.getUid());
            if (rm == null) {
                throw new MessagingException("Message " + message.getUid() + " not on the server", true);
            }
            if (listener != null) {
                listener.messageStarted(rm.getUid(), 0, 1);
            }
            rm.download();
            if (listener != null) {
                listener.messageFinished(rm, 0, 1);
                listener.messagesFinished(1);
            }
        }

        @Override
        public Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException {
            Map<String, String> uidMap = new HashMap<>();
            if (!isImap()) {
                return uidMap;
            }
            try {
                IMAPFolder f = (IMAPFolder) opened();
                for (Message m : messages) {
                    javax.mail.internet.MimeMessage copy = standaloneCopy(m);
                    AppendUID[] uids = f.appendUIDMessages(new javax.mail.Message[]{copy});
                    if (uids != null && uids.length > 0 && uids[0] != null) {
                        String newUid = String.valueOf(uids[0].uid);
                        uidMap.put(m.getUid(), newUid);
                        m.setUid(newUid);
                    }
                }
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to append messages to " + name, e);
            }
            return uidMap;
        }

        private javax.mail.internet.MimeMessage standaloneCopy(Message m) throws MessagingException, javax.mail.MessagingException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((MimeMessage) m).writeTo(out);
            javax.mail.internet.MimeMessage copy = new javax.mail.internet.MimeMessage(session,
                    new java.io.ByteArrayInputStream(out.toByteArray()));
            Set<Flag> flags = new java.util.HashSet<>();
            for (Flag flag : Flag.values()) {
                if (m.isSet(flag)) {
                    flags.add(flag);
                }
            }
            copy.setFlags(toJavaMail(flags), true);
            return copy;
        }

        @Override
        public Map<String, String> copyMessages(List<? extends Message> messages, Folder folder) throws MessagingException {
            Map<String, String> uidMap = new HashMap<>();
            if (!isImap() || messages.isEmpty()) {
                return uidMap;
            }
            try {
                javax.mail.Message[] msgs = remotes(messages);
                javax.mail.Folder dest = ((RemoteFolder) folder).folder();
                IMAPFolder source = (IMAPFolder) opened();
                if (!((com.sun.mail.imap.IMAPStore) source.getStore()).hasCapability("UIDPLUS")) {
                    // without UIDPLUS the server does not tell the new uids
                    source.copyMessages(msgs, dest);
                    return uidMap;
                }
                AppendUID[] uids = source.copyUIDMessages(msgs, dest);
                for (int i = 0; uids != null && i < uids.length; i++) {
                    if (uids[i] != null) {
                        uidMap.put(uidOf(msgs[i]), String.valueOf(uids[i].uid));
                    }
                }
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to copy messages to " + folder.getName(), e);
            }
            return uidMap;
        }

        @Override
        public Map<String, String> moveMessages(List<? extends Message> messages, Folder folder) throws MessagingException {
            Map<String, String> uidMap = copyMessages(messages, folder);
            setFlags(messages, Collections.singleton(Flag.DELETED), true);
            return uidMap;
        }

        @Override
        public void delete(List<? extends Message> messages, String trashFolderName) throws MessagingException {
            if (trashFolderName == null || trashFolderName.equals(name) || !isImap()) {
                setFlags(messages, Collections.singleton(Flag.DELETED), true);
            } else {
                RemoteFolder trash = getFolder(trashFolderName);
                if (!trash.exists()) {
                    trash.create(FolderType.HOLDS_MESSAGES);
                }
                moveMessages(messages, trash);
            }
        }

        @Override
        public void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value) throws MessagingException {
            try {
                opened().setFlags(remotes(messages), toJavaMail(flags), value);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to set flags", e);
            }
        }

        @Override
        public void setFlags(Set<Flag> flags, boolean value) throws MessagingException {
            try {
                javax.mail.Folder f = opened();
                if (f.getMessageCount() > 0) {
                    f.setFlags(1, f.getMessageCount(), toJavaMail(flags), value);
                }
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to set flags", e);
            }
        }

        @Override
        public boolean isFlagSupported(Flag flag) {
            return isImap() ? javaMailFlag(flag) != null : flag == Flag.DELETED;
        }

        @Override
        public boolean supportsFetchingFlags() {
            return isImap();
        }

        /** IMAP expunges; POP3 deletes the marked messages when the folder closes. */
        @Override
        public void expunge() throws MessagingException {
            try {
                if (isImap()) {
                    opened().expunge();
                } else if (isOpen()) {
                    folder.close(true);
                    open(mode);
                }
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to expunge " + name, e);
            }
        }

        @Override
        public String getUidFromMessageId(Message message) throws MessagingException {
            String id = message.getMessageId();
            if (id == null || !isImap()) {
                return null;
            }
            try {
                javax.mail.Message[] found = opened().search(new MessageIDTerm(id));
                return found.length == 0 ? null : uidOf(found[0]);
            } catch (javax.mail.MessagingException e) {
                throw new MessagingException("Unable to search " + name, e);
            }
        }
    }

    /**
     * Watches each folder with IMAP IDLE on its own connection and thread; new messages go to the
     * receiver. A broken connection is reported and retried after a minute until stop().
     */
    class IdlePusher implements Pusher {
        private final PushReceiver receiver;
        private final List<Thread> threads = new ArrayList<>();
        private final List<javax.mail.Store> stores = Collections.synchronizedList(new ArrayList<javax.mail.Store>());
        private volatile boolean stopped;

        IdlePusher(PushReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public synchronized void start(List<String> folderNames) {
            stopped = false;
            for (final String folderName : folderNames) {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        idleLoop(folderName);
                    }
                }, "ImapFolderPusher " + folderName);
                threads.add(t);
                t.start();
            }
        }

        private void idleLoop(String folderName) {
            final RemoteFolder k9Folder = getFolder(folderName);
            while (!stopped) {
                javax.mail.Store s = null;
                try {
                    s = connect();
                    stores.add(s);
                    final IMAPFolder f = (IMAPFolder) s.getFolder(folderName);
                    f.open(javax.mail.Folder.READ_ONLY);
                    f.addMessageCountListener(new MessageCountAdapter() {
                        @Override
                        public void messagesAdded(MessageCountEvent e) {
                            List<Message> arrived = new ArrayList<>();
                            for (javax.mail.Message m : e.getMessages()) {
                                try {
                                    arrived.add(new RemoteMessage(k9Folder, m, String.valueOf(f.getUID(m))));
                                } catch (javax.mail.MessagingException ignored) {
                                    // a message expunged meanwhile is simply not reported
                                }
                            }
                            receiver.messagesArrived(k9Folder, arrived);
                        }
                    });
                    while (!stopped && f.isOpen()) {
                        f.idle();
                    }
                } catch (Exception e) {
                    if (!stopped) {
                        receiver.pushError("Push error for " + folderName, e);
                        try {
                            Thread.sleep(60000);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                } finally {
                    if (s != null) {
                        stores.remove(s);
                        try {
                            s.close();
                        } catch (javax.mail.MessagingException ignored) {
                            // closing a broken connection
                        }
                    }
                }
            }
        }

        @Override
        public synchronized void stop() {
            stopped = true;
            synchronized (stores) {
                for (javax.mail.Store s : stores) {
                    try {
                        s.close();
                    } catch (javax.mail.MessagingException ignored) {
                        // the idle thread ends either way
                    }
                }
            }
            for (Thread t : threads) {
                t.interrupt();
            }
            threads.clear();
        }
    }
}
