/*
 * Carries one key and value string pair and parcels them as key then value. The Parcel
 * constructor, used by CREATOR, reads them back in the same order, so both sides must change
 * together.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataVo implements Parcelable {
	
	public String key;
	public String value;
	public DataVo() {
		super();
		
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}
	
	public DataVo(Parcel in) {
		key = in.readString();
		value = in.readString();
	}
	
	public static final Parcelable.Creator<DataVo> CREATOR = new Parcelable.Creator<DataVo>() {

		@Override
		public DataVo createFromParcel(Parcel source) {
			return new DataVo(source);
		}

		@Override
		public DataVo[] newArray(int size) {
			return new DataVo[size];
		}
	};
}
