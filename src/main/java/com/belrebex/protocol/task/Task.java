/*
 * Holds one task record and converts it to and from the tagged wire form. size predicts the exact
 * byte count so a caller can allocate the output buffer before packData runs. packData writes a
 * field-count byte, then a type tag and value for each of the 16 fields. unpackData reads them
 * back in the same order and checks each tag. names lists the same 16 fields in that order, so a
 * field added or moved must change all four methods together. Each entry of the two attender maps
 * packs its long key and then the attender's own packData output.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.Map;
import java.util.TreeMap;

public class Task implements Packable {

	protected long id_;
	protected String gmtCreate_;
	protected String gmtReadReply_;
	protected String gmtDelaySend_;
	protected long uid_;
	protected String content_;
	protected String fileList_;
	protected boolean isSchedule_;
	protected boolean toAttSchedule_;
	protected String scheduleTime_;
	protected int alertType_;
	protected boolean isClosed_;
	protected long orgId_;
	protected int orgType_;
	protected TreeMap<Long, TaskAttender> attenders_;
	protected TreeMap<Long, MobileAttender> mobileAttenders_;

	/**
	 * gmtReadReply_ and gmtDelaySend_ are not set here and stay null until a setter or unpackData
	 * fills them; the booleans start false and both maps start null.
	 */
	public Task() {
		id_ = -1;
		gmtCreate_ = "";
		uid_ = 0;
		content_ = "";
		fileList_ = "[]";
		scheduleTime_ = "";
		alertType_ = 0;
		orgId_ = -1;
		orgType_ = 0;
	}

	/**
	 * Wire names in the exact order packData writes the fields, one per field; a new list is built
	 * on each call.
	 */
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> ret = new java.util.ArrayList<String>(16);
		ret.add("id");
		ret.add("gmt_create");
		ret.add("gmt_read_reply");
		ret.add("gmt_delay_send");
		ret.add("uid");
		ret.add("content");
		ret.add("file_list");
		ret.add("is_schedule");
		ret.add("to_att_schedule");
		ret.add("schedule_time");
		ret.add("alert_type");
		ret.add("is_closed");
		ret.add("org_id");
		ret.add("org_type");
		ret.add("attenders");
		ret.add("mobile_attenders");
		return ret;
	}

	/***************************** 访问函数 *******************************/

	public long getId() {
		return id_;
	}

	public void setId(long value) {
		id_ = value;
	}

	public String getGmtCreate() {
		return gmtCreate_;
	}

	public void setGmtCreate(String value) {
		gmtCreate_ = value;
	}

	public String getGmtReadReply() {
		return gmtReadReply_;
	}

	public void setGmtReadReply(String value) {
		gmtReadReply_ = value;
	}

	public String getGmtDelaySend() {
		return gmtDelaySend_;
	}

	public void setGmtDelaySend(String value) {
		gmtDelaySend_ = value;
	}

	public long getUid() {
		return uid_;
	}

	public void setUid(long value) {
		uid_ = value;
	}

	public String getContent() {
		return content_;
	}

	public void setContent(String value) {
		content_ = value;
	}

	public String getFileList() {
		return fileList_;
	}

	public void setFileList(String value) {
		fileList_ = value;
	}

	public boolean getIsSchedule() {
		return isSchedule_;
	}

	public void setIsSchedule(boolean value) {
		isSchedule_ = value;
	}

	public boolean getToAttSchedule() {
		return toAttSchedule_;
	}

	public void setToAttSchedule(boolean value) {
		toAttSchedule_ = value;
	}

	public String getScheduleTime() {
		return scheduleTime_;
	}

	public void setScheduleTime(String value) {
		scheduleTime_ = value;
	}

	public int getAlertType() {
		return alertType_;
	}

	public void setAlertType(int value) {
		alertType_ = value;
	}

	public boolean getIsClosed() {
		return isClosed_;
	}

	public void setIsClosed(boolean value) {
		isClosed_ = value;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long value) {
		orgId_ = value;
	}

	public int getOrgType() {
		return orgType_;
	}

	public void setOrgType(int value) {
		orgType_ = value;
	}

	/**
	 * Returns the live map, not a copy, so changes made through it are what the next size and
	 * packData see.
	 */
	public TreeMap<Long, TaskAttender> getAttenders() {
		return attenders_;
	}

	public void setAttenders(TreeMap<Long, TaskAttender> value) {
		attenders_ = value;
	}

	public TreeMap<Long, MobileAttender> getMobileAttenders() {
		return mobileAttenders_;
	}

	public void setMobileAttenders(TreeMap<Long, MobileAttender> value) {
		mobileAttenders_ = value;
	}

	/***************************** pack *******************************/

	public int size() {
		int ret = MessagePacker.sizeOfLong(id_);
		ret = ret + MessagePacker.sizeOfString(gmtCreate_);
		ret = ret + MessagePacker.sizeOfString(gmtReadReply_);
		ret = ret + MessagePacker.sizeOfString(gmtDelaySend_);
		ret = ret + MessagePacker.sizeOfLong(uid_);
		ret = ret + MessagePacker.sizeOfString(content_);
		ret = ret + MessagePacker.sizeOfString(fileList_);
		ret = ret + MessagePacker.sizeOfString(scheduleTime_);
		ret = ret + MessagePacker.sizeOfInt(alertType_);
		ret = ret + MessagePacker.sizeOfLong(orgId_);
		ret = ret + MessagePacker.sizeOfInt(orgType_);
		// A null map still costs one byte, matching the single 0 byte packData writes for it;
		// otherwise it costs the int count plus, for each entry, the key and the attender's own
		// size.
		if (attenders_ == null) {
			ret = ret + 1;
		} else {
			ret = ret + MessagePacker.sizeOfInt(attenders_.size());
			for (Map.Entry<Long, TaskAttender> ent : attenders_.entrySet()) {
				ret = ret + MessagePacker.sizeOfLong(ent.getKey());
				TaskAttender tv = ent.getValue();
				ret = ret + tv.size();
			}
		}
		if (mobileAttenders_ == null) {
			ret = ret + 1;
		} else {
			ret = ret + MessagePacker.sizeOfInt(mobileAttenders_.size());
			for (Map.Entry<Long, MobileAttender> ent : mobileAttenders_
					.entrySet()) {
				ret = ret + MessagePacker.sizeOfLong(ent.getKey());
				MobileAttender tv = ent.getValue();
				ret = ret + tv.size();
			}
		}
		// The 24 fixed bytes are 1 for the field count, 16 for the tag in front of each field, 4
		// for the two extra header bytes after each map tag, and 3 matching the three boolean
		// fields, which get no sizeOf term above.
		ret = ret + 24;
		return ret;
	}

	public void packData(MessagePacker pac) {
		// 16 is the field count that unpackData reads first and requires to be at least 16.
		pac.putByte((byte) 16);
		pac.putByte((byte) 2);
		pac.putLong(id_);
		pac.putByte((byte) 3);
		pac.putString(gmtCreate_);
		pac.putByte((byte) 3);
		pac.putString(gmtReadReply_);
		pac.putByte((byte) 3);
		pac.putString(gmtDelaySend_);
		pac.putByte((byte) 2);
		pac.putLong(uid_);
		pac.putByte((byte) 3);
		pac.putString(content_);
		pac.putByte((byte) 3);
		pac.putString(fileList_);
		pac.putByte((byte) 1);
		pac.putBoolean(isSchedule_);
		pac.putByte((byte) 1);
		pac.putBoolean(toAttSchedule_);
		pac.putByte((byte) 3);
		pac.putString(scheduleTime_);
		pac.putByte((byte) 2);
		pac.putInt(alertType_);
		pac.putByte((byte) 1);
		pac.putBoolean(isClosed_);
		pac.putByte((byte) 2);
		pac.putLong(orgId_);
		pac.putByte((byte) 2);
		pac.putInt(orgType_);
		// Each map starts with 5, the tag unpackData checks before reading the map count, followed
		// by 2 and 6; entries go out in ascending key order because the map is a TreeMap.
		pac.putByte((byte) 5);
		pac.putByte((byte) 2);
		pac.putByte((byte) 6);
		if (attenders_ == null) {
			pac.putByte((byte) 0);
		} else {
			pac.putInt(attenders_.size());
			for (Map.Entry<Long, TaskAttender> ent : attenders_.entrySet()) {
				pac.putLong(ent.getKey().longValue());
				ent.getValue().packData(pac);
			}
		}
		pac.putByte((byte) 5);
		pac.putByte((byte) 2);
		pac.putByte((byte) 6);
		if (mobileAttenders_ == null) {
			pac.putByte((byte) 0);
		} else {
			pac.putInt(mobileAttenders_.size());
			for (Map.Entry<Long, MobileAttender> ent : mobileAttenders_
					.entrySet()) {
				pac.putLong(ent.getKey().longValue());
				ent.getValue().packData(pac);
			}
		}
	}

	public void unpackData(MessagePacker pac) throws PackException {
		// The count is a signed byte; a value below 16 means required fields are absent and fails
		// with PACK_LENGTH_ERROR before any field is read.
		byte count = pac.getByte();
		if (count < 16)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		// Every field follows one pattern: check the tag with matchType, then read the value. A
		// mismatch throws PACK_TYPEMATCH_ERROR after the fields before it have already been
		// overwritten.
		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		id_ = pac.getLong();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		gmtCreate_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		gmtReadReply_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		gmtDelaySend_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = pac.getLong();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		content_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		fileList_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isSchedule_ = pac.getBoolean();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		toAttSchedule_ = pac.getBoolean();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		scheduleTime_ = pac.getString();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		alertType_ = pac.getInt();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 1))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isClosed_ = pac.getBoolean();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgId_ = pac.getLong();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		orgType_ = pac.getInt();

		if (!MessagePacker.matchType(pac.readField().type, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// The count is bounded before the loop allocates anything: a negative value or one above
		// 10 * 1024 * 1024 = 10485760 fails with PACK_LENGTH_ERROR.
		int attendersNum = pac.getInt();
		if (attendersNum > 10 * 1024 * 1024 || attendersNum < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A new map replaces any earlier one; a repeated key overwrites the previous entry, so the
		// map can end up with fewer entries than attendersNum.
		attenders_ = new TreeMap<Long, TaskAttender>();
		for (int i = 0; i < attendersNum; ++i) {
			Long k = new Long(pac.getLong());
			TaskAttender v = new TaskAttender();
			v.unpackData(pac);
			attenders_.put(k, v);
		}

		if (!MessagePacker.matchType(pac.readField().type, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int mobileAttendersNum = pac.getInt();
		if (mobileAttendersNum > 10 * 1024 * 1024 || mobileAttendersNum < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		mobileAttenders_ = new TreeMap<Long, MobileAttender>();
		for (int i = 0; i < mobileAttendersNum; ++i) {
			Long k = new Long(pac.getLong());
			MobileAttender v = new MobileAttender();
			v.unpackData(pac);
			mobileAttenders_.put(k, v);
		}

		// Fields past the 16 known ones are skipped one by one; a message with count 18 reads the
		// 16 fields here and then skips two.
		for (int i = 16; i < count; ++i)
			pac.skipField();
	}
}
