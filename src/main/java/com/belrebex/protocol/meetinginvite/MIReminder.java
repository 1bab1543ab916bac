/*
 * Holds a reminder text, a reminder type and a list of member strings, packed with MessagePacker
 * as a count of three, a string, an int and a string list. All three fields are always written.
 * The list is written as a list tag and an element tag, then either a single zero byte for null or
 * an int count followed by the strings. size() adds up the same bytes, so it must be edited
 * alongside packData().
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MIReminder implements Packable
{

	/**
	 * 提醒语句
	 */
	protected String warnContent_;

	/**
	 * 提醒方式
	 */
	protected int remindtype_;

	/**
	 * 提醒人员
	 */
	protected ArrayList<String> warnMembers_;

	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("warnContent");
		fields.add("remindtype");
		fields.add("warnMembers");
		return fields;
	}

	public String getWarnContent()
	{
		return warnContent_;
	}

	public void setWarnContent(String _warnContent)
	{
		warnContent_ = _warnContent;
	}

	public int getRemindtype()
	{
		return remindtype_;
	}

	public void setRemindtype(int _remindtype)
	{
		remindtype_ = _remindtype;
	}

	public ArrayList<String> getWarnMembers()
	{
		return warnMembers_;
	}

	public void setWarnMembers(ArrayList<String> _warnMembers)
	{
		warnMembers_ = _warnMembers;
	}

	@Override
	public int size()
	{
		// 5 covers the count byte, the string and int tags, and the two list tag bytes.
		int size = 5 + MessagePacker.stringSize(this.warnContent_);
		size += MessagePacker.intSize(this.remindtype_);

		// A null list costs the one zero byte packData writes in its place. Otherwise the size is
		// the int count plus each string.
		if (this.warnMembers_ == null) {
			size++;
		} else {
			size += MessagePacker.intSize(this.warnMembers_.size());;
			for (int j = 0; j < this.warnMembers_.size(); j++) {
				size += MessagePacker.stringSize(this.warnMembers_.get(j));
			}
		}

		return size;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte) 3);
		packer.putByte((byte) 3);
		packer.putString(this.warnContent_);
		packer.putByte((byte) 2);
		packer.putInt(this.remindtype_);

		// list of strings: list type, then element type
		packer.putByte((byte) 4);
		packer.putByte((byte) 3);
		if(this.warnMembers_ == null){
			packer.putByte((byte) 0);
		} else {
			packer.putInt(this.warnMembers_.size());;
			for (int j = 0; j < this.warnMembers_.size(); j++) {
				packer.putString(this.warnMembers_.get(j));
			}
		}

	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		byte ln = packer.getByte();
		if (ln < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.warnContent_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindtype_ = packer.getInt();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Counts outside 0 to 10485760 are rejected before the list is allocated, so a corrupt
		// length cannot request an oversized ArrayList.
		int len = 0;
		len = packer.getInt();
		if (len > 10485760
			 || len < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// With a count of 0 no list is created, and warnMembers_ keeps whatever it held before,
		// which is null on a new object.
		if (len > 0) {
			this.warnMembers_ = new ArrayList<String>(len);
		}
		String wMe = null;
		for (int i = 0; i < len; i ++) {
			wMe = packer.getString();
			this.warnMembers_.add(wMe);
		}

		// Fields beyond the three known ones are skipped so the packer stops after this record.
		final byte EXTENDLN = 3;
		for (byte i = EXTENDLN; i < ln; i++) {
			packer.skipField();
		}

	}

}
