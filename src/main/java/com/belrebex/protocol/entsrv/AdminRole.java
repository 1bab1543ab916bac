/*
 * Holds a list of long ids (deptIds) and two long-to-string maps (permission, roles) as a
 * PackStruct with a fixed count of three fields. size, packData and unpackData visit deptIds,
 * permission and roles in that order and must stay in step, since size adds exactly the bytes
 * packData writes. A null list or map is written as a single zero byte in place of its length. On
 * reading, a zero-length list stays as it was, while both maps are always replaced with new
 * TreeMaps.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class AdminRole implements PackStruct {

	protected ArrayList<Long> deptIds_;
	protected TreeMap<Long, String> permission_;
	protected TreeMap<Long, String> roles_;

	public static ArrayList<String> names() {
		ArrayList<String> f = new ArrayList<String>(3);
		f.add("deptIds");
		f.add("permission");
		f.add("roles");
		return f;
	}

	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> deptIds) {
		this.deptIds_ = deptIds;
	}

	public TreeMap<Long, String> getPermission() {
		return permission_;
	}

	public void setPermission(TreeMap<Long, String> permission) {
		this.permission_ = permission;
	}

	public TreeMap<Long, String> getRoles() {
		return roles_;
	}

	public void setRoles(TreeMap<Long, String> roles) {
		this.roles_ = roles;
	}

	@Override
	public int size() {
		int _s_ = 0;
		// 1 for the count byte, then 2 for the list's two tag bytes (4 and the element tag 2 in
		// packData).
		_s_ += 1;
		_s_ += 2;
		// A null list costs one byte, the zero marker packData writes instead of the length.
		if (this.deptIds_ == null)
			_s_++;
		else {
			_s_ += MessagePacker.sizeInt(this.deptIds_.size());
			for (int _i_ = 0; _i_ < this.deptIds_.size(); _i_++) {
				_s_ += MessagePacker.sizeLong(this.deptIds_.get(_i_));
			}
		}
		// A map field carries three tag bytes (5, 2 and 3 in packData) before its length and
		// entries.
		_s_ += 3;
		if (this.permission_ == null)
			_s_++;
		else {
			_s_ += MessagePacker.sizeInt(this.permission_.size());
			// TreeMap iterates in ascending key order, so entries are sized and written in the
			// same order every time.
			Iterator<Map.Entry<Long, String>> _it_ = this.permission_.entrySet()
					.iterator();
			while (_it_.hasNext()) {
				Map.Entry<Long, String> _e_ = _it_.next();
				Long _k_ = _e_.getKey();
				String _v_ = _e_.getValue();
				_s_ += MessagePacker.sizeLong(_k_);
				_s_ += MessagePacker.sizeString(_v_);
			}
		}
		_s_ += 3;
		if (this.roles_ == null)
			_s_++;
		else {
			_s_ += MessagePacker.sizeInt(this.roles_.size());
			Iterator<Map.Entry<Long, String>> _it_ = this.roles_.entrySet()
					.iterator();
			while (_it_.hasNext()) {
				Map.Entry<Long, String> _e_ = _it_.next();
				Long _k_ = _e_.getKey();
				String _v_ = _e_.getValue();
				_s_ += MessagePacker.sizeLong(_k_);
				_s_ += MessagePacker.sizeString(_v_);
			}
		}
		// Example: deptIds [7, 9] with both maps null gives 1 + 2 + sizeInt(2) + sizeLong(7) +
		// sizeLong(9) + 3 + 1 + 3 + 1.
		return _s_;
	}

	@Override
	public void packData(MessagePacker MessagePacker) {
		byte _n_ = 0;
		// The count is always 3 because no field here is left out.
		_n_ = 3;
		MessagePacker.packByte(_n_);
		MessagePacker.packByte((byte) 4);
		MessagePacker.packByte((byte) 2);
		if (this.deptIds_ == null)
			MessagePacker.packByte((byte) 0);
		else {
			MessagePacker.packInt(this.deptIds_.size());
			for (int _i_ = 0; _i_ < this.deptIds_.size(); _i_++) {
				MessagePacker.packLong(this.deptIds_.get(_i_));
			}
		}
		MessagePacker.packByte((byte) 5);
		MessagePacker.packByte((byte) 2);
		MessagePacker.packByte((byte) 3);
		if (this.permission_ == null)
			MessagePacker.packByte((byte) 0);
		else {
			MessagePacker.packInt(this.permission_.size());
			Iterator<Map.Entry<Long, String>> _it_ = this.permission_.entrySet()
					.iterator();
			while (_it_.hasNext()) {
				Map.Entry<Long, String> _e_ = _it_.next();
				Long _k_ = _e_.getKey();
				String _v_ = _e_.getValue();
				MessagePacker.packLong(_k_);
				MessagePacker.packString(_v_);
			}
		}
		MessagePacker.packByte((byte) 5);
		MessagePacker.packByte((byte) 2);
		MessagePacker.packByte((byte) 3);
		if (this.roles_ == null)
			MessagePacker.packByte((byte) 0);
		else {
			MessagePacker.packInt(this.roles_.size());
			Iterator<Map.Entry<Long, String>> _it_ = this.roles_.entrySet()
					.iterator();
			while (_it_.hasNext()) {
				Map.Entry<Long, String> _e_ = _it_.next();
				Long _k_ = _e_.getKey();
				String _v_ = _e_.getValue();
				MessagePacker.packLong(_k_);
				MessagePacker.packString(_v_);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker MessagePacker) throws PackException {
		// At least three fields are required; a larger count is accepted and the surplus is
		// skipped at the end.
		byte _n_ = MessagePacker.unpackByte();
		if (_n_ < 3)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int _len_ = MessagePacker.unpackInt();
		// Lengths above 10485760 or below zero fail before any allocation, which bounds the
		// capacity requested for the list.
		if (_len_ > 10485760 || _len_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero length allocates nothing, so deptIds_ keeps its previous value, null on a new
		// object, and the loop adds nothing.
		if (_len_ > 0)
			this.deptIds_ = new ArrayList<Long>(_len_);
		for (int _i_ = 0; _i_ < _len_; _i_++) {
			Long _p_ = new Long(MessagePacker.unpackLong());
			this.deptIds_.add(_p_);
		}
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		_len_ = MessagePacker.unpackInt();
		if (_len_ > 10485760 || _len_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Unlike the list, the map is always replaced, so a zero length yields an empty map rather
		// than null.
		this.permission_ = new TreeMap<Long, String>();
		for (int _i_ = 0; _i_ < _len_; _i_++) {
			Long _k_ = new Long(MessagePacker.unpackLong());
			String _v_ = MessagePacker.unpackString();
			// A repeated key overwrites the earlier value, so the map can end up with fewer
			// entries than _len_.
			this.permission_.put(_k_, _v_);
		}
		if (!MessagePacker.matchType(MessagePacker.unpackFieldType().baseType, (byte) 5))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		_len_ = MessagePacker.unpackInt();
		if (_len_ > 10485760 || _len_ < 0)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		this.roles_ = new TreeMap<Long, String>();
		for (int _i_ = 0; _i_ < _len_; _i_++) {
			Long _k_ = new Long(MessagePacker.unpackLong());
			String _v_ = MessagePacker.unpackString();
			this.roles_.put(_k_, _v_);
		}
		// Example: a count of 5 reads the three known fields and skips two.
		for (int _i_ = 3; _i_ < _n_; _i_++) {
			MessagePacker.skipField();
		}
	}

}
