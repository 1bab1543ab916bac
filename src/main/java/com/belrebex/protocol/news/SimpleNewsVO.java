/*
 * Holds a news summary of twelve scalar fields, with no nested list, and converts it to and from
 * the MessagePacker wire form. packData writes a field-count byte of 12, then each value behind a
 * type tag, in the order names() lists. unpackData reads them back in that order, checks each tag,
 * and skips trailing fields when a longer count is declared. With no list, size() is one fixed sum
 * that must track packData exactly.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Unlike NewsVO, this class packs newsType last, after the two image strings, whereas NewsVO packs
 * it tenth, so the two layouts differ from the tenth field on.
 */
public class SimpleNewsVO implements Packable{

	/**
	 * 变量列表
	 */
	protected long id_;
	protected long newsGroupId_;
	protected long gmtCreate_;
	protected long gmtModified_;
	protected String creator_;
	protected String creatorName_;
	protected String operator_;
	protected String operatorName_;
	protected String title_;
	protected String coverImg_;
	protected String itemImg_;
	protected int newsType_;

	/**
	 * 字段名列表
	 */
	public static ArrayList<String> names(){
		 // The order here is the wire order, with newsType twelfth.
		 ArrayList<String> __list = new ArrayList<String>(12);
		 __list.add("id");
		 __list.add("newsGroupId");
		 __list.add("gmtCreate");
		 __list.add("gmtModified");
		 __list.add("creator");
		 __list.add("creatorName");
		 __list.add("operator");
		 __list.add("operatorName");
		 __list.add("title");
		 __list.add("coverImg");
		 __list.add("itemImg");
		 __list.add("newsType");
		 return __list;
	}


	public long getId() {
		return id_;
	}
	public void setId(long id) {
		this.id_ = id;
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

	public String getTitle() {
		return title_;
	}
	public void setTitle(String title) {
		this.title_ = title;
	}

	public String getCoverImg() {
		return coverImg_;
	}
	public void setCoverImg(String coverImg) {
		this.coverImg_ = coverImg;
	}

	public String getItemImg() {
		return itemImg_;
	}
	public void setItemImg(String itemImg) {
		this.itemImg_ = itemImg;
	}

	public int getNewsType() {
		return newsType_;
	}
	public void setNewsType(int newsType) {
		this.newsType_ = newsType;
	}

	/**
	 * 实现 Packable 接口
	 */
	@Override
	public int size(){
		// The constant 13 is the field-count byte plus 12 type tags; the rest is the packer's size
		// for each value.
		return (13 
				 	+ MessagePacker.sizeLong(this.id_)
				 	+ MessagePacker.sizeLong(this.newsGroupId_)
				 	+ MessagePacker.sizeLong(this.gmtCreate_)
				 	+ MessagePacker.sizeLong(this.gmtModified_)
				 	+ MessagePacker.sizeString(this.creator_)
				 	+ MessagePacker.sizeString(this.creatorName_)
				 	+ MessagePacker.sizeString(this.operator_)
				 	+ MessagePacker.sizeString(this.operatorName_)
				 	+ MessagePacker.sizeString(this.title_)
				 	+ MessagePacker.sizeString(this.coverImg_)
				 	+ MessagePacker.sizeString(this.itemImg_)
				 	+ MessagePacker.sizeInt(this.newsType_)
		);
	}	
	@Override
	public void packData(MessagePacker packer) {
		// unpackData rejects any count below 12 and skips the fields beyond it.
		packer.putByte((byte) 12);
		packer.putByte((byte) 2);
		packer.putLong(this.id_);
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
		packer.putByte((byte) 3);
		packer.putString(this.title_);
		packer.putByte((byte) 3);
		packer.putString(this.coverImg_);
		packer.putByte((byte) 3);
		packer.putString(this.itemImg_);
		// newsType goes out last with tag 2, so any reader must expect coverImg and itemImg before
		// it.
		packer.putByte((byte) 2);
		packer.putInt(this.newsType_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		// A count above 12 from a longer message is accepted, and the extras are handled after
		// newsType.
		int length = packer.getByte();
		if (length < 12)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each value is read only after its tag matches what packData wrote at that position;
		// otherwise PACK_TYPEMATCH_ERROR is thrown and reading stops partway, leaving any earlier
		// fields already overwritten.
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.id_ = packer.getLong();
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
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.title_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.coverImg_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.itemImg_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// newsType is read last, matching its position in packData.
		this.newsType_ = packer.getInt();
		// skip fields added by newer protocol versions
		for (int i = 12; i < length; i++) {
			// For a declared count of 14 this runs twice, so the packer ends past this object for
			// whatever is read next.
			packer.skipField();
		}
	}
}
