/*
 * Pairs a numeric user id with a name and packs them with MessagePacker as a count of two, the id
 * under tag 2 and the name under tag 3. Both fields are always written. unpackData() needs at
 * least two fields and skips any beyond them.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MIUserIdName implements Packable
{

	/**
	 * 用户id
	 */
	protected long uid_;

	/**
	 * 用户名
	 */
	protected String name_;

	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(2);
		fields.add("uid");
		fields.add("name");
		return fields;
	}

	public long getUid()
	{
		return uid_;
	}

	public void setUid(long _uid)
	{
		uid_ = _uid;
	}

	public String getName()
	{
		return name_;
	}

	public void setName(String _name)
	{
		name_ = _name;
	}

	@Override
	public int size()
	{
		// 3 is the count byte plus one tag byte for each of the two fields.
		int size = 3 + MessagePacker.longSize(this.uid_);
		size += MessagePacker.stringSize(this.name_);

		return size;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		packer.putByte((byte) 2);
		packer.putByte((byte) 2);
		packer.putLong(this.uid_);
		packer.putByte((byte) 3);
		packer.putString(this.name_);

	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		byte ln = packer.getByte();
		// Fewer than two fields cannot fill both members, so the record is rejected.
		if (ln < 2) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.uid_ = packer.getLong();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = packer.getString();

		// Extra fields from a longer record are skipped so the packer stops after this one.
		final byte EXTENDLN = 2;
		for (byte i = EXTENDLN; i < ln; i++) {
			packer.skipField();
		}

	}

}
