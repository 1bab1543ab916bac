/*
 * A Parcelable value passed between components while a message is being written. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, and the
 * loading state travels as its ordinal.
 */
package com.belrebex.mail.vo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attachment of a message being written: where its content comes from (uri), what is known
 * about it so far (name, type, size) and the loader that fills that in.
 */
public class Attachment implements Parcelable {
    /**
     * States are listed in the order loading moves through them. Their ordinals go into the
     * parcel, so reordering them changes how a parcel is read back.
     */
    public enum LoadingState {
        /** Only the uri is known. */
        URI_ONLY,
        /** Name, type and size are known. */
        METADATA,
        /** The content is copied to a local file. */
        COMPLETE
    }

    public Uri uri;
    public LoadingState state;
    public int loaderId;
    public String contentType;
    public String name;
    public long size;
    /** The local copy of the content once COMPLETE. */
    public String filename;
    /** The cloud-disk file id when the attachment was picked there, else "". */
    public String pid;

    public Attachment() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected Attachment(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        // An ordinal outside the enum's range throws here. On the write side, state must not be
        // null, because its ordinal is taken.
        state = LoadingState.values()[in.readInt()];
        loaderId = in.readInt();
        contentType = in.readString();
        name = in.readString();
        size = in.readLong();
        filename = in.readString();
        pid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uri may be null; Parcel's writeParcelable and readParcelable carry a null through.
        dest.writeParcelable(uri, flags);
        dest.writeInt(state.ordinal());
        dest.writeInt(loaderId);
        dest.writeString(contentType);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(filename);
        dest.writeString(pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract so that Android can rebuild single instances and arrays
     * from a parcel.
     */
    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
