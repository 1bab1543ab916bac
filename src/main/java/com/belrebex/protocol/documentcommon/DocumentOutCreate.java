/*
 * Holds a document's title, reference number, one source organisation, a list of target
 * organisations and a files string, and packs them as a fixed five-field struct through
 * MessagePacker. The source and each target are DocumentOrg values packed inline as nested
 * structs. size() therefore adds their own size() results, and unpackData() hands each one to
 * DocumentOrg.unpackData(). size() must count exactly the bytes packData() writes, field by field
 * in the same order.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutCreate implements Packable
{


	protected String title_;
	protected String refNo_;
	/**
	 * Must be non-null for size() and packData(), which call it without a check; the constructor
	 * creates one, and unpackData() recreates it if it is missing.
	 */
	protected DocumentOrg fromOrg_;
	/**
	 * Null packs as a single zero byte and an empty list as a zero count; on reading, a zero count
	 * leaves this field unassigned.
	 */
	protected ArrayList<DocumentOrg> toOrgs_;
	protected String files_;


	public DocumentOutCreate()
	{
		fromOrg_ = new DocumentOrg();
	}


	public static ArrayList<String> names()
	{
		ArrayList<String> fieldNames = new ArrayList<String>(5);
		fieldNames.add("title");
		fieldNames.add("refNo");
		fieldNames.add("fromOrg");
		fieldNames.add("toOrgs");
		fieldNames.add("files");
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
		
	public DocumentOrg getFromOrg()
	{
		return fromOrg_;
	}
	
	public void setFromOrg(DocumentOrg _fromOrg_)
	{
		fromOrg_ = _fromOrg_;
	}
		
	public ArrayList<DocumentOrg> getToOrgs()
	{
		return toOrgs_;
	}
	
	public void setToOrgs(ArrayList<DocumentOrg> _toOrgs_)
	{
		toOrgs_ = _toOrgs_;
	}
		
	public String getFiles()
	{
		return files_;
	}
	
	public void setFiles(String _files_)
	{
		files_ = _files_;
	}
		
	@Override
	public int size()
	{

		int _size = 1;
		_size += 1;
		_size += MessagePacker.sizeOfString(title_);
		_size += 1;
		_size += MessagePacker.sizeOfString(refNo_);
		_size += 1;
		_size += fromOrg_.size();
		// Array tag and element tag come first. A null list then adds one byte; otherwise the
		// count's encoded size plus each DocumentOrg's size is added, so two organisations add
		// sizeOfInt(2) plus both of their sizes.
		_size += 2;
		if(toOrgs_ == null) {
			_size += 1;
		} else {
			_size += MessagePacker.sizeOfInt(toOrgs_.size());
			for(int i=0;i < toOrgs_.size();i ++) {
				_size += toOrgs_.get(i).size();
			}
		}
		_size += 1;
		_size += MessagePacker.sizeOfString(files_);

			return _size;
	}

	@Override
	public void packData(MessagePacker packer)
	{


		// The field count is always 5 because no field here is optional.
		packer.putByte((byte)5);
		packer.putByte((byte)3);
		packer.putString(title_);
		packer.putByte((byte)3);
		packer.putString(refNo_);
		packer.putByte((byte)6);
		fromOrg_.packData(packer);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (toOrgs_ == null) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(toOrgs_.size());
			for(int _i =0;_i < toOrgs_.size();_i++)
			{
				DocumentOrg _x = (DocumentOrg)toOrgs_.get(_i);
				_x.packData(packer);
			}
		}
		packer.putByte((byte)3);
		packer.putString(files_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException
	{
		byte fieldSize=packer.getByte();
		if(fieldSize < 5 ) {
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
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)6))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		// Reuses the current source object if present, so its fields are overwritten in place.
		if(fromOrg_ == null) fromOrg_ = new DocumentOrg();
		fromOrg_.unpackData(packer);
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int toOrgs_ArraySize = packer.getInt();
		// Negative counts and counts above 10485760 are rejected before a list is sized from the
		// count.
		if(toOrgs_ArraySize > 10485760 || toOrgs_ArraySize < 0 ) {
			throw new PackException(3,"PACK_LENGTH_ERROR");
		}
		// Only a positive count assigns a new list; with zero, toOrgs_ keeps its current value.
		if(toOrgs_ArraySize>0) toOrgs_ = new ArrayList<DocumentOrg>(toOrgs_ArraySize);
		for(int _i=0; _i < toOrgs_ArraySize; _i++) {
			DocumentOrg toOrgs__;

			toOrgs__ = new DocumentOrg();

			toOrgs__.unpackData(packer);
			toOrgs_.add(toOrgs__);
		}
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3))
		{
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		files_ = packer.getString();

		// Extra fields past the fifth are skipped so a longer struct still parses.
		for(int i=5;i<fieldSize;i++) packer.skipField();
	}
}
