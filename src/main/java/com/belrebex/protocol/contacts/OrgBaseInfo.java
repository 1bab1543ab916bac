/*
 * Encodes basic organisation details to and from the MessagePacker format. The first five fields
 * are always sent, and the last five are optional. size and packData each compute the same tag
 * count by dropping trailing optional fields that still hold their constructor defaults, then walk
 * the optional fields in order, stopping once that count is reached. unpackData reads as many
 * fields as the incoming count says and leaves unsent fields untouched, so constructor defaults
 * and trimming conditions must agree for omitted fields to decode to the same values.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/***
 * 公司基本信息
 *
 */
public class OrgBaseInfo implements Packable {
	protected long id_;
	protected String name_;
	protected String customerManager_;
	protected String customerManagerPhone_;
	protected String avatarPrefix_;
	/**
	 * The default -1 is what lets this field be left off the end of a message.
	 */
	protected long userType_;
	protected boolean isAuth_;
	protected String address_;
	protected String logo_;
	protected int industryType_;

	/**
	 * These defaults are exactly the values that size and packData treat as absent; changing one
	 * without the other changes what gets sent.
	 */
	public OrgBaseInfo() {

		userType_ = -1L;
		isAuth_ = true;
		address_ = "";
		logo_ = "";
		industryType_ = 0;
	}

	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(10);
		names.add("id");
		names.add("name");
		names.add("customer_manager");
		names.add("customer_manager_phone");
		names.add("avatarPrefix");
		names.add("user_type");
		names.add("is_auth");
		names.add("address");
		names.add("logo");
		names.add("industryType");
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

	public String getAvatarPrefix() {
		return avatarPrefix_;
	}

	public void setAvatarPrefix(String avatarPrefix_) {
		this.avatarPrefix_ = avatarPrefix_;
	}

	public long getUserType() {
		return userType_;
	}

	public void setUserType(long userType_) {
		this.userType_ = userType_;
	}

	public boolean getIsAuth() {
		return isAuth_;
	}

	public void setIsAuth(boolean isAuth_) {
		this.isAuth_ = isAuth_;
	}

	public String getAddress() {
		return address_;
	}

	public void setAddress(String address_) {
		this.address_ = address_;
	}

	public String getLogo() {
		return logo_;
	}

	public void setLogo(String logo_) {
		this.logo_ = logo_;
	}

	public int getIndustryType() {
		return industryType_;
	}

	public void setIndustryType(int industryType_) {
		this.industryType_ = industryType_;
	}

	public int size() {
		byte ntags;
		// trailing optional fields that still hold their defaults are not sent
		{
			// Trimming runs from the last field backwards and stops at the first non-default
			// value. For example, industryType_ 0 and logo_ "x" give a count of 9: logo_ is sent,
			// and userType_, isAuth_ and address_ are sent too even at their defaults.
			ntags = 10;
			boolean condition = (industryType_ == 0);
			if (condition) {
				ntags-=1;
				// A null logo_ or address_ is not equal to "", so it stops the trimming and is
				// sent.
				if ("".equals(logo_)) {
					ntags-=1;
				    if ("".equals(address_)) {
					   ntags-=1;
					   if (isAuth_ == true) {
						  ntags-=1;
						  if (userType_ == -1)
							 ntags-=1;
					   }
					}
				}
			}
		}
		
		// One count byte plus the type bytes of the five required fields.
		int totalsize = 6;
		totalsize += MessagePacker.sizeOfLong(id_);
		totalsize += MessagePacker.sizeOfString(name_);
		totalsize += MessagePacker.sizeOfString(customerManager_);
		totalsize += MessagePacker.sizeOfString(customerManagerPhone_);
		totalsize += MessagePacker.sizeOfString(avatarPrefix_);
		// Once condition turns true it stays true, so every later field is left out; with ntags 7
		// only userType_ and isAuth_ are counted.
		boolean condition = (ntags == 5);
		if (!condition) {
			totalsize += 1;
			totalsize += MessagePacker.sizeOfLong(userType_);
		}
		condition = condition ? condition : (ntags == 6);
		if (!condition) {
			// The type byte plus the one byte this method counts for the boolean.
			totalsize += 2;
		}
		condition = condition ? condition : (ntags == 7);
		if (!condition) {
			totalsize += 1;
			totalsize += MessagePacker.sizeOfString(address_);
		}
		condition = condition ? condition : (ntags == 8);
		if (!condition) {
			totalsize += 1;
			totalsize += MessagePacker.sizeOfString(logo_);
		}
		condition = condition ? condition : (ntags == 9);
		if (!condition) {
			totalsize += 1;
			totalsize += MessagePacker.sizeOfInt(industryType_);
		}
		return totalsize;
	}

	public void packData(MessagePacker packer) {
		byte ntags;
		{
			ntags = 10;
			boolean condition = (industryType_ == 0);
			if (condition) {
				ntags-=1;
				if ("".equals(logo_)) {
					ntags-=1;
				    if ("".equals(address_)) {
					   ntags-=1;
					   if (isAuth_ == true) {
						  ntags-=1;
						  if (userType_ == -1)
							 ntags-=1;
					   }
					}
				}
			}
		}
		
		// The count written here is what tells the reader how many of the optional fields follow.
		packer.writeByte(ntags);
		packer.writeByte((byte)2);
		packer.writeLong(id_);
		packer.writeByte((byte)3);
		packer.writeString(name_);
		packer.writeByte((byte)3);
		packer.writeString(customerManager_);
		packer.writeByte((byte)3);
		packer.writeString(customerManagerPhone_);
		packer.writeByte((byte)3);
		packer.writeString(avatarPrefix_);
		// This is the same chain as in size(), so both agree on which fields are written.
		boolean condition = (ntags == 5);
		if (!condition) {
			packer.writeByte((byte)2);
			packer.writeLong(userType_);
		}
		condition = condition ? condition : (ntags == 6);
		if (!condition) {
			packer.writeByte((byte)1);
			packer.writeBoolean(isAuth_);
		}
		condition = condition ? condition : (ntags == 7);
		if (!condition) {
			packer.writeByte((byte)3);
			packer.writeString(address_);
		}
		condition = condition ? condition : (ntags == 8);
		if (!condition) {
			packer.writeByte((byte)3);
			packer.writeString(logo_);
		}
		condition = condition ? condition : (ntags == 9);
		if (!condition) {
			packer.writeByte((byte)2);
			packer.writeInt(industryType_);
		}
	}

	public void unpackData(MessagePacker packer) throws PackException {
		byte ntags = packer.readHeaderLength();
		// The five required fields must always be present, so any smaller count fails with code 3.
		if (ntags < 5)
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
		                            (byte)3))
			throw new PackException(5,
			    "PACK_TYPEMATCH_ERROR");
		avatarPrefix_ = packer.readString();
		// Fields beyond the received count are not read, so they keep whatever this object already
		// held, which is the constructor defaults on a fresh instance.
		boolean condition = (ntags == 5);
		if (!condition) {
			if (!MessagePacker.checkType(packer.readHeader().type,
			                            (byte)2))
				throw new PackException(5,
				    "PACK_TYPEMATCH_ERROR");
			userType_ = packer.readLong();
		}
		condition = condition ? condition : (ntags == 6);
		if (!condition) {
			if (!MessagePacker.checkType(packer.readHeader().type,
			                            (byte)1))
				throw new PackException(5,
				    "PACK_TYPEMATCH_ERROR");
			isAuth_ = packer.readBoolean();
		}
		condition = condition ? condition : (ntags == 7);
		if (!condition) {
			if (!MessagePacker.checkType(packer.readHeader().type,
			                            (byte)3))
				throw new PackException(5,
				    "PACK_TYPEMATCH_ERROR");
			address_ = packer.readString();
		}
		condition = condition ? condition : (ntags == 8);
		if (!condition) {
			if (!MessagePacker.checkType(packer.readHeader().type,
			                            (byte)3))
				throw new PackException(5,
				    "PACK_TYPEMATCH_ERROR");
			logo_ = packer.readString();
		}
		condition = condition ? condition : (ntags == 9);
		if (!condition) {
			if (!MessagePacker.checkType(packer.readHeader().type,
			                            (byte)2))
				throw new PackException(5,
				    "PACK_TYPEMATCH_ERROR");
			industryType_ = packer.readInt();
		}
		// Counts above ten are accepted; the surplus fields are skipped in order.
		final int tags = 10;
		for (int index = tags;index < ntags; index++)
			packer.skipField();
	}
}
