/*
 * Serialises a department record as a PackStruct: name, parentId, order, deptId and orgId, then
 * optional externalId, a uids list, the judgeExist flag and a Principal list. The first five
 * fields are always written. The last four form a tail that size and packData trim from the end
 * while trailing fields sit at their defaults, and the count byte tells unpackData how far the
 * tail reaches. size and packData repeat the same count rule and nesting and must be changed
 * together; each Principal sizes and packs itself.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ClientDeptInfo implements PackStruct {

	protected String name_;
	protected long parentId_;
	protected int order_;
	protected long deptId_;
	protected long orgId_;
	/**
	 * The default "" lets the count drop externalId when nothing after it is set; a null
	 * externalId is not equal to "" and is therefore written.
	 */
	protected String externalId_ = "";
	protected ArrayList<Long> uids_;
	/**
	 * False is the default that lets the count drop judgeExist when principals is null.
	 */
	protected boolean judgeExist_ = false;
	protected ArrayList<Principal> principals_;

	public static ArrayList<String> names() {
		ArrayList<String> f = new ArrayList<String>(9);
		f.add("name");
		f.add("parentId");
		f.add("order");
		f.add("deptId");
		f.add("orgId");
		f.add("external_id");
		f.add("uids");
		f.add("judgeExist");
		f.add("principals");
		return f;
	}

	public String getName() {
		return name_;
	}

	public void setName(String name) {
		this.name_ = name;
	}

	public long getParentId() {
		return parentId_;
	}

	public void setParentId(long parentId) {
		this.parentId_ = parentId;
	}

	public int getOrder() {
		return order_;
	}

	public void setOrder(int order) {
		this.order_ = order;
	}

	public long getDeptId() {
		return deptId_;
	}

	public void setDeptId(long deptId) {
		this.deptId_ = deptId;
	}

	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}

	public String getExternalId() {
		return externalId_;
	}

	public void setExternalId(String externalId) {
		this.externalId_ = externalId;
	}

	public ArrayList<Long> getUids() {
		return uids_;
	}

	public void setUids(ArrayList<Long> uids) {
		this.uids_ = uids;
	}

	public boolean getJudgeExist() {
		return judgeExist_;
	}

	public void setJudgeExist(boolean judgeExist) {
		this.judgeExist_ = judgeExist;
	}

	public ArrayList<Principal> getPrincipals() {
		return principals_;
	}

	public void setPrincipals(ArrayList<Principal> principals) {
		this.principals_ = principals;
	}

	@Override
	public int size() {
		byte _n_ = 0;
		// trailing optional fields still at their defaults are left out
		if (this.principals_ == null) {
			// Worked cases: principals set gives 9; principals null with judgeExist true gives 8;
			// judgeExist false with uids non-null gives 7; uids null too but externalId "x" gives
			// 6; all defaults give 5. A non-default later field keeps every earlier optional
			// field, even one at its default.
			_n_ = 8;
			if (!this.judgeExist_) {
				_n_ -= 1;
				if (this.uids_ == null) {
					_n_ -= 1;
					if ("".equals(this.externalId_)) {
						_n_ -= 1;
					}
				}
			}
		} else {
			_n_ = 9;
		}
		int _s_ = 0;
		// 1 count byte, then for each field 1 tag byte plus the value's size; order is sized with
		// sizeInt while the ids use sizeLong.
		_s_ += 1;
		_s_ += 1;
		_s_ += MessagePacker.sizeString(this.name_);
		_s_ += 1;
		_s_ += MessagePacker.sizeLong(this.parentId_);
		_s_ += 1;
		_s_ += MessagePacker.sizeInt(this.order_);
		_s_ += 1;
		_s_ += MessagePacker.sizeLong(this.deptId_);
		_s_ += 1;
		_s_ += MessagePacker.sizeLong(this.orgId_);
		// Each nested check drops one more field from the tail: 5 stops after orgId, 6 after
		// externalId, 7 after uids and 8 after judgeExist.
		if (_n_ != 5) {
			_s_ += 1;
			_s_ += MessagePacker.sizeString(this.externalId_);
			if (_n_ != 6) {
				_s_ += 1;
				// A list field has two tag bytes, the list tag and its element tag, as packData
				// writes them.
				_s_ += 1;
				if (this.uids_ == null)
					_s_++;
				else {
					_s_ += MessagePacker.sizeInt(this.uids_.size());
					for (int _i_ = 0; _i_ < this.uids_.size(); _i_++) {
						_s_ += MessagePacker.sizeLong(this.uids_.get(_i_));
					}
				}
				if (_n_ != 7) {
					_s_ += 1;
					// One tag byte plus one byte counted for the boolean value.
					_s_ += 1;
					if (_n_ != 8) {
						_s_ += 1;
						_s_ += 1;
						if (this.principals_ == null)
							_s_++;
						else {
							_s_ += MessagePacker.sizeInt(this.principals_.size());
							for (int _i_ = 0; _i_ < this.principals_.size(); _i_++) {
								// Each Principal contributes its own size(), matching the packData
								// call it receives when the list is written.
								_s_ += this.principals_.get(_i_).size();
							}
						}
					}
				}
			}
		}
		return _s_;
	}

	@Override
	public void packData(MessagePacker MessagePacker) {
		byte _n_ = 0;
		if (this.principals_ == null) {
			_n_ = 8;
			if (!this.judgeExist_) {
				_n_ -= 1;
				if (this.uids_ == null) {
					_n_ -= 1;
					if ("".equals(this.externalId_)) {
						_n_ -= 1;
					}
				}
			}
		} else {
			_n_ = 9;
		}
		// Mirrors size: the count byte, the five fixed fields, then as much of the tail as the
		// count allows.
		MessagePacker.packByte(_n_);
		MessagePacker.packByte((byte) 3);
		MessagePacker.packString(this.name_);
		MessagePacker.packByte((byte) 2);
		MessagePacker.packLong(this.parentId_);
		MessagePacker.packByte((byte) 2);
		// order is an int yet shares tag 2 with the longs, and unpackData reads it with unpackInt
		// after matching that tag.
		MessagePacker.packInt(this.order_);
		MessagePacker.packByte((byte) 2);
		MessagePacker.packLong(this.deptId_);
		MessagePacker.packByte((byte) 2);
		MessagePacker.packLong(this.orgId_);
		if (_n_ != 5) {
			MessagePacker.packByte((byte) 3);
			MessagePacker.packString(this.externalId_);
			if (_n_ != 6) {
				MessagePacker.packByte((byte) 4);
				MessagePacker.packByte((byte) 2);
				// uids is reached while null only when a later field is non-default; a single zero
				// byte then stands in for the length.
				if (this.uids_ == null)
					MessagePacker.packByte((byte) 0);
				else {
					MessagePacker.packInt(this.uids_.size());
					for (int _i_ = 0; _i_ < this.uids_.size(); _i_++) {
						MessagePacker.packLong(this.uids_.get(_i_));
					}
				}
				if (_n_ != 7) {
					MessagePacker.packByte((byte) 1);
					MessagePacker.packBoolean(this.judgeExist_);
					if (_n_ != 8) {
						MessagePacker.packByte((byte) 4);
						// The element tag byte 6 is written once before the length, not before
						// each Principal.
						MessagePacker.packByte((byte) 6);
						if (this.principals_ == null)
							MessagePacker.packByte((byte) 0);
						else {
							MessagePacker.packInt(this.principals_.size());
							for (int _i_ = 0; _i_ < this.principals_.size(); _i_++) {
								this.principals_.get(_i_).packData(
										MessagePacker);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker MessagePacker) throws PackException {
		// Fewer than five fields means a required one is missing and fails with a length error.
		// Fields past the count are never read and keep their current values, which on a new
		// object are the declared defaults.
		byte _n_ = MessagePacker.unpackByte();
		if (_n_ < 5)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.name_ = MessagePacker.unpackString();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.parentId_ = MessagePacker.unpackLong();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.order_ = MessagePacker.unpackInt();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.deptId_ = MessagePacker.unpackLong();
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.orgId_ = MessagePacker.unpackLong();
		if (_n_ >= 6) {
			if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			this.externalId_ = MessagePacker.unpackString();
			if (_n_ >= 7) {
				if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 4))
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				int _len_ = MessagePacker.unpackInt();
				// Negative lengths or lengths above 10485760 fail before the list is allocated.
				if (_len_ > 10485760 || _len_ < 0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// A zero length leaves uids_ unchanged, null on a new object, so an empty list on
				// the wire comes back as null.
				if (_len_ > 0)
					this.uids_ = new ArrayList<Long>(_len_);
				for (int _i_ = 0; _i_ < _len_; _i_++) {
					Long _p_ = new Long(MessagePacker.unpackLong());
					this.uids_.add(_p_);
				}
				if (_n_ >= 8) {
					if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 1))
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					this.judgeExist_ = MessagePacker.unpackBoolean();
					if (_n_ >= 9) {
						if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 4))
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						_len_ = MessagePacker.unpackInt();
						if (_len_ > 10485760 || _len_ < 0)
							throw new PackException(3, "PACK_LENGTH_ERROR");
						// As with uids, a zero length leaves principals_ unchanged rather than
						// creating an empty list.
						if (_len_ > 0)
							this.principals_ = new ArrayList<Principal>(_len_);
						for (int _i_ = 0; _i_ < _len_; _i_++) {
							Principal _p_ = new Principal();
							// Each Principal reads its own fields from the same packer, which
							// leaves the stream positioned after it for the next element.
							_p_.unpackData(MessagePacker);
							this.principals_.add(_p_);
						}
					}
				}
			}
		}
		// Example: a count of 11 reads the nine known fields and skips two; counts from 5 to 9
		// skip none.
		for (int _i_ = 9; _i_ < _n_; _i_++) {
			MessagePacker.skipField();
		}
	}

}
