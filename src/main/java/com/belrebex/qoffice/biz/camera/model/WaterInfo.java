/*
 * Parcelable holder of an int position and a list of Item elements, so the pair can be passed
 * between Android components through a Parcel. The constructor reads the fields in the same order
 * writeToParcel writes them: the int first, then the typed list, which is rebuilt through
 * Item.CREATOR.
 */
package com.belrebex.qoffice.biz.camera.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WaterInfo implements Parcelable {

    private int position;
    private List<Item> list;

    /**
     * Reached through CREATOR.createFromParcel. Any field added later must be read here at the
     * same position where writeToParcel writes it, or the following reads shift.
     */
    protected WaterInfo(Parcel in) {
        position = in.readInt();
        list = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WaterInfo> CREATOR = new Creator<WaterInfo>() {
        @Override
        public WaterInfo createFromParcel(Parcel in) {
            return new WaterInfo(in);
        }

        @Override
        public WaterInfo[] newArray(int size) {
            return new WaterInfo[size];
        }
    };

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }
}
