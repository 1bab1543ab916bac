/*
 * Holds the fields of a login reply and converts them to and from the MessagePacker wire format.
 * packData writes a member-count byte, then each field in declaration order as a type byte
 * followed by its value. size predicts how many bytes that output takes, and unpackData reads it
 * back with type and length checks. The last four fields are optional: size and packData drop them
 * from the end while they still hold their defaults, and unpackData reads only as many as the
 * received count says. size and packData repeat the same count logic and must be changed together.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * Fields are declared in wire order; the first ten are always sent, while mobileType_, areaCode_,
 * orgStructs_ and isFirstLogin_ are sent only when they, or a later one of the four, differ from
 * the default.
 */
public class LoginStruct implements Packable {
	protected String userId_;
	/** 用户名*/
	protected String userName_;
	protected long timestamp_;
	/** 自己所属的orgid*/
	protected java.util.ArrayList<Long> orgIds_;
	/** 自己所属的私有群组的version*/
	protected long privateGroupVersion_;
	/** login_token是否变化*/
	protected boolean isLoginTokenChanged_;
	/** 更新过的登陆token*/
	protected String loginToken_;
	/** business_token是否变化*/
	protected boolean isBusinessTokenChanged_;
	/** 返回的业务token*/
	protected String businessToken_;
	/** 管理员企业orgid*/
	protected java.util.ArrayList<Long> adminOrgs_;
	/** 登录设备类型*/
	protected int mobileType_;
	/** 所在国家代码*/
	protected String areaCode_;
	/** 成员所在企业结构*/
	protected java.util.ArrayList<OrgStruct> orgStructs_;
	/** 是否是第一次登录*/
	protected boolean isFirstLogin_;

	/**
	 * These three values, together with the null that orgStructs_ starts with, are exactly what
	 * the trimming in size and packData treats as absent, so a new object packs with a count of
	 * 10.
	 */
	public LoginStruct() {
		mobileType_ = (int)(1);
		areaCode_ = "";
		isFirstLogin_ = false;
	}

	/**
	 * Returns the fourteen wire names in the same order packData writes the fields; a new list is
	 * built on every call.
	 */
	public static java.util.ArrayList<String> names() {
		java.util.ArrayList<String> ret = new java.util.ArrayList<String>(14);
		ret.add("userId");
		ret.add("userName");
		ret.add("timestamp");
		ret.add("orgIds");
		ret.add("privateGroupVersion");
		ret.add("isLoginTokenChanged");
		ret.add("loginToken");
		ret.add("isBusinessTokenChanged");
		ret.add("businessToken");
		ret.add("adminOrgs");
		ret.add("mobileType");
		ret.add("areaCode");
		ret.add("orgStructs");
		ret.add("isFirstLogin");
		return ret;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String userId_) {
		this.userId_ = userId_;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String userName_) {
		this.userName_ = userName_;
	}

	public long getTimestamp() {
		return timestamp_;
	}

	public void setTimestamp(long timestamp_) {
		this.timestamp_ = timestamp_;
	}

	/**
	 * Returns the stored list itself, not a copy; after unpackData on a fresh object it stays null
	 * when the received length was zero.
	 */
	public java.util.ArrayList<Long> getOrgIds() {
		return orgIds_;
	}

	public void setOrgIds(java.util.ArrayList<Long> orgIds_) {
		this.orgIds_ = orgIds_;
	}

	public long getPrivateGroupVersion() {
		return privateGroupVersion_;
	}

	public void setPrivateGroupVersion(long privateGroupVersion_) {
		this.privateGroupVersion_ = privateGroupVersion_;
	}

	public boolean getIsLoginTokenChanged() {
		return isLoginTokenChanged_;
	}

	public void setIsLoginTokenChanged(boolean isLoginTokenChanged_) {
		this.isLoginTokenChanged_ = isLoginTokenChanged_;
	}

	public String getLoginToken() {
		return loginToken_;
	}

	public void setLoginToken(String loginToken_) {
		this.loginToken_ = loginToken_;
	}

	public boolean getIsBusinessTokenChanged() {
		return isBusinessTokenChanged_;
	}

	public void setIsBusinessTokenChanged(boolean isBusinessTokenChanged_) {
		this.isBusinessTokenChanged_ = isBusinessTokenChanged_;
	}

	public String getBusinessToken() {
		return businessToken_;
	}

	public void setBusinessToken(String businessToken_) {
		this.businessToken_ = businessToken_;
	}

	public java.util.ArrayList<Long> getAdminOrgs() {
		return adminOrgs_;
	}

	public void setAdminOrgs(java.util.ArrayList<Long> adminOrgs_) {
		this.adminOrgs_ = adminOrgs_;
	}

	public int getMobileType() {
		return mobileType_;
	}

	public void setMobileType(int mobileType_) {
		this.mobileType_ = mobileType_;
	}

	public String getAreaCode() {
		return areaCode_;
	}

	public void setAreaCode(String areaCode_) {
		this.areaCode_ = areaCode_;
	}

	public java.util.ArrayList<OrgStruct> getOrgStructs() {
		return orgStructs_;
	}

	/**
	 * A non-null list, even an empty one, raises the sent count to at least 13.
	 */
	public void setOrgStructs(java.util.ArrayList<OrgStruct> orgStructs_) {
		this.orgStructs_ = orgStructs_;
	}

	public boolean getIsFirstLogin() {
		return isFirstLogin_;
	}

	public void setIsFirstLogin(boolean isFirstLogin_) {
		this.isFirstLogin_ = isFirstLogin_;
	}

	@Override
	public int size() {
		// Trims defaults from the end: isFirstLogin_ true gives 14; otherwise 13, then 12 if
		// orgStructs_ is null, 11 if areaCode_ is also "", 10 if mobileType_ is also 1. Example:
		// false, null, "", 5 gives 11, so mobileType_ is sent and the other three are not. A null
		// areaCode_ does not equal "", so it stops the trimming at 12.
		byte memberCount = 14;
		if (isFirstLogin_ != false) {
			memberCount = 14;
		} else {
			memberCount = 13;
			if (orgStructs_ == null) {
				--memberCount;
				if ("".equals(areaCode_)) {
					--memberCount;
					if (mobileType_ == 1) {
						--memberCount;
					}
				}
			}
		}
		// Starts at 15: the count byte, the twelve type bytes ahead of the first ten fields (each
		// list takes two), and one byte for each of the two boolean values, counted the same way
		// the isFirstLogin_ pair is counted as 2 below.
		int __sz = 15;
		__sz += MessagePacker.stringSize(userId_);
		__sz += MessagePacker.stringSize(userName_);
		__sz += MessagePacker.longSize(timestamp_);
		// A null list costs the single zero byte packData writes in its place; otherwise the
		// encoded length plus each element.
		if (orgIds_ == null) {
			++__sz; // sz==0
		} else {
			__sz += MessagePacker.intSize(orgIds_.size());
			for (int i = 0; i < orgIds_.size(); ++i) {
				__sz += MessagePacker.longSize(orgIds_.get(i));
			}
		}
		__sz += MessagePacker.longSize(privateGroupVersion_);
		__sz += MessagePacker.stringSize(loginToken_);
		__sz += MessagePacker.stringSize(businessToken_);
		if (adminOrgs_ == null) {
			++__sz; // sz==0
		} else {
			__sz += MessagePacker.intSize(adminOrgs_.size());
			for (int i = 0; i < adminOrgs_.size(); ++i) {
				__sz += MessagePacker.longSize(adminOrgs_.get(i));
			}
		}
		// Each nested test adds one optional field's type byte and value only when memberCount
		// includes it, mirroring the branches in packData.
		if (memberCount != 10) {
			++__sz;
			__sz += MessagePacker.intSize(mobileType_);
			if (memberCount != 11) {
				++__sz;
				__sz += MessagePacker.stringSize(areaCode_);
				if (memberCount != 12) {
					// Two type bytes for the OrgStruct list, then each element's own size(), which
					// covers that element's count and type bytes.
					__sz += 2;
					if (orgStructs_ == null) {
						++__sz; // sz==0
					} else {
						__sz += MessagePacker.intSize(orgStructs_.size());
						for (int i = 0; i < orgStructs_.size(); ++i) {
							__sz += orgStructs_.get(i).size();
						}
					}
					if (memberCount != 13) {
						__sz += 2;
					}
				}
			}
		}
		
		return __sz;
	}

	@Override
	public void packData(MessagePacker os) {
		// Must match the count in size exactly, or size stops describing the bytes written here.
		byte memberCount = 14;
		if (isFirstLogin_ != false) {
			memberCount = 14;
		} else {
			memberCount = 13;
			if (orgStructs_ == null) {
				--memberCount;
				if ("".equals(areaCode_)) {
					--memberCount;
					if (mobileType_ == 1) {
						--memberCount;
					}
				}
			}
		}
		// The count goes first so the reader knows how many fields follow; the type codes below
		// are 3 before strings, 2 before longs and ints, 1 before booleans, and 4 before lists.
		os.packByte(memberCount);
		os.packByte((byte)3);
		os.packString(userId_);
		os.packByte((byte)3);
		os.packString(userName_);
		os.packByte((byte)2);
		os.packLong(timestamp_);
		// A list is marked by 4 followed by its element type, 2 here for Long elements.
		os.packByte((byte)4);
		os.packByte((byte)2);
		if (orgIds_ == null) {
			os.packByte((byte)0);
		} else {
			os.packInt(orgIds_.size());
			for (int i = 0; i < orgIds_.size(); ++i) {
				os.packLong(orgIds_.get(i));
			}
		}
		os.packByte((byte)2);
		os.packLong(privateGroupVersion_);
		os.packByte((byte)1);
		os.packBoolean(isLoginTokenChanged_);
		os.packByte((byte)3);
		os.packString(loginToken_);
		os.packByte((byte)1);
		os.packBoolean(isBusinessTokenChanged_);
		os.packByte((byte)3);
		os.packString(businessToken_);
		os.packByte((byte)4);
		os.packByte((byte)2);
		if (adminOrgs_ == null) {
			os.packByte((byte)0);
		} else {
			os.packInt(adminOrgs_.size());
			for (int i = 0; i < adminOrgs_.size(); ++i) {
				os.packLong(adminOrgs_.get(i));
			}
		}
		// Optional fields are written in order while memberCount still includes them; with a count
		// of 12, mobileType_ and areaCode_ are written and the OrgStruct list and flag are not.
		if (memberCount != 10) {
			os.packByte((byte)2);
			os.packInt(mobileType_);
			if (memberCount != 11) {
				os.packByte((byte)3);
				os.packString(areaCode_);
				if (memberCount != 12) {
					os.packByte((byte)4);
					// Element type 6 marks OrgStruct entries; each element writes its own count
					// byte and fields through its packData.
					os.packByte((byte)6);
					if (orgStructs_ == null) {
						os.packByte((byte)0);
					} else {
						os.packInt(orgStructs_.size());
						for (int i = 0; i < orgStructs_.size(); ++i) {
							orgStructs_.get(i).packData(os);
						}
					}
					// Reached only with a count of 14, which happens only when isFirstLogin_ is
					// true.
					if (memberCount != 13) {
						os.packByte((byte)1);
						os.packBoolean(isFirstLogin_);
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte sz = is.unpackByte();
		// Fewer than 10 members means a mandatory field is missing, so the message is rejected
		// with error 3 before any field is read.
		if (sz < 10) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each field is preceded by a type check; a mismatch throws error 5 before the value is
		// read, leaving earlier fields already assigned.
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = is.unpackString();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = is.unpackString();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		timestamp_ = is.unpackLong();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int listLen = is.unpackInt();
		
		// A length above 10 * 1024 * 1024 = 10,485,760 or below zero throws error 3 before any
		// allocation.
		if (listLen > 1024 * 1024 * 10 || listLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// The list is created only for a positive length, so a zero length leaves orgIds_ as it
		// was, which is null on a fresh object; adminOrgs_ and orgStructs_ follow the same rule
		// below.
		if (listLen > 0)
			orgIds_ = new java.util.ArrayList<Long>( listLen );
		for (int i = 0; i < listLen; ++i) {
			Long value;
			value = new Long(is.unpackLong());
			orgIds_.add(value);
		}
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		privateGroupVersion_ = is.unpackLong();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isLoginTokenChanged_ = is.unpackBoolean();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		loginToken_ = is.unpackString();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		isBusinessTokenChanged_ = is.unpackBoolean();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		businessToken_ = is.unpackString();
		if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int listLen2 = is.unpackInt();
		
		if (listLen2 > 1024 * 1024 * 10 || listLen2 < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (listLen2 > 0)
			adminOrgs_ = new java.util.ArrayList<Long>( listLen2 );
		for (int i = 0; i < listLen2; ++i) {
			Long value;
			value = new Long(is.unpackLong());
			adminOrgs_.add(value);
		}
		// 14 is the number of fields this class reads; with sz of 16 the loop at the end skips two
		// trailing fields, and with sz of 14 or less it skips none.
		byte memberCount = 14;
		// An optional field is read only when the sender's count includes it; fields past that
		// count keep their current values. Example: sz of 12 reads mobileType_ and areaCode_ only.
		if (sz >= 11) {
			if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			mobileType_ = is.unpackInt();
			if (sz >= 12) {
				if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				areaCode_ = is.unpackString();
				if (sz >= 13) {
					if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)4)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					int listLen12 = is.unpackInt();
					
					if (listLen12 > 1024 * 1024 * 10 || listLen12 < 0) {
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}
					if (listLen12 > 0)
						orgStructs_ = new java.util.ArrayList<OrgStruct>( listLen12 );
					// Each OrgStruct parses its own count and fields; a PackException from one
					// element propagates with the earlier elements already in orgStructs_.
					for (int i = 0; i < listLen12; ++i) {
						OrgStruct value;
						value = new OrgStruct();
						value.unpackData(is);
						orgStructs_.add(value);
					}
					if (sz >= 14) {
						if (!MessagePacker.matchType(is.unpackFieldType().baseType, (byte)1)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						isFirstLogin_ = is.unpackBoolean();
					}
				}
			}
		}
		// skip fields added by newer protocol versions
		for (int i = memberCount; i < sz; ++i)
			is.skipField();
	}

}
