/*
 * Encodes an organisation record, with its departments and users keyed by id, to and from the
 * MessagePacker wire format. packData writes a tag count, then for each of six fields a type byte
 * followed by the value. Each map is written as an entry count and key/value pairs whose values
 * pack themselves. size counts the bytes packData writes, and unpackData reads them back in the
 * same order, checking each type byte as it goes. names lists the six field names in the order
 * they are packed.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/***
 * 整个组织
 *
 */
public class Org implements Packable {
	protected long id_;
	protected String name_;
	protected String customerManager_;
	protected String customerManagerPhone_;
	/**
	 * Both maps are TreeMaps, so packing walks entries in ascending id order.
	 */
	protected TreeMap<Long,Department> departments_;
	protected TreeMap<Long,User> users_;
	

	public Org () {
	}

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(6);
		names.add("id");
		names.add("name");
		names.add("customer_manager");
		names.add("customer_manager_phone");
		names.add("departments");
		names.add("users");
		return names;
	}

	public long getId() {
		return id_;
	}
	public void setId(long id_) {
		this.id_ = id_;
	}
	public String getName() {
		return name_;
	}
	public void setName(String name_) {
		this.name_ = name_;
	}
	public String getCustomerManager() {
		return customerManager_;
	}
	public void setCustomerManager(String customerManager_) {
		this.customerManager_ = customerManager_;
	}
	public String getCustomerManagerPhone() {
		return customerManagerPhone_;
	}
	public void setCustomerManagerPhone(String customerManagerPhone_) {
		this.customerManagerPhone_ = customerManagerPhone_;
	}
	public TreeMap<Long,Department> getDepartments() {
		return departments_;
	}
	public void setDepartments(TreeMap<Long,Department> departments_) {
		this.departments_ = departments_;
	}
	public TreeMap<Long,User> getUsers() {
		return users_;
	}
	public void setUsers(TreeMap<Long,User> users_) {
		this.users_ = users_;
	}

	/**
	 * Mirrors packData step by step, so a change to either needs the same change in the other;
	 * with both maps null the fixed part is 7 + 2 + 1 + 2 + 1 = 13 bytes, plus the id and the
	 * three strings.
	 */
	public int size() {
		final int tags = 6;
		// one byte for the tag count plus one type byte per field
		int totalsize = tags + 1;
		totalsize += MessagePacker.sizeOfLong(id_);
		totalsize += MessagePacker.sizeOfString(name_);
		totalsize += MessagePacker.sizeOfString(customerManager_);
		totalsize += MessagePacker.sizeOfString(customerManagerPhone_);
		// These are the two type bytes written after the map's own type byte, which is already
		// among the six counted in the initial 7.
		totalsize += 2;
		// A null map is sent as a single zero byte instead of an entry count.
		if (departments_ == null) {
			totalsize++;
		} else {
			totalsize += MessagePacker.sizeOfInt(departments_.size());
			for (Map.Entry<Long,Department> _entry : departments_.entrySet()) {
				totalsize += MessagePacker.sizeOfLong(_entry.getKey());
				// Each entry costs its key plus the value's own size(), so nested records must
				// report sizes that match what they pack.
				totalsize += _entry.getValue().size();
			}
		}
		totalsize += 2;
		if (users_ == null) {
			totalsize++;
		} else {
			totalsize += MessagePacker.sizeOfInt(users_.size());
			for (Map.Entry<Long,User> _entry : users_.entrySet()) {
				totalsize += MessagePacker.sizeOfLong(_entry.getKey());
				totalsize += _entry.getValue().size();
			}
		}
		return totalsize;
	}

	public void packData(MessagePacker packer) {
		final byte ntags = 6;
		packer.writeByte(ntags);
		// Type 2 precedes the long id and type 3 precedes each string.
		packer.writeByte((byte)2);
		packer.writeLong(id_);
		packer.writeByte((byte)3);
		packer.writeString(name_);
		packer.writeByte((byte)3);
		packer.writeString(customerManager_);
		packer.writeByte((byte)3);
		packer.writeString(customerManagerPhone_);
		// Map marker 5, followed by the key type 2 and the value type 6.
		packer.writeByte((byte)5);
		packer.writeByte((byte)2);
		packer.writeByte((byte)6);
		// unpackData always builds a fresh map, so after a successful decode this field is never
		// null, even if null was sent.
		if (departments_ == null) {
			packer.writeByte((byte)0);
		} else {
			packer.writeInt(departments_.size());
			for (Map.Entry<Long,Department> _entry : departments_.entrySet()) {
				packer.writeLong(_entry.getKey());
				_entry.getValue().packData(packer);
			}
		}
		packer.writeByte((byte)5);
		packer.writeByte((byte)2);
		packer.writeByte((byte)6);
		if (users_ == null) {
			packer.writeByte((byte)0);
		} else {
			packer.writeInt(users_.size());
			for (Map.Entry<Long,User> _entry : users_.entrySet()) {
				packer.writeLong(_entry.getKey());
				_entry.getValue().packData(packer);
			}
		}
	}

	public void unpackData(MessagePacker packer) throws PackException {
		byte ntags = packer.readHeaderLength();
		// Fewer than six fields is rejected with code 3; a larger count is accepted, and the extra
		// fields are skipped at the end.
		if (ntags < 6)
			throw new PackException(3,
			    "PACK_LENGTH_ERROR");
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)2))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		id_ = packer.readLong();
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)3))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		name_ = packer.readString();
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)3))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		customerManager_ = packer.readString();
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)3))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		customerManagerPhone_ = packer.readString();
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)5))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		int departmentsSize = packer.readInt();
		// Entry counts outside 0 to 10485760 are rejected before the map is built.
		if (departmentsSize > 10485760 || departmentsSize < 0)
			throw new PackException(3,
			    "PACK_LENGTH_ERROR");
		departments_ = new TreeMap<Long,Department>();
		for (int index =0; index < departmentsSize; ++index) {
			// A repeated key replaces the earlier entry, so the map can end up with fewer entries
			// than the count read.
			Long key = new Long(packer.readLong());
			Department value = new Department();
			value.unpackData(packer);
			departments_.put(key,value);
		}
		if (!MessagePacker.checkType(packer.readHeader().type,
		                            (byte)5))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		int usersSize = packer.readInt();
		if (usersSize > 10485760 || usersSize < 0)
			throw new PackException(3,
			    "PACK_LENGTH_ERROR");
		users_ = new TreeMap<Long,User>();
		for (int index =0; index < usersSize; ++index) {
			Long key = new Long(packer.readLong());
			User value = new User();
			value.unpackData(packer);
			users_.put(key,value);
		}
		// Fields past the sixth are skipped one by one so the read position moves past them.
		final int tags = 6;
		for (int index = tags;index < ntags; index++)
			packer.skipField();
	}
}
