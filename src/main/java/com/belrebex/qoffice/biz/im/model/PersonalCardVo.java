/*
 * Holds a contact card's uid, name, orgName and cardId, all marked @Expose for Gson, and packs
 * them into an Android Parcel as four strings in that order. The Parcel constructor reads them
 * back in the same order. Because all four are strings, a mismatch would not fail; it would
 * silently put values into the wrong fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A contact card message: the person, the organisation shown on the card and the card id.
 */
public class PersonalCardVo implements Parcelable {

    @Expose
    private String uid;
    @Expose
    private String name;
    @Expose
    private String orgName;
    @Expose
    private String cardId;

    public PersonalCardVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Mirrors writeToParcel; a null string written there is read back as null here.
     */
    public PersonalCardVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        orgName = in.readString();
        cardId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(orgName);
        dest.writeString(cardId);
    }

    /**
     * Android calls this to rebuild a card, or an array of cards, from a Parcel.
     */
    public static final Parcelable.Creator<PersonalCardVo> CREATOR = new Parcelable.Creator<PersonalCardVo>() {
        @Override
        public PersonalCardVo createFromParcel(Parcel source) {
            return new PersonalCardVo(source);
        }

        @Override
        public PersonalCardVo[] newArray(int size) {
            return new PersonalCardVo[size];
        }
    };
}
