/*
 * Holds one application record and converts it to and from the MessagePacker wire format through
 * the Packable methods. The wire form is a field-count byte, then each field as a one-byte type
 * tag and its value, in the order names() lists. The first 25 fields, appId through adminUrl, are
 * always present; the seven after them form an optional tail. size() and packData() compute the
 * same count by trimming trailing fields that still hold their defaults, so size() must match
 * packData() byte for byte. unpackData() reads as many fields as the count says, leaves fields
 * outside that count untouched, and skips fields past the 32 it knows.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/** 应用实体 */
public class AppInfo implements Packable {
	/**
	 * Only the optional tail fields get explicit values here; the leading String fields stay null
	 * and the ints zero. Because visibleSetting_ starts non-null, a newly built object packs with
	 * a count of 28: the trim stops at visibleSetting_, so tokenType, the shortcut list and the
	 * visibility setting are written unless visibleSetting_ is later set to null.
	 */
	public AppInfo () {
		visibleSetting_ = new VisibleSetting();
		// These values equal the ones the trailing-field trim compares against, so a new object
		// leaves orgId, status, isAllOrg and webUrl off the wire.
		orgId_ = 0;
		status_ = 0;
		isAllOrg_ = 0;
		webUrl_ = "";
		tokenType_ = 0;
	}

	/**
	 * Returns a new list on each call, holding the 32 wire names in exactly the order packData()
	 * writes the fields and unpackData() reads them. Index 25, "tokenType", is the first optional
	 * tail field, and the initial capacity of 32 matches the field count.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(32);
		names.add("app_id");
		names.add("app_type");
		names.add("h5_feature");
		names.add("androidPackage");
		names.add("androidActivity");
		names.add("iosSchema");
		names.add("app_name");
		names.add("description");
		names.add("icon");
		names.add("app_language");
		names.add("version");
		names.add("need_auth");
		names.add("is_subscribe");
		names.add("app_position");
		names.add("tag");
		names.add("org_type");
		names.add("source");
		names.add("appAbstract");
		names.add("textIntroduction");
		names.add("imgIntroduction");
		names.add("isOrg");
		names.add("name");
		names.add("mobile");
		names.add("address");
		names.add("adminUrl");
		names.add("tokenType");
		names.add("appShortcuts");
		names.add("visibleSetting");
		names.add("orgId");
		names.add("status");
		names.add("isAllOrg");
		names.add("webUrl");
		return names;
	}
	/** 应用id */
	public String getAppId() {
		return appId_;
	}
	/**
	 *@param appId 应用id 
	 */
	public void setAppId( String appId) {
		appId_ = appId;
	}
	/** 应用类型 */
	public int getAppType() {
		return appType_;
	}
	/**
	 *@param appType 应用类型 
	 */
	public void setAppType( int appType) {
		appType_ = appType;
	}
	/** H5应用标识 */
	public String getH5Feature() {
		return h5Feature_;
	}
	/**
	 *@param h5Feature H5应用标识 
	 */
	public void setH5Feature( String h5Feature) {
		h5Feature_ = h5Feature;
	}
	/** android包名 */
	public String getAndroidPackage() {
		return androidPackage_;
	}
	/**
	 *@param androidPackage android包名 
	 */
	public void setAndroidPackage( String androidPackage) {
		androidPackage_ = androidPackage;
	}
	/** android包Activity */
	public String getAndroidActivity() {
		return androidActivity_;
	}
	/**
	 *@param androidActivity android包Activity 
	 */
	public void setAndroidActivity( String androidActivity) {
		androidActivity_ = androidActivity;
	}
	/** iosSchema */
	public String getIosSchema() {
		return iosSchema_;
	}
	/**
	 *@param iosSchema iosSchema 
	 */
	public void setIosSchema( String iosSchema) {
		iosSchema_ = iosSchema;
	}
	/** 应用名称 */
	public String getAppName() {
		return appName_;
	}
	/**
	 *@param appName 应用名称 
	 */
	public void setAppName( String appName) {
		appName_ = appName;
	}
	/** 应用描述 */
	public String getDescription() {
		return description_;
	}
	/**
	 *@param description 应用描述 
	 */
	public void setDescription( String description) {
		description_ = description;
	}
	/** 应用图标 */
	public String getIcon() {
		return icon_;
	}
	/**
	 *@param icon 应用图标 
	 */
	public void setIcon( String icon) {
		icon_ = icon;
	}
	/** 支持的语言环境 */
	public String getAppLanguage() {
		return appLanguage_;
	}
	/**
	 *@param appLanguage 支持的语言环境 
	 */
	public void setAppLanguage( String appLanguage) {
		appLanguage_ = appLanguage;
	}
	/** 迭代的版本id */
	public int getVersion() {
		return version_;
	}
	/**
	 *@param version 迭代的版本id 
	 */
	public void setVersion( int version) {
		version_ = version;
	}
	/** 鉴权方式 */
	public int getNeedAuth() {
		return needAuth_;
	}
	/**
	 *@param needAuth 鉴权方式 
	 */
	public void setNeedAuth( int needAuth) {
		needAuth_ = needAuth;
	}
	/** 是否是我常用的应用 */
	public int getIsSubscribe() {
		return isSubscribe_;
	}
	/**
	 *@param isSubscribe 是否是我常用的应用 
	 */
	public void setIsSubscribe( int isSubscribe) {
		isSubscribe_ = isSubscribe;
	}
	/** 应用位置 */
	public int getAppPosition() {
		return appPosition_;
	}
	/**
	 *@param appPosition 应用位置 
	 */
	public void setAppPosition( int appPosition) {
		appPosition_ = appPosition;
	}
	/** 应用标签 */
	public int getTag() {
		return tag_;
	}
	/**
	 *@param tag 应用标签 
	 */
	public void setTag( int tag) {
		tag_ = tag;
	}
	/** 机构类型 */
	public int getOrgType() {
		return orgType_;
	}
	/**
	 *@param orgType 机构类型 
	 */
	public void setOrgType( int orgType) {
		orgType_ = orgType;
	}
	/** 应用来源 */
	public int getSource() {
		return source_;
	}
	/**
	 *@param source 应用来源 
	 */
	public void setSource( int source) {
		source_ = source;
	}
	/** 应用摘要 */
	public String getAppAbstract() {
		return appAbstract_;
	}
	/**
	 *@param appAbstract 应用摘要 
	 */
	public void setAppAbstract( String appAbstract) {
		appAbstract_ = appAbstract;
	}
	/** 文字简介 */
	public String getTextIntroduction() {
		return textIntroduction_;
	}
	/**
	 *@param textIntroduction 文字简介 
	 */
	public void setTextIntroduction( String textIntroduction) {
		textIntroduction_ = textIntroduction;
	}
	/** 图片简介 */
	public String getImgIntroduction() {
		return imgIntroduction_;
	}
	/**
	 *@param imgIntroduction 图片简介 
	 */
	public void setImgIntroduction( String imgIntroduction) {
		imgIntroduction_ = imgIntroduction;
	}
	public int getIsOrg() {
		return isOrg_;
	}
	public void setIsOrg( int isOrg) {
		isOrg_ = isOrg;
	}
	/** 名称 */
	public String getName() {
		return name_;
	}
	/**
	 *@param name 名称 
	 */
	public void setName( String name) {
		name_ = name;
	}
	/** 电话 */
	public String getMobile() {
		return mobile_;
	}
	/**
	 *@param mobile 电话 
	 */
	public void setMobile( String mobile) {
		mobile_ = mobile;
	}
	/** 地址 */
	public String getAddress() {
		return address_;
	}
	/**
	 *@param address 地址 
	 */
	public void setAddress( String address) {
		address_ = address;
	}
	/** 后台管理页面url */
	public String getAdminUrl() {
		return adminUrl_;
	}
	/**
	 *@param adminUrl 后台管理页面url 
	 */
	public void setAdminUrl( String adminUrl) {
		adminUrl_ = adminUrl;
	}
	/** token类型 */
	public int getTokenType() {
		return tokenType_;
	}
	/**
	 *@param tokenType token类型 
	 */
	public void setTokenType( int tokenType) {
		// A zero tokenType_ is trimmed only when the shortcut list and visibleSetting_ are null
		// and every later field is at its default; otherwise it is written even when zero.
		tokenType_ = tokenType;
	}
	/** app点击链接 */
	public ArrayList<ShortCutVo> getAppShortcuts() {
		// Returns the stored list itself rather than a copy, so changes made through it show up in
		// the next size() and packData() calls.
		return appShortcuts_;
	}
	/**
	 *@param appShortcuts app点击链接 
	 */
	public void setAppShortcuts(ArrayList<ShortCutVo> appShortcuts) {
		// The reference is stored as given. With null, packData() writes the list as a single zero
		// byte, and the list can be trimmed entirely only when visibleSetting_ is null and orgId_,
		// status_, isAllOrg_ and webUrl_ are also at their defaults.
		appShortcuts_ = appShortcuts;
	}
	/** 可见范围设置 */
	public VisibleSetting getVisibleSetting() {
		return visibleSetting_;
	}
	/**
	 *@param visibleSetting 可见范围设置 
	 */
	public void setVisibleSetting( VisibleSetting visibleSetting) {
		// Setting null drops the setting from the wire only when orgId_, status_, isAllOrg_ and
		// webUrl_ are also at their defaults. Otherwise a default VisibleSetting is packed in its
		// place.
		visibleSetting_ = visibleSetting;
	}
	/** 组织id */
	public long getOrgId() {
		return orgId_;
	}
	/**
	 *@param orgId 组织id 
	 */
	public void setOrgId( long orgId) {
		orgId_ = orgId;
	}
	/** 状态 */
	public int getStatus() {
		return status_;
	}
	/**
	 *@param status 状态 
	 */
	public void setStatus( int status) {
		status_ = status;
	}
	/** 是否对全部组织开放 */
	public int getIsAllOrg() {
		return isAllOrg_;
	}
	/**
	 *@param isAllOrg 是否对全部组织开放 
	 */
	public void setIsAllOrg( int isAllOrg) {
		isAllOrg_ = isAllOrg;
	}
	/** webUrl */
	public String getWebUrl() {
		return webUrl_;
	}
	/**
	 *@param webUrl webUrl 
	 */
	public void setWebUrl( String webUrl) {
		// webUrl_ is the last wire field. Any value other than the empty string, null included,
		// keeps the count at 32 and so forces every tail field to be written.
		webUrl_ = webUrl;
	}
	/**
	 * Returns the exact number of bytes packData() writes for the same state. Any change to the
	 * write order, tags or trim rule in packData() has to be made here as well, or the two will
	 * disagree.
	 */
	@Override
	public int size() {
		// trailing fields left at their defaults are not written
		byte maxSize = 32;
		// Each nested test runs only while every field after it is at its default, so the count
		// stops falling at the last non-default field. Example: webUrl_ empty, isAllOrg_ 0 and
		// status_ 5 give maxSize 30, which keeps status_ and everything before it.
		if("".equals(webUrl_) ){
			-- maxSize;
			if(0 == isAllOrg_ ){
				-- maxSize;
				if(0 == status_ ){
					-- maxSize;
					if(0 == orgId_ ){
						-- maxSize;
						if(null == visibleSetting_){
							-- maxSize;
							if(null == appShortcuts_){
								-- maxSize;
								if(0 == tokenType_ ){
									-- maxSize;
								}
							}
						}
					}
				}
			}
		}
		// The first 1 counts the field-count byte, and each later 1 is one field's type tag. All
		// 25 mandatory fields are summed unconditionally.
		int dataSize =  1 + 1 + MessagePacker.stringSize( appId_) + 1 + MessagePacker.intSize( appType_) + 1 + MessagePacker.stringSize( h5Feature_) + 1 + MessagePacker.stringSize( androidPackage_) + 1 + MessagePacker.stringSize( androidActivity_) + 1 + MessagePacker.stringSize( iosSchema_) + 1 + MessagePacker.stringSize( appName_) + 1 + MessagePacker.stringSize( description_) + 1 + MessagePacker.stringSize( icon_) + 1 + MessagePacker.stringSize( appLanguage_) + 1 + MessagePacker.intSize( version_) + 1 + MessagePacker.intSize( needAuth_) + 1 + MessagePacker.intSize( isSubscribe_) + 1 + MessagePacker.intSize( appPosition_) + 1 + MessagePacker.intSize( tag_) + 1 + MessagePacker.intSize( orgType_) + 1 + MessagePacker.intSize( source_) + 1 + MessagePacker.stringSize( appAbstract_) + 1 + MessagePacker.stringSize( textIntroduction_) + 1 + MessagePacker.stringSize( imgIntroduction_) + 1 + MessagePacker.intSize( isOrg_) + 1 + MessagePacker.stringSize( name_) + 1 + MessagePacker.stringSize( mobile_) + 1 + MessagePacker.stringSize( address_) + 1 + MessagePacker.stringSize( adminUrl_);
		// Each deeper level adds one more tail field and is entered only when the count reaches
		// past it, matching the nesting in packData().
		if( maxSize != 25) {
			dataSize += MessagePacker.intSize( tokenType_) + 1;
			if( maxSize != 26) {
				// Two tag bytes: the list tag and its element-type tag.
				dataSize += 2;
				// A null list costs the single zero byte packData() writes for it. Otherwise the
				// element count is sized as an int, and each ShortCutVo adds its own size().
				if( appShortcuts_ == null) dataSize += 1;
				else {
					dataSize += MessagePacker.intSize( appShortcuts_.size());
					for( int i = 0; i < appShortcuts_.size(); ++i) dataSize += appShortcuts_.get(i).size();
				}
				if( maxSize != 27) {
					// This branch is reached when visibleSetting_ or any later field is non-default.
					// A null visibleSetting_ is written as a default VisibleSetting.
					dataSize += 1 + (visibleSetting_ != null ? visibleSetting_ : new VisibleSetting()).size();
					if( maxSize != 28) {
						dataSize += 1 + MessagePacker.longSize( orgId_);
						if( maxSize != 29) {
							dataSize += 1 + MessagePacker.intSize( status_);
							if( maxSize != 30) {
								dataSize += 1 + MessagePacker.intSize( isAllOrg_);
								if( maxSize != 31) dataSize += 1 + MessagePacker.stringSize( webUrl_);
							}
						}
					}
				}
			}
		}
		return dataSize;
	}
	/**
	 * Writes the count byte, then every field up to that count as a tag plus value, in names()
	 * order; size() must report the same number of bytes.
	 */
	@Override
	public void packData( MessagePacker p) {
		byte maxSize = 32;
		if("".equals(webUrl_) ){
			-- maxSize;
			if(0 == isAllOrg_ ){
				-- maxSize;
				if(0 == status_ ){
					-- maxSize;
					if(0 == orgId_ ){
						-- maxSize;
						if(null == visibleSetting_){
							-- maxSize;
							if(null == appShortcuts_){
								-- maxSize;
								if(0 == tokenType_ ){
									-- maxSize;
								}
							}
						}
					}
				}
			}
		}
		// The count byte goes first and is at least 25, because only the seven tail fields can be
		// trimmed.
		p.putByte( maxSize);
		// Tag 3 comes before each String value and tag 2 before each int or long value, matching
		// the baseType checks in unpackData().
		p.putByte( ( byte) 3);
		p.putString( appId_);
		p.putByte( ( byte) 2);
		p.putInt( appType_);
		p.putByte( ( byte) 3);
		p.putString( h5Feature_);
		p.putByte( ( byte) 3);
		p.putString( androidPackage_);
		p.putByte( ( byte) 3);
		p.putString( androidActivity_);
		p.putByte( ( byte) 3);
		p.putString( iosSchema_);
		p.putByte( ( byte) 3);
		p.putString( appName_);
		p.putByte( ( byte) 3);
		p.putString( description_);
		p.putByte( ( byte) 3);
		p.putString( icon_);
		p.putByte( ( byte) 3);
		p.putString( appLanguage_);
		p.putByte( ( byte) 2);
		p.putInt( version_);
		p.putByte( ( byte) 2);
		p.putInt( needAuth_);
		p.putByte( ( byte) 2);
		p.putInt( isSubscribe_);
		p.putByte( ( byte) 2);
		p.putInt( appPosition_);
		p.putByte( ( byte) 2);
		p.putInt( tag_);
		p.putByte( ( byte) 2);
		p.putInt( orgType_);
		p.putByte( ( byte) 2);
		p.putInt( source_);
		p.putByte( ( byte) 3);
		p.putString( appAbstract_);
		p.putByte( ( byte) 3);
		p.putString( textIntroduction_);
		p.putByte( ( byte) 3);
		p.putString( imgIntroduction_);
		p.putByte( ( byte) 2);
		p.putInt( isOrg_);
		p.putByte( ( byte) 3);
		p.putString( name_);
		p.putByte( ( byte) 3);
		p.putString( mobile_);
		p.putByte( ( byte) 3);
		p.putString( address_);
		p.putByte( ( byte) 3);
		p.putString( adminUrl_);
		// The tail is written as a nested chain, so a count of N writes exactly the first N fields
		// with no gaps.
		if( maxSize != 25){
		p.putByte( ( byte) 2);
		p.putInt( tokenType_);
			if( maxSize != 26){
				// Tag 4 marks a list, and the following 6 gives its element type, the same 6 used
				// for the nested VisibleSetting struct.
				p.putByte( ( byte) 4);
				p.putByte( ( byte) 6);
				// A null list is written as one zero byte. A non-null list, even an empty one, is
				// written as an int count followed by each element's packed data.
				if( appShortcuts_ == null) p.putByte( ( byte) 0);
				else {
					p.putInt( appShortcuts_.size());
					for( int i = 0; i < appShortcuts_.size(); ++i) appShortcuts_.get(i).packData(p);
				}
			if( maxSize != 27){
				// Packing a default object in place of a null one keeps the stream in step with
				// size(), which sizes the same default.
				p.putByte( ( byte) 6);
				(visibleSetting_ != null ? visibleSetting_ : new VisibleSetting()).packData( p);
			if( maxSize != 28){
				p.putByte( ( byte) 2);
				p.putLong( orgId_);
			if( maxSize != 29){
				p.putByte( ( byte) 2);
				p.putInt( status_);
			if( maxSize != 30){
				p.putByte( ( byte) 2);
				p.putInt( isAllOrg_);
			if( maxSize != 31){
				p.putByte( ( byte) 3);
				p.putString( webUrl_);
				}
			}
			}
			}
			}
			}
		}
	}
	/**
	 * Reads fields in the order packData() writes them, checking each type tag before its value
	 * and throwing PackException code 5 on a mismatch. Fields read before a failure keep their new
	 * values.
	 */
	@Override
	public void unpackData( MessagePacker p) throws PackException {
		int count = p.getByte();
		// A count below 25 means mandatory fields are missing, so the record is rejected with code
		// 3 before any field is read.
		if( count < 25) throw new PackException( 3, "PACK_LENGTH_ERROR");
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appId_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appType_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		h5Feature_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		androidPackage_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		androidActivity_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		iosSchema_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appName_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		description_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		icon_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appLanguage_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		version_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		needAuth_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		isSubscribe_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appPosition_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		tag_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		orgType_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		source_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		appAbstract_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		textIntroduction_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		imgIntroduction_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		isOrg_ = p.getInt();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		name_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		mobile_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		address_ = p.getString();
		if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
		adminUrl_ = p.getString();
	// fields beyond the 32 known ones are skipped
	int unpacked = 32;
		// Each tail field is read only when the count covers it. Fields beyond the count keep
		// their current values, such as the constructor defaults on a new object.
		if( count >= 26) {
			if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
			tokenType_ = p.getInt();
			if( count >= 27) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 4)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				int size = p.getInt();
				// The element count is checked against the range 0 to 10485760 before any
				// allocation, so a bad length cannot request an enormous list.
				if( size > 10485760 || size < 0) throw new PackException( 3, "PACK_LENGTH_ERROR");
				// A new list replaces the old one only when size is positive. With size zero,
				// appShortcuts_ keeps whatever it held before, which may be null.
				if( size > 0) appShortcuts_ = new ArrayList<ShortCutVo>( size);
				for( int i = 0; i < size; ++i) {
				ShortCutVo temp = new ShortCutVo();
					temp.unpackData(p);
					appShortcuts_.add(temp);
				}
			}
			// This test sits outside the count >= 27 block, but any count of 28 or more also
			// passed that block, so the list has already been read.
			if( count >= 28) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 6)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				// An existing VisibleSetting is reused and filled in place; a new one is created
				// only when the field is null.
				if( visibleSetting_ == null) visibleSetting_ = new VisibleSetting();
				visibleSetting_.unpackData(p);
			if( count >= 29) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				orgId_ = p.getLong();
			if( count >= 30) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				status_ = p.getInt();
			if( count >= 31) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 2)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				isAllOrg_ = p.getInt();
			if( count >= 32) {
				if( !MessagePacker.matchType( p.unpackFieldType().baseType, (byte) 3)) throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
				webUrl_ = p.getString();
			}
			}
			}
			}
			}
		}
		// Because unpacked is fixed at 32, this loop runs only for counts above 32. It consumes
		// fields a writer placed after webUrl so the stream stays aligned for whatever follows.
		for( int i = unpacked; i < count; ++i) p.skipField();
	}
	/** 应用id */
	protected String appId_;
	/** 应用类型 */
	protected int appType_;
	/** H5应用标识 */
	protected String h5Feature_;
	/** android包名 */
	protected String androidPackage_;
	/** android包Activity */
	protected String androidActivity_;
	/** iosSchema */
	protected String iosSchema_;
	/** 应用名称 */
	protected String appName_;
	/** 应用描述 */
	protected String description_;
	/** 应用图标 */
	protected String icon_;
	/** 支持的语言环境 */
	protected String appLanguage_;
	/** 迭代的版本id */
	protected int version_;
	/** 鉴权方式 */
	protected int needAuth_;
	/** 是否是我常用的应用 */
	protected int isSubscribe_;
	/** 应用位置 */
	protected int appPosition_;
	/** 应用标签 */
	protected int tag_;
	/** 机构类型 */
	protected int orgType_;
	/** 应用来源 */
	protected int source_;
	/** 应用摘要 */
	protected String appAbstract_;
	/** 文字简介 */
	protected String textIntroduction_;
	/** 图片简介 */
	protected String imgIntroduction_;
	/**
	 * Always written as the 21st wire field with an int tag, between imgIntroduction_ and name_.
	 */
	protected int isOrg_;
	/** 名称 */
	protected String name_;
	/** 电话 */
	protected String mobile_;
	/** 地址 */
	protected String address_;
	/** 后台管理页面url */
	protected String adminUrl_;
	/** token类型 */
	protected int tokenType_;
	/** app点击链接 */
	protected ArrayList<ShortCutVo> appShortcuts_;
	/** 可见范围设置 */
	protected VisibleSetting visibleSetting_;
	/** 组织id */
	protected long orgId_;
	/** 状态 */
	protected int status_;
	/** 是否对全部组织开放 */
	protected int isAllOrg_;
	/** webUrl */
	protected String webUrl_;
}
