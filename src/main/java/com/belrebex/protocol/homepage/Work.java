/*
 * Writes and reads a record of five lists and one long through a MessagePacker, following the
 * PackStruct contract. The stream opens with a byte giving how many fields follow, then the fields
 * in the fixed order that names() returns, each preceded by type tag bytes; each list holds a
 * count and then its elements, which pack themselves. size() predicts exactly what packData()
 * writes, and both work out the same trimmed field count, so the two must change together.
 * unpackData() reads only as many fields as the count byte announces and skips any past the sixth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class Work implements PackStruct {
	protected ArrayList<WorkCard> cards_;
	protected ArrayList<DataVo> datas_;
	protected ArrayList<WorkAdmin> admins_;
	/**
	 * A value of 0 counts as unset, so when every field after it is also unset, version is not
	 * written at all.
	 */
	protected long version_ = 0;
	protected ArrayList<ShortCutVo> allShortcuts_;
	protected ArrayList<String> tagNewAppIds_;

	/**
	 * Field names in the same order the fields are written and read; position matters, since the
	 * count byte only trims fields from the end.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(6);
		ret.add("cards");
		ret.add("datas");
		ret.add("admins");
		ret.add("version");
		ret.add("allShortcuts");
		ret.add("tagNewAppIds");
		return ret;
	}

	public ArrayList<WorkCard> getCards() {
		return this.cards_;
	}

	public void setCards(ArrayList<WorkCard> val) {
		this.cards_ = val;
	}

	public ArrayList<DataVo> getDatas() {
		return this.datas_;
	}

	public void setDatas(ArrayList<DataVo> val) {
		this.datas_ = val;
	}

	public ArrayList<WorkAdmin> getAdmins() {
		return this.admins_;
	}

	public void setAdmins(ArrayList<WorkAdmin> val) {
		this.admins_ = val;
	}

	public long getVersion() {
		return this.version_;
	}

	public void setVersion(long val) {
		this.version_ = val;
	}

	public ArrayList<ShortCutVo> getAllShortcuts() {
		return this.allShortcuts_;
	}

	public void setAllShortcuts(ArrayList<ShortCutVo> val) {
		this.allShortcuts_ = val;
	}

	public ArrayList<String> getTagNewAppIds() {
		return this.tagNewAppIds_;
	}

	public void setTagNewAppIds(ArrayList<String> val) {
		this.tagNewAppIds_ = val;
	}

	@Override
	public int size() {
		int _ret = 0;
		byte _flag = 0;
		// only trailing unset fields are left out of the field count
		if (this.tagNewAppIds_ != null) {
			// A set last field means all six are written, whatever the other fields hold.
			_flag = (byte) 6;
		} else {
			// Counting down from 5 stops at the first field that is set, so an unset field earlier
			// on does not lower the count. Example: with only cards set the count goes 5, 4, 3, 2,
			// 1 and only cards is written; with only admins set it stops at 3, so the null cards
			// and datas are still written.
			_flag = (byte) 5;
			if (this.allShortcuts_ == null) {
				_flag = (byte) (_flag - 1);
				if (version_ == 0) {
					_flag = (byte) (_flag - 1);
					if (this.admins_ == null) {
						_flag = (byte) (_flag - 1);
						if (this.datas_ == null) {
							_flag = (byte) (_flag - 1);
							if (this.cards_ == null)
								_flag = (byte) (_flag - 1);
						}
					}
				}
			}
		}
		// One byte for the field count itself, written even when no field follows.
		_ret += 1;
		if (_flag != 0) {
			// Each list field costs two tag bytes before its contents.
			_ret += 2;
			if (this.cards_ == null) {
				// A null list is written as a single zero byte instead of a count.
				_ret += 1;
			} else {
				_ret += MessagePacker
						.sizeInt(this.cards_.size());
				for (int i = 0; i < this.cards_.size(); ++i) {
					_ret += this.cards_
							.get(i).size();
				}
			}
			if (_flag != 1) {
				_ret += 2;
				if (this.datas_ == null) {
					_ret += 1;
				} else {
					_ret += MessagePacker
							.sizeInt(this.datas_.size());
					for (int i = 0; i < this.datas_.size(); ++i) {
						_ret += this.datas_
								.get(i).size();
					}
				}
				if (_flag != 2) {
					_ret += 2;
					if (this.admins_ == null) {
						_ret += 1;
					} else {
						_ret += MessagePacker
								.sizeInt(this.admins_.size());
						for (int i = 0; i < this.admins_.size(); ++i) {
							_ret += this.admins_
									.get(i).size();
						}
					}
					if (_flag != 3) {
						// The long field has one tag byte, then the packer's size for this
						// particular value.
						_ret += 1;
						_ret += MessagePacker
								.sizeLong(this.version_);
						if (_flag != 4) {
							_ret += 2;
							if (this.allShortcuts_ == null) {
								_ret += 1;
							} else {
								_ret += MessagePacker
										.sizeInt(this.allShortcuts_
												.size());
								for (int i = 0; i < this.allShortcuts_.size(); ++i) {
									_ret += this.allShortcuts_
											.get(i).size();
								}
							}
							if (_flag != 5) {
								_ret += 2;
								if (this.tagNewAppIds_ == null) {
									_ret += 1;
								} else {
									_ret += MessagePacker
											.sizeInt(this.tagNewAppIds_
													.size());
									for (int i = 0; i < this.tagNewAppIds_.size(); ++i) {
										// String elements are measured with sizeString rather than
										// a nested size().
										_ret += MessagePacker
												.sizeString(this.tagNewAppIds_.get(i));
									}
								}
							}
						}
					}
				}
			}
		}
		return _ret;
	}

	/**
	 * Writes the same fields, in the same order, that size() counts; any change to a branch here
	 * needs the matching change there.
	 */
	@Override
	public void packData(MessagePacker _packer) {
		byte _flag = 0;
		// only trailing unset fields are left out of the field count
		if (this.tagNewAppIds_ != null) {
			_flag = (byte) 6;
		} else {
			_flag = (byte) 5;
			if (this.allShortcuts_ == null) {
				_flag = (byte) (_flag - 1);
				if (version_ == 0) {
					_flag = (byte) (_flag - 1);
					if (this.admins_ == null) {
						_flag = (byte) (_flag - 1);
						if (this.datas_ == null) {
							_flag = (byte) (_flag - 1);
							if (this.cards_ == null)
								_flag = (byte) (_flag - 1);
						}
					}
				}
			}
		}
		_packer.putByte(_flag);
		if (_flag != 0) {
			// Tag pair for a list of nested structs; the reading side checks the field's baseType
			// against 4.
			_packer.putByte((byte) 4);
			_packer.putByte((byte) 6);
			if (this.cards_ == null) {
				_packer.putByte((byte) 0);
			} else {
				_packer.putInt(this.cards_.size());
				for (int i = 0; i < this.cards_.size(); ++i) {
					this.cards_.get(i)
							.packData(_packer);
				}
			}
			if (_flag != 1) {
				_packer.putByte((byte) 4);
				_packer.putByte((byte) 6);
				if (this.datas_ == null) {
					_packer.putByte((byte) 0);
				} else {
					_packer.putInt(this.datas_.size());
					for (int i = 0; i < this.datas_.size(); ++i) {
						this.datas_.get(i)
								.packData(_packer);
					}
				}
				if (_flag != 2) {
					_packer.putByte((byte) 4);
					_packer.putByte((byte) 6);
					if (this.admins_ == null) {
						_packer.putByte((byte) 0);
					} else {
						_packer.putInt(this.admins_.size());
						for (int i = 0; i < this.admins_.size(); ++i) {
							this.admins_.get(i)
									.packData(_packer);
						}
					}
					if (_flag != 3) {
						// The long field carries a single tag byte, unlike the two of a list.
						_packer.putByte((byte) 2);
						_packer.putLong(this.version_);
						if (_flag != 4) {
							_packer.putByte((byte) 4);
							_packer.putByte((byte) 6);
							if (this.allShortcuts_ == null) {
								_packer.putByte((byte) 0);
							} else {
								_packer.putInt(this.allShortcuts_
										.size());
								for (int i = 0; i < this.allShortcuts_.size(); ++i) {
									this.allShortcuts_
											.get(i)
											.packData(_packer);
								}
							}
							if (_flag != 5) {
								_packer.putByte((byte) 4);
								// The second tag differs here because the elements are strings,
								// not nested structs.
								_packer.putByte((byte) 3);
								if (this.tagNewAppIds_ == null) {
									_packer.putByte((byte) 0);
								} else {
									_packer.putInt(this.tagNewAppIds_
											.size());
									for (int i = 0; i < this.tagNewAppIds_.size(); ++i) {
										_packer.putString(this.tagNewAppIds_
												.get(i));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException {
		// The count byte decides how far reading goes; each later field is read only if the count
		// reaches it.
		byte _fieldn = _packer.getByte();
		// A count below 1 leaves every field as it was.
		if (_fieldn < 1)
			return;
		// Each field's type tag must match what this class expects, or PackException code 5 is
		// thrown.
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz1 = _packer.getInt();
		// Counts above 10485760 or below 0 are refused with code 3 before any list is allocated.
		if ((_sz1 > 10485760) || (_sz1 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		// A count of 0 keeps the current list, so on a new object the field stays null rather than
		// becoming empty.
		this.cards_ = (_sz1 <= 0 ? this.cards_
				: new ArrayList<WorkCard>(_sz1));
		for (int i = 0; i < _sz1; ++i) {
			WorkCard _v2 = new WorkCard();
			_v2.unpackData(_packer);
			this.cards_.add(_v2);
		}
		if (_fieldn < 2)
			return;
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz4 = _packer.getInt();
		if ((_sz4 > 10485760) || (_sz4 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		this.datas_ = (_sz4 <= 0 ? this.datas_
				: new ArrayList<DataVo>(_sz4));
		for (int i = 0; i < _sz4; ++i) {
			DataVo _v5 = new DataVo();
			_v5.unpackData(_packer);
			this.datas_.add(_v5);
		}
		if (_fieldn < 3)
			return;
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz7 = _packer.getInt();
		if ((_sz7 > 10485760) || (_sz7 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		this.admins_ = (_sz7 <= 0 ? this.admins_
				: new ArrayList<WorkAdmin>(_sz7));
		for (int i = 0; i < _sz7; ++i) {
			WorkAdmin _v8 = new WorkAdmin();
			_v8.unpackData(_packer);
			this.admins_.add(_v8);
		}
		if (_fieldn < 4)
			return;
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 2))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		// The long is stored as read, with no range check.
		this.version_ = _packer.getLong();
		if (_fieldn < 5)
			return;
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz9 = _packer.getInt();
		if ((_sz9 > 10485760) || (_sz9 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		this.allShortcuts_ = (_sz9 <= 0 ? this.allShortcuts_
				: new ArrayList<ShortCutVo>(_sz9));
		for (int i = 0; i < _sz9; ++i) {
			ShortCutVo _v10 = new ShortCutVo();
			_v10.unpackData(_packer);
			this.allShortcuts_.add(_v10);
		}
		if (_fieldn < 6)
			return;
		if (!MessagePacker.matchType(_packer.getFieldType().baseType,
				(byte) 4))
			throw new PackException(
					5, "PACK_TYPEMATCH_ERROR");
		int _sz11 = _packer.getInt();
		if ((_sz11 > 10485760) || (_sz11 < 0))
			throw new PackException(3,
					"PACK_LENGTH_ERROR");
		this.tagNewAppIds_ = (_sz11 <= 0 ? this.tagNewAppIds_
				: new ArrayList<String>(
						_sz11));
		for (int i = 0; i < _sz11; ++i) {
			String _v12 = _packer.getString();
			this.tagNewAppIds_.add(_v12);
		}
		// Fields past the sixth are consumed with skipField so the stream is left just after this
		// record.
		for (int j = 6; j < _fieldn; ++j)
			_packer.skipField();
	}
}
