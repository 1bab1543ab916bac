/*
 * Holds a seal id, a name, a seal string, a list of DocumentUidName entries and an authorization
 * flag, and converts them to and from a MessagePacker byte stream. Unlike the trimmed structs, it
 * writes all five fields every time, and the reader rejects any count below five. List elements
 * are packed, sized and unpacked by DocumentUidName itself, and fields beyond the five are skipped
 * on read.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SealInfo implements PackStruct {
    public static ArrayList<String> names(){
	ArrayList<String> names = new ArrayList<String>(5);
	names.add("sealId");
	names.add("name");
	names.add("seal");
	names.add("allowUsers");
	names.add("isAuth");
	return names;
    }

    /**
     * Every field is sent on each pack, so zero, null and false values also appear on the wire.
     */
    protected long sealId_;
    protected String name_;
    protected String seal_;
    protected ArrayList<DocumentUidName> allowUsers_;
    protected boolean isAuth_;
    public long getSealId(){
	return sealId_;
    }

    public void setSealId(long val){
	this.sealId_ = val;
    }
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
    public boolean getIsAuth(){
	return isAuth_;
    }

    public void setIsAuth(boolean val){
	this.isAuth_ = val;
    }
    @Override
    public int size() {
	// Starts with the count byte, then a tag byte and the value for sealId; each later field
	// likewise adds a tag byte.
	int nSize = 1 + (1 + MessagePacker.sizeOfLong(sealId_));
	nSize += (1 + MessagePacker.sizeOfString(name_));
	nSize += (1 + MessagePacker.sizeOfString(seal_));

	// Two tag bytes for the list, then one zero byte for a null list, or the int count plus each
	// element's size().
	nSize += 2;
	if (allowUsers_ == null)
	    nSize += 1;
	else
	{
	    nSize += MessagePacker.sizeOfInt(allowUsers_.size());
	    for (int i=0; i<allowUsers_.size(); i++)
		nSize += allowUsers_.get(i).size();
	    }
	// The last tag byte and one byte for the boolean isAuth.
	nSize += (1 + 1);
	return nSize;
    }

    @Override
    public void packData( MessagePacker packer )
	{
	// The count is always 5, matching the five fields written below.
	packer.putByte((byte)5);
	packer.putByte((byte) 2);
	packer.putLong(sealId_);
	packer.putByte((byte) 3);
	packer.putString(name_);
	packer.putByte((byte) 3);
	packer.putString(seal_);
	packer.putByte((byte) 4);
	packer.putByte((byte) 6);
	// A null list is written as one zero byte in place of the count, matching the single byte
	// size() adds for it.
	if (allowUsers_ == null)
	    packer.putByte((byte)0x00);
	else
	{
	    packer.putInt(allowUsers_.size());
	    for (int i=0; i<allowUsers_.size(); i++)
		allowUsers_.get(i).packData( packer );
	}
	packer.putByte((byte) 1);
	packer.putBoolean(isAuth_);	
    }

    @Override
    public void unpackData( MessagePacker packer ) throws PackException{
	byte sRemote = packer.getByte();
	// A count below five is rejected with code 3, because none of the fields is optional on read.
	if (sRemote < 5)
	    throw new PackException(3, "PACK_LENGTH_ERROR");
	int sLocal = 5;

	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	sealId_ = packer.getLong();
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	name_ = packer.getString();
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	seal_ = packer.getString();
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	int size = packer.getInt();
	if (size > 10*1024*1024 || size < 0)//如果数量超过10M个，则认为是非法的，抛出异常
	    throw new PackException(3, "PACK_LENGTH_ERROR");
	// With a count of 0 no list is created, so allowUsers_ keeps its earlier value, null on a new
	// instance.
	if (size > 0)
	    allowUsers_ = new ArrayList<DocumentUidName>(size);
	for(int i = 0;i < size; i++)
	{
	    DocumentUidName v = new DocumentUidName();
	    v.unpackData(packer);
	    allowUsers_.add(v);
	}
	// isAuth is read only after the whole list, so every element must have been consumed first.
	if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1))
	    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	isAuth_ = packer.getBoolean();

	// skip fields added by newer peers
	for(int index = sLocal;index<sRemote;++index) {
	    // sLocal is 5, so a count of 7 from a newer sender skips two trailing fields.
	    packer.skipField();
	}		
    }
}
