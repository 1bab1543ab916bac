/*
 * Holds a name, a seal string and an optional list of DocumentUidName entries, and converts them
 * to and from a MessagePacker byte stream. name and seal are always written; only allowUsers is
 * dropped, when it is null. unpackData() requires at least the first two fields, decodes each list
 * element through DocumentUidName.unpackData and skips fields beyond the three it knows.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SealCreate implements PackStruct {
    public static ArrayList<String> names(){
	ArrayList<String> names = new ArrayList<String>(3);
	names.add("name");
	names.add("seal");
	names.add("allowUsers");
	return names;
    }

    /**
     * These fields have no initial values, unlike the defaults in the other structs.
     */
    protected String name_;
    protected String seal_;
    protected ArrayList<DocumentUidName> allowUsers_;
    public String getName(){
	return name_;
    }

    public void setName(String val){
	this.name_ = val;
    }
    public String getSeal(){
	return seal_;
    }

    public void setSeal(String val){
	this.seal_ = val;
    }
    public ArrayList<DocumentUidName> getAllowUsers(){ return allowUsers_;}

    public void setAllowUsers(ArrayList<DocumentUidName> val){this.allowUsers_ = val;}
    @Override
    public int size() {
	int nSize = 1;
	// the optional allowUsers field is only sent when set
	byte sFields = 3;

	// Only allowUsers can be dropped, so the count is 3 or 2; an empty but non-null list is still
	// sent with count 3.
	if (allowUsers_ == null)
	    sFields = (byte)(sFields-1);
	nSize += (1 + MessagePacker.sizeOfString(name_));
	nSize += (1 + MessagePacker.sizeOfString(seal_));
	if (sFields != 2)
	{
	    // Two tag bytes come before the list, then the int count and each element's own size().
	    nSize += 2;
	    if (allowUsers_ == null)
	        nSize += 1;
	    else
	    {
	        nSize += MessagePacker.sizeOfInt(allowUsers_.size());
	        for (int i=0; i<allowUsers_.size(); i++)
		    nSize += allowUsers_.get(i).size();
	    }
	}

	return nSize;
    }

    @Override
    public void packData( MessagePacker packer )
	{
	byte sFields = 3;
	if (allowUsers_ == null)
	    sFields = (byte)(sFields-1);
	packer.putByte(sFields);
	// name and seal are written for every object, each behind tag 3.
	packer.putByte((byte) 3);
	packer.putString(name_);
	packer.putByte((byte) 3);
	packer.putString(seal_);
	if (sFields != 2)
	{
	    // The list tag 4 is followed by 6 for its elements, which are written with each
	    // DocumentUidName's packData.
	    packer.putByte((byte) 4);
	    packer.putByte((byte) 6);
	    if (allowUsers_ == null)
	        packer.putByte((byte)0x00);
	    else
	    {
	        packer.putInt(allowUsers_.size());
	        for (int i=0; i<allowUsers_.size(); i++)
		    allowUsers_.get(i).packData( packer );
	    }
	}
    }

    @Override
    public void unpackData( MessagePacker packer ) throws PackException{
	byte sRemote = packer.getByte();
	// A sender must supply at least name and seal; a count below 2 aborts with code 3 before any
	// field is read.
	if (sRemote < 2)
	    throw new PackException(3, "PACK_LENGTH_ERROR");
	int sLocal = 3;
		
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	name_ = packer.getString();
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	seal_ = packer.getString();
	if (sRemote >= 3)
	{
	    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4))
	        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	    int size = packer.getInt();
	    if (size > 10*1024*1024 || size < 0)//如果数量超过10M个，则认为是非法的，抛出异常
	        throw new PackException(3, "PACK_LENGTH_ERROR");
	    // A count of 0 creates no list, so allowUsers_ keeps its earlier value, null on a new
	    // instance.
	    if (size > 0)
	        allowUsers_ = new ArrayList<DocumentUidName>(size);
	    for(int i = 0;i < size; i++)
	    {
	        DocumentUidName v = new DocumentUidName();
	        // Each element reads from the same packer, so elements are consumed one after another
	        // from the stream.
	        v.unpackData(packer);
	        allowUsers_.add(v);
	    }
	}

	// skip fields added by newer peers
	for(int index = sLocal;index<sRemote;++index) {
	    // sLocal is 3, so a count of 5 from the sender skips two trailing fields.
	    packer.skipField();
	}		
    }
}
