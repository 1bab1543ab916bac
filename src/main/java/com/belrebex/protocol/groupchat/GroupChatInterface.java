/*
 * Decodes incoming GroupChat notifyMsg requests. registerHandler binds that name to __notifyMsg,
 * which reads seven or eight typed fields from the raw bytes with a MessagePacker. Only when every
 * field decodes does it call the abstract notifyMsg that subclasses implement. A failed length or
 * type check ends decoding with a return of 6, so a malformed request never reaches notifyMsg.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

public abstract class GroupChatInterface extends HandlerBase
{
	/**
	 * Returns false when aaceMgr_.registerMethod refuses. The target is named by the string
	 * "__notifyMsg", so that string must stay in step with the method below.
	 */
	protected boolean registerHandler()
	{
		if(!aaceMgr_.registerMethod("GroupChat","notifyMsg",this,"__notifyMsg",((byte)0)))
			return false;
		return true;
	}

	abstract protected void notifyMsg(long groupId,String groupName,int noticeType,byte[] tip,boolean bIsAt,long configVersion,long configTimestamp,boolean isRevoke);

	public int __notifyMsg(byte[] __request)
	{
		// The packer reads the request bytes strictly in field order, so the checks below must
		// follow the sender's field sequence.
		MessagePacker __messagePacker = new MessagePacker();
		__messagePacker.setData(__request);
		long groupId;
		String groupName;
		int noticeType;
		byte[] tip;
		boolean bIsAt;
		long configVersion;
		long configTimestamp;
		boolean isRevoke;
		try
		{
			// number of packed fields; the eighth one (isRevoke) is optional
			byte __len = __messagePacker.unpackByte();
			// For example, __len 6 throws here and the method returns 6. With __len 7, seven
			// fields are decoded and isRevoke is false. Fields past the eighth are never read.
			if (__len < 7)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			// Each value is preceded by a type tag. A tag that does not match the expected code
			// throws PackException(5) before the value is read.
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			groupId = __messagePacker.unpackLong();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 3))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			groupName = __messagePacker.unpackString();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			noticeType = __messagePacker.unpackInt();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 8))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			tip = __messagePacker.unpackBytes();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			bIsAt = __messagePacker.unpackBool();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			configVersion = __messagePacker.unpackLong();
			if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			configTimestamp = __messagePacker.unpackLong();
			if(__len < 8)
				isRevoke = false;
			else
			{
				if(!MessagePacker.matchType(__messagePacker.unpackFieldType().baseType,(byte) 1))
					throw new PackException(5,"PACK_TYPEMATCH_ERROR");
				isRevoke = __messagePacker.unpackBool();
			}
		}
		catch(PackException e)
		{
			// unpack error code
			return 6;
		}
		// Reached only after every field has decoded. The fixed return below is produced whatever
		// notifyMsg does.
		notifyMsg(groupId,groupName,noticeType,tip,bIsAt,configVersion,configTimestamp,isRevoke);
		// response number of notifyMsg
		return -90005;

	}
}
