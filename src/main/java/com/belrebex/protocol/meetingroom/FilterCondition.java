/*
 * Carries a time range (begin and end, both defaulting to -1) plus lists of person regions,
 * equipment ids and approval requirements, and converts them to and from the packer's binary form.
 * packData writes a field count of 5, then each field as type bytes followed by its value. size
 * returns the byte total for exactly that sequence, so the two must change together. unpackData
 * reads the same order, checks each type byte, and skips any fields a peer sends beyond the five.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class FilterCondition implements Packable {
	protected long beginTime_ = -1L;
	protected long endTime_ = -1L;
	/**
	 * All three collections start null; packData writes a single zero byte in place of the count
	 * for a null collection.
	 */
	protected ArrayList<PersonRegion> personRegions_;
	protected TreeSet<Integer> equipmentIds_;
	protected TreeSet<Integer> approvalRequirements_;

	/**
	 * Returns the field names in the order packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList v = new ArrayList(5);
		v.add("beginTime");
		v.add("endTime");
		v.add("personRegions");
		v.add("equipmentIds");
		v.add("approvalRequirements");
		return v;
	}

	public long getBeginTime() {
		return beginTime_;
	}

	public void setBeginTime(long _i) {
		beginTime_ = _i;
	}

	public long getEndTime() {
		return endTime_;
	}

	public void setEndTime(long _i) {
		endTime_ = _i;
	}

	public ArrayList<PersonRegion> getPersonRegions() {
		return personRegions_;
	}

	public void setPersonRegions(ArrayList<PersonRegion> _i) {
		personRegions_ = _i;
	}

	public TreeSet<Integer> getEquipmentIds() {
		return equipmentIds_;
	}

	public void setEquipmentIds(TreeSet<Integer> _i) {
		equipmentIds_ = _i;
	}

	public TreeSet<Integer> getApprovalRequirements() {
		return approvalRequirements_;
	}

	public void setApprovalRequirements(TreeSet<Integer> _i) {
		approvalRequirements_ = _i;
	}

	public int size() {
		// 9 counts the fixed single bytes packData writes: the field count, one type byte for each
		// time, and two type bytes (collection marker and element type) for each of the three
		// collections, 1 + 2 + 6.
		int _s = 9 + MessagePacker.sizeLong(beginTime_) + MessagePacker.sizeLong(endTime_);
		if (personRegions_ == null) {
			// A null collection costs exactly one byte, the zero that packData writes instead of a
			// count.
			_s += 1;
		} else {
			_s += MessagePacker.sizeInt(personRegions_.size());
			// Each region adds its own packed size, because packData hands each element to
			// PersonRegion.packData.
			for (int i = 0; i < personRegions_.size(); ++i)
				_s += ((PersonRegion) personRegions_.get(i)).size();
		}
		if (equipmentIds_ == null) {
			_s += 1;
		} else {
			_s += MessagePacker.sizeInt(equipmentIds_.size());
			Iterator _i = equipmentIds_.iterator();
			while (_i.hasNext()) {
				Integer _o = (Integer) _i.next();
				// Each element is sized from its own value, matching the putInt call that packData
				// makes for it.
				_s += MessagePacker.sizeInt(_o.intValue());
			}
		}
		if (approvalRequirements_ == null) {
			_s += 1;
		} else {
			_s += MessagePacker.sizeInt(approvalRequirements_.size());
			Iterator _i = approvalRequirements_.iterator();
			while (_i.hasNext()) {
				Integer _o = (Integer) _i.next();
				_s += MessagePacker.sizeInt(_o.intValue());
			}
		}
		return _s;
	}

	public void packData(MessagePacker _b) {
		// 5 is the field count the receiver compares with its own; the 2 that follows is the type
		// byte that comes before each long.
		_b.putByte((byte) 5);
		_b.putByte((byte) 2);
		_b.putLong(beginTime_);

		_b.putByte((byte) 2);
		_b.putLong(endTime_);

		// 4 marks a collection and 6 its element type, a nested structure written by PersonRegion.
		_b.putByte((byte) 4);
		_b.putByte((byte) 6);

		if (personRegions_ == null) {
			_b.putByte((byte) 0);
		} else {
			_b.putInt(personRegions_.size());
			for (int i = 0; i < personRegions_.size(); ++i) {
				((PersonRegion) personRegions_.get(i)).packData(_b);
			}
		}

		_b.putByte((byte) 4);
		// Element type 2 matches the integer ids written below, the same type byte used for the
		// longs.
		_b.putByte((byte) 2);

		if (equipmentIds_ == null) {
			_b.putByte((byte) 0);
		} else {
			_b.putInt(equipmentIds_.size());
			Iterator _i = equipmentIds_.iterator();
			while (_i.hasNext()) {
				Integer _o = (Integer) _i.next();
				_b.putInt(_o.intValue());
			}
		}

		_b.putByte((byte) 4);
		_b.putByte((byte) 2);

		if (approvalRequirements_ == null) {
			_b.putByte((byte) 0);
		} else {
			_b.putInt(approvalRequirements_.size());
			Iterator _i = approvalRequirements_.iterator();
			while (_i.hasNext()) {
				Integer _o = (Integer) _i.next();
				_b.putInt(_o.intValue());
			}
		}
	}

	public void unpackData(MessagePacker _b) throws PackException {
		int recvLen = 0;
		int selfLen = 0;
		selfLen = 5;

		// The sender's field count; fewer than five means a field this version reads is missing,
		// so decoding stops with a length error.
		recvLen = _b.getByte();

		if (recvLen < selfLen) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		beginTime_ = _b.getLong();

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 2))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		endTime_ = _b.getLong();

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 4))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _size1 = _b.getInt();
		// Counts above 10485760 or below zero fail with a length error before any list is
		// allocated.
		if ((_size1 > 10485760) || (_size1 < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A count of 0 leaves personRegions_ as it was, so on a fresh object it stays null rather
		// than becoming an empty list; the two sets below follow the same rule.
		if (_size1 > 0) {
			personRegions_ = new ArrayList(_size1);
		}
		for (int _i1 = 0; _i1 < _size1; ++_i1) {
			PersonRegion _v1 = new PersonRegion();

			_v1.unpackData(_b);
			personRegions_.add(_v1);
		}

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 4))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _size2 = _b.getInt();
		if ((_size2 > 10485760) || (_size2 < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (_size2 > 0) {
			// A TreeSet drops duplicate ids, so the set can end up smaller than the count read.
			equipmentIds_ = new TreeSet();
		}
		for (int _i2 = 0; _i2 < _size2; ++_i2) {
			Integer _v2 = new Integer(_b.getInt());

			equipmentIds_.add(_v2);
		}

		if ((!MessagePacker.matchType(_b.getFieldType().baseType, (byte) 4))) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int _size3 = _b.getInt();
		if ((_size3 > 10485760) || (_size3 < 0)) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (_size3 > 0) {
			approvalRequirements_ = new TreeSet();
		}
		for (int _i3 = 0; _i3 < _size3; ++_i3) {
			Integer _v3 = new Integer(_b.getInt());

			approvalRequirements_.add(_v3);
		}
		// skip fields sent by a newer peer that this version does not know
		for (int _i4 = selfLen; _i4 < recvLen; ++_i4)
			_b.skipField();
	}
}
