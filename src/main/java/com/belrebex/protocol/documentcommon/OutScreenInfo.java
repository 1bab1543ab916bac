/*
 * Holds a title, a begin and end time and a tab number, and converts them to and from a
 * MessagePacker byte stream. size() and packData() each work out the same field count, dropping
 * trailing fields that still hold their defaults, so size() must stay equal to the bytes
 * packData() writes. unpackData() reads only as many leading fields as the sender counted and
 * skips any extra ones.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class OutScreenInfo implements PackStruct {
    /**
     * Returns the field names in the same order packData writes the fields.
     */
    public static ArrayList<String> names(){
	ArrayList<String> names = new ArrayList<String>(4);
	names.add("title");
	names.add("beginTime");
	names.add("endTime");
	names.add("tab");
	return names;
    }

    protected String title_ = "";
    protected long beginTime_ = 0;
    protected long endTime_ = 0;
    /**
     * The default tab is 1, not 0, so the trimming in size and packData treats 1 as the value that
     * need not be sent.
     */
    protected int tab_ = 1;
    public String getTitle(){
	return title_;
    }

    public void setTitle(String val){
	this.title_ = val;
    }
    public long getBeginTime(){
	return beginTime_;
    }

    public void setBeginTime(long val){
	this.beginTime_ = val;
    }
    public long getEndTime(){
	return endTime_;
    }

    public void setEndTime(long val){
	this.endTime_ = val;
    }
    public int getTab(){
	return tab_;
    }

    public void setTab(int val){
	this.tab_ = val;
    }
    @Override
    public int size() {

	// trailing fields that still hold their default values are not sent
	byte sFields = 4;
	// Trimming goes from the last field backward and stops at the first non-default one. Example:
	// tab 1, endTime 0 and beginTime 500 take the count from 4 to 2, so title and beginTime are
	// sent even when the title is empty.
	if (tab_ == 1)
	{
	    sFields = (byte)(sFields-1);
	    if (endTime_ == 0)
	    {
		sFields = (byte)(sFields-1);
		if (beginTime_ == 0)
		{
		    sFields = (byte)(sFields-1);
		    if ("".equals(title_))
			sFields = (byte)(sFields-1);
		}
	    }
	}	

	// One byte for the field count; each sent field then adds one tag byte plus the size of its
	// value.
	int nSize = 1;
	if (sFields != 0)
	{
	    nSize += (1 + MessagePacker.sizeOfString(title_));
	    if (sFields != 1)
	    {
		nSize += 1 + MessagePacker.sizeOfLong(beginTime_);
		if (sFields != 2)
	        {
		    nSize += 1 + MessagePacker.sizeOfLong(endTime_);
		    if (sFields != 3)
		    {
			nSize += 1 + MessagePacker.sizeOfInt(tab_);
		    }
	        }
	    }   
	}    	
	return nSize;
    }

    @Override
    public void packData( MessagePacker packer )
	{

	byte sFields = 4; 
	if (tab_ == 1)
	{			
	    sFields = (byte)(sFields-1);
	    if (endTime_ == 0)
	    {
		sFields = (byte)(sFields-1);
		if (beginTime_ == 0)
		{
		    sFields = (byte)(sFields-1);
		    if ("".equals(title_))
			sFields = (byte)(sFields-1);
		}
	    }
	}
	// The count byte comes first so the reader knows how many leading fields follow.
	packer.putByte(sFields);

	if (sFields != 0)
	{
	    // Each value is preceded by a tag byte that unpackData checks with matchType: 3 before the
	    // string, 2 before the long and int fields.
	    packer.putByte((byte) 3);
	    packer.putString(title_);
	    if (sFields != 1)
	    {
		packer.putByte((byte) 2);
		packer.putLong(beginTime_);
		if (sFields != 2)
		{
		    packer.putByte((byte) 2);
		    packer.putLong(endTime_);
		    if (sFields != 3)
		    {
			packer.putByte((byte) 2);
			packer.putInt(tab_);    
		    }
		}
	    }
	}
    }

    @Override
    public void unpackData( MessagePacker packer ) throws PackException {
	// Fields the sender left out keep whatever this object already holds, which are the defaults
	// on a new instance.
	byte sRemote = packer.getByte();
	int sLocal = 4;

	if (sRemote >= 1)
	{
		
	    // A tag mismatch aborts with PackException code 5; fields read before it have already been
	    // overwritten.
	    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    title_ = packer.getString();
	    if (sRemote >= 2)
	    {
		if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		beginTime_ = packer.getLong();
		if (sRemote >= 3)
		{
		    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    endTime_ = packer.getLong();
		    if (sRemote >= 4)
		    {
		        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		        tab_ = packer.getInt();
		    }
		}
	    }
	}

	// skip fields added by newer peers
	for(int index = sLocal;index<sRemote;index++) {
	    // sLocal is 4, so a count of 6 from the sender skips its last two fields here.
	    packer.skipField();
	}		
    }
}
