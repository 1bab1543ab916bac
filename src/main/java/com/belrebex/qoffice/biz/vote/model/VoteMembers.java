/*
 * Splits a vote's participants into those who voted and those who did not, and carries both lists
 * across Android Parcels.
 */
package com.belrebex.qoffice.biz.vote.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VoteMembers implements Parcelable {
    public List<VoteUser> voted;
    public List<VoteUser> notVoted;

    /**
     * Required by Parcelable; Android rebuilds VoteMembers objects and arrays of them through it.
     */
    public static final Parcelable.Creator<VoteMembers> CREATOR = new Creator<VoteMembers>() {
        @Override
        public VoteMembers createFromParcel(Parcel source) {
            return new VoteMembers(source);
        }

        @Override
        public VoteMembers[] newArray(int size) {
            return new VoteMembers[size];
        }
    };

    public VoteMembers() {
    }

    /**
     * Reads the lists in the order writeToParcel wrote them, voted first; swapping either side
     * would put users in the wrong list. Both lists are allocated here, so neither is null after
     * unparcelling.
     */
    private VoteMembers(Parcel source) {
        voted = new ArrayList<>();
        notVoted = new ArrayList<>();
        // The app's class loader is handed to readList for the list elements.
        source.readList(voted, VoteUser.class.getClassLoader());
        source.readList(notVoted, VoteUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each VoteUser is written as a Serializable value, since it implements Serializable and
        // not Parcelable.
        dest.writeList(voted);
        dest.writeList(notVoted);
    }
}
