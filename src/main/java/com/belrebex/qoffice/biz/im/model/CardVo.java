/*
 * Holds a card id and an organization name and moves them across Android parcels. writeToParcel
 * writes cardId then orgName, and the Parcel constructor, reached through CREATOR, reads them back
 * in that order; ForwardMessageVo also builds this class from JSON and embeds its parcel form.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardVo implements Parcelable {
	
	private String cardId;
	private String orgName;
	
	
	public CardVo() {
		super();
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}	

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardId);
		dest.writeString(orgName);
	}
	
	/**
	 * Reads in the order writeToParcel wrote, so swapping the two reads would put the organization
	 * name into cardId.
	 */
	public CardVo(Parcel in) {
		cardId = in.readString();
		orgName = in.readString();
	}
	
	public static final Parcelable.Creator<CardVo> CREATOR = new Parcelable.Creator<CardVo>() {

		@Override
		public CardVo createFromParcel(Parcel source) {
			return new CardVo(source);
		}

		@Override
		public CardVo[] newArray(int size) {
			return new CardVo[size];
		}
	};

}
