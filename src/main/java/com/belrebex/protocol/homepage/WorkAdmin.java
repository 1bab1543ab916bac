/*
 * Packs and unpacks an entry holding an int id and three strings through a MessagePacker, where
 * the last string, icon, is written only when it is not the empty string. size() and packData()
 * derive the same field count from icon, and unpackData() demands at least the three leading
 * fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class WorkAdmin implements PackStruct {
	protected int workAdminId_;
	protected String clickAction_;
	protected String name_;
	/**
	 * Defaults to the empty string, so a new object packs only three fields.
	 */
	protected String icon_ = "";

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("workAdminId");
		ret.add("clickAction");
		ret.add("name");
		ret.add("icon");
		return ret;
	}

	public int getWorkAdminId() {
		return this.workAdminId_;
	}

	public void setWorkAdminId(int val) {
		this.workAdminId_ = val;
	}

	public String getClickAction() {
		return this.clickAction_;
	}

	public void setClickAction(String val) {
		this.clickAction_ = val;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String val) {
		this.name_ = val;
	}

	public String getIcon() {
		return this.icon_;
	}

	public void setIcon(String val) {
		this.icon_ = val;
	}

	@Override
	public int size() {
		int _ret = 0;
		byte _flag = 0;
		// Only an exact empty string drops icon; a null icon counts as set and is sized and
		// written as a fourth field.
		if ("".equals(this.icon_)) {
			_flag = (byte) 3;
		} else {
			_flag = (byte) 4;
		}
		// Two bytes: the field-count byte and the int's tag byte.
		_ret += 2;
		_ret += MessagePacker.sizeInt(this.workAdminId_);
		_ret += 1;
		_ret += MessagePacker.sizeString(this.clickAction_);
		_ret += 1;
		_ret += MessagePacker.sizeString(this.name_);
		if (_flag != 3) {
			_ret += 1;
			_ret += MessagePacker.sizeString(this.icon_);
		}
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		byte _flag = 0;
		if ("".equals(this.icon_))
			_flag = (byte) 3;
		else
			_flag = (byte) 4;
		_packer.putByte(_flag);
		_packer.putByte((byte) 2);
		_packer.putInt(this.workAdminId_);
		_packer.putByte((byte) 3);
		_packer.putString(this.clickAction_);
		_packer.putByte((byte) 3);
		_packer.putString(this.name_);
		if (_flag != 3) {
			_packer.putByte((byte) 3);
			_packer.putString(this.icon_);
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		byte _fieldn = _packer.getByte();
		// Three fields are mandatory; fewer throws PackException code 3 instead of returning
		// early.
		if (_fieldn < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.workAdminId_ = _packer.getInt();
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.clickAction_ = _packer.getString();
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.name_ = _packer.getString();
		// With exactly three fields icon keeps its current value, the empty string on a new
		// object.
		if (_fieldn < 4) {
			return;
		}
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.icon_ = _packer.getString();
		// Fields beyond the fourth are skipped so the reader ends after this record.
		for (int j = 4; j < _fieldn; ++j)
			_packer.skipField();
	}
}
