/*
 * Participant record that matches identity by uid, then by Id, then by MobileNo. It exposes getUid
 * and getName for the MemberAble interface. getDisplayName prefers Name and falls back to
 * MobileNo. clone gives a shallow copy, which is a full copy here because every field is a String.
 */
package com.belrebex.qoffice.biz.ysx.model;

import android.text.TextUtils;

import com.belrebex.router.model.MemberAble;

import java.io.Serializable;

public class ParticipantInfo implements MemberAble, Serializable, Cloneable {
	
	private String Id;
	private String uid;
	private String Name;
	private String MobileNo;
	private String Email;
	
	/**
	 * Returns null if cloning fails. Callers that clone must handle a null result.
	 */
	@Override
	public ParticipantInfo clone() {
		try {
			return (ParticipantInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 显示名字
	 * @return
	 */
	public String getDisplayName() {
		// Returns MobileNo when Name is null or empty, so the result is null if both are missing.
		if(TextUtils.isEmpty(Name) ) {
			return MobileNo;
		} else {
			return Name;
		}
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	@Override
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	/**
	 * A match on a non-empty uid is enough. Otherwise a match on a non-empty Id is enough.
	 * Otherwise MobileNo decides, and two null numbers count as equal. Example: uids x and y but
	 * both Ids 7 gives true.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		ParticipantInfo that = (ParticipantInfo) object;

		if (!TextUtils.isEmpty(uid) && uid.equals(that.uid))
			return true;

		if (!TextUtils.isEmpty(Id) && Id.equals(that.Id))
			return true;

		return MobileNo != null ? MobileNo.equals(that.MobileNo) : that.MobileNo == null;

	}
}
