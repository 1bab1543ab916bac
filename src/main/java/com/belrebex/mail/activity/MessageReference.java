/*
 * Immutable reference to one mail message by account UUID, folder name and uid, with an optional
 * Flag. It can be turned into a colon-separated string, compared, hashed and sent through a
 * Parcel. Equality and hashing use only the three identifying fields, so references differing only
 * in flag are equal, and withFlag returns a copy with another flag that still equals the original.
 */
package com.belrebex.mail.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.filter.Base64;

public class MessageReference implements Parcelable {
    public MessageReference(String accountUuid, String folderName, String uid, Flag flag) {

        this.accountUuid = accountUuid;
        this.folderName = folderName;
        this.uid = uid;
        this.flag = flag;
    }

    /**
     * Produces "!:" followed by the Base64 of account, folder and uid joined by colons, and ":"
     * plus the flag name only when a flag is set; Base64 text holds no colon, so the parts stay
     * separable.
     */
    public String toSerializedString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("!");
        stringBuilder.append(":");
        stringBuilder.append(Base64.encode(accountUuid));
        stringBuilder.append(":");
        stringBuilder.append(Base64.encode(folderName));
        stringBuilder.append(":");
        stringBuilder.append(Base64.encode(uid));

        if (flag != null) {
            stringBuilder.append(":");
            stringBuilder.append(flag.name());
        }

        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MessageReference)) {
            return false;
        }

        MessageReference other = (MessageReference) object;

        // Each field matches when both are the same reference, both null included, or equal by
        // String.equals; the flag is not compared.
        return (accountUuid == other.accountUuid
                || (accountUuid != null && accountUuid.equals(other.accountUuid)))
                && (folderName == other.folderName
                || (folderName != null && folderName.equals(other.folderName)))
                && (uid == other.uid
                || (uid != null && uid.equals(other.uid)));
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with 0 for null, so equal references hash equally.
        int result = 1;
        result = 31 * result + ((accountUuid == null) ? 0 : accountUuid.hashCode());
        result = 31 * result + ((folderName == null) ? 0 : folderName.hashCode());
        result = 31 * result + ((uid == null) ? 0 : uid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MessageReference{" +
                "accountUuid='" + accountUuid + '\'' +
                ", folderName='" + folderName + '\'' +
                ", uid='" + uid + '\'' +
                ", flag=" + flag +
                '}';
    }

    public static final Parcelable.Creator<MessageReference> CREATOR = new Parcelable.Creator<MessageReference>() {
        public MessageReference createFromParcel(Parcel in) {
            // The read order uid, account, folder, flag must match writeToParcel's write order,
            // which differs from the constructor's argument order.
            String uid = in.readString();
            String accountUuid = in.readString();
            String folderName = in.readString();
            String flagString = in.readString();

            Flag flag = null;
            if (flagString != null) {
                // Flag.valueOf throws IllegalArgumentException for a name that is no Flag
                // constant.
                flag = Flag.valueOf(flagString);
            }

            return new MessageReference(accountUuid, folderName, uid, flag);
        }

        public MessageReference[] newArray(int size) {
            return new MessageReference[size];
        }
    };

    /**
     * Implement Parcelable interface
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object so it can be written into a Parcel
     *
     * @param dest
     *            The Parcel object to write the message reference data into
     * @param flags
     *            Additional flags about how the object should be written. May be 0 or
     *            {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(accountUuid);
        dest.writeString(folderName);
        // A missing flag is written as null, which createFromParcel turns back into no flag.
        dest.writeString((flag == null) ? null : flag.name());
    }

    private final String accountUuid;
    private final String folderName;
    private final String uid;
    private final Flag flag;

    public String getFolderName() {
        return folderName;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns a new reference; this one is unchanged.
     */
    public MessageReference withFlag(Flag newFlag) {
        return new MessageReference(accountUuid, folderName, uid, newFlag);
    }
}
