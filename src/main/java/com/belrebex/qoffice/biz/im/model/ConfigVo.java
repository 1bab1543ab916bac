/*
 * Holds an app id, an organization id and an unread count that callers set and read through its
 * accessors. It implements Parcelable with a CREATOR that builds instances through the Parcel
 * constructor, and describeContents reports no special contents.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigVo implements Parcelable{
	
	private String appId;
	private long orgId;
	private int unreadCount;
	
	/**
	 * Leaves appId null, orgId 0 and unreadCount 0 until the setters run.
	 */
	public ConfigVo() {
		super();
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	
	public ConfigVo(Parcel in) {
		
	}

	public static final Parcelable.Creator<ConfigVo> CREATOR = new Parcelable.Creator<ConfigVo>() {

		@Override
		public ConfigVo createFromParcel(Parcel source) {
			return new ConfigVo(source);
		}

		@Override
		public ConfigVo[] newArray(int size) {
			return new ConfigVo[size];
		}
	};

}
