/*
 * Calls remote methods on the DocumentCommonInter service through the inherited invoke. Each
 * operation pairs a static __pack method with a static __unpack method. The __pack method sizes a
 * byte array exactly and fills it with a field count, then tag-and-value pairs. The __unpack
 * method checks the transport return code, reads an int result code, then reads the reply fields
 * into caller-supplied holders. Every operation has an overload that fixes the timeout at 10000
 * and asks for a reply, and get() supplies the one shared client.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class DocumentCommonInterClient extends RpcClient
{
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile DocumentCommonInterClient uniqInstance = null;
	/**
	 * Double-checked lazy singleton: the volatile field lets the common path return without
	 * locking, and the second null test under the lock stops two threads that both saw null from
	 * each creating a client.
	 */
	public static DocumentCommonInterClient get()
	{
		if (uniqInstance != null)
		{
			return uniqInstance;
		}
		else
		{
			uniqLock_.lock();
			if (uniqInstance != null)
			{
				uniqLock_.unlock();
				return uniqInstance;
			}
			else
			{
				uniqInstance = new DocumentCommonInterClient();
			}
			uniqLock_.unlock();
        }
		return uniqInstance;
	}

	public static byte[] __packCopeDocumentSignFile(long uid, long from_id, long to_id)
	{
		MessagePacker packer = new MessagePacker();
		// 4 is the count byte plus one tag byte for each of the three longs; if longSize returned
		// 9 for each value, the array would be 4 + 27 = 31 bytes.
		byte[] reqdata = new byte[4 + MessagePacker.longSize(uid) + MessagePacker.longSize(from_id) + MessagePacker.longSize(to_id)];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(uid);
		packer.putByte((byte)2);
		packer.putLong(from_id);
		packer.putByte((byte)2);
		packer.putLong(to_id);
		return reqdata;
	}
	public static int __unpackCopeDocumentSignFile(ResponseNode resp, LongHolder file_id, StringHolder file_name)
	{
		// A nonzero code from the response node is returned as it is, and the holders are left
		// untouched.
		int resultCode = resp.getRetcode();
		if (resultCode != 0)
		{
			return resultCode;
		}
		MessagePacker packer = new MessagePacker();
		byte flags;
		packer.setInputBuffer(resp.getRspdata());
		try
		{
			// The reply body starts with the remote result code; if even that cannot be read, the
			// call returns -90006.
			resultCode = packer.getInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
			// The reply field count must be at least two; any fields after file_name are left
			// unread.
			flags = packer.getByte();
			if (flags < 2)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Holders are filled as each field parses, so a failure on file_name can still leave
			// file_id set.
			file_id.setValue(packer.getLong());
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			file_name.setValue(packer.getString());
		}
		catch (PackException e)
		{
			// A nonzero remote result code takes priority over the parse failure; -90006 is
			// returned only when the remote side reported 0.
			return (resultCode == 0)?-90006:(int)resultCode;
		}
		return resultCode;
	}
	public int copeDocumentSignFile(long uid, long from_id, long to_id, LongHolder file_id, StringHolder file_name)
	{
		return copeDocumentSignFile(uid, from_id, to_id, file_id, file_name, 10000, true);
	}
	public int copeDocumentSignFile(long uid, long from_id, long to_id, LongHolder file_id, StringHolder file_name, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonInter", "copeDocumentSignFile", __packCopeDocumentSignFile(uid, from_id, to_id), timeout, needreply);
		return __unpackCopeDocumentSignFile(respNode, file_id, file_name);
	}

	public static byte[] __packCreateDispatchInfo(DispatchOrgInfo info)
	{
		MessagePacker packer = new MessagePacker();
		// The 2 covers the count byte, which is 1, and the tag byte written before the struct; the
		// struct's own size() must cover its count, tags and values.
		byte[] reqdata = new byte[2 + info.size()];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)1);
		packer.putByte((byte)6);
		info.packData(packer);
		return reqdata;
	}
	public static int __unpackCreateDispatchInfo(ResponseNode resp, LongHolder id, StringHolder errmsg)
	{
		int resultCode = resp.getRetcode();
		if (resultCode != 0)
		{
			return resultCode;
		}
		MessagePacker packer = new MessagePacker();
		byte flags;
		packer.setInputBuffer(resp.getRspdata());
		try
		{
			resultCode = packer.getInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
			flags = packer.getByte();
			if (flags < 2)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			id.setValue(packer.getLong());
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errmsg.setValue(packer.getString());
		}
		catch (PackException e)
		{
			return (resultCode == 0)?-90006:(int)resultCode;
		}
		return resultCode;
	}
	public int createDispatchInfo(DispatchOrgInfo info, LongHolder id, StringHolder errmsg)
	{
		return createDispatchInfo(info, id, errmsg, 10000, true);
	}
	public int createDispatchInfo(DispatchOrgInfo info, LongHolder id, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonInter", "createDispatchInfo", __packCreateDispatchInfo(info), timeout, needreply);
		return __unpackCreateDispatchInfo(respNode, id, errmsg);
	}

	public static byte[] __packAddDispatchOrgs(long uid, ArrayList<DocumentOrg> orgs)
	{
		int idx;
		MessagePacker packer = new MessagePacker();
		// 4 is the count byte plus three tag bytes: one for uid, one for the list and one for the
		// list's element type.
		int size = 4 + MessagePacker.longSize(uid);
		// A null list is sent as a single 0 byte in place of the element count, which adds 1 byte.
		// Otherwise the size adds the count and every element's packed size; for example, two orgs
		// add intSize(2) plus both orgs' size().
		if (orgs == null)
		{
			size += 1;
		}
		else
		{
			size += MessagePacker.intSize(orgs.size());
			for (idx = 0; idx < orgs.size(); ++idx)
			{
				size += orgs.get(idx).size();
			}
		}
		byte[] reqdata = new byte[size];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(uid);
		// Tag 4 marks a list, and the following 6 gives its element type, the same tag written
		// before a single struct in __packCreateDispatchInfo.
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		if (orgs == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(orgs.size());
			{for(idx=0;idx<orgs.size();++idx)
			{
				orgs.get(idx).packData(packer);
			}}
		}
		return reqdata;
	}
	public static int __unpackAddDispatchOrgs(ResponseNode resp, StringHolder errmsg)
	{
		int resultCode = resp.getRetcode();
		if (resultCode != 0)
		{
			return resultCode;
		}
		MessagePacker packer = new MessagePacker();
		byte flags;
		packer.setInputBuffer(resp.getRspdata());
		try
		{
			resultCode = packer.getInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
			flags = packer.getByte();
			// This reply carries only errmsg, so a count of one is enough.
			if (flags < 1)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errmsg.setValue(packer.getString());
		}
		catch (PackException e)
		{
			return (resultCode == 0)?-90006:(int)resultCode;
		}
		return resultCode;
	}
	public int addDispatchOrgs(long uid, ArrayList<DocumentOrg> orgs, StringHolder errmsg)
	{
		return addDispatchOrgs(uid, orgs, errmsg, 10000, true);
	}
	public int addDispatchOrgs(long uid, ArrayList<DocumentOrg> orgs, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonInter", "addDispatchOrgs", __packAddDispatchOrgs(uid, orgs), timeout, needreply);
		return __unpackAddDispatchOrgs(respNode, errmsg);
	}

	public static byte[] __packGetDispatchInfo(long id)
	{
		MessagePacker packer = new MessagePacker();
		// One count byte, one tag byte and the encoded id.
		byte[] reqdata = new byte[2 + MessagePacker.longSize(id)];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(id);
		return reqdata;
	}
	public static int __unpackGetDispatchInfo(ResponseNode resp, DispatchOrgInfo info, StringHolder errmsg)
	{
		int resultCode = resp.getRetcode();
		if (resultCode != 0)
		{
			return resultCode;
		}
		MessagePacker packer = new MessagePacker();
		byte flags;
		packer.setInputBuffer(resp.getRspdata());
		try
		{
			resultCode = packer.getInt();
		}
		catch (PackException e)
		{
			return -90006;
		}
		try
		{
			flags = packer.getByte();
			if (flags < 2)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// When the caller passes no info, the struct is still parsed into a throwaway object,
			// so the packer moves past it and errmsg can be read.
			if (info != null)
			{
				info.unpackData(packer);
			}
			else
			{
				DispatchOrgInfo dummyinfo = new DispatchOrgInfo();
				dummyinfo.unpackData(packer);
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			errmsg.setValue(packer.getString());
		}
		catch (PackException e)
		{
			return (resultCode == 0)?-90006:(int)resultCode;
		}
		return resultCode;
	}
	public int getDispatchInfo(long id, DispatchOrgInfo info, StringHolder errmsg)
	{
		return getDispatchInfo(id, info, errmsg, 10000, true);
	}
	public int getDispatchInfo(long id, DispatchOrgInfo info, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonInter", "getDispatchInfo", __packGetDispatchInfo(id), timeout, needreply);
		return __unpackGetDispatchInfo(respNode, info, errmsg);
	}
}
