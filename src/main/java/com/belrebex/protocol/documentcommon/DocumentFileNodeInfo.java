/*
 * Holds a summary of one document file node and converts it to and from the packer's binary form.
 * The summary has three long ids, the document's title, reference number and int type, a user uid
 * and name, a long time and a parent directory name. size and packData share one rule: an empty
 * dirName is dropped, so the field count becomes 9 instead of 10 and no type byte or string
 * follows for it. unpackData accepts 9 or more fields, reads dirName only when a tenth is present,
 * and skips any fields after the tenth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentFileNodeInfo implements Packable {
	
	public DocumentFileNodeInfo() {
	}
	
	
	/**
	 * id_, parentId_ and documentId_ are packed first, in this order, each as type code 2 and a
	 * long.
	 */
	protected long id_;	
	/**
	获取 id	 
	@return value 类型为:long
	
	*/
	public long getId() {
		return id_;
	}
	
	/**
	设置 id	 
	@param id_ 类型为:long
	
	*/
	public void setId(long id_) {
		this.id_ = id_;
	}
	
	protected long parentId_;	
	/**
	获取 parentId	 
	@return value 类型为:long
	
	*/
	public long getParentId() {
		return parentId_;
	}
	
	/**
	设置 parentId	 
	@param parentId_ 类型为:long
	
	*/
	public void setParentId(long parentId_) {
		this.parentId_ = parentId_;
	}
	
	protected long documentId_;	
	/**
	获取 公文ID	 
	@return value 类型为:long
	
	*/
	public long getDocumentId() {
		return documentId_;
	}
	
	/**
	设置 公文ID	 
	@param documentId_ 类型为:long
	
	*/
	public void setDocumentId(long documentId_) {
		this.documentId_ = documentId_;
	}
	
	protected String documentTitle_;	
	/**
	获取 公文标题	 
	@return value 类型为:String
	
	*/
	public String getDocumentTitle() {
		return documentTitle_;
	}
	
	/**
	设置 公文标题	 
	@param documentTitle_ 类型为:String
	
	*/
	public void setDocumentTitle(String documentTitle_) {
		this.documentTitle_ = documentTitle_;
	}
	
	protected String documentRefNo_;	
	/**
	获取 公文文号	 
	@return value 类型为:String
	
	*/
	public String getDocumentRefNo() {
		return documentRefNo_;
	}
	
	/**
	设置 公文文号	 
	@param documentRefNo_ 类型为:String
	
	*/
	public void setDocumentRefNo(String documentRefNo_) {
		this.documentRefNo_ = documentRefNo_;
	}
	
	protected int doucmentType_;	
	/**
	获取 公文类型	 
	@return value 类型为:int
	
	*/
	public int getDoucmentType() {
		return doucmentType_;
	}
	
	/**
	设置 公文类型	 
	@param doucmentType_ 类型为:int
	
	*/
	public void setDoucmentType(int doucmentType_) {
		this.doucmentType_ = doucmentType_;
	}
	
	protected String fileUid_;	
	/**
	获取 当前人 uid	 
	@return value 类型为:String
	
	*/
	public String getFileUid() {
		return fileUid_;
	}
	
	/**
	设置 当前人 uid	 
	@param fileUid_ 类型为:String
	
	*/
	public void setFileUid(String fileUid_) {
		this.fileUid_ = fileUid_;
	}
	
	protected String fileUserName_;	
	/**
	获取 当前人	 
	@return value 类型为:String
	
	*/
	public String getFileUserName() {
		return fileUserName_;
	}
	
	/**
	设置 当前人	 
	@param fileUserName_ 类型为:String
	
	*/
	public void setFileUserName(String fileUserName_) {
		this.fileUserName_ = fileUserName_;
	}
	
	protected long fileTime_;	
	/**
	获取 停留时间	 
	@return value 类型为:long
	
	*/
	public long getFileTime() {
		return fileTime_;
	}
	
	/**
	设置 停留时间	 
	@param fileTime_ 类型为:long
	
	*/
	public void setFileTime(long fileTime_) {
		this.fileTime_ = fileTime_;
	}
	
	/**
	 * Defaults to the empty string, which is the one value left out when packing; a node unpacked
	 * from 9 fields keeps the dirName it already held.
	 */
	protected String dirName_ = "";	
	/**
	获取 父文件夹名称	 
	@return value 类型为:String
	
	*/
	public String getDirName() {
		return dirName_;
	}
	
	/**
	设置 父文件夹名称	 
	@param dirName_ 类型为:String
	
	*/
	public void setDirName(String dirName_) {
		this.dirName_ = dirName_;
	}
	
	@Override
	public int size() {
		int _ns_ = 0; 
		// Bit 1 of the mask marks dirName as omitted; packData computes the same mask, so the two
		// methods agree on length.
		byte _mask_ = 0;
		// an empty dirName is left out of the packed data
		if ("".equals(dirName_)) {
			_mask_ = (byte)(_mask_ | 1);
		}
		// The dirName type byte is counted only when the field will be written.
		if (_mask_ != 1) {
			_ns_++;
		}
		// 10 is the count byte plus the type bytes of the nine fields that are always written.
		_ns_ += 10;
		_ns_ += MessagePacker.sizeOf(id_);
		_ns_ += MessagePacker.sizeOf(parentId_);
		_ns_ += MessagePacker.sizeOf(documentId_);
		_ns_ += MessagePacker.sizeOfString(documentTitle_);
		_ns_ += MessagePacker.sizeOfString(documentRefNo_);
		_ns_ += MessagePacker.sizeOfInt(doucmentType_);
		_ns_ += MessagePacker.sizeOfString(fileUid_);
		_ns_ += MessagePacker.sizeOfString(fileUserName_);
		_ns_ += MessagePacker.sizeOf(fileTime_);
		if (_mask_ != 1) {
			_ns_ += MessagePacker.sizeOfString(dirName_);
		}
		return _ns_;
	}
	
	@Override
	public void packData(MessagePacker _os_) {
			byte _mask_ = 0;
			if ("".equals(dirName_)) {
				_mask_ = (byte)(_mask_ | 1);
			}
			// The field count is 10 minus the mask: 9 when dirName is empty, 10 otherwise.
			_os_.writeByte((byte)(10 - _mask_));
			_os_.writeByte((byte)2);
			_os_.writeLong(id_);
			_os_.writeByte((byte)2);
			_os_.writeLong(parentId_);
			_os_.writeByte((byte)2);
			_os_.writeLong(documentId_);
			_os_.writeByte((byte)3);
			_os_.writeString(documentTitle_);
			_os_.writeByte((byte)3);
			_os_.writeString(documentRefNo_);
			// doucmentType shares type code 2 with the longs but is written with writeInt, and
			// size counts it with sizeOfInt to match.
			_os_.writeByte((byte)2);
			_os_.writeInt(doucmentType_);
			_os_.writeByte((byte)3);
			_os_.writeString(fileUid_);
			_os_.writeByte((byte)3);
			_os_.writeString(fileUserName_);
			_os_.writeByte((byte)2);
			_os_.writeLong(fileTime_);
			if (_mask_ != 1) {
				_os_.writeByte((byte)3);
				_os_.writeString(dirName_);
			}
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> _ns_ = new ArrayList<String>(10);
		_ns_.add("id");
		_ns_.add("parentId");
		_ns_.add("documentId");
		_ns_.add("documentTitle");
		_ns_.add("documentRefNo");
		_ns_.add("doucmentType");
		_ns_.add("fileUid");
		_ns_.add("fileUserName");
		_ns_.add("fileTime");
		_ns_.add("dirName");
		return _ns_;
	}
	
	@Override
	public void unpackData(MessagePacker _os_) throws PackException {
		int _cnt_ = _os_.readLength();
		// Nine is the minimum because only dirName may be absent; fewer fails with code 3.
		if (_cnt_ < 9) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			id_ = _os_.readLong();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			parentId_ = _os_.readLong();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			documentId_ = _os_.readLong();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			documentTitle_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			documentRefNo_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			doucmentType_ = _os_.readInt();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			fileUid_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			fileUserName_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			fileTime_ = _os_.readLong();
		// A tenth field is read as dirName after the same type check as the others.
		if (_cnt_ >= 10) {
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			dirName_ = _os_.readString();
			
		}
		// Anything after the tenth field is skipped; with exactly 9 or 10 fields this loop does
		// nothing.
		for (int i = 10; i < _cnt_; i++) {
			_os_.skipField();
		}
	}
}
