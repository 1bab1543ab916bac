/*
 * Holds the detail of one document file node and converts it to and from the packer's
 * field-by-field binary form. The node has string fields, a nested DocumentFlow, two long times
 * and three lists. size() predicts the byte length that packData() writes, so both walk the
 * fourteen fields in the same order with the same type codes, and names() lists those fields in
 * that order. unpackData() reads them back in that sequence. It throws a PackException on a type
 * mismatch or an out-of-range list count, and skips any fields after the fourteenth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Each setter stores its argument as given, including null, and the packed form reflects whatever
 * the fields hold when packData runs.
 */
public class DocumentFileNodeDetail implements Packable {
	
	public DocumentFileNodeDetail() {
	}
	
	
	protected String title_;	
	/**
	获取 公文标题	 
	@return value 类型为:String
	
	*/
	public String getTitle() {
		return title_;
	}
	
	/**
	设置 公文标题	 
	@param title_ 类型为:String
	
	*/
	public void setTitle(String title_) {
		this.title_ = title_;
	}
	
	protected String refNo_;	
	/**
	获取 refno	 
	@return value 类型为:String
	
	*/
	public String getRefNo() {
		return refNo_;
	}
	
	/**
	设置 refno	 
	@param refNo_ 类型为:String
	
	*/
	public void setRefNo(String refNo_) {
		this.refNo_ = refNo_;
	}
	
	protected String signFile_;	
	/**
	获取 签名文件	 
	@return value 类型为:String
	
	*/
	public String getSignFile() {
		return signFile_;
	}
	
	/**
	设置 签名文件	 
	@param signFile_ 类型为:String
	
	*/
	public void setSignFile(String signFile_) {
		this.signFile_ = signFile_;
	}
	
	protected String bodyFile_;	
	/**
	获取 正文文件	 
	@return value 类型为:String
	
	*/
	public String getBodyFile() {
		return bodyFile_;
	}
	
	/**
	设置 正文文件	 
	@param bodyFile_ 类型为:String
	
	*/
	public void setBodyFile(String bodyFile_) {
		this.bodyFile_ = bodyFile_;
	}
	
	/**
	 * Starts as an empty DocumentFlow, and size and packData call into it without a null check;
	 * unpackData creates a new one only if the field is null before filling it.
	 */
	protected DocumentFlow flow_ = new DocumentFlow();	
	/**
	获取 流转记录	 
	@return value 类型为:DocumentFlow
	
	*/
	public DocumentFlow getFlow() {
		return flow_;
	}
	
	/**
	设置 流转记录	 
	@param flow_ 类型为:DocumentFlow
	
	*/
	public void setFlow(DocumentFlow flow_) {
		this.flow_ = flow_;
	}
	
	protected String createUid_;	
	/**
	获取 创建人uid	 
	@return value 类型为:String
	
	*/
	public String getCreateUid() {
		return createUid_;
	}
	
	/**
	设置 创建人uid	 
	@param createUid_ 类型为:String
	
	*/
	public void setCreateUid(String createUid_) {
		this.createUid_ = createUid_;
	}
	
	protected String createName_;	
	/**
	获取 创建人	 
	@return value 类型为:String
	
	*/
	public String getCreateName() {
		return createName_;
	}
	
	/**
	设置 创建人	 
	@param createName_ 类型为:String
	
	*/
	public void setCreateName(String createName_) {
		this.createName_ = createName_;
	}
	
	protected long createTime_;	
	/**
	获取 创建时间	 
	@return value 类型为:long
	
	*/
	public long getCreateTime() {
		return createTime_;
	}
	
	/**
	设置 创建时间	 
	@param createTime_ 类型为:long
	
	*/
	public void setCreateTime(long createTime_) {
		this.createTime_ = createTime_;
	}
	
	/**
	 * Null until set or until unpackData reads a positive count; a null list packs as a single
	 * zero byte in place of the count.
	 */
	protected ArrayList<DocumentRecord> records_;	
	/**
	获取 文件内容	 
	@return value 类型为:ArrayList<DocumentRecord>
	
	*/
	public ArrayList<DocumentRecord> getRecords() {
		return records_;
	}
	
	/**
	设置 文件内容	 
	@param records_ 类型为:ArrayList<DocumentRecord>
	
	*/
	public void setRecords(ArrayList<DocumentRecord> records_) {
		this.records_ = records_;
	}
	
	/**
	 * Same null handling as records_: null packs as one zero byte, and unpackData only replaces it
	 * for a positive count.
	 */
	protected ArrayList<DocumentPassUser> passUsers_;	
	/**
	获取 传阅人	 
	@return value 类型为:ArrayList<DocumentPassUser>
	
	*/
	public ArrayList<DocumentPassUser> getPassUsers() {
		return passUsers_;
	}
	
	/**
	设置 传阅人	 
	@param passUsers_ 类型为:ArrayList<DocumentPassUser>
	
	*/
	public void setPassUsers(ArrayList<DocumentPassUser> passUsers_) {
		this.passUsers_ = passUsers_;
	}
	
	protected String fileUid_;	
	/**
	获取 当前人uid	 
	@return value 类型为:String
	
	*/
	public String getFileUid() {
		return fileUid_;
	}
	
	/**
	设置 当前人uid	 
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
	获取 归档时间	 
	@return value 类型为:long
	
	*/
	public long getFileTime() {
		return fileTime_;
	}
	
	/**
	设置 归档时间	 
	@param fileTime_ 类型为:long
	
	*/
	public void setFileTime(long fileTime_) {
		this.fileTime_ = fileTime_;
	}
	
	/**
	 * Packed last, after fileTime_, with the same null and count handling as the other two lists.
	 */
	protected ArrayList<DocumentField> fields_;	
	/**
	获取 字段	 
	@return value 类型为:ArrayList<DocumentField>
	
	*/
	public ArrayList<DocumentField> getFields() {
		return fields_;
	}
	
	/**
	设置 字段	 
	@param fields_ 类型为:ArrayList<DocumentField>
	
	*/
	public void setFields(ArrayList<DocumentField> fields_) {
		this.fields_ = fields_;
	}
	
	@Override
	public int size() {
		// Sums the header bytes, then each field's encoded size in packing order, so the result
		// must change whenever packData gains or loses a byte.
		int _ns_ = 0; 
		// field count, 14 type bytes and 3 array element type bytes
		_ns_ += 18;
		_ns_ += MessagePacker.sizeOfString(title_);
		_ns_ += MessagePacker.sizeOfString(refNo_);
		_ns_ += MessagePacker.sizeOfString(signFile_);
		_ns_ += MessagePacker.sizeOfString(bodyFile_);
		// The nested flow reports its own size; its type byte is already inside the 18.
		_ns_ += flow_.size();
		_ns_ += MessagePacker.sizeOfString(createUid_);
		_ns_ += MessagePacker.sizeOfString(createName_);
		_ns_ += MessagePacker.sizeOf(createTime_);
		// A null list costs one byte, matching the zero byte packData writes. Otherwise it costs
		// the encoded count plus each element's size; for two records that is sizeOfInt(2) plus
		// both records' sizes.
		if (records_ == null) {
			_ns_++;
		} else {
			_ns_ += MessagePacker.sizeOfInt(records_.size());
			for (int i = 0; i < records_.size(); i++) {
				_ns_ += records_.get(i).size();
			}
		}
		if (passUsers_ == null) {
			_ns_++;
		} else {
			_ns_ += MessagePacker.sizeOfInt(passUsers_.size());
			for (int i = 0; i < passUsers_.size(); i++) {
				_ns_ += passUsers_.get(i).size();
			}
		}
		_ns_ += MessagePacker.sizeOfString(fileUid_);
		_ns_ += MessagePacker.sizeOfString(fileUserName_);
		_ns_ += MessagePacker.sizeOf(fileTime_);
		if (fields_ == null) {
			_ns_++;
		} else {
			_ns_ += MessagePacker.sizeOfInt(fields_.size());
			for (int i = 0; i < fields_.size(); i++) {
				_ns_ += fields_.get(i).size();
			}
		}
		return _ns_;
	}
	
	@Override
	public void packData(MessagePacker _os_) {
			// The first byte is the field count, 14, and each field then follows as a type code
			// and its value. Codes used here are 3 before strings, 2 before longs and 6 before the
			// nested flow; each list gets 4 and then 6.
			_os_.writeByte((byte)14);
			_os_.writeByte((byte)3);
			_os_.writeString(title_);
			_os_.writeByte((byte)3);
			_os_.writeString(refNo_);
			_os_.writeByte((byte)3);
			_os_.writeString(signFile_);
			_os_.writeByte((byte)3);
			_os_.writeString(bodyFile_);
			_os_.writeByte((byte)6);
			flow_.packData(_os_);
			_os_.writeByte((byte)3);
			_os_.writeString(createUid_);
			_os_.writeByte((byte)3);
			_os_.writeString(createName_);
			_os_.writeByte((byte)2);
			_os_.writeLong(createTime_);
			_os_.writeByte((byte)4);
			_os_.writeByte((byte)6);
			// A null list writes a zero byte where the count would go; a non-null one writes its
			// size with writeInt, then packs each element in list order.
			if(records_ == null) {
				_os_.writeByte((byte)0);
			}else {
				_os_.writeInt(records_.size());
				for (int i = 0; i < records_.size(); i++) {
					records_.get(i).packData(_os_);
				}
			}
			_os_.writeByte((byte)4);
			_os_.writeByte((byte)6);
			if(passUsers_ == null) {
				_os_.writeByte((byte)0);
			}else {
				_os_.writeInt(passUsers_.size());
				for (int i = 0; i < passUsers_.size(); i++) {
					passUsers_.get(i).packData(_os_);
				}
			}
			_os_.writeByte((byte)3);
			_os_.writeString(fileUid_);
			_os_.writeByte((byte)3);
			_os_.writeString(fileUserName_);
			_os_.writeByte((byte)2);
			_os_.writeLong(fileTime_);
			_os_.writeByte((byte)4);
			_os_.writeByte((byte)6);
			if(fields_ == null) {
				_os_.writeByte((byte)0);
			}else {
				_os_.writeInt(fields_.size());
				for (int i = 0; i < fields_.size(); i++) {
					fields_.get(i).packData(_os_);
				}
			}
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> _ns_ = new ArrayList<String>(14);
		_ns_.add("title");
		_ns_.add("refNo");
		_ns_.add("signFile");
		_ns_.add("bodyFile");
		_ns_.add("flow");
		_ns_.add("createUid");
		_ns_.add("createName");
		_ns_.add("createTime");
		_ns_.add("records");
		_ns_.add("passUsers");
		_ns_.add("fileUid");
		_ns_.add("fileUserName");
		_ns_.add("fileTime");
		_ns_.add("fields");
		return _ns_;
	}
	
	@Override
	public void unpackData(MessagePacker _os_) throws PackException {
		// Reads the sender's field count; fewer than 14 fails with code 3, as every field here is
		// required.
		int _cnt_ = _os_.readLength();
		if (_cnt_ < 14) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

			// Each header type must pass checkType against the code packData writes, or unpacking
			// stops with code 5. Fields read before the failure keep their new values.
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			title_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			refNo_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			signFile_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			bodyFile_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Reuses the existing flow object when present, otherwise creates one, then lets it
			// read its own bytes.
			if(flow_ == null) {
				flow_ = new DocumentFlow();
			}
			flow_.unpackData(_os_);
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			createUid_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			createName_ = _os_.readString();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			createTime_ = _os_.readLong();
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Counts outside 0..10485760 are rejected with code 3 before any element is read,
			// which bounds the capacity passed to the ArrayList below.
			int _numt_ = _os_.readInt();
			if (_numt_ > 10485760 || _numt_ < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			// A list is allocated only for a positive count. With a count of 0 the field keeps
			// what it held before, which is null on a fresh instance.
			if (_numt_ > 0) {
				records_ = new ArrayList<DocumentRecord>(_numt_);
			}
			for (int i = 0; i < _numt_; i++) {
				DocumentRecord _oi_ = new DocumentRecord();
				_oi_.unpackData(_os_);
				records_.add(_oi_);
			}
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			_numt_ = _os_.readInt();
			if (_numt_ > 10485760 || _numt_ < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (_numt_ > 0) {
				passUsers_ = new ArrayList<DocumentPassUser>(_numt_);
			}
			for (int i = 0; i < _numt_; i++) {
				DocumentPassUser _oi_ = new DocumentPassUser();
				_oi_.unpackData(_os_);
				passUsers_.add(_oi_);
			}
			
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
			
			if (!MessagePacker.checkType(_os_.readHeader().type, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			_numt_ = _os_.readInt();
			if (_numt_ > 10485760 || _numt_ < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (_numt_ > 0) {
				fields_ = new ArrayList<DocumentField>(_numt_);
			}
			for (int i = 0; i < _numt_; i++) {
				DocumentField _oi_ = new DocumentField();
				_oi_.unpackData(_os_);
				fields_.add(_oi_);
			}
		// Fields after the fourteen known ones are skipped in turn, so data packed with extra
		// trailing fields still reads; a count of 16 skips two fields.
		for (int i = 14; i < _cnt_; i++) {
			_os_.skipField();
		}
	}
}
