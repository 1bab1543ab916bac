/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.Folder: a mailbox of a Store, opened in
 * an int mode (OPEN_MODE_RW / OPEN_MODE_RO), holding messages of type T. Both the server folders
 * (over JavaMail) and the app's LocalFolder implement it.
 */
package com.fsck.k9.mail;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Folder<T extends Message> {
    public static final int OPEN_MODE_RW = 0;
    public static final int OPEN_MODE_RO = 1;

    public enum FolderType {
        HOLDS_FOLDERS, HOLDS_MESSAGES
    }

    public abstract String getName();

    public abstract void open(int mode) throws MessagingException;

    public abstract void close();

    public abstract boolean isOpen();

    /** The mode the folder was opened in, or -1 when it is closed. */
    public abstract int getMode();

    public abstract boolean exists() throws MessagingException;

    public abstract boolean create(FolderType type) throws MessagingException;

    public abstract void delete(boolean recurse) throws MessagingException;

    public abstract int getMessageCount() throws MessagingException;

    public abstract int getUnreadMessageCount() throws MessagingException;

    /** The message with this uid, or null when the folder has none. */
    public abstract T getMessage(String uid) throws MessagingException;

    /** Messages by 1-based position, start to end inclusive, received on or after earliestDate. */
    public abstract List<T> getMessages(int start, int end, Date earliestDate, MessageRetrievalListener<T> listener)
            throws MessagingException;

    /** Stores copies of the messages here; the map ties each given uid to its new uid. */
    public abstract Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException;

    public abstract Map<String, String> copyMessages(List<? extends Message> messages, Folder folder) throws MessagingException;

    public abstract Map<String, String> moveMessages(List<? extends Message> messages, Folder folder) throws MessagingException;

    /** Moves the messages to the trash folder, or marks them deleted when there is none or it is this one. */
    public abstract void delete(List<? extends Message> messages, String trashFolderName) throws MessagingException;

    public abstract void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value) throws MessagingException;

    /** Sets or clears the flags on every message of the folder. */
    public abstract void setFlags(Set<Flag> flags, boolean value) throws MessagingException;

    public abstract void fetch(List<T> messages, FetchProfile fp, MessageRetrievalListener<T> listener) throws MessagingException;

    public abstract void fetchPart(Message message, Part part, MessageRetrievalListener<Message> listener) throws MessagingException;

    /** Removes the messages marked deleted. */
    public abstract void expunge() throws MessagingException;

    /** The uid of the message here with the same Message-ID, or null. */
    public abstract String getUidFromMessageId(Message message) throws MessagingException;

    public boolean isFlagSupported(Flag flag) {
        return true;
    }

    public boolean supportsFetchingFlags() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Folder && o.getClass() == getClass() && getName() != null
                && getName().equals(((Folder) o).getName());
    }

    @Override
    public int hashCode() {
        return getName() == null ? 0 : getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
