/*
 * Serializes a room-booking approval entry: nine always-present fields (ids, names, times, purpose
 * and approval id) plus an optional trailing approval status. size() and packData decide the field
 * count the same way, dropping the status when it equals -1. unpackData accepts 9 or 10 known
 * fields and skips anything after them. Fields are read in exactly the order they are written, and
 * each is guarded by a type-tag check that throws PackException on a mismatch.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ApproveElem implements PackStruct {
	/**
	 * 会议室预订表id
	 */
	protected long bid_;
	/**
	 * 会议室id
	 */
	protected int rid_;
	/**
	 * 会议室名称
	 */
	protected String roomName_;
	/**
	 * 用户UID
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
	 * 审批结果，如果需要 1为通过，2位拒绝，-1位等待审批 默认为-1
	 */
	protected int approveStatus_ = -1;


	/**
	 * Names in wire order; the tenth is listed even though that field may be left off the wire.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(10);
		fieldName.add("bid");
		fieldName.add("rid");
		fieldName.add("roomName");
		fieldName.add("uid");
		fieldName.add("userName");
		fieldName.add("beginTime");
		fieldName.add("endTime");
		fieldName.add("purpose");
		fieldName.add("approveId");
		fieldName.add("approveStatus");
		return fieldName;
	}

	public long getBid() {
 		return bid_;
		}

	public void setBid(long v) {
 		this.bid_ = v;
		}

	public int getRid() {
 		return rid_;
		}

	public void setRid(int v) {
 		this.rid_ = v;
		}

	public String getRoomName() {
 		return roomName_;
		}

	public void setRoomName(String v) {
 		this.roomName_ = v;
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

	public int getApproveStatus() {
 		return approveStatus_;
		}

	public void setApproveStatus(int v) {
 		this.approveStatus_ = v;
		}


	@Override
	public int size() {
		// 10 is the count byte plus the nine tag bytes of the mandatory fields; the status tag is
		// added only when the status is sent.
		int len = 10;
		byte fieldNum = 10;
		// The default of -1 is never sent; any other value, including 0, makes the count 10.
		if (-1==approveStatus_)
			--fieldNum;

		len += MessagePacker.sizeLong(bid_);
		len += MessagePacker.sizeInt(rid_);
		len += MessagePacker.sizeString(roomName_);
		len += MessagePacker.sizeString(uid_);
		len += MessagePacker.sizeString(userName_);
		len += MessagePacker.sizeLong(beginTime_);
		len += MessagePacker.sizeLong(endTime_);
		len += MessagePacker.sizeString(purpose_);
		len += MessagePacker.sizeString(approveId_);
		if (fieldNum == 9) return len;
		// Example: a status of 1 adds one tag byte plus sizeInt(1) to the nine-field total.
		len += 1 + MessagePacker.sizeInt(approveStatus_);
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 10;
		if (-1==approveStatus_)
			--fieldNum;
		// The count goes first so that a reader knows whether approveStatus follows approveId.
		os.putByte(fieldNum);
		os.putByte((byte)2);
		os.putLong(bid_);
		// rid is an int but shares tag 2 with the long fields, so reader and writer must agree on
		// getInt and putInt for this position.
		os.putByte((byte)2);
		os.putInt(rid_);
		os.putByte((byte)3);
		os.putString(roomName_);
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
		if (fieldNum==9) return;
		os.putByte((byte)2);
		os.putInt(approveStatus_);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		// Fewer than 9 fields means a mandatory field is missing.
		if (dstFieldNum < 9)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bid_ = is.getLong();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		rid_ = is.getInt();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		roomName_ = is.getString();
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

		// When only nine fields arrive, approveStatus_ keeps its prior value, which is -1 on a
		// fresh object.
		if (dstFieldNum<10)
			return;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		approveStatus_ = is.getInt();
		fieldNum++;

		// Any fields after approveStatus are skipped to keep the stream aligned.
		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
