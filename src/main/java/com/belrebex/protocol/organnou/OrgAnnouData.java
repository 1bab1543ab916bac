/*
 * Carries one announcement entry (id, action, title, count text, publisher, publish time,
 * description, read flag and image URL) and serializes it with MessagePacker. packData emits a
 * field-count byte and then tag and value pairs in a fixed order. unpackData consumes that order,
 * rejecting a count below 9 or any tag mismatch, and skips trailing fields it does not know.
 * size() must match what packData writes, and names() lists the fields in the same order.
 * GetAnnouListCallback hands lists of these records to its process method.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgAnnouData implements Packable{
	protected int annouId_;
	protected String action_;
	protected String title_;
	protected String count_;
	protected String publishUser_;
	protected long publishTime_;
	protected String descript_;
	protected boolean readType_;
	protected String imgurl_;

	/**
	 * Returns a fresh list of the nine field names on each call, in the order packData writes
	 * them.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(9);
		fields.add("annouId");
		fields.add("action");
		fields.add("title");
		fields.add("count");
		fields.add("publishUser");
		fields.add("publishTime");
		fields.add("descript");
		fields.add("readType");
		fields.add("imgurl");
		return fields;
	}

	
	public int getAnnouId () {
		return annouId_;
	}

	
	public void setAnnouId (int annouId) {
		annouId_ = annouId;
	}
	
	public String getAction () {
		return action_;
	}

	
	public void setAction (String action) {
		action_ = action;
	}
	
	public String getTitle () {
		return title_;
	}

	
	public void setTitle (String title) {
		title_ = title;
	}
	
	public String getCount () {
		return count_;
	}

	
	public void setCount (String count) {
		count_ = count;
	}
	
	public String getPublishUser () {
		return publishUser_;
	}

	
	public void setPublishUser (String publishUser) {
		publishUser_ = publishUser;
	}
	
	public long getPublishTime () {
		return publishTime_;
	}

	
	public void setPublishTime (long publishTime) {
		publishTime_ = publishTime;
	}
	
	public String getDescript () {
		return descript_;
	}

	
	public void setDescript (String descript) {
		descript_ = descript;
	}
	
	public boolean getReadType () {
		return readType_;
	}

	
	public void setReadType (boolean readType) {
		readType_ = readType;
	}
	
	public String getImgurl () {
		return imgurl_;
	}

	
	public void setImgurl (String imgurl) {
		imgurl_ = imgurl;
	}
	
	
	@Override
	public int size() 
	{
		// The 11 fixed bytes are the count byte, nine tag bytes and one byte for the readType_
		// value, which has no sizeOf term: 1 + 9 + 1 = 11. Every other field adds the size its
		// helper reports.
		return 9 + 2 + MessagePacker.sizeOfInt(annouId_) + MessagePacker.sizeOfString(action_) + MessagePacker.sizeOfString(title_) + MessagePacker.sizeOfString(count_) + MessagePacker.sizeOfString(publishUser_) + MessagePacker.sizeOfLong(publishTime_) + MessagePacker.sizeOfString(descript_) + MessagePacker.sizeOfString(imgurl_);
	}

	
	@Override
	public void packData(MessagePacker os) 
	{
		// Each tag byte below must equal the one unpackData checks at the same position, or
		// decoding fails with PACK_TYPEMATCH_ERROR.
		os.putByte((byte)(9));
		
		os.putByte((byte)(2));
		os.putInt(annouId_);
		
		os.putByte((byte)(3));
		os.putString(action_);
		
		os.putByte((byte)(3));
		os.putString(title_);
		
		os.putByte((byte)(3));
		os.putString(count_);
		
		os.putByte((byte)(3));
		os.putString(publishUser_);
		
		os.putByte((byte)(2));
		os.putLong(publishTime_);
		
		os.putByte((byte)(3));
		os.putString(descript_);
		
		// readType_ is the only field written with this tag, and it pairs with the readBoolean
		// check in unpackData.
		os.putByte((byte)(1));
		os.putBoolean(readType_);
		
		os.putByte((byte)(3));
		os.putString(imgurl_);
		
	}

	
	@Override
	public void unpackData(MessagePacker os) throws PackException
	{
		// realcount is a signed byte. A stream with fewer than 9 fields throws PACK_LENGTH_ERROR,
		// while a count above 9 is tolerated.
		byte realcount = os.readByte();
        if (realcount < (byte)(9)){
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
		
        // Each field is read only after its tag matches, so a reordered or retyped field aborts
        // with an exception and leaves the fields before it already assigned on this object.
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(2))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        annouId_ = os.readInt();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        action_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        count_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishUser_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(2))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishTime_ = os.readLong();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        descript_ = os.readString();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(1))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The boolean sits between two string fields, so its tag check keeps the reader aligned
        // before imgurl_ is read.
        readType_ = os.readBoolean();
		
        if (!MessagePacker.matchType(os.readFieldType().baseType , (byte)(3))){
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgurl_ = os.readString();
		
		
        // skip fields added by newer protocol versions
        for(int index = 9; index < realcount; index++)
        {
        	// The loop starts at 9 so that only fields beyond those read above are skipped; with a
        	// realcount of 11, two fields are skipped.
        	os.skipField();
        }
	}


}
