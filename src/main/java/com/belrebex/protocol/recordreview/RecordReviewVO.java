package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RecordReviewVO implements Packable
{

	public RecordReviewVO()
	{

	}


	/**
	 *	Get the value of title
	 */
	public String getTitle()
	{
		return title_;
	}

	/**
	 *	Set the value of title
	 */
	public void setTitle(String title)
	{
		this.title_ = title;
	}


	/**
	 *	Get the value of content
	 */
	public String getContent()
	{
		return content_;
	}

	/**
	 *	Set the value of content
	 */
	public void setContent(String content)
	{
		this.content_ = content;
	}


	/**
	 *	Get the value of uid
	 */
	public String getUid()
	{
		return uid_;
	}

	/**
	 *	Set the value of uid
	 */
	public void setUid(String uid)
	{
		this.uid_ = uid;
	}


	/**
	 *	Get the value of username
	 */
	public String getUsername()
	{
		return username_;
	}

	/**
	 *	Set the value of username
	 */
	public void setUsername(String username)
	{
		this.username_ = username;
	}

	
	public int size()
	{
		// Size is one field-count byte plus one type byte per field (four here) plus each encoded
		// field; keep it in step with packData or buffers will be sized wrong.
		return 1 + 4
			+ MessagePacker.sizeOfString(title_)
			+ MessagePacker.sizeOfString(content_)
			+ MessagePacker.sizeOfString(uid_)
			+ MessagePacker.sizeOfString(username_);
	}

	
	public void packData(MessagePacker packer)
	{
        // Field order and count form the wire layout; readers rely on position, so new fields must
        // be appended and the count raised.
        byte fldcnt = 4;
		packer.writeByte( fldcnt );

        //write field: title
		packer.writeByte((byte) 3);
		packer.writeString(title_);
        //write field: content
		packer.writeByte((byte) 3);
		packer.writeString(content_);
        //write field: uid
		packer.writeByte((byte) 3);
		packer.writeString(uid_);
        //write field: username
		packer.writeByte((byte) 3);
		packer.writeString(username_);
        

	}

	
	public void unpackData(MessagePacker unpacker) throws PackException
	{
		byte fldcnt = unpacker.readByte();
		// Fewer than four fields cannot fill this object, so the message is rejected rather than
		// partly read.
		if( fldcnt < 4 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );

        //read field: title
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 3) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		// Each field's type byte is checked before the value is read; a mismatch aborts the whole
		// unpack.
		this.title_ = unpacker.readString(); 
        //read field: content
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 3) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.content_ = unpacker.readString(); 
        //read field: uid
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 3) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.uid_ = unpacker.readString(); 
        //read field: username
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 3) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		this.username_ = unpacker.readString(); 
        
		// Fields beyond the four known ones are skipped, so a newer sender with appended fields
		// can still be read.
		for(int idx=4; idx<fldcnt; idx++)
			unpacker.skipField();
	}

	
	// ---------------------- Attributes Definition --------------------------
	protected String title_;
	protected String content_;
	protected String uid_;
	protected String username_;
 
	/**
	 * Names are listed in wire order and must match the field order used by packData and
	 * unpackData.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> result = new ArrayList<String>(4);
        result.add("title");
        result.add("content");
        result.add("uid");
        result.add("username");

		return result;
	}	
}
