/*
 * Holds a meeting participant's name, mobile number and reason, and packs them with MessagePacker
 * as a count of three followed by three strings, each under tag 3. Nothing is trimmed, so size()
 * is a fixed overhead plus the three string sizes. unpackData() requires at least three fields.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ImMeetPersions implements Packable
{

	/**
	 * 会议参加人的姓名
	 */
	protected String name_;

	/**
	 * 手机号
	 */
	protected String mobile_;

	/**
	 * 原因
	 */
	protected String reason_;

	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("name");
		fields.add("mobile");
		fields.add("reason");
		return fields;
	}

	public String getName()
	{
		return name_;
	}

	public void setName(String _name)
	{
		name_ = _name;
	}

	public String getMobile()
	{
		return mobile_;
	}

	public void setMobile(String _mobile)
	{
		mobile_ = _mobile;
	}

	public String getReason()
	{
		return reason_;
	}

	public void setReason(String _reason)
	{
		reason_ = _reason;
	}

	@Override
	public int size()
	{
		// 4 is the count byte plus one tag byte per string.
		return 4 + MessagePacker.stringSize(this.name_) + MessagePacker.stringSize(this.mobile_) + MessagePacker.stringSize(this.reason_);
	}

	@Override
	public void packData(MessagePacker packer)
	{
		// The count is always 3 because no field is dropped, even when a string is empty.
		byte flag = 3;
		
		packer.putByte(flag);
		packer.putByte((byte) 3);
		packer.putString(this.name_);
		packer.putByte((byte) 3);
		packer.putString(this.mobile_);
		packer.putByte((byte) 3);
		packer.putString(this.reason_);
		

	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		byte ln = packer.getByte();
		// A record with fewer than three fields is rejected. Longer records are accepted and their
		// extra fields skipped below.
		if (ln < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.mobile_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.reason_ = packer.getString();

		final byte EXTENDLN = 3;
		for (byte i = EXTENDLN; i < ln; i++) {
			packer.skipField();
		}

	}

}
