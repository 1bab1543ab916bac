/*
 * Carries one watermark line's icon and text strings between activities by writing them to a
 * Parcel and reading them back in a fixed order.
 */
package com.belrebex.qoffice.biz.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a photo watermark: an icon as Base64 image data and its text.
 */
public class Item implements Parcelable {
    private String icon;
    private String data;

    /**
     * Reads icon, then data, in the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected Item(Parcel in) {
        icon = in.readString();
        data = in.readString();
    }

    /**
     * Android uses this to rebuild Items, and arrays of them, from a Parcel.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return icon;
    }

    public String getData() {
        return data;
    }
}
