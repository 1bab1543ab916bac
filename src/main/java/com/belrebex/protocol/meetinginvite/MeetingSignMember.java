/*
 * Serializes a sign-in record (uid, name, sign time and location) to and from the packer's tagged
 * format, where a count byte comes before fields that each carry a type tag. size() predicts the
 * bytes packData writes, and both drop the same trailing fields, so the two must change together.
 * unpackData reads the fields in the same order and skips any fields after the four it knows.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class MeetingSignMember implements PackStruct {
	protected String uid_;
	/**
	 * 昵称
	 */
	protected String name_;
	/**
	 * 签到时间 为0则为未到
	 */
	protected long signTime_ = 0;
	/**
	 * 签到位置信息
	 */
	protected LocationInfo lInfo_ = new LocationInfo();

	/**
	 * Field names in wire order, matching the order packData writes them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(4);
		fieldName.add("uid");
		fieldName.add("name");
		fieldName.add("signTime");
		fieldName.add("lInfo");
		return fieldName;
	}

	public String getUid() {
 		return uid_;
		}

	public void setUid(String v) {
 		this.uid_ = v;
		}

	public String getName() {
 		return name_;
		}

	public void setName(String v) {
 		this.name_ = v;
		}

	public long getSignTime() {
 		return signTime_;
		}

	public void setSignTime(long v) {
 		this.signTime_ = v;
		}

	public LocationInfo getLInfo() {
 		return lInfo_;
		}

	public void setLInfo(LocationInfo v) {
 		this.lInfo_ = v;
		}


	@Override
	public int size() {
		// The base of 3 covers the count byte plus the tags of uid and name; each optional field
		// adds its own tag byte below.
		int len = 3;
		byte fieldNum = 4;
		// Fields are dropped only from the end: a null location drops lInfo, and only then does a
		// zero sign time also drop signTime. With lInfo set, all four fields go out even when
		// signTime is 0; with lInfo null and signTime 5, the count is 3.
		if (null == lInfo_) {
			--fieldNum;
			if (0==signTime_) {
				--fieldNum;
			}
		}

		len += MessagePacker.sizeString(uid_);
		len += MessagePacker.sizeString(name_);
		if (fieldNum == 2) return len;
		++len;
		len += MessagePacker.sizeLong(signTime_);
		if (fieldNum == 3) return len;
		++len;
		len += lInfo_.size();
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 4;
		if (null == lInfo_) {
			--fieldNum;
			if (0==signTime_) {
				--fieldNum;
			}
		}
		os.putByte(fieldNum);
		os.putByte((byte)3);
		os.putString(uid_);
		os.putByte((byte)3);
		os.putString(name_);
		if (fieldNum==2) return;
		os.putByte((byte)2);
		os.putLong(signTime_);
		if (fieldNum==3) return;
		os.putByte((byte)6);
		lInfo_.packData(os);
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		// A count below 2 means uid or name is missing.
		byte dstFieldNum = is.getByte();
		if (dstFieldNum < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		uid_ = is.getString();
		fieldNum++;

		if (!MessagePacker.matchType(is.getFieldType().type, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		name_ = is.getString();
		fieldNum++;

		// In shorter records, the fields that were not sent keep their current values rather than
		// being reset.
		if (dstFieldNum<3)
			return;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		signTime_ = is.getLong();
		fieldNum++;

		if (dstFieldNum<4)
			return;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// The location is created on demand, so a null set through setLInfo can still be filled.
		if (lInfo_==null)
		lInfo_ = new LocationInfo();
		lInfo_.unpackData(is);
		fieldNum++;

		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
