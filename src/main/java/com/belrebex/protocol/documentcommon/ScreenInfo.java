/*
 * Holds a title, begin and end times, a type, a list of integer statuses and a tab, and converts
 * them to and from a MessagePacker byte stream. size() and packData() both drop trailing fields
 * still at their defaults, so the two must compute the same count and byte layout. unpackData()
 * reads the leading fields the sender counted, checks each tag, caps the list length and skips
 * fields beyond the six it knows.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ScreenInfo implements PackStruct {
    public static ArrayList<String> names(){
	// Returns the six field names in wire order.
	ArrayList<String> names = new ArrayList<String>(6);
	names.add("title");
	names.add("beginTime");
	names.add("endTime");
	names.add("type");
	names.add("status");
	names.add("tab");
	return names;
    }

    protected String title_ = "";
    protected long beginTime_ = 0;
    protected long endTime_ = 0;
    protected int type_ = 0;
    /**
     * Null by default. A null list lets trimming continue to type and earlier fields, but any
     * non-null list, even an empty one, forces the first five fields to be sent.
     */
    protected ArrayList<Integer> status_ ;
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
    public int getType(){
	return type_;
    }

    public void setType(int val){
	this.type_ = val;
    }
    public ArrayList<Integer> getStatus(){ return status_;}

    public void setStatus(ArrayList<Integer> val){this.status_ = val;}
    public int getTab(){
	return tab_;
    }

    public void setTab(int val){
	this.tab_ = val;
    }
    @Override
    public int size() {
	int size = 1;
	// trailing fields that still hold their default values are not sent
	byte bSize = 6;
	// Example: tab 1, status null and type 7 take the count from 6 to 4, and type stops the chain,
	// so title, beginTime, endTime and type are sent.
	if (tab_ == 1)
	{
	    bSize = (byte)(bSize-1);
	    if (status_ == null)
	    {
		bSize = (byte)(bSize-1);
		if (type_ == 0)
		{
		    bSize = (byte)(bSize-1);
		    if (endTime_ == 0)
		    {
			bSize = (byte)(bSize-1);
			if (beginTime_ == 0)
			{
			    bSize = (byte)(bSize-1);
			    if ("".equals(title_))
				bSize = (byte)(bSize-1);
			}
		    }
		}
	    }
	}
	
	if (bSize != 0)
	{
	    size += (1 + MessagePacker.sizeOfString(title_));
	    if (bSize != 1)
	    {
		size += (1 + MessagePacker.sizeOfLong(beginTime_));
		if (bSize != 2)
		{
		    size += (1 + MessagePacker.sizeOfLong(endTime_));
		    if (bSize != 3)
		    {
			size += (1 + MessagePacker.sizeOfInt(type_));
			if (bSize != 4)
			{
			    // Two tag bytes come before the list. A null list then costs one zero byte;
			    // otherwise the int count and each element as an int. This null case is only
			    // reached when tab differs from 1.
			    size += 2;
			    if (status_ == null)
			        size += 1;
			    else
			    {
			        size += MessagePacker.sizeOfInt(status_.size());
			        for (int i=0; i<status_.size(); i++)
				    size += MessagePacker.sizeOfInt(status_.get(i));
			    }
			    // tab follows the status list and is counted only when it is not 1.
			    if (bSize != 5)
			        size += (1 + MessagePacker.sizeOfInt(tab_));
			}
		    }
		}
	    }
	}
		
	return size;
    }

    @Override
    public void packData( MessagePacker packer )
	{
		byte bSize = 6;
		if (tab_ == 1)
		{
			bSize = (byte)(bSize-1);
			if (status_ == null)
			{
				bSize = (byte)(bSize-1);
				if (type_ == 0)
				{
					bSize = (byte)(bSize-1);
						if (endTime_ == 0)
						{
							bSize = (byte)(bSize-1);
							if (beginTime_ == 0)
							{
								bSize = (byte)(bSize-1);
								if ("".equals(title_))
									bSize = (byte)(bSize-1);
							}
						}
				}
			}
		}
		packer.putByte(bSize);
		
		if (bSize != 0)
			 {
			 	packer.putByte((byte) 3);
				packer.putString(title_);
				if (bSize != 1)
				{
					packer.putByte((byte) 2);
					packer.putLong(beginTime_);
					if (bSize != 2)
					{
						packer.putByte((byte) 2);
						packer.putLong(endTime_);
						if (bSize != 3)
						{
							packer.putByte((byte) 2);
							packer.putInt(type_);
							if (bSize != 4)
							{
								// The list carries two tags, 4 for the list and 2 for its
								// elements; this layout must stay in step with the arithmetic in
								// size().
								packer.putByte((byte) 4);
								packer.putByte((byte) 2);
								if (status_ == null)
									packer.putByte((byte)0x00);
								else
								{
									packer.putInt(status_.size());
									for (int byte1=0; byte1<status_.size(); byte1++)
										packer.putInt(status_.get(byte1));
								}
								if (bSize != 5)
	    						{
							        packer.putByte((byte) 2);
							        packer.putInt(tab_);
							    }
							}
						}
					}
				}
			 }	
	}   

    @Override
    public void unpackData( MessagePacker packer ) throws PackException {
	byte bRemote;
	byte bLocal = 6;

	bRemote = packer.getByte();
	if (bRemote >= 1)
	{
		
	    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		title_ = packer.getString();
		if (bRemote >= 2)
		{
		    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
		        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		    beginTime_ = packer.getLong();
			if (bRemote >= 3)
			{
			    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
			        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			    endTime_ = packer.getLong();
				if (bRemote >= 4)
				{
				    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
				        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				    type_ = packer.getInt();
					if (bRemote >= 5)
					{
					    // The status list is accepted only behind tag 4.
					    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4))
					        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					    int size = packer.getInt();
					    if (size > 10*1024*1024 || size < 0)//如果数量超过10M个，则认为是非法的，抛出异常
					        throw new PackException(3, "PACK_LENGTH_ERROR");
					    // A count of 0 allocates nothing, so status_ keeps its earlier value, null
					    // on a new instance, instead of becoming an empty list.
					    if (size > 0)
					        status_ = new ArrayList<Integer>(size);
					    for(int i = 0;i < size; i++)
					    {
					        Integer v = new Integer(packer.getInt());
					        status_.add(v);
					    }
						// tab comes after the list, so it is read only once the whole list has
						// been consumed.
						if (bRemote >= 6)
						{
						    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
						        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						    tab_ = packer.getInt();
						}
					}
				 }
			}
		   
		}
	}

	// skip fields added by newer peers
	for(int index = bLocal;index<bRemote;index++) {
	    // bLocal is 6, so a sender that counted 8 fields has its last two skipped here.
	    packer.skipField();
	}		
    }
}
