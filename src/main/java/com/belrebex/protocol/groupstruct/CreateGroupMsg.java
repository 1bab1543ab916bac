/*
 * Serializes a create-group request as a field count followed by type-tagged fields. The order is
 * user id, user name, group name, member list, security flag, token and group type. size()
 * predicts the byte length that packData writes, and unpackData reads the same layout back. size()
 * and packData share one rule for the count: trailing fields are dropped while they still hold
 * their defaults, so the two must stay identical or the predicted length drifts. The reader
 * accepts counts from four upward, skips fields beyond the seven it knows, and leaves absent
 * optional fields at their current values.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CreateGroupMsg implements PackStruct {
	protected String userId_;
	protected String userName_;
	protected String groupName_;
	protected ArrayList<GroupUser> memberList_;
	protected boolean isSecurity_;
	protected String groupToken_;
	protected int groupType_;

	/**
	 * These defaults equal the values that packData omits, so a freshly built message packs a
	 * count of 4 unless later setters change them.
	 */
	public CreateGroupMsg () {
		isSecurity_ = false;
		groupToken_ = "";
		groupType_ = 0;
	}

	/**
	 * The names follow the packing order, one per field, seven in all.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> fieldList= new ArrayList<String>(7);

		fieldList.add("userId");
		fieldList.add("userName");
		fieldList.add("groupName");
		fieldList.add("memberList");
		fieldList.add("isSecurity");
		fieldList.add("groupToken");
		fieldList.add("groupType");

		return fieldList;
	}

	public String getUserId() {
		return userId_;
	}

	public void setUserId(String v) {
		this.userId_ = v;
	}

	public String getUserName() {
		return userName_;
	}

	public void setUserName(String v) {
		this.userName_ = v;
	}

	public String getGroupName() {
		return groupName_;
	}

	public void setGroupName(String v) {
		this.groupName_ = v;
	}

	public ArrayList<GroupUser> getMemberList() {
		return memberList_;
	}

	public void setMemberList(ArrayList<GroupUser> v) {
		this.memberList_ = v;
	}

	public boolean getIsSecurity() {
		return isSecurity_;
	}

	public void setIsSecurity(boolean v) {
		this.isSecurity_ = v;
	}

	public String getGroupToken() {
		return groupToken_;
	}

	public void setGroupToken(String v) {
		this.groupToken_ = v;
	}

	public int getGroupType() {
		return groupType_;
	}

	public void setGroupType(int v) {
		this.groupType_ = v;
	}

	/**
	 * Returns the exact number of bytes packData will write for the current field values, so its
	 * count logic must mirror packData line for line.
	 */
	@Override
	public int size(){
		// trailing optional fields holding default values are not packed
		byte packCount = 7;
		int allLen = 0;

		// Dropping stops at the first non-default field from the end: groupType 0, token "x" and
		// isSecurity false give a count of 6, so isSecurity is still packed.
		if (groupType_ == 0)
		{
			packCount = 6;
			if ("".equals(groupToken_))
			{
				packCount--;

				if (isSecurity_ == false)
				{
					packCount--;
				}
			}
		}

		// The 6 covers the count byte, three string tags, the list tag and the element-type tag.
		allLen += 6 ;
		allLen += MessagePacker.stringSize(userId_);
		allLen += MessagePacker.stringSize(userName_);
		allLen += MessagePacker.stringSize(groupName_);
		if(memberList_ == null)
		{
			// A null list costs the single zero byte packData writes in place of a length.
			allLen += 1;
		}
		else
		{
			allLen += MessagePacker.intSize(memberList_.size());
			for (int m = 0; m < memberList_.size(); m++) {
				allLen += memberList_.get(m).size();
			}
		}
		// Each nested level adds one field's tag plus value: a tag and one boolean byte, then a
		// tag and the token, then a tag and the type.
		if(packCount != 4)
		{
			allLen += 2;
			if(packCount != 5)
			{
				allLen += 1;
				allLen += MessagePacker.stringSize(groupToken_);
				if(packCount != 6)
				{
					allLen += 1;
					allLen += MessagePacker.intSize(groupType_);
				}
			}
		}
		return allLen;
	}

	@Override
	public void packData(MessagePacker packer){
		// trailing optional fields holding default values are not packed
		byte packCount = 7;
		 
		if (groupType_ == 0)
		{
			packCount = 6;
			if ("".equals(groupToken_))
			{
				packCount--;

				if (isSecurity_ == false)
				{
					packCount--;
				}
			}
		}
 		 
		packer.putByte(packCount);
		
		// each field is preceded by its type tag
		packer.putByte((byte) 3);
		packer.putString(userId_);		
		packer.putByte((byte) 3);
		packer.putString(userName_);		
		packer.putByte((byte) 3);
		packer.putString(groupName_);		

		packer.putByte((byte) 4);
		// Tag 4 marks a list and 6 gives its element type, before the length and elements.
		packer.putByte((byte) 6);
		if(memberList_ == null)
		{
			// A null list goes out as length zero, so on decoding it is indistinguishable from an
			// empty one.
			packer.putByte((byte) 0);
		}
		else
		{
			packer.putInt(memberList_.size());
			for (int m=0; m < memberList_.size(); m++) {
				memberList_.get(m).packData(packer);
			}
		}
		
		if(packCount != 4)
		{
			packer.putByte((byte) 1);
			packer.putBoolean(isSecurity_);
	
			if(packCount != 5)
			{
				packer.putByte((byte) 3);
				packer.putString(groupToken_);
	
				if(packCount != 6)
				{
					packer.putByte((byte) 2);
					packer.putInt(groupType_);
				}
			}
		}
 		
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		byte packCount = packer.getByte();
		
		// Fewer than four means a required field is missing.
		if(packCount < 4){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		 
		int listLen;
		if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userId_ = packer.getString();
		
		if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		userName_ = packer.getString();
		
		if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		groupName_ = packer.getString();
 
		if (!MessagePacker.matchType(packer.nextField().type, (byte) 4)){
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		listLen = packer.getInt();
		// Rejects negative lengths and any above 10<<20 (10485760) before allocating.
		if(listLen > 10<<20 || listLen < 0){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// With a length of zero no list is allocated and memberList_ keeps whatever it held.
		if(listLen > 0){
			memberList_ = new ArrayList<GroupUser>(listLen);
		}	
		for(int j = 0; j < listLen; ++j) {
			GroupUser dataObj = new GroupUser();
			dataObj.unpackData(packer);
			memberList_.add(dataObj);
		}
		
		// Starts at 7, the number of fields this class reads, so the loop below consumes only
		// extra fields from a longer count.
		int curPos = 7;
		// A count of 5 reads only isSecurity_, so groupToken_ and groupType_ keep their prior
		// values.
		if(packCount >= 5){
			if (!MessagePacker.matchType(packer.nextField().type, (byte) 1)){
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isSecurity_ = packer.getBoolean();
			
			if(packCount >= 6){
				if (!MessagePacker.matchType(packer.nextField().type, (byte) 3)){
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				groupToken_ = packer.getString();
			
				if(packCount >= 7){
					if (!MessagePacker.matchType(packer.nextField().type, (byte) 2)){
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					groupType_ = packer.getInt();
				}
			}
		}		

		// skip fields unknown to this version
		for(; curPos < packCount; ++curPos){
			packer.skipField();
		} 
	} 
}
