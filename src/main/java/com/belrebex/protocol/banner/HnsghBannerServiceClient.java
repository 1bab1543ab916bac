/*
 * Client stub for one remote call that lists banner entries for a location, reached through a
 * lazily created singleton. The location is packed into an exactly sized buffer and sent with
 * invoke. The response's array of structs is decoded into BannerNews objects that are appended to
 * the caller's list.
 */
package com.belrebex.protocol.banner;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public  class HnsghBannerServiceClient extends RpcClient 
{
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile HnsghBannerServiceClient uniqInstance = null;

	/**
	 * Double-checked locking: only the first caller that finds no instance builds one, and it does
	 * so while holding the lock.
	 */
	public static HnsghBannerServiceClient get() 
	{
		if (uniqInstance != null	 ) 
		{
			return uniqInstance;
		}
		uniqLock_.lock();
		if (uniqInstance != null	 ) 
		{
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new HnsghBannerServiceClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	public static byte[] __packListBannerNews(String location)
	{
		MessagePacker packer = new MessagePacker();
		// One field-count byte, one tag byte, then the encoded string.
		byte[] buf = new byte[1 + 
			1 + MessagePacker.sizeOfString(location)];
		
		packer.setOutputBuffer(buf);
		// field count
		packer.putByte((byte)1);
		
		
		packer.putByte((byte)3);
		packer.putString(location);
		
		
		return buf;
	}

	public static int __unpackListBannerNews(ResponseNode res, ArrayList<BannerNews> result)
	{
		int retcode = res.getRetcode();
		if (retcode != 0 ) 
		{
			return retcode; 
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(res.getRspdata());
		
		int ret = 0;
		
		try 
		{
			ret = packer.readVarInt();
		}
		catch (PackException ex) 
		{
			return -90006;
		}
		
		try 
		{
			int attrCnt = 1;
			int cnt = packer.readByte();
			if(cnt < attrCnt) 
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			// result
			if(MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)4)){
				int arrayLen = packer.readVarInt();
				
				// Limits the element count to 0..10485760 before capacity is reserved.
				if (arrayLen > (10 << 20) || arrayLen < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
				result.ensureCapacity(arrayLen);
				for (int i = 0; i < arrayLen; ++i ) {
					BannerNews elem = new BannerNews();
					elem.unpackData(packer);
					// Elements are appended, so entries already in result are kept, and entries
					// decoded before a failure stay in the list.
					result.add(elem);
				}
			}
			else 
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			return ret;
		}
		catch (PackException ex)
		{
			// Returns ret if the body's return value was nonzero, otherwise -90006.
			return ret != 0 ? ret : -90006;
		}
		
		
	}

	/**
	 * Uses a timeout of 10000 and a synchronous call.
	 */
	public int listBannerNews(String location, ArrayList<BannerNews> result)
	{
		return listBannerNews(
			location, result, 10000, true);
	}

	public int listBannerNews(String location, ArrayList<BannerNews> result,
		int aTimeout, boolean sync)
	{
		ResponseNode res = invoke("HnsghBannerService", "listBannerNews", 
			__packListBannerNews(location),
			aTimeout, sync);
		return __unpackListBannerNews(res, result);
	}

}
