/*
 * Registers four Contacts push methods with the aace manager. Each incoming byte buffer is decoded
 * into typed arguments, which are handed to an abstract callback that a subclass implements. Each
 * __ method reads a field count first, then the fields in a fixed order, each behind a type check.
 * If anything fails to unpack, the method returns early without calling the callback. List
 * arguments are built through OrgDepartmentUser.unpackData, so the nested layout is defined there.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Server-side dispatcher for "Contacts": the organisation change pushes. Each __method returns 6
 * on an unpack error and -90005 after the handler runs.
 */
public abstract class ContactsInterface extends HandlerBase {

	@Override
	protected boolean registerHandler() {
		// Because of the short-circuit ||, registration stops at the first failure and reports
		// false; methods registered before that one stay registered.
		if (!aaceMgr_.registerMethod("Contacts", "notifyOrgChange", this, "__notifyOrgChange", 0)
				|| !aaceMgr_.registerMethod("Contacts", "notifyOrgUsers", this, "__notifyOrgUsers", 0)
				|| !aaceMgr_.registerMethod("Contacts", "notifyOrg", this, "__notifyOrg", 0)
				|| !aaceMgr_.registerMethod("Contacts", "notifyShareOrgUsers", this, "__notifyShareOrgUsers", 0)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the next field's type tag and throws with code 5 unless it matches, so every value
	 * read is preceded by exactly one tag read.
	 */
	protected static void expect(MessagePacker packer, int type) throws PackException {
		if (!MessagePacker.matchType(packer.unpackFieldType().baseType, type)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
	}

	protected static ArrayList<OrgDepartmentUser> unpackUsers(MessagePacker packer) throws PackException {
		// A list field carries its own tag, then an element count, then each element unpacked in
		// turn.
		expect(packer, 4);
		int size = packer.unpackInt();
		// The count is bounded before it sizes the ArrayList, so a negative or oversized count
		// fails with code 3 instead of allocating.
		if (size > 10485760 || size < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		ArrayList<OrgDepartmentUser> users = new ArrayList<OrgDepartmentUser>(size);
		for (int i = 0; i < size; ++i) {
			OrgDepartmentUser user = new OrgDepartmentUser();
			user.unpackData(packer);
			users.add(user);
		}
		return users;
	}

	public int __notifyOrgChange(byte[] __plain) {
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(__plain);
		long orgId;
		int orgNotifyType;
		try {
			// The leading byte is the sender's field count. Fewer fields than this method needs is
			// a length error; extra trailing fields are simply never read.
			if (packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			expect(packer, 2);
			orgId = packer.unpackLong();
			expect(packer, 2);
			orgNotifyType = packer.unpackInt();
		} catch (PackException e) {
			return 6;
		}
		// The callback runs outside the try, so exceptions it throws are not turned into 6.
		notifyOrgChange(orgId, orgNotifyType);
		return -90005;
	}

	public int __notifyOrgUsers(byte[] __plain) {
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(__plain);
		long orgId;
		long version;
		ArrayList<OrgDepartmentUser> users;
		try {
			if (packer.unpackByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			expect(packer, 2);
			orgId = packer.unpackLong();
			expect(packer, 2);
			version = packer.unpackLong();
			// The user list is read after the two scalar fields, in the sender's field order.
			users = unpackUsers(packer);
		} catch (PackException e) {
			return 6;
		}
		notifyOrgUsers(orgId, version, users);
		return -90005;
	}

	public int __notifyOrg(byte[] __plain) {
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(__plain);
		long orgId;
		long version;
		int type;
		try {
			if (packer.unpackByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			expect(packer, 2);
			orgId = packer.unpackLong();
			expect(packer, 2);
			version = packer.unpackLong();
			expect(packer, 2);
			type = packer.unpackInt();
		} catch (PackException e) {
			return 6;
		}
		notifyOrg(orgId, version, type);
		return -90005;
	}

	public int __notifyShareOrgUsers(byte[] __plain) {
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(__plain);
		long orgId;
		String nameFirstLetter;
		ArrayList<OrgDepartmentUser> orgUsers;
		try {
			if (packer.unpackByte() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			expect(packer, 2);
			orgId = packer.unpackLong();
			// The string field is checked against its own tag, which differs from the tag before
			// the numeric fields.
			expect(packer, 3);
			nameFirstLetter = packer.unpackString();
			orgUsers = unpackUsers(packer);
		} catch (PackException e) {
			return 6;
		}
		notifyShareOrgUsers(orgId, nameFirstLetter, orgUsers);
		return -90005;
	}

	/**
	 * Subclasses receive only fully decoded arguments, at most one call per push.
	 */
	public abstract void notifyOrgChange(long orgId, int orgNotifyType);

	public abstract void notifyOrgUsers(long orgId, long version, ArrayList<OrgDepartmentUser> users);

	public abstract void notifyOrg(long orgId, long version, int type);

	public abstract void notifyShareOrgUsers(long orgId, String nameFirstLetter, ArrayList<OrgDepartmentUser> orgUsers);
}
