/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.Message: a mail message with its server
 * uid, the folder it came from and its flag set.
 */
package com.fsck.k9.mail;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public abstract class Message implements Part, Serializable {
    public enum RecipientType {
        TO, CC, BCC
    }

    protected String mUid;
    protected transient Folder mFolder;
    protected Date mInternalDate;
    private final Set<Flag> mFlags = EnumSet.noneOf(Flag.class);

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public Date getInternalDate() {
        return mInternalDate;
    }

    public void setInternalDate(Date internalDate) {
        this.mInternalDate = internalDate;
    }

    public Set<Flag> getFlags() {
        return Collections.unmodifiableSet(mFlags);
    }

    public boolean isSet(Flag flag) {
        return mFlags.contains(flag);
    }

    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
    }

    public void setFlags(Set<Flag> flags, boolean set) throws MessagingException {
        for (Flag flag : flags) {
            setFlag(flag, set);
        }
    }

    public abstract String getSubject();

    public abstract Address[] getFrom();

    public abstract Address[] getRecipients(RecipientType type) throws MessagingException;

    public abstract Date getSentDate();

    public abstract String getMessageId() throws MessagingException;

    public abstract int getSize();

    /** Frees or removes what the message holds; for a stored message it deletes it. */
    public abstract void destroy() throws MessagingException;
}
