/*
 * Packs one list of TeamScheduleUser records through MessagePacker. size() predicts the packed
 * length, packData writes the field count, type bytes, list count and each element, and unpackData
 * reads them back in the same order, rejecting bad counts or types and skipping trailing fields.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConflictInfo implements Packable
{

	public ConflictInfo()
	{

	}


	/**
	 *	Get the value of userList
	 */
	public ArrayList<TeamScheduleUser> getUserList()
	{
		return userList_;
	}

	/**
	 *	Set the value of userList
	 */
	public void setUserList(ArrayList<TeamScheduleUser> userList)
	{
		this.userList_ = userList;
	}

	
	public int size()
	{
		// field count, list type and element type bytes
		int size = 1 + 1 + 1;
		// A null list costs one byte, matching the single zero byte packData writes in place of
		// the count.
		if( userList_ == null ) {
			size += 1;
		} else {
			size += MessagePacker.sizeOfInt(userList_.size());
			for(int idx=0; idx<userList_.size(); idx++) {
				size += userList_.get(idx).size();
			}
		}
		return size;
	}

	
	public void packData(MessagePacker packer)
	{
        byte fldcnt = 1;
		packer.writeByte( fldcnt );

        //write field: userList
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 6 );
		if( userList_ == null ) {
			packer.writeByte((byte) 0);
		} else {
			packer.writeInt(userList_.size());
			for(int idx=0; idx<userList_.size(); idx++) {
				userList_.get(idx).packData(packer);
			}
		}



	}

	
	public void unpackData(MessagePacker unpacker) throws PackException
	{
		byte fldcnt = unpacker.readByte();
		// Fewer than one declared field means userList is absent, so the data is rejected.
		if( fldcnt < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );

        //read field: userList
		if( !MessagePacker.isTypeMatch(unpacker.readTypeInfo().type, (byte) 4) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		int len_userList = unpacker.readInt();
		// Counts above 10485760 or below zero are rejected before any list is allocated.
		if( len_userList > 10485760 || len_userList < 0 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );
		// With a count of zero no list is created, so userList_ keeps its prior value, null on a
		// new object.
		if( len_userList > 0 ) this.userList_ = new ArrayList<TeamScheduleUser>(len_userList);
		for(int idx=0; idx<len_userList; idx++) {
			TeamScheduleUser obj = new TeamScheduleUser( );
			obj.unpackData( unpacker );
			userList_.add( obj );
		}
		// Any fields the sender declared beyond the first are skipped so the reader stays aligned
		// with the stream.
		for(int idx=1; idx<fldcnt; idx++)
			unpacker.skipField();
	}

	
	// ---------------------- Attributes Definition --------------------------
	protected ArrayList<TeamScheduleUser> userList_;
 
	public static ArrayList<String> names()
	{
		ArrayList<String> result = new ArrayList<String>(1);
        result.add("userList");

		return result;
	}	
}
