/*
 * Holds one visitor record and converts it to and from the MessagePacker byte stream. packData
 * writes a one-byte field count, then each field in a fixed order as a type tag followed by its
 * value. size computes the same byte count without writing anything, so the two methods must
 * change together whenever a field is added or reordered. unpackData reads the fields back in that
 * same order, checks each tag, and throws a PackException on a tag mismatch or a bad length. The
 * last two fields are optional: they are left off the end of the stream when they hold values that
 * can be omitted, and any fields a sender writes after the fourteenth are skipped.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

/**
 * 访客详情
 */
public class VisitDetail implements PackStruct{
	/**
	 * 详情人员信息
	 */
	protected VisitUser user_ = new VisitUser();
	/**
	 * 关联人员信息
	 */
	protected ArrayList<VisitUser> associateUsers_ = null;
	/**
	 * 车牌号
	 */
	protected ArrayList<String> plateNumbers_ = null;
	/**
	 * 接待人数
	 */
	protected int visitNumber_ = 0;
	/**
	 * 预约开始
	 */
	protected long startTime_ = 0L;
	/**
	 * 预约结束
	 */
	protected long endTime_ = 0L;
	/**
	 * 到访地址
	 */
	protected String visitAddress_ = null;
	/**
	 * 拜访事由
	 */
	protected String visitPurpose_ = null;
	/**
	 * 目的地址
	 */
	protected String destAddress_ = null;
	/**
	 * 登记人员
	 */
	protected VisitUserIdName creatorUser_ = new VisitUserIdName();
	/**
	 * 允许进出人员列表
	 */
	protected ArrayList<VisitUserIdName> admitUsers_ = null;
	/**
	 * 被通知人列表
	 */
	protected ArrayList<VisitUserIdName> notifyUsers_ = null;
	/**
	 * Returns the wire names of all fourteen fields in the order packData writes them, including
	 * the two optional fields declared below this method; the capacity of 14 matches the entry
	 * count, and the order must stay in step with the pack and unpack sequence.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(14);
		list.add("user");
		list.add("associateUsers");
		list.add("plateNumbers");
		list.add("visitNumber");
		list.add("startTime");
		list.add("endTime");
		list.add("visitAddress");
		list.add("visitPurpose");
		list.add("destAddress");
		list.add("creatorUser");
		list.add("admitUsers");
		list.add("notifyUsers");
		list.add("visitVerifyMode");
		list.add("visitFaceInfo");
		return list;
	}
	/**
	 * 访客核验方式
	 */
	protected int visitVerifyMode_ = 0;
	/**
	 * 人脸信息
	 */
	protected VisitFaceInfo visitFaceInfo_ = new VisitFaceInfo();
	/**
	 * getter 详情人员信息
	 */
	public VisitUser getUser(){
		return user_;
	}
	/**
	 * setter 详情人员信息
	 */
	public void setUser(VisitUser value){
		user_ = value;
	}
	/**
	 * getter 关联人员信息
	 */
	public ArrayList<VisitUser> getAssociateUsers(){
		return associateUsers_;
	}
	/**
	 * setter 关联人员信息
	 */
	public void setAssociateUsers(ArrayList<VisitUser> value){
		associateUsers_ = value;
	}
	/**
	 * getter 车牌号
	 */
	public ArrayList<String> getPlateNumbers(){
		return plateNumbers_;
	}
	/**
	 * setter 车牌号
	 */
	public void setPlateNumbers(ArrayList<String> value){
		plateNumbers_ = value;
	}
	/**
	 * getter 接待人数
	 */
	public int getVisitNumber(){
		return visitNumber_;
	}
	/**
	 * setter 接待人数
	 */
	public void setVisitNumber(int value){
		visitNumber_ = value;
	}
	/**
	 * getter 预约开始
	 */
	public long getStartTime(){
		return startTime_;
	}
	/**
	 * setter 预约开始
	 */
	public void setStartTime(long value){
		startTime_ = value;
	}
	/**
	 * getter 预约结束
	 */
	public long getEndTime(){
		return endTime_;
	}
	/**
	 * setter 预约结束
	 */
	public void setEndTime(long value){
		endTime_ = value;
	}
	/**
	 * getter 到访地址
	 */
	public String getVisitAddress(){
		return visitAddress_;
	}
	/**
	 * setter 到访地址
	 */
	public void setVisitAddress(String value){
		visitAddress_ = value;
	}
	/**
	 * getter 拜访事由
	 */
	public String getVisitPurpose(){
		return visitPurpose_;
	}
	/**
	 * setter 拜访事由
	 */
	public void setVisitPurpose(String value){
		visitPurpose_ = value;
	}
	/**
	 * getter 目的地址
	 */
	public String getDestAddress(){
		return destAddress_;
	}
	/**
	 * setter 目的地址
	 */
	public void setDestAddress(String value){
		destAddress_ = value;
	}
	/**
	 * getter 登记人员
	 */
	public VisitUserIdName getCreatorUser(){
		return creatorUser_;
	}
	/**
	 * setter 登记人员
	 */
	public void setCreatorUser(VisitUserIdName value){
		creatorUser_ = value;
	}
	/**
	 * getter 允许进出人员列表
	 */
	public ArrayList<VisitUserIdName> getAdmitUsers(){
		return admitUsers_;
	}
	/**
	 * setter 允许进出人员列表
	 */
	public void setAdmitUsers(ArrayList<VisitUserIdName> value){
		admitUsers_ = value;
	}
	/**
	 * getter 被通知人列表
	 */
	public ArrayList<VisitUserIdName> getNotifyUsers(){
		return notifyUsers_;
	}
	/**
	 * setter 被通知人列表
	 */
	public void setNotifyUsers(ArrayList<VisitUserIdName> value){
		notifyUsers_ = value;
	}
	/**
	 * getter 访客核验方式
	 */
	public int getVisitVerifyMode(){
		return visitVerifyMode_;
	}
	/**
	 * setter 访客核验方式
	 */
	public void setVisitVerifyMode(int value){
		visitVerifyMode_ = value;
	}
	/**
	 * getter 人脸信息
	 */
	public VisitFaceInfo getVisitFaceInfo(){
		return visitFaceInfo_;
	}
	/**
	 * setter 人脸信息
	 */
	public void setVisitFaceInfo(VisitFaceInfo value){
		visitFaceInfo_ = value;
	}
	@Override
	public int size()
	{
		// The leading byte tells the reader how many fields follow, and fields can only be dropped
		// from the end. A null visitFaceInfo_ lets the count fall to 13, and if visitVerifyMode_
		// is also 0 it falls to 12. A non-null visitFaceInfo_ forces 14, so visitVerifyMode_ is
		// then written even when it is 0, because fields are positional. packData repeats this
		// block, and the two copies must agree.
		byte OptionMax_;
		if(visitFaceInfo_ == null){
			OptionMax_ = 13;
			if(visitVerifyMode_==0){
				OptionMax_--;
			}
		}
		else{
			OptionMax_ = 14;
		}
		// One byte for the field count, one for the tag, then the nested struct's own size; user_
		// must be non-null here, since its size is called directly.
		int   size = 1 + 1 + (user_.size());
		// Each list costs a list tag plus an element-type tag, then either one byte for the null
		// marker or the encoded count plus every element. Elements carry no tags of their own. For
		// example, a null list adds 1 + 1 + 1 = 3 bytes.
		size += 1 + 1;
		if(associateUsers_ == null){
			size += 1;
		}
		else{
			size += MessagePacker.sizeInt(associateUsers_.size());
			for(int i=0;i<associateUsers_.size();i++){
				size += associateUsers_.get(i).size();
			}
		}
		size += 1 + 1;
		if(plateNumbers_ == null){
			size += 1;
		}
		else{
			size += MessagePacker.sizeInt(plateNumbers_.size());
			for(int i=0;i<plateNumbers_.size();i++){
				// Plate strings are measured with sizeString to match the putString calls in
				// packData.
				size += MessagePacker.sizeString(plateNumbers_.get(i));
			}
		}
		// Each scalar or string field adds one tag byte plus the width that the packer's sizeInt,
		// sizeLong or sizeString reports for the value.
		size += 1 + (MessagePacker.sizeInt(visitNumber_));
		size += 1 + (MessagePacker.sizeLong(startTime_));
		size += 1 + (MessagePacker.sizeLong(endTime_));
		size += 1 + (MessagePacker.sizeString(visitAddress_));
		size += 1 + (MessagePacker.sizeString(visitPurpose_));
		size += 1 + (MessagePacker.sizeString(destAddress_));
		size += 1 + (creatorUser_.size());
		size += 1 + 1;
		if(admitUsers_ == null){
			size += 1;
		}
		else{
			size += MessagePacker.sizeInt(admitUsers_.size());
			for(int i=0;i<admitUsers_.size();i++){
				size += admitUsers_.get(i).size();
			}
		}
		size += 1 + 1;
		if(notifyUsers_ == null){
			size += 1;
		}
		else{
			size += MessagePacker.sizeInt(notifyUsers_.size());
			for(int i=0;i<notifyUsers_.size();i++){
				size += notifyUsers_.get(i).size();
			}
		}
		// Stops at the same points where packData returns, so the computed size matches the bytes
		// actually written for counts 12, 13 and 14.
		if(OptionMax_==12) return size;
		size += 1 + MessagePacker.sizeInt(visitVerifyMode_);
		if(OptionMax_==13) return size;
		size += 1 + visitFaceInfo_.size();
		return size;
	}
	@Override
	public void packData(MessagePacker os)
		{
		byte OptionMax_;
		if(visitFaceInfo_ == null){
			OptionMax_ = 13;
			if(visitVerifyMode_==0){
				OptionMax_--;
			}
		}
		else{
			OptionMax_ = 14;
		}
		// Written first so the reader knows how many fields to expect and can skip any it does not
		// know.
		os.putByte((byte) OptionMax_);
    	//packData user_
    	os.putByte((byte)6);
		user_.packData(os);
    	//packData associateUsers_
    	os.putByte((byte)4);
    	// Element-type tag for the list: 6 for nested structs here, and 3 for the strings in
    	// plateNumbers_ below.
    	os.putByte((byte)6);
    	// A null list is written as a single zero byte in place of the count; a non-null list,
    	// even an empty one, writes its size through putInt.
    	if(associateUsers_ == null){
    		os.putByte((byte)0);
    	}
    	else{
			os.putInt(associateUsers_.size());
			for(int i=0;i<associateUsers_.size();i++){
				associateUsers_.get(i).packData(os);
			}
		}
    	//packData plateNumbers_
    	os.putByte((byte)4);
    	os.putByte((byte)3);
    	if(plateNumbers_ == null){
    		os.putByte((byte)0);
    	}
    	else{
			os.putInt(plateNumbers_.size());
			for(int i=0;i<plateNumbers_.size();i++){
				os.putString(plateNumbers_.get(i));
			}
		}
    	//packData visitNumber_
    	os.putByte((byte)2);
    	os.putInt(visitNumber_);
    	//packData startTime_
    	os.putByte((byte)2);
    	os.putLong(startTime_);
    	//packData endTime_
    	os.putByte((byte)2);
    	os.putLong(endTime_);
    	//packData visitAddress_
    	os.putByte((byte)3);
    	os.putString(visitAddress_);
    	//packData visitPurpose_
    	os.putByte((byte)3);
    	os.putString(visitPurpose_);
    	//packData destAddress_
    	os.putByte((byte)3);
    	os.putString(destAddress_);
    	//packData creatorUser_
    	os.putByte((byte)6);
		creatorUser_.packData(os);
    	//packData admitUsers_
    	os.putByte((byte)4);
    	os.putByte((byte)6);
    	if(admitUsers_ == null){
    		os.putByte((byte)0);
    	}
    	else{
			os.putInt(admitUsers_.size());
			for(int i=0;i<admitUsers_.size();i++){
				admitUsers_.get(i).packData(os);
			}
		}
    	//packData notifyUsers_
    	os.putByte((byte)4);
    	os.putByte((byte)6);
    	if(notifyUsers_ == null){
    		os.putByte((byte)0);
    	}
    	else{
			os.putInt(notifyUsers_.size());
			for(int i=0;i<notifyUsers_.size();i++){
				notifyUsers_.get(i).packData(os);
			}
		}
		// Returns after the twelfth field when both optional fields can be omitted; these checks
		// follow the same order as in size.
		if(OptionMax_==12)return;
    	//packData visitVerifyMode_
    	os.putByte((byte)2);
    	os.putInt(visitVerifyMode_);
		if(OptionMax_==13)return;
    	//packData visitFaceInfo_
    	os.putByte((byte)6);
		visitFaceInfo_.packData(os);
    }
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
    	// The first twelve fields are mandatory, so a smaller count is rejected with error code 3.
    	byte OptionMax_ = os.getByte();
    	if(OptionMax_ < 12)
    		throw new PackException(3,"PACK_LENGTH_ERROR");
    	//unpackData user_
    	if(!MessagePacker.matchType(os.readField().type,(byte)6))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	// An existing user_ object is reused and overwritten in place; only a null one is replaced
    	// with a fresh instance first.
    	if(user_ == null) user_ = new VisitUser();
		user_.unpackData(os);
    	//unpackData associateUsers_
    	if(!MessagePacker.matchType(os.readField().type,(byte)4))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		// The count is bounded to 0 through 10*1024*1024 before it is used as the ArrayList
		// capacity, so the allocation stays within that range.
		int associateUsers_size = os.getInt();
    	if(associateUsers_size > 10*1024*1024 || associateUsers_size < 0)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		// A zero count allocates nothing, so the field keeps whatever it held before, which is
		// null on a new instance; a positive count replaces any earlier list.
		if(associateUsers_size>0)associateUsers_ = new ArrayList<VisitUser>(associateUsers_size);
		for(int i=0;i<associateUsers_size;i++){
			// Each element is read into a fresh VisitUser with no per-element tag, matching how
			// packData writes it.
			VisitUser associateUsers_i = new VisitUser();
    		associateUsers_i.unpackData(os);
			associateUsers_.add(associateUsers_i);
		}
    	//unpackData plateNumbers_
    	if(!MessagePacker.matchType(os.readField().type,(byte)4))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int plateNumbers_size = os.getInt();
    	if(plateNumbers_size > 10*1024*1024 || plateNumbers_size < 0)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		// Same zero-count rule as above: plateNumbers_ is replaced only when at least one string
		// follows.
		if(plateNumbers_size>0)plateNumbers_ = new ArrayList<String>(plateNumbers_size);
		for(int i=0;i<plateNumbers_size;i++){
			String plateNumbers_i = os.getString();
			plateNumbers_.add(plateNumbers_i);
		}
    	//unpackData visitNumber_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitNumber_ = os.getInt();
    	//unpackData startTime_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	startTime_ = os.getLong();
    	//unpackData endTime_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	endTime_ = os.getLong();
    	//unpackData visitAddress_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitAddress_ = os.getString();
    	//unpackData visitPurpose_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitPurpose_ = os.getString();
    	//unpackData destAddress_
    	if(!MessagePacker.matchType(os.readField().type,(byte)3))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	destAddress_ = os.getString();
    	//unpackData creatorUser_
    	if(!MessagePacker.matchType(os.readField().type,(byte)6))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	if(creatorUser_ == null) creatorUser_ = new VisitUserIdName();
		creatorUser_.unpackData(os);
    	//unpackData admitUsers_
    	if(!MessagePacker.matchType(os.readField().type,(byte)4))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int admitUsers_size = os.getInt();
    	if(admitUsers_size > 10*1024*1024 || admitUsers_size < 0)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		if(admitUsers_size>0)admitUsers_ = new ArrayList<VisitUserIdName>(admitUsers_size);
		for(int i=0;i<admitUsers_size;i++){
			VisitUserIdName admitUsers_i = new VisitUserIdName();
    		admitUsers_i.unpackData(os);
			admitUsers_.add(admitUsers_i);
		}
    	//unpackData notifyUsers_
    	if(!MessagePacker.matchType(os.readField().type,(byte)4))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int notifyUsers_size = os.getInt();
    	if(notifyUsers_size > 10*1024*1024 || notifyUsers_size < 0)
			throw new PackException(3,"PACK_LENGTH_ERROR");
		if(notifyUsers_size>0)notifyUsers_ = new ArrayList<VisitUserIdName>(notifyUsers_size);
		for(int i=0;i<notifyUsers_size;i++){
			VisitUserIdName notifyUsers_i = new VisitUserIdName();
    		notifyUsers_i.unpackData(os);
			notifyUsers_.add(notifyUsers_i);
		}
		// A count of exactly 12 means both optional fields were left off, so they keep their
		// current values; the skip loop runs zero times because the count is already at least 12.
		if(OptionMax_<13){
			for(int i=12;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData visitVerifyMode_
    	if(!MessagePacker.matchType(os.readField().type,(byte)2))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	visitVerifyMode_ = os.getInt();
		// A count of 13 stops after visitVerifyMode_, leaving visitFaceInfo_ as it was.
		if(OptionMax_<14){
			for(int i=13;i<OptionMax_;i++) os.skipField();
			return;
		}
    	//unpackData visitFaceInfo_
    	if(!MessagePacker.matchType(os.readField().type,(byte)6))
    		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    	// Reused when present, as with user_; only a null one is replaced with a fresh instance.
    	if(visitFaceInfo_ == null) visitFaceInfo_ = new VisitFaceInfo();
		visitFaceInfo_.unpackData(os);
		// Counts above 14 come from a sender with more fields than this class knows; each extra
		// field is skipped so the stream stays aligned for whatever is read next.
		for(int i=14;i<OptionMax_;i++) os.skipField();
	}
}
