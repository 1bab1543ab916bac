/*
 * Holds one news record of fifteen fields and converts it to and from the MessagePacker wire form.
 * packData writes a field-count byte, then each value preceded by a type tag, in the fixed order
 * that names() lists. unpackData reads the values back in that same order, checks each tag with
 * matchType, and skips any trailing fields that a longer message declares. size() predicts the
 * byte length of packData's output by adding the fixed tag bytes to the packer's per-value sizes,
 * so names(), size(), packData and unpackData must change together when a field is added, removed
 * or moved. Attachments are nested AttachmentVO values that pack and unpack themselves.
 */
package com.belrebex.protocol.news;

import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Setters and unpackData overwrite the fields in place, with no synchronization.
 */
public class NewsVO implements Packable{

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
	protected int newsType_;
	protected int receiverType_;
	protected String content_;
	/**
	 * May be null. packData and size() count null as a single zero byte instead of a count, and
	 * unpackData builds a new list only when the count it reads is above zero.
	 */
	protected ArrayList<AttachmentVO> attachmentVOList_;
	protected String coverImg_;
	protected String itemImg_;

	/**
	 * 字段名列表
	 */
	public static ArrayList<String> names(){
		 // The names follow the exact order in which packData writes and unpackData reads the
		 // fields, so index i here is the i-th field on the wire; each call builds a new list that
		 // the caller may change.
		 ArrayList<String> __list = new ArrayList<String>(15);
		 __list.add("id");
		 __list.add("newsGroupId");
		 __list.add("gmtCreate");
		 __list.add("gmtModified");
		 __list.add("creator");
		 __list.add("creatorName");
		 __list.add("operator");
		 __list.add("operatorName");
		 __list.add("title");
		 __list.add("newsType");
		 __list.add("receiverType");
		 __list.add("content");
		 __list.add("attachmentVOList");
		 __list.add("coverImg");
		 __list.add("itemImg");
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

	public int getNewsType() {
		return newsType_;
	}
	public void setNewsType(int newsType) {
		this.newsType_ = newsType;
	}

	public int getReceiverType() {
		return receiverType_;
	}
	public void setReceiverType(int receiverType) {
		this.receiverType_ = receiverType;
	}

	public String getContent() {
		return content_;
	}
	public void setContent(String content) {
		this.content_ = content;
	}

	public ArrayList<AttachmentVO> getAttachmentVOList() {
		return attachmentVOList_;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so later edits to that list show up in
	 * size() and packData.
	 */
	public void setAttachmentVOList(ArrayList<AttachmentVO> attachmentVOList) {
		this.attachmentVOList_ = attachmentVOList;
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

	/**
	 * 实现 Packable 接口
	 */
	@Override
	public int size(){
		// The constant 17 counts the single bytes packData writes besides the values: 1
		// field-count byte, 15 type tags and the extra 6 byte after the list tag, so 1 + 15 + 1 =
		// 17.
		int __size = 17 
				 	+ MessagePacker.sizeLong(this.id_)
				 	+ MessagePacker.sizeLong(this.newsGroupId_)
				 	+ MessagePacker.sizeLong(this.gmtCreate_)
				 	+ MessagePacker.sizeLong(this.gmtModified_)
				 	+ MessagePacker.sizeString(this.creator_)
				 	+ MessagePacker.sizeString(this.creatorName_)
				 	+ MessagePacker.sizeString(this.operator_)
				 	+ MessagePacker.sizeString(this.operatorName_)
				 	+ MessagePacker.sizeString(this.title_)
				 	+ MessagePacker.sizeInt(this.newsType_)
				 	+ MessagePacker.sizeInt(this.receiverType_)
				 	+ MessagePacker.sizeString(this.content_);
		// A null list costs only the one zero byte that packData writes in place of a count.
		if(null==this.attachmentVOList_) __size += 1;
		else {
			// A non-null list adds its count sized as an int plus each element's own size(), so
			// two attachments add sizeInt(2) and both element sizes.
			__size += MessagePacker.sizeInt(this.attachmentVOList_.size());
			for(int i=0;i<this.attachmentVOList_.size();i++){
				__size += this.attachmentVOList_.get(i).size();
			}
		}
		return (__size
		 	+ MessagePacker.sizeString(this.coverImg_)
			+ MessagePacker.sizeString(this.itemImg_)
		);
	}	
	@Override
	public void packData(MessagePacker packer) {
		// The field count comes first; unpackData rejects a count below 15 and skips any fields
		// beyond it.
		packer.putByte((byte) 15);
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
		packer.putByte((byte) 2);
		packer.putInt(this.newsType_);
		packer.putByte((byte) 2);
		packer.putInt(this.receiverType_);
		packer.putByte((byte) 3);
		packer.putString(this.content_);
		// The list goes out as tag 4 and a second byte 6, then either a 0 byte for null or the int
		// count followed by each element's packData in list order.
		packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if(null==this.attachmentVOList_ ) packer.putByte((byte) 0);
        else {
        	packer.putInt(this.attachmentVOList_.size());
        	for(int i=0;i<this.attachmentVOList_.size();i++){
        		this.attachmentVOList_.get(i).packData(packer);
        	}	
        }
		packer.putByte((byte) 3);
		packer.putString(this.coverImg_);
		packer.putByte((byte) 3);
		packer.putString(this.itemImg_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException{
		// A sender with more fields may declare a count above 15; this is accepted, and the extra
		// fields are skipped at the end.
		int length = packer.getByte();
		if (length < 15)
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// Each value is read only after its tag matches the one packData writes at that position,
		// so a moved or retyped field fails with PACK_TYPEMATCH_ERROR rather than being read as
		// the wrong value.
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
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.newsType_ = packer.getInt();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.receiverType_ = packer.getInt();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.content_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// The count must lie in 0..10*1024*1024 (10485760); anything outside that range fails with
		// PACK_LENGTH_ERROR before any list is allocated.
		int __size = packer.getInt();
		if(__size > 10*1024*1024 || __size < 0)  
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// With a count of zero no list is created, and attachmentVOList_ keeps its previous value,
		// which is null on a fresh object; with a count of 3 a list sized 3 is built and filled
		// below.
		if(__size > 0)
			this.attachmentVOList_ = new ArrayList<AttachmentVO>(__size);
		for(int i=0;i<__size;i++){
			// Each element is a new AttachmentVO that unpacks itself from the same packer, so the
			// elements come back in packing order.
			AttachmentVO __element = new AttachmentVO();
			__element.unpackData(packer);
			this.attachmentVOList_.add(__element);
		}
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.coverImg_ = packer.getString();
		if(!MessagePacker.matchType(packer.getField().type, (byte) 3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		this.itemImg_ = packer.getString();
		// skip fields added by newer protocol versions
		for (int i = 15; i < length; i++) {
			// For a declared count of 17 this runs twice, discarding the two fields after itemImg
			// so that the packer ends past this object.
			packer.skipField();
		}
	}
}
