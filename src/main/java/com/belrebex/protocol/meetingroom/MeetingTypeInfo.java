/*
 * Packs an id and a name, sending a field count first and leaving off trailing fields that still
 * hold their defaults of 0 and the empty string.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public class MeetingTypeInfo implements Packable {

	protected long id_ = 0;
	protected String name_ = "";
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> list = new java.util.ArrayList<String>(2);
		list.add("id");
		list.add("name");
		return list;
	}
	public long getId() {
		return id_;
	}
	public void setId(long id) {
		this.id_ = id;
	}
	public String getName() {
		return name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	public int size() {
		// emptyFlag is the number of fields to send: 2, or 1 when name_ is empty, or 0 when id_ is
		// also 0. An id of 0 with a non-empty name still sends both fields. Example: id 7 with
		// name "" gives 1, so the size is 1 + 1 + sizeOfLong(7).
		byte emptyFlag = 2;
		if ("".equals(name_)) {
			emptyFlag--;
			if (id_ == 0) {
				emptyFlag--;
			}
		}

		int size = 1;
		if (emptyFlag != 0) {
			size += 1;
			size += MessagePacker.sizeOfLong((long) id_);
			if (emptyFlag != 1) {
				size += 1;
				size += MessagePacker.sizeOfString((String) name_);
			}
		}
		return size;
	}
	public void packData(MessagePacker o) {
		byte emptyFlag = 2;
		if ("".equals(name_)) {
			emptyFlag--;
			if (id_ == 0) {
				emptyFlag--;
			}
		}

		o.putByte((byte) emptyFlag);
		if (emptyFlag != 0) {
			o.putByte((byte) 2);
			o.putLong((long) (id_));
			if (emptyFlag != 1) {
				o.putByte((byte) 3);
				o.putString((String) name_);
			}
		}

	}

	/**
	 * There is no minimum count: with zero fields, both members keep their current values. Fields
	 * past the second are skipped.
	 */
	public void unpackData(MessagePacker o) throws PackException {
		byte args = o.getByte();

		if (args >= 1) {

			if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			id_ = (long) (o.getLong());

			if (args >= 2) {

				if (!MessagePacker.matchType(o.getFieldType().baseType, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				name_ = (String) (o.getString());

			}

		}
		byte index = 2;
		for (; index < args; ++index) {
			o.skipField();

		}

	}
}
