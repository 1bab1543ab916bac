/*
 * Holds one step entry of a supervision record (step id and name, user uid and name, begin and end
 * times, and a list of UrgeInfo) and packs it with MessagePacker. Unlike the trimmed records, it
 * always writes all 7 fields, so size() is a fixed sum of tag bytes and value sizes plus the list.
 * unpackData requires at least 7 fields, reads them in names() order with a type check on each,
 * and skips any extra fields a sender appends.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentSuperviseUserInfo implements Packable {
	protected int stepId_;
	protected String stepName_;
	protected String uid_;
	protected String name_;
	protected long beginTime_;
	protected long endTime_;
	/**
	 * With no constructor, every field starts at its Java default: 0, or null for the strings and
	 * the list.
	 */
	protected ArrayList<UrgeInfo> urges_;

	public static ArrayList<String> names() {
		ArrayList<String> result = new ArrayList<String>(7);
		result.add("stepId");
		result.add("stepName");
		result.add("uid");
		result.add("name");
		result.add("beginTime");
		result.add("endTime");
		result.add("urges");
		return result;
	}

	public int getStepId() {
		return stepId_;
	}

	public void setStepId(int stepid) {
		stepId_ = stepid;
	}

	public String getStepName() {
		return stepName_;
	}

	public void setStepName(String stepname) {
		stepName_ = stepname;
	}

	public String getUid() {
		return uid_;
	}

	public void setUid(String uid) {
		uid_ = uid;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		name_ = name;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long begintime) {
		beginTime_ = begintime;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long endtime) {
		endTime_ = endtime;
	}

	public ArrayList<UrgeInfo> getUrges() {
		return urges_;
	}

	public void setUrges(ArrayList<UrgeInfo> urges) {
		urges_ = urges;
	}

	/**
	 * One byte for the count, then one tag byte plus the value for each field. The list adds two
	 * tag bytes and then either one byte when urges_ is null or the count's int size plus each
	 * UrgeInfo's size(); this must stay in step with packData.
	 */
	@Override
	public int size() {
		int bytes = 1;

		bytes += 1 + MessagePacker.sizeInt(stepId_);

		bytes += 1 + MessagePacker.sizeString(stepName_);

		bytes += 1 + MessagePacker.sizeString(uid_);

		bytes += 1 + MessagePacker.sizeString(name_);

		bytes += 1 + MessagePacker.sizeLong(beginTime_);

		bytes += 1 + MessagePacker.sizeLong(endTime_);

		bytes += 2;
		if (urges_ == null) {
			bytes++;
		} else {
			bytes += MessagePacker.sizeInt(urges_.size());
			for (int i = 0; i < urges_.size(); i++) {
				bytes += urges_.get(i).size();
			}
		}

		return bytes;
	}

	@Override
	public void packData(MessagePacker packer) {
		// Always 7, so a receiver never sees this record trimmed.
		byte fieldCount = 7;
		packer.putByte(fieldCount);

		packer.putByte((byte) 2);
		packer.putInt(stepId_);

		packer.putByte((byte) 3);
		packer.putString(stepName_);

		packer.putByte((byte) 3);
		packer.putString(uid_);

		packer.putByte((byte) 3);
		packer.putString(name_);

		packer.putByte((byte) 2);
		packer.putLong(beginTime_);

		packer.putByte((byte) 2);
		packer.putLong(endTime_);

		// A null list is written as a single zero byte in place of the count, and size() counts
		// that one byte.
		packer.putByte((byte) 4);
		packer.putByte((byte) 6);
		if (urges_ == null) {
			packer.putByte((byte) 0);
		} else {
			packer.putInt(urges_.size());
			for (int i = 0; i < urges_.size(); i++) {
				urges_.get(i).packData(packer);
			}
		}
	}

	/**
	 * Fewer than 7 fields is an error, not a partial read, because every field here is required.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte fieldCount = packer.getByte();
		byte curIdx = 7;
		if (curIdx > fieldCount) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each tag must match the one packData wrote for this field, or code 5 is thrown.
		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		stepId_ = packer.getInt();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		stepName_ = packer.getString();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		uid_ = packer.getString();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		name_ = packer.getString();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = packer.getLong();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = packer.getLong();

		if (!MessagePacker.matchType(packer.getField().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _length_urges = packer.getInt();

		// Rejects negative counts and counts above 10485760 before any allocation.
		if ((_length_urges > 10485760) || (_length_urges < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// With a count of zero, urges_ keeps its previous value, which is null on a fresh object.
		if (_length_urges > 0) {
			urges_ = new ArrayList(_length_urges);
		}
		for (int i = 0; i < _length_urges; i++) {

			UrgeInfo info = new UrgeInfo();

			info.unpackData(packer);
			urges_.add(info);
		}

		// skip fields added by newer protocol versions
		while (curIdx < fieldCount) {
			packer.skipField();
			curIdx = (byte) (curIdx + 1);
		}
	}
}
