/*
 * Holds one attachment's name, size, type, key and URL and converts it to and from the
 * MessagePacker wire form. packData writes a field-count byte, then a tag byte and a value for
 * each field. unpackData reads them back in the same order and checks each tag, and size()
 * predicts how many bytes packData writes. The field order in names(), packData and unpackData
 * must stay identical, because SendAnnouData packs and unpacks lists of these records inline
 * within its own stream.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AnnouDataAnnex implements Packable{
	protected String fileName_;
	protected long fileSize_;
	protected String fileType_;
	protected String fileKey_;
	protected String fileUrl_;

	/**
	 * Returns a new list on each call, holding the field names in the order packData writes them,
	 * so a caller can change it without side effects.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(5);
		fields.add("fileName");
		fields.add("fileSize");
		fields.add("fileType");
		fields.add("fileKey");
		fields.add("fileUrl");
		return fields;
	}

	
	public String getFileName () {
		return fileName_;
	}

	
	public void setFileName (String fileName) {
		fileName_ = fileName;
	}
	
	public long getFileSize () {
		return fileSize_;
	}

	
	public void setFileSize (long fileSize) {
		fileSize_ = fileSize;
	}
	
	public String getFileType () {
		return fileType_;
	}

	
	public void setFileType (String fileType) {
		fileType_ = fileType;
	}
	
	public String getFileKey () {
		return fileKey_;
	}

	
	public void setFileKey (String fileKey) {
		fileKey_ = fileKey;
	}
	
	public String getFileUrl () {
		return fileUrl_;
	}

	
	public void setFileUrl (String fileUrl) {
		fileUrl_ = fileUrl;
	}
	
	
	@Override
	public int size() 
	{
		// The 6 fixed bytes are the count byte plus one tag byte for each of the five fields (1 +
		// 5); the rest comes from the packer's size helpers for each value, so adding a field
		// means updating this sum as well.
		return 5 + 1 + MessagePacker.sizeOfString(fileName_) + MessagePacker.sizeOfLong(fileSize_) + MessagePacker.sizeOfString(fileType_) + MessagePacker.sizeOfString(fileKey_) + MessagePacker.sizeOfString(fileUrl_);
	}

	
	@Override
	public void packData(MessagePacker os) 
	{
		// Readers compare this count with the five fields they know: a lower count fails and a
		// higher one has its extra fields skipped.
		os.putByte((byte)(5));
		
		os.putByte((byte)(3));
		os.putString(fileName_);
		
		os.putByte((byte)(2));
		os.putLong(fileSize_);
		
		os.putByte((byte)(3));
		os.putString(fileType_);
		
		os.putByte((byte)(3));
		os.putString(fileKey_);
		
		os.putByte((byte)(3));
		os.putString(fileUrl_);
		
	}

	
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
		// A count below 5 fails before any field is read; a larger count is accepted, and the
		// surplus fields are skipped at the end.
		byte realcount = os.readByte();
        if (realcount < (byte)(5)){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		
        // Each value is read only after its tag matches, so a mismatch throws and leaves the
        // fields read so far already assigned on this object.
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileName_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(2))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileSize_ = os.readLong();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileType_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileKey_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileUrl_ = os.readString();
		
		
        // skip fields added by newer protocol versions
        for(int index = 5; index < realcount; index++)
        {
        	os.skipField();
        }
	}


}
