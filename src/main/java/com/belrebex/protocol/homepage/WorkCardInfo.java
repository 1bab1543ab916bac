/*
 * Packs and unpacks a named entry of two strings and a list of AppInfoSchema elements through a
 * MessagePacker, always as three fields. The list is written as two tag bytes, then either a zero
 * byte for null or a count followed by each element's own packData(), and size() adds up the same
 * bytes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class WorkCardInfo implements PackStruct {
	protected String name_;
	protected String groupId_;
	protected ArrayList<AppInfoSchema> subCards_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("name");
		ret.add("groupId");
		ret.add("subCards");
		return ret;
	}

	public String getName() {
		return this.name_;
	}

	public void setName(String val) {
		this.name_ = val;
	}

	public String getGroupId() {
		return this.groupId_;
	}

	public void setGroupId(String val) {
		this.groupId_ = val;
	}

	public ArrayList<AppInfoSchema> getSubCards() {
		return this.subCards_;
	}

	public void setSubCards(ArrayList<AppInfoSchema> val) {
		this.subCards_ = val;
	}

	@Override
	public int size() {
		int _ret = 0;
		// Two bytes for the field-count byte and the first string's tag byte.
		_ret += 2;
		_ret += MessagePacker.sizeString(this.name_);
		_ret += 1;
		_ret += MessagePacker.sizeString(this.groupId_);
		// Two tag bytes for the list; a null list then costs one byte, otherwise the count's size
		// plus every element's size.
		_ret += 2;
		if (this.subCards_ == null) {
			_ret += 1;
		} else {
			_ret += MessagePacker
					.sizeInt(this.subCards_.size());
			for (int i = 0; i < this.subCards_.size(); ++i) {
				_ret += this.subCards_
						.get(i).size();
			}
		}
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		_packer.putByte((byte) 3);
		_packer.putByte((byte) 3);
		_packer.putString(this.name_);
		_packer.putByte((byte) 3);
		_packer.putString(this.groupId_);
		_packer.putByte((byte) 4);
		_packer.putByte((byte) 6);
		if (this.subCards_ == null) {
			_packer.putByte((byte) 0);
		} else {
			_packer.putInt(this.subCards_.size());
			for (int i = 0; i < this.subCards_.size(); ++i) {
				this.subCards_.get(i)
						.packData(_packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		byte _fieldn = _packer.getByte();
		// Fewer than three fields throws PackException code 3.
		if (_fieldn < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.name_ = _packer.getString();
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.groupId_ = _packer.getString();
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz1 = _packer.getInt();
		// A count outside 0 to 10485760 is refused before allocating.
		if ((_sz1 > 10485760) || (_sz1 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		// A zero count leaves subCards as it was, null on a new object, instead of an empty list.
		this.subCards_ = (_sz1 <= 0 ? this.subCards_
				: new ArrayList<AppInfoSchema>(
						_sz1));
		for (int i = 0; i < _sz1; ++i) {
			AppInfoSchema _v2 = new AppInfoSchema();
			_v2.unpackData(_packer);
			this.subCards_.add(_v2);
		}
		// Any fields beyond the third are skipped to keep the stream in step.
		for (int j = 3; j < _fieldn; ++j)
			_packer.skipField();
	}
}
