/*
 * Holds one department record and converts it to and from the MessagePacker form. size predicts
 * the byte count, packData writes a field count followed by a type tag and value for each field,
 * and unpackData reads them back in the same order. The parent-ids string is optional: it is
 * written only when non-empty, which raises the field count from 5 to 6. names lists the six field
 * names in that order.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Department implements Packable {

	/** 名称 */
	protected String name_;
	/** 描述 */
	protected String description_;
	/** 上级部门id */
	protected long parentId_;
	/** 顺序 */
	protected int sequence_;
	/** 是否删除 */
	protected boolean isDeleted_;
	/** 上级ids */
	protected String parentIds_;

	/**
	 * Strings start empty rather than null, so a new record packs with parentIds_ left out.
	 */
	public Department() {
		this.name_ = "";
		this.description_ = "";
		this.parentIds_ = "";
	}

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(6);
		ret.add("name");
		ret.add("description");
		ret.add("parent_id");
		ret.add("sequence");
		ret.add("is_deleted");
		ret.add("parent_ids");
		return ret;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String v) {
		this.name_ = v;
	}

	public String getDescription() {
		return this.description_;
	}

	public void setDescription(String v) {
		this.description_ = v;
	}

	public long getParentId() {
		return this.parentId_;
	}

	public void setParentId(long v) {
		this.parentId_ = v;
	}

	public int getSequence() {
		return this.sequence_;
	}

	public void setSequence(int v) {
		this.sequence_ = v;
	}

	public boolean getIsDeleted() {
		return this.isDeleted_;
	}

	public void setIsDeleted(boolean v) {
		this.isDeleted_ = v;
	}

	public String getParentIds() {
		return this.parentIds_;
	}

	public void setParentIds(String v) {
		this.parentIds_ = v;
	}

	@Override
	public int size() {
		// 字段个数1字节 + 5个类型标记 + 布尔值1字节
		int size = 7;
		// num follows the same rule packData uses for the field count. Here it only decides
		// whether the optional sixth field adds bytes.
		byte num = 5;
		if (!"".equals(this.parentIds_)) {
			num++;
		}

		size += MessagePacker.sizeOfString(this.name_);

		size += MessagePacker.sizeOfString(this.description_);

		size += MessagePacker.sizeOfLong(this.parentId_);

		size += MessagePacker.sizeOfInt(this.sequence_);

		// One byte for the extra type tag plus the string's size. With an empty parentIds_, the
		// total stays at 7 plus the four variable-size fields.
		if (num != 5) {
			size++;
			size += MessagePacker.sizeOfString(this.parentIds_);
		}

		return size;
	}

	@Override
	public void packData(MessagePacker p) {
		byte num = 5;
		if (!"".equals(this.parentIds_)) {
			num++;
		}

		// The count goes first so a reader knows how many tagged fields follow. Tag 3 marks
		// strings, 2 marks the long and the int, and 1 marks the boolean.
		p.putByte(num);
		p.putByte((byte) 3);
		p.putString(this.name_);
		p.putByte((byte) 3);
		p.putString(this.description_);
		p.putByte((byte) 2);
		p.putLong(this.parentId_);
		p.putByte((byte) 2);
		p.putInt(this.sequence_);
		p.putByte((byte) 1);
		p.putBoolean(this.isDeleted_);

		// The optional field comes last, so the first five fields keep the same position whether
		// or not it is present.
		if (num != 5) {
			p.putByte((byte) 3);
			p.putString(this.parentIds_);
		}
	}

	@Override
	public void unpackData(MessagePacker p) throws PackException {
		// A count below 5 is rejected with a length error. Each field's tag is checked before its
		// value is read, and a mismatch throws a type-match error.
		byte num = p.getByte();
		if (num >= 5) {
			if (!MessagePacker.matchType(p.readFieldType().type, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.name_ = p.getString();
			if (!MessagePacker.matchType(p.readFieldType().type, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.description_ = p.getString();
			if (!MessagePacker.matchType(p.readFieldType().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.parentId_ = p.getLong();
			if (!MessagePacker.matchType(p.readFieldType().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.sequence_ = p.getInt();
			if (!MessagePacker.matchType(p.readFieldType().type, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.isDeleted_ = p.getBoolean();

			if (num >= 6) {
				if (!MessagePacker.matchType(p.readFieldType().type, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.parentIds_ = p.getString();

			}
			// Fields beyond the sixth are skipped one by one. For num 8, i takes the values 6 and
			// 7, so two fields are skipped. For num 5 or 6 the loop does not run.
			for (int i = 6; i < num; ++i) {
				p.skipField();
			}
		} else {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
	}
}
