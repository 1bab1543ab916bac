/*
 * Calls remote methods on the DocumentCommonSuper service to set, list and delete DocumentOrgOpen
 * records. Static __pack methods build an exactly sized request of a field count and tagged
 * values, and invoke sends it under the method name. Static __unpack methods check the transport
 * code, read the remote result code and fill caller-supplied objects. The short overloads fix the
 * timeout at 10000 and ask for a reply.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class DocumentCommonSuperClient extends RpcClient
{
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile DocumentCommonSuperClient uniqInstance = null;
	/**
	 * Same double-checked lazy singleton as the other client.
	 */
	public static DocumentCommonSuperClient get()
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
				uniqInstance = new DocumentCommonSuperClient();
			}
			uniqLock_.unlock();
        }
		return uniqInstance;
	}

	public static byte[] __packSetDocumentOrgOpen(DocumentOrgOpen request)
	{
		MessagePacker packer = new MessagePacker();
		// 2 covers the count byte and the struct tag, and request.size() covers the rest, so the
		// buffer fits only if that size() matches the struct's packData.
		byte[] reqdata = new byte[2 + request.size()];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)1);
		packer.putByte((byte)6);
		request.packData(packer);
		return reqdata;
	}
	public static int __unpackSetDocumentOrgOpen(ResponseNode resp, StringHolder errmsg)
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
			// A nonzero remote result code takes priority over the parse failure; -90006 is
			// returned only when the remote side reported 0.
			return (resultCode == 0)?-90006:(int)resultCode;
		}
		return resultCode;
	}
	public int setDocumentOrgOpen(DocumentOrgOpen request, StringHolder errmsg)
	{
		return setDocumentOrgOpen(request, errmsg, 10000, true);
	}
	public int setDocumentOrgOpen(DocumentOrgOpen request, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonSuper", "setDocumentOrgOpen", __packSetDocumentOrgOpen(request), timeout, needreply);
		return __unpackSetDocumentOrgOpen(respNode, errmsg);
	}

	public static byte[] __packGetDocumentOrgOpens()
	{
		// The method takes no arguments, so the request is just a field count of zero.
		return new byte[]{(byte)0};
	}
	public static int __unpackGetDocumentOrgOpens(ResponseNode resp, ArrayList<DocumentOrgOpen> opens, StringHolder errmsg)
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
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The element count is limited to 0 through 10485760 before ensureCapacity, so a
			// corrupt or negative count fails as a length error instead of reserving a huge array.
			int vector_size = packer.getInt();
			if (vector_size > 10485760 || vector_size < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Elements are appended after whatever the caller's list already holds; the list is
			// not cleared, and if a later element fails to parse, the elements already read stay
			// in it.
			opens.ensureCapacity(vector_size);
			{for(int idx=0;idx<vector_size;++idx)
			{
				DocumentOrgOpen node = new DocumentOrgOpen();
				node.unpackData(packer);
				opens.add(node);
			}}
			// The list must be followed by the errmsg string, the second of the two required
			// fields.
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
	public int getDocumentOrgOpens(ArrayList<DocumentOrgOpen> opens, StringHolder errmsg)
	{
		return getDocumentOrgOpens(opens, errmsg, 10000, true);
	}
	public int getDocumentOrgOpens(ArrayList<DocumentOrgOpen> opens, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonSuper", "getDocumentOrgOpens", __packGetDocumentOrgOpens(), timeout, needreply);
		return __unpackGetDocumentOrgOpens(respNode, opens, errmsg);
	}

	public static byte[] __packDelDocumentOrgOpen(long id)
	{
		MessagePacker packer = new MessagePacker();
		// One count byte, one tag byte and the encoded id, the same layout as the other single-id
		// requests.
		byte[] reqdata = new byte[2 + MessagePacker.longSize(id)];
		packer.setOutputBuffer(reqdata);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(id);
		return reqdata;
	}
	public static int __unpackDelDocumentOrgOpen(ResponseNode resp, StringHolder errmsg)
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
	public int delDocumentOrgOpen(long id, StringHolder errmsg)
	{
		return delDocumentOrgOpen(id, errmsg, 10000, true);
	}
	public int delDocumentOrgOpen(long id, StringHolder errmsg, int timeout, boolean needreply)
	{
		ResponseNode respNode = invoke("DocumentCommonSuper", "delDocumentOrgOpen", __packDelDocumentOrgOpen(id), timeout, needreply);
		return __unpackDelDocumentOrgOpen(respNode, errmsg);
	}
}
