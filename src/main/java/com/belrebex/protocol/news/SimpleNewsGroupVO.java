/*
 * Holds a news group's identity and audit fields plus a list of BaseNews items, and converts it to
 * and from the MessagePacker wire form. packData writes a field-count byte of 8, then each tagged
 * field in the order names() lists, ending with the news list, whose elements pack themselves.
 * unpackData reads in the same order, checks the tags, and skips any trailing fields beyond 8.
 * size() mirrors packData's byte count, so names(), size(), packData and unpackData must stay in
 * step.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

public class SimpleNewsGroupVO implements Packable{

	/**
	 * 变量列表
	 */
	protected long newsGroupId_;
	protected long gmtCreate_;
	protected long gmtModified_;
	protected String creator_;
	protected String creatorName_;
	protected String operator_;
	protected String operatorName_;
	/**
	 * May be null. A null list is packed as one zero byte instead of a count, and unpackData
	 * assigns a new list only when the count it reads is above zero.
	 */
	protected ArrayList<BaseNews> newsVOList_;

	/**
	 * 字段名列表
	 */
	public static ArrayList<String> names(){
		 // The order matches the wire order used by packData and unpackData, with the list last.
		 ArrayList<String> __list = new ArrayList<String>(8);
		 __list.add("newsGroupId");
		 __list.add("gmtCreate");
		 __list.add("gmtModified");
		 __list.add("creator");
		 __list.add("creatorName");
		 __list.add("operator");
		 __list.add("operatorName");
		 __list.add("newsVOList");
		 return __list;
	}


	public long getNewsGroupId() {
		return newsGroupId_;
	}
	public void setNewsGroupId(long newsGroupId) {
		this.newsGroupId_ = newsGroupId;
	}

	public long getGmtCreate() {
		return gmtCreate_;
	}
	public void setGmtCreate(long gmtCreate) {
		this.gmtCreate_ = gmtCreate;
	}

	public long getGmtModified() {
		return gmtModified_;
	}
	public void setGmtModified(long gmtModified) {
		this.gmtModified_ = gmtModified;
	}

	public String getCreator() {
		return creator_;
	}
	public void setCreator(String creator) {
		this.creator_ = creator;
	}

	public String getCreatorName() {
		return creatorName_;
	}
	public void setCreatorName(String creatorName) {
		this.creatorName_ = creatorName;
	}

	public String getOperator() {
		return operator_;
	}
	public void setOperator(String operator) {
		this.operator_ = operator;
	}

	public String getOperatorName() {
		return operatorName_;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName_ = operatorName;
	}

	public ArrayList<BaseNews> getNewsVOList() {
		return newsVOList_;
	}
	/**
	 * Stores the given list itself, so later changes to it affect size() and packData.
	 */
	public void setNewsVOList(ArrayList<BaseNews> newsVOList) {
		this.newsVOList_ = newsVOList;
	}

	/**
	 * 实现 Packable 接口
	 */
	@Override
	public int size(){
		// The constant 10 is 1 field-count byte, 8 type tags and the extra 6 byte written after
		// the list tag.
		int __size = 10 
				 	+ MessagePacker.sizeLong(this.newsGroupId_)
				 	+ MessagePacker.sizeLong(this.gmtCreate_)
				 	+ MessagePacker.sizeLong(this.gmtModified_)
				 	+ MessagePacker.sizeString(this.creator_)
				 	+ MessagePacker.sizeString(this.creatorName_)
				 	+ MessagePacker.sizeString(this.operator_)
				 	+ MessagePacker.sizeString(this.operatorName_);
		// A non-null list adds sizeInt of its count plus each BaseNews element's own size().
		if(null==this.newsVOList_) __size += 1;
		else {
			__size += MessagePacker.sizeInt(this.newsVOList_.size());
			for(int i=0;i<this.newsVOList_.size();i++){
				__size += this.newsVOList_.get(i).size();
			}
		}
		return __size;
	}	
	@Override
	public void packData(MessagePacker packer) {
		// unpackData rejects a count below 8 and skips any fields past the eighth.
		packer.putByte((byte) 8);
		packer.putByte((byte) 2);
		packer.putLong(this.newsGroupId_);
		packer.putByte((byte) 2);
		packer.putLong(this.gmtCreate_);
		packer.putByte((byte) 2);
		packer.putLong(this.gmtModified_);
		packer.putByte((byte) 3);
		packer.putString(this.creator_);
		packer.putByte((byte) 3);
		packer.putString(this.creatorName_);
		packer.putByte((byte) 3);
		packer.putString(this.operator_);
		packer.putByte((byte) 3);
		packer.putString(this.operatorName_);
		// The list is written as tag 4 and byte 6, then a 0 byte for null, or the int count
		// followed by each element's packData in order.
		packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if(null==this.newsVOList_ ) packer.putByte((byte) 0);
        else {
        	packer.putInt(this.newsVOList_.size());
        	for(int i=0;i<this.newsVOList_.size();i++){
        		this.newsVOList_.get(i).packData(packer);
        	}	
        }
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		// Counts above 8 are accepted, and the extra fields are skipped after the list.
		int length = packer.getByte();
		if (length < 8)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Every value is read only after its tag matches the one packData writes at that position;
		// a mismatch throws PACK_TYPEMATCH_ERROR.
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.newsGroupId_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.gmtCreate_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.gmtModified_ = packer.getLong();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.creator_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.creatorName_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.operator_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.operatorName_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// A count outside 0..10485760 fails with PACK_LENGTH_ERROR before anything is allocated.
		int __size = packer.getInt();
		if(__size > 10*1024*1024 || __size < 0)  
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// A zero count leaves newsVOList_ as it was, which is null on a fresh object, instead of
		// setting an empty list.
		if(__size > 0)
			this.newsVOList_ = new ArrayList<BaseNews>(__size);
		for(int i=0;i<__size;i++){
			// Each BaseNews unpacks itself from the same packer, so the items are rebuilt in
			// packing order.
			BaseNews __element = new BaseNews();
			__element.unpackData(packer);
			this.newsVOList_.add(__element);
		}
		// skip fields added by newer protocol versions
		for (int i = 8; i < length; i++) {
			// A declared count of 10 runs this twice, discarding the two unknown trailing fields.
			packer.skipField();
		}
	}
}
