/*
 * Holds a document's title, reference number, field list, flow, creator, timestamps, status,
 * organisation id, records, pass users, a file flag and pass records, and converts them to and
 * from a tagged binary form through MessagePacker. size() predicts the exact byte count that
 * packData() writes, and unpackData() reads the same sequence back, checking each field's type
 * tag. The packed form opens with a field-count byte: 12 when passRecords_ is null and 13
 * otherwise. unpackData() accepts 12 or more fields and skips any past the thirteenth. Lists and
 * the flow delegate to their elements' own size, pack and unpack methods.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentInfo implements Packable
{


	protected String title_;
	protected String refNo_;
	/**
	 * Null and empty differ on the wire: null writes a single zero byte, while an empty list
	 * writes a zero count.
	 */
	protected ArrayList<DocumentField> fields_;
	/**
	 * Must be non-null whenever size() or packData() runs, since both call into it without a
	 * check; the constructor creates one, and unpackData() creates one if it is missing.
	 */
	protected DocumentFlow flow_;
	protected String createUid_;
	protected String createName_;
	protected long createTime_;
	protected int status_;
	protected long orgId_;
	protected ArrayList<DocumentRecord> records_;
	protected ArrayList<DocumentPassUser> passUsers_;
	protected boolean isFile_;
	/**
	 * The only field that can be left off the wire: when it is null, the field count drops to 12
	 * and nothing is written for it.
	 */
	protected ArrayList<DocumentPassReocrd> passRecords_;


	public DocumentInfo()
	{
		flow_ = new DocumentFlow();
	}


	/**
	 * Returns the wire field names in the exact order packData() writes them, so entry i names
	 * packed field i.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(13);
		fieldNames.add("title");
		fieldNames.add("refNo");
		fieldNames.add("fields");
		fieldNames.add("flow");
		fieldNames.add("createUid");
		fieldNames.add("createName");
		fieldNames.add("createTime");
		fieldNames.add("status");
		fieldNames.add("orgId");
		fieldNames.add("records");
		fieldNames.add("passUsers");
		fieldNames.add("isFile");
		fieldNames.add("passRecords");
		return fieldNames;
	}

	public String getTitle()
	{
		return title_;
	}
	
	public void setTitle(String _title_)
	{
		title_ = _title_;
	}
		
	public String getRefNo()
	{
		return refNo_;
	}
	
	public void setRefNo(String _refNo_)
	{
		refNo_ = _refNo_;
	}
		
	public ArrayList<DocumentField> getFields()
	{
		return fields_;
	}
	
	public void setFields(ArrayList<DocumentField> _fields_)
	{
		fields_ = _fields_;
	}
		
	public DocumentFlow getFlow()
	{
		return flow_;
	}
	
	public void setFlow(DocumentFlow _flow_)
	{
		flow_ = _flow_;
	}
		
	public String getCreateUid()
	{
		return createUid_;
	}
	
	public void setCreateUid(String _createUid_)
	{
		createUid_ = _createUid_;
	}
		
	public String getCreateName()
	{
		return createName_;
	}
	
	public void setCreateName(String _createName_)
	{
		createName_ = _createName_;
	}
		
	public long getCreateTime()
	{
		return createTime_;
	}
	
	public void setCreateTime(long _createTime_)
	{
		createTime_ = _createTime_;
	}
		
	public int getStatus()
	{
		return status_;
	}
	
	public void setStatus(int _status_)
	{
		status_ = _status_;
	}
		
	public long getOrgId()
	{
		return orgId_;
	}
	
	public void setOrgId(long _orgId_)
	{
		orgId_ = _orgId_;
	}
		
	public ArrayList<DocumentRecord> getRecords()
	{
		return records_;
	}
	
	public void setRecords(ArrayList<DocumentRecord> _records_)
	{
		records_ = _records_;
	}
		
	public ArrayList<DocumentPassUser> getPassUsers()
	{
		return passUsers_;
	}
	
	public void setPassUsers(ArrayList<DocumentPassUser> _passUsers_)
	{
		passUsers_ = _passUsers_;
	}
		
	public boolean getIsFile()
	{
		return isFile_;
	}
	
	public void setIsFile(boolean _isFile_)
	{
		isFile_ = _isFile_;
	}
		
	public ArrayList<DocumentPassReocrd> getPassRecords()
	{
		return passRecords_;
	}
	
	public void setPassRecords(ArrayList<DocumentPassReocrd> _passRecords_)
	{
		passRecords_ = _passRecords_;
	}
		
	/**
	 * Counts bytes in packData() order: one for the field-count byte, one type tag per scalar or
	 * nested struct, two tags per list (list tag, then element tag), plus each value's encoded
	 * size.
	 */
	@Override
	public int size()
	{
		byte structLength =  passRecords_==null ? (byte)12: 13;


		int _size = 1;
		_size += 1;
		_size += MessagePacker.sizeOfString(title_);
		_size += 1;
		_size += MessagePacker.sizeOfString(refNo_);
		// The two list tags come first; a null list then costs one byte for its zero marker, and a
		// non-null one costs its encoded count plus every element's size, so an empty list adds
		// only sizeOfInt(0).
		_size += 2;
		if(fields_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(fields_.size());
			for(int i=0;i < fields_.size();i ++) {
				_size += fields_.get(i).size();
			}
		}
		_size += 1;
		_size += flow_.size();
		_size += 1;
		_size += MessagePacker.sizeOfString(createUid_);
		_size += 1;
		_size += MessagePacker.sizeOfString(createName_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(createTime_);
		_size += 1;
		_size += MessagePacker.sizeOfInt(status_);
		_size += 1;
		_size += MessagePacker.sizeOfLong(orgId_);
		_size += 2;
		if(records_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(records_.size());
			for(int i=0;i < records_.size();i ++) {
				_size += records_.get(i).size();
			}
		}
		_size += 2;
		if(passUsers_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(passUsers_.size());
			for(int i=0;i < passUsers_.size();i ++) {
				_size += passUsers_.get(i).size();
			}
		}
		// Tag byte plus one value byte for isFile_.
		_size += 1;
		_size += 1;


	// With passRecords_ null, the 12-field form ends here, matching the early return in
	// packData().
	if(structLength == 12) return _size;
		_size += 1;
		_size += 1;
	if(passRecords_ == null) {
		_size += 1;
	} else {
		_size += MessagePacker.sizeOfInt(passRecords_.size());
		for(int i=0;i < passRecords_.size();i ++) {
			_size += passRecords_.get(i).size();
		}
	}
			return _size;
	}

	/**
	 * Writes the field count, then each field as a type tag followed by its value: tag 3 before
	 * strings, 2 before both int and long values, 4 then 6 before lists of structs, 6 before a
	 * nested struct, 1 before the boolean.
	 */
	@Override
	public void packData(MessagePacker packer)
	{

		// Chosen the same way as in size(), so the computed size and the written bytes agree only
		// if passRecords_ is not switched between null and non-null between the two calls.
		byte structLength = passRecords_==null ? (byte)12 : 13;

		packer.putByte(structLength);
		packer.putByte((byte)3);
		packer.putString(title_);
		packer.putByte((byte)3);
		packer.putString(refNo_);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// Null writes one zero byte in place of the element count.
		if (fields_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(fields_.size());
			for(int _i =0;_i < fields_.size();_i++)
			{
				DocumentField _x = (DocumentField)fields_.get(_i);
				_x.packData(packer);
			}
		}
		packer.putByte((byte)6);
		flow_.packData(packer);

		packer.putByte((byte)3);
		packer.putString(createUid_);
		packer.putByte((byte)3);
		packer.putString(createName_);

		packer.putByte((byte)2);
		packer.putLong(createTime_);
		packer.putByte((byte)2);
		packer.putInt(status_);
		packer.putByte((byte)2);
		packer.putLong(orgId_);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (records_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(records_.size());
			for(int _i =0;_i < records_.size();_i++)
			{
				DocumentRecord _x = (DocumentRecord)records_.get(_i);
				_x.packData(packer);
			}
		}
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (passUsers_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(passUsers_.size());
			for(int _i =0;_i < passUsers_.size();_i++)
			{
				DocumentPassUser _x = (DocumentPassUser)passUsers_.get(_i);
				_x.packData(packer);
			}
		}
		packer.putByte((byte)1);
		packer.putBoolean(isFile_);



		// Stops after isFile_ when passRecords_ is null, so exactly the 12 fields announced in the
		// first byte are written.
		if(structLength == 12) return;
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (passRecords_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(passRecords_.size());
			for(int _i =0;_i < passRecords_.size();_i++)
			{
				DocumentPassReocrd _x = (DocumentPassReocrd)passRecords_.get(_i);
				_x.packData(packer);
			}
		}
	}

	/**
	 * Reads fields in packData() order and assigns each one as it is read. A bad count or list
	 * length throws PackException code 3, and a mismatched type tag throws code 5. A failure
	 * midway therefore leaves this object partly overwritten.
	 */
	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte fieldSize=packer.getByte();
		// Fewer than 12 fields cannot hold the part of the struct that is always written.
		if(fieldSize < 12 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		title_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		refNo_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int fields_ArraySize = packer.getInt();
		// Rejects negative counts and counts above 10485760 before a list is sized from the count.
		if(fields_ArraySize > 10485760 || fields_ArraySize < 0 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		// Only a positive count assigns a new list; with a count of zero the field is left as it
		// was.
		if(fields_ArraySize>0) fields_ = new ArrayList<DocumentField>(fields_ArraySize);
		for(int _i=0; _i < fields_ArraySize; _i++) {
			DocumentField fields__;

			fields__ = new DocumentField();

			fields__.unpackData(packer);
			fields_.add(fields__);
		}
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		// Reuses the existing flow object if there is one, otherwise creates it before reading its
		// nested fields.
		if(flow_ == null) flow_ = new DocumentFlow();
		flow_.unpackData(packer);
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		createUid_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		createName_ = packer.getString();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		createTime_ = packer.getLong();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		status_ = packer.getInt();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgId_ = packer.getLong();
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int records_ArraySize = packer.getInt();
		if(records_ArraySize > 10485760 || records_ArraySize < 0 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if(records_ArraySize>0) records_ = new ArrayList<DocumentRecord>(records_ArraySize);
		for(int _i=0; _i < records_ArraySize; _i++) {
			DocumentRecord records__;

			records__ = new DocumentRecord();

			records__.unpackData(packer);
			records_.add(records__);
		}
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int passUsers_ArraySize = packer.getInt();
		if(passUsers_ArraySize > 10485760 || passUsers_ArraySize < 0 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if(passUsers_ArraySize>0) passUsers_ = new ArrayList<DocumentPassUser>(passUsers_ArraySize);
		for(int _i=0; _i < passUsers_ArraySize; _i++) {
			DocumentPassUser passUsers__;

			passUsers__ = new DocumentPassUser();

			passUsers__.unpackData(packer);
			passUsers_.add(passUsers__);
		}
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)1))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		isFile_ = packer.getBoolean();
		// passRecords_ is read only when the writer announced 13 or more fields; with 12 it keeps
		// its current value.
		if(fieldSize >= 13){
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int passRecords_ArraySize = packer.getInt();
		if(passRecords_ArraySize > 10485760 || passRecords_ArraySize < 0 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		if(passRecords_ArraySize>0) passRecords_ = new ArrayList<DocumentPassReocrd>(passRecords_ArraySize);
		for(int _i=0; _i < passRecords_ArraySize; _i++) {
			DocumentPassReocrd passRecords__;

			passRecords__ = new DocumentPassReocrd();

			passRecords__.unpackData(packer);
			passRecords_.add(passRecords__);
		}
		}

		// Skips fields beyond the 13 known ones so longer structs still parse; with 12 or 13
		// fields the loop does not run.
		for(int i=13;i<fieldSize;i++) packer.skipField();
	}
}
