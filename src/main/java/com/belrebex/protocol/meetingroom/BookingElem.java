/*
 * Serializes a single booking entry as seven fixed fields (booking id, user id and name, start and
 * end times, purpose and approval id) behind a count byte, each field preceded by a type tag. It
 * is the element type of BookingApproval's list, so its packData and unpackData run once per
 * element inside that array. Every field is required on read, and packData writes all seven fields
 * every time.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class BookingElem implements PackStruct {
	/**
	 * 会议室预订表id
	 */
	protected long bid_;
	/**
	 * 预订用户UID
	 */
	protected String uid_;
	/**
	 * 预订用户名称
	 */
	protected String userName_;
	/**
	 * 开始时间
	 */
	protected long beginTime_;
	/**
	 * 结束时间
	 */
	protected long endTime_;
	/**
	 * 会议主题
	 */
	protected String purpose_;
	/**
	 * 审批ID
	 */
	protected String approveId_;


	/**
	 * Wire names in packing order, one per field.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(7);
		fieldName.add("bid");
		fieldName.add("uid");
		fieldName.add("userName");
		fieldName.add("beginTime");
		fieldName.add("endTime");
		fieldName.add("purpose");
		fieldName.add("approveId");
		return fieldName;
	}

	public long getBid() {
 		return bid_;
		}

	public void setBid(long v) {
 		this.bid_ = v;
		}

	public String getUid() {
 		return uid_;
		}

	public void setUid(String v) {
 		this.uid_ = v;
		}

	public String getUserName() {
 		return userName_;
		}

	public void setUserName(String v) {
 		this.userName_ = v;
		}

	public long getBeginTime() {
 		return beginTime_;
		}

	public void setBeginTime(long v) {
 		this.beginTime_ = v;
		}

	public long getEndTime() {
 		return endTime_;
		}

	public void setEndTime(long v) {
 		this.endTime_ = v;
		}

	public String getPurpose() {
 		return purpose_;
		}

	public void setPurpose(String v) {
 		this.purpose_ = v;
		}

	public String getApproveId() {
 		return approveId_;
		}

	public void setApproveId(String v) {
 		this.approveId_ = v;
		}


	@Override
	public int size() {
		// 8 is the count byte plus seven tag bytes; the value sizes come from sizeLong and
		// sizeString.
		int len = 8;

		len += MessagePacker.sizeLong(bid_);
		len += MessagePacker.sizeString(uid_);
		len += MessagePacker.sizeString(userName_);
		len += MessagePacker.sizeLong(beginTime_);
		len += MessagePacker.sizeLong(endTime_);
		len += MessagePacker.sizeString(purpose_);
		len += MessagePacker.sizeString(approveId_);
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 7;
		// All seven fields are always written, so the count is fixed at 7.
		os.putByte(fieldNum);
		os.putByte((byte)2);
		os.putLong(bid_);
		os.putByte((byte)3);
		os.putString(uid_);
		os.putByte((byte)3);
		os.putString(userName_);
		os.putByte((byte)2);
		os.putLong(beginTime_);
		os.putByte((byte)2);
		os.putLong(endTime_);
		os.putByte((byte)3);
		os.putString(purpose_);
		os.putByte((byte)3);
		os.putString(approveId_);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		// A count under 7 is rejected because every field is mandatory.
		if (dstFieldNum < 7)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		// Tag 2 is checked before each long and tag 3 before each string. A mismatch throws before
		// that value is read, while the fields read before it stay overwritten.
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bid_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		userName_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		beginTime_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		endTime_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		purpose_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		approveId_ = is.getString();
		fieldNum++;

		// Extra trailing fields from a sender with more fields are skipped, so that when
		// BookingApproval reads the next element it starts at the right byte.
		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
