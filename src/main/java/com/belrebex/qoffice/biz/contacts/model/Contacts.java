/*
 * Represents a contact with a name, phone number, photo, sort key and email, plus state used while
 * searching. That search state is the search type, the matched keywords and the match start index.
 * The match start index feeds mSearchComparator, and compareTo orders contacts by sort key with
 * "#" keys last. Only name, phone, photo and match start index cross a Parcel.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.component.pinyin.PinyinSegment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Contacts implements Parcelable, Comparable<Contacts> {

    /**
     * Records whether the last search matched the name, the number, or neither (NULL).
     */
    public enum SearchType {
        NULL,
        Name,
        Number
    }

    /**
     * Orders search results by ascending match start index, so a match nearer the front of the
     * text comes first. The constructors start the index at -1, so entries left at -1 sort ahead
     * of real matches.
     */
    public static Comparator<Contacts> mSearchComparator = new Comparator<Contacts>() {
        public int compare(Contacts contacts1, Contacts contacts2) {
            return contacts1.mMatchStartIndex - contacts2.mMatchStartIndex;
        }
    };

    private String mName;
    private String mPhoneNumber;
    private Bitmap mPhoto;
    private boolean mIsSelected;

    private String sortKey;

    private String email;

    private Long contactId;

    private List<PinyinSegment> mNamePinyinUnits;

    private SearchType mSearchType;
    private StringBuffer mMatchKeywords;
    private int mMatchStartIndex;

    /**
     * Starts every search field in its empty state: an empty pinyin list, type NULL, an empty
     * keyword buffer and start index -1.
     */
    public Contacts(String name, String phoneNumber) {
        mName = name;
        mPhoneNumber = phoneNumber;
        this.setNamePinyinUnits(new ArrayList<>());
        this.setSearchType(SearchType.NULL);
        this.mMatchKeywords = new StringBuffer();
        this.mMatchKeywords.delete(0, this.mMatchKeywords.length());
        this.setMatchStartIndex(-1);
    }

    /**
     * Same empty search state as the two-argument constructor, with the phone number left null.
     */
    public Contacts(String name) {
        mName = name;
        this.setNamePinyinUnits(new ArrayList<>());
        this.setSearchType(SearchType.NULL);
        this.mMatchKeywords = new StringBuffer();
        this.mMatchKeywords.delete(0, this.mMatchKeywords.length());
        this.setMatchStartIndex(-1);
    }

    /**
     * Reads the four parcelled fields in the order writeToParcel writes them. Every other field,
     * including the keyword buffer and the pinyin list, comes back null.
     */
    protected Contacts(Parcel in) {
        mName = in.readString();
        mPhoneNumber = in.readString();
        mPhoto = in.readParcelable(Bitmap.class.getClassLoader());
        mMatchStartIndex = in.readInt();
    }

    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public void setPhoto(Bitmap photo) {
        this.mPhoto = photo;
    }

    public Bitmap getPhoto() {
        return mPhoto;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<PinyinSegment> getNamePinyinUnits() {
        return this.mNamePinyinUnits;
    }

    public void setNamePinyinUnits(List<PinyinSegment> nameUnits) {
        this.mNamePinyinUnits = nameUnits;
    }

    public SearchType getSearchType() {
        return this.mSearchType;
    }

    public void setSearchType(SearchType type) {
        this.mSearchType = type;
    }

    /**
     * Returns the live buffer, so its contents change when setMatchKeywords or clearMatchKeywords
     * runs later.
     */
    public StringBuffer getMatchKeywords() {
        return this.mMatchKeywords;
    }

    /**
     * Empties the existing buffer and appends the new text rather than replacing the buffer, so
     * references already handed out stay current.
     */
    public void setMatchKeywords(String keywords) {
        this.mMatchKeywords.delete(0, this.mMatchKeywords.length());
        this.mMatchKeywords.append(keywords);
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void clearMatchKeywords() {
        this.mMatchKeywords.delete(0, this.mMatchKeywords.length());
    }

    public void setMatchStartIndex(int startIndex) {
        this.mMatchStartIndex = startIndex;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mPhoneNumber);
        dest.writeParcelable(mPhoto, flags);
        dest.writeInt(mMatchStartIndex);
    }

    /**
     * Returns 1 when the other contact or its key is null, and -1 when only this key is null.
     * Otherwise it compares the keys as Strings; e.g. "#" against "A" gives 1, and "B" against "A"
     * gives a positive value.
     */
    public int compareTo(Contacts other) {
        //  keys starting with '#' sort after the others

        if (other == null || other.getSortKey() == null) {
            return 1;
        }
        if (getSortKey() == null) {
            return -1;
        }
        if (getSortKey().charAt(0) == '#' && other.getSortKey().charAt(0) != '#') {
            return 1;
        }
        if (getSortKey().charAt(0) != '#' && other.getSortKey().charAt(0) == '#') {
            return -1;
        }

        return getSortKey().compareTo(other.getSortKey());
    }

    /**
     * Two contacts are equal when their phone numbers are equal; name, sort key and contactId are
     * ignored.
     */
    public boolean equals(Object o) {
        if (o instanceof Contacts) {
            return ((Contacts) o).getPhoneNumber().equals(mPhoneNumber);
        }
        return false;
    }
}
