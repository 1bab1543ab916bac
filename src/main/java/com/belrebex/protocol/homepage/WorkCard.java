/*
 * Packs and unpacks an int card type followed by two nested structs, ShortCutGroup and DataCard,
 * always as exactly three fields; the nested objects size, write and read themselves in turn.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class WorkCard implements PackStruct {
	protected int cardType_;
	/**
	 * Created eagerly so size() and packData() can call into the nested structs on a new object.
	 */
	protected ShortCutGroup group_ = new ShortCutGroup();
	protected DataCard datacard_ = new DataCard();

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(3);
		ret.add("cardType");
		ret.add("group");
		ret.add("datacard");
		return ret;
	}

	public int getCardType() {
		return this.cardType_;
	}

	public void setCardType(int val) {
		this.cardType_ = val;
	}

	public ShortCutGroup getGroup() {
		return this.group_;
	}

	public void setGroup(ShortCutGroup val) {
		this.group_ = val;
	}

	public DataCard getDatacard() {
		return this.datacard_;
	}

	public void setDatacard(DataCard val) {
		this.datacard_ = val;
	}

	@Override
	public int size() {
		int _ret = 0;
		// Two bytes for the field-count byte and the int's tag byte; each nested struct adds one
		// tag byte plus its own size().
		_ret += 2;
		_ret += MessagePacker.sizeInt(this.cardType_);
		_ret += 1;
		_ret += this.group_.size();
		_ret += 1;
		_ret += this.datacard_.size();
		return _ret;
	}

	@Override
	public void packData(MessagePacker _packer) {
		_packer.putByte((byte) 3);
		_packer.putByte((byte) 2);
		_packer.putInt(this.cardType_);
		_packer.putByte((byte) 6);
		this.group_.packData(_packer);
		_packer.putByte((byte) 6);
		this.datacard_.packData(_packer);
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		// At least three fields are required; extra ones are skipped at the end.
		byte _fieldn = _packer.getByte();
		if (_fieldn < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.cardType_ = _packer.getInt();
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// A struct set to null through setGroup is rebuilt before reading into it; the same holds
		// for datacard below.
		if (this.group_ == null)
			this.group_ = new ShortCutGroup();
		this.group_.unpackData(_packer);
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 6))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if (this.datacard_ == null)
			this.datacard_ = new DataCard();
		this.datacard_.unpackData(_packer);
		for (int j = 3; j < _fieldn; ++j)
			_packer.skipField();
	}
}
