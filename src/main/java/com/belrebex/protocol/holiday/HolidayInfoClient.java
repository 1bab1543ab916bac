/*
 * Client-side stubs for a remote "HolidayInfo" service, reached through a singleton obtained from
 * get(). Each remote operation has a static __pack method that encodes its arguments into a byte
 * array. It also has a static __unpack method that decodes the ResponseNode into a return code and
 * the caller's output object. Two instance overloads join them through invoke(), and the shorter
 * overload fills in a timeout of 10000 and oneway true. A request begins with a byte equal to the
 * number of fields that follow, and each field is a tag byte (1 boolean, 2 long/int, 3 string, 4
 * list, 6 struct) followed by its value.
 */
package com.belrebex.protocol.holiday;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class HolidayInfoClient extends RpcClient {
	/**
	 * Guards only the creation of uniqInstance; reads on the fast path in get() skip it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile HolidayInfoClient uniqInstance = null;
	
	/**
	 * Returns the shared instance, creating it on first use; the second null check under the lock
	 * stops two threads that both saw null from each building a client.
	 */
	public static HolidayInfoClient get()
	{
		if (uniqInstance != null) {
			return uniqInstance;
		}
		
		uniqLock_.lock();
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		
		uniqInstance = new HolidayInfoClient();
		uniqLock_.unlock();
		
		return uniqInstance;
	}
	/**
	 * Sizes the buffer as 2 bytes (field count 1, struct tag 6) plus req.size(), so req.size()
	 * must equal exactly what req.packData writes.
	 */
	public static byte[] __packAddHolidayDesc(com.belrebex.protocol.holidaystruct.HolidayDesc req)
	{
		MessagePacker packer = new MessagePacker();
		byte[] data = new byte[2 + req.size()];
		packer.setBuffer(data);
		packer.writeByte((byte)1);
		packer.writeByte((byte)6);
		req.packData(packer);
		return data;
	}
	/**
	 * A non-zero transport retcode is returned as is; otherwise the leading int of the response
	 * data is the result, and -90006 is returned if that int cannot be read.
	 */
	public static int __unpackAddHolidayDesc(ResponseNode node)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			ret = -90006;
		}
		return ret;
	}
	/**
	 * Shorthand for the full overload with timeout 10000 and oneway true; every short overload in
	 * this class uses the same two values.
	 */
	public int addHolidayDesc(com.belrebex.protocol.holidaystruct.HolidayDesc req)
	{
		return addHolidayDesc(req, 10000, true);
	}
	public int addHolidayDesc(com.belrebex.protocol.holidaystruct.HolidayDesc req, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "addHolidayDesc", __packAddHolidayDesc(req), timeout, oneway);
		return __unpackAddHolidayDesc(node);
	}
	/**
	 * Encodes st and en as two long fields, plus use_cache as a third boolean field only when it
	 * is true.
	 */
	public static byte[] __packGetHolidayInfos(long st, long en, boolean use_cache)
	{
		MessagePacker packer = new MessagePacker();
		byte version;
                // The leading byte doubles as the field count: 2 when the boolean is left out, 3
                // when it is written.
                if (use_cache == false ) { version = 2; } else { version = 3; }
                // 3 covers the count byte and the two tag bytes; when use_cache is true, 2 more
                // bytes are reserved for the boolean's tag and value.
                int data_size = 3+MessagePacker.sizeOfLong(st)+MessagePacker.sizeOfLong(en);
                if (version!=2) { data_size = data_size+2; }
                byte[] data = new byte[data_size];
		packer.setBuffer(data);
		packer.writeByte(version);
		packer.writeByte((byte)2);
		packer.writeLong(st);
		packer.writeByte((byte)2);
		packer.writeLong(en);
                if (version!=2) {
		  packer.writeByte((byte)1);
		  packer.writeBoolean(use_cache);}
		return data;
	}
	/**
	 * Appends to rsp without clearing it, so entries already in the list are kept. The payload
	 * after the leading int is parsed even when that int is non-zero. If parsing fails, the
	 * server's non-zero code takes precedence over -90006, and rsp may keep the elements read
	 * before the failure.
	 */
	public static int __unpackGetHolidayInfos(ResponseNode node, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// At least one byte must remain for the header; otherwise this is reported as a length
			// error.
			if (packer.available() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			int type = packer.readHeader().type;
			// Type 4 is the list tag, matching the tag the pack methods write before a list.
			if (!MessagePacker.checkType(type, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int readCount = packer.readInt();
			int rspcount = (readCount + 0);
			// Counts above 10485760 or below zero are rejected before ensureCapacity, so a corrupt
			// count cannot force a huge allocation.
			if( rspcount > 10485760 || rspcount < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			rsp.ensureCapacity(rspcount);
			for(int i = 0; i < rspcount; i++) {
				com.belrebex.protocol.holidaystruct.HolidayBasicInfo info = new com.belrebex.protocol.holidaystruct.HolidayBasicInfo();;
				info.unpackData(packer);
				rsp.add(info);
			}
		} catch (PackException e) {
			if (ret != 0) {
				return ret;
			}
			return -90006;
		}
		return ret;
	}
	public int getHolidayInfos(long st, long en, boolean use_cache, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp)
	{
		return getHolidayInfos(st, en, use_cache, rsp, 10000, true);
	}
	public int getHolidayInfos(long st, long en, boolean use_cache, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "getHolidayInfos", __packGetHolidayInfos(st, en, use_cache), timeout, oneway);
		return __unpackGetHolidayInfos(node, rsp);
	}
	/**
	 * Same layout as __packGetHolidayInfos, except the second field is an int count in place of a
	 * long end. For example, use_cache false gives 3 + sizeOfLong(start) + sizeOfInt(count) bytes
	 * with leading byte 2.
	 */
	public static byte[] __packGetHolidayInfosWithCount(long start, int count, boolean use_cache)
	{
		MessagePacker packer = new MessagePacker();
		byte version;
                if (use_cache == false ) { version = 2; } else { version = 3; }
                int data_size = 3+MessagePacker.sizeOfLong(start)+MessagePacker.sizeOfInt(count);
                if (version!=2) { data_size = data_size+2; }
                byte[] data = new byte[data_size];
		packer.setBuffer(data);
		packer.writeByte(version);
		packer.writeByte((byte)2);
		packer.writeLong(start);
		packer.writeByte((byte)2);
		packer.writeInt(count);
                if (version!=2) {
		  packer.writeByte((byte)1);
		  packer.writeBoolean(use_cache);}
		return data;
	}
	/**
	 * Decodes exactly like __unpackGetHolidayInfos, appending to rsp and preferring the server's
	 * code over -90006 on a parse failure.
	 */
	public static int __unpackGetHolidayInfosWithCount(ResponseNode node, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.available() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			int type = packer.readHeader().type;
			if (!MessagePacker.checkType(type, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int readCount = packer.readInt();
			int rspcount = (readCount + 0);
			if( rspcount > 10485760 || rspcount < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			rsp.ensureCapacity(rspcount);
			for(int i = 0; i < rspcount; i++) {
				com.belrebex.protocol.holidaystruct.HolidayBasicInfo info = new com.belrebex.protocol.holidaystruct.HolidayBasicInfo();;
				info.unpackData(packer);
				rsp.add(info);
			}
		} catch (PackException e) {
			if (ret != 0) {
				return ret;
			}
			return -90006;
		}
		return ret;
	}
	public int getHolidayInfosWithCount(long start, int count, boolean use_cache, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp)
	{
		return getHolidayInfosWithCount(start, count, use_cache, rsp, 10000, true);
	}
	public int getHolidayInfosWithCount(long start, int count, boolean use_cache, ArrayList<com.belrebex.protocol.holidaystruct.HolidayBasicInfo> rsp, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "getHolidayInfosWithCount", __packGetHolidayInfosWithCount(start, count, use_cache), timeout, oneway);
		return __unpackGetHolidayInfosWithCount(node, rsp);
	}
	/**
	 * One long field: count byte 1, tag 2, then the timestamp.
	 */
	public static byte[] __packGetHolidayDetail(long time_stamp)
	{
		MessagePacker packer = new MessagePacker();
		byte[] data = new byte[2 + MessagePacker.sizeOfLong(time_stamp)];
		packer.setBuffer(data);
		packer.writeByte((byte)1);
		packer.writeByte((byte)2);
		packer.writeLong(time_stamp);
		return data;
	}
	/**
	 * Expects a struct payload (tag 6) and fills rsp in place through unpackData.
	 */
	public static int __unpackGetHolidayDetail(ResponseNode node, com.belrebex.protocol.holidaystruct.HolidayDetail rsp)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.available() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			int type = packer.readHeader().type;
			if (!MessagePacker.checkType(type, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null rsp is replaced by a local instance so the payload is still decoded; the
			// caller's own reference stays null and only the return code reaches it.
			if (rsp == null) {
				rsp = new com.belrebex.protocol.holidaystruct.HolidayDetail();
			}
			rsp.unpackData(packer);
		} catch (PackException e) {
			if (ret != 0) {
				return ret;
			}
			return -90006;
		}
		return ret;
	}
	public int getHolidayDetail(long time_stamp, com.belrebex.protocol.holidaystruct.HolidayDetail rsp)
	{
		return getHolidayDetail(time_stamp, rsp, 10000, true);
	}
	public int getHolidayDetail(long time_stamp, com.belrebex.protocol.holidaystruct.HolidayDetail rsp, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "getHolidayDetail", __packGetHolidayDetail(time_stamp), timeout, oneway);
		return __unpackGetHolidayDetail(node, rsp);
	}
	/**
	 * Encoded identically to __packGetHolidayDetail; only the remote method name passed to invoke
	 * differs.
	 */
	public static byte[] __packCheckWorkDay(long time_stamp)
	{
		MessagePacker packer = new MessagePacker();
		byte[] data = new byte[2 + MessagePacker.sizeOfLong(time_stamp)];
		packer.setBuffer(data);
		packer.writeByte((byte)1);
		packer.writeByte((byte)2);
		packer.writeLong(time_stamp);
		return data;
	}
	/**
	 * The answer comes back as a boolean payload with tag 1 and is stored in rsp, which must not
	 * be null.
	 */
	public static int __unpackCheckWorkDay(ResponseNode node, BooleanHolder rsp)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.available() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			int type = packer.readHeader().type;
			if (!MessagePacker.checkType(type, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			rsp.setValue(packer.readBoolean());
		} catch (PackException e) {
			if (ret != 0) {
				return ret;
			}
			return -90006;
		}
		return ret;
	}
	public int checkWorkDay(long time_stamp, BooleanHolder rsp)
	{
		return checkWorkDay(time_stamp, rsp, 10000, true);
	}
	public int checkWorkDay(long time_stamp, BooleanHolder rsp, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "checkWorkDay", __packCheckWorkDay(time_stamp), timeout, oneway);
		return __unpackCheckWorkDay(node, rsp);
	}
	/**
	 * Encodes a single list field of longs. The fixed 3 bytes are the count byte, list tag 4, and
	 * element tag 2; the rest is the element count plus each long. For example, two days give 3 +
	 * sizeOfInt(2) + sizeOfLong(d0) + sizeOfLong(d1).
	 */
	public static byte[] __packCheckWorkDays(ArrayList<Long> uncheck_days)
	{
		MessagePacker packer = new MessagePacker();
		int data_size = 3;
		// A null list reserves a single byte, which is written below as a 0 in place of the
		// element count.
		if (uncheck_days == null) {
			data_size += 1;
		}
		else {
			data_size += MessagePacker.sizeOfInt(uncheck_days.size());
			for (int i = 0; i < uncheck_days.size(); ++i) {
				data_size += MessagePacker.sizeOfLong(uncheck_days.get(i));
			}
		}
		byte[] data = new byte[data_size];
		packer.setBuffer(data);
		packer.writeByte((byte)1);
		packer.writeByte((byte)4);
		packer.writeByte((byte)2);
		if (uncheck_days == null) {
			packer.writeByte((byte)0);
		}
		else {
			// Elements are unboxed by writeLong, so a null element in the list throws before the
			// request is sent.
			packer.writeInt(uncheck_days.size());
			for (int i = 0; i < uncheck_days.size(); ++i) {
				packer.writeLong(uncheck_days.get(i));
			}
		}
		return data;
	}
	/**
	 * Decodes a map payload (tag 5) as alternating long keys and boolean values put into rsp.
	 * Existing entries are kept, and a repeated key keeps the last value read.
	 */
	public static int __unpackCheckWorkDays(ResponseNode node, TreeMap<Long, Boolean> rsp)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if (packer.available() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			int type = packer.readHeader().type;
			if (!MessagePacker.checkType(type, (byte)5)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int size = packer.readInt();
			// Applies the same bound as the list readers: at most 10485760 entries, and never
			// negative.
			if(size > 10485760 || size < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			for(int i = 0; i < size; ++i) {
				rsp.put(new Long(packer.readLong()), new Boolean(packer.readBoolean()));
			}
		} catch (PackException e) {
			if (ret != 0) {
				return ret;
			}
			return -90006;
		}
		return ret;
	}
	public int checkWorkDays(ArrayList<Long> uncheck_days, TreeMap<Long, Boolean> rsp)
	{
		return checkWorkDays(uncheck_days, rsp, 10000, true);
	}
	public int checkWorkDays(ArrayList<Long> uncheck_days, TreeMap<Long, Boolean> rsp, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "checkWorkDays", __packCheckWorkDays(uncheck_days), timeout, oneway);
		return __unpackCheckWorkDays(node, rsp);
	}
	/**
	 * Three fields: the long version, then the start and end strings. The 4 fixed bytes are the
	 * count byte 3 plus one tag per field.
	 */
	public static byte[] __packImportHolidays(long version, String clear_dayrange_start, String clear_dayrange_end)
	{
		MessagePacker packer = new MessagePacker();
		byte[] data = new byte[4 + MessagePacker.sizeOfLong(version) + MessagePacker.sizeOfString(clear_dayrange_start) + MessagePacker.sizeOfString(clear_dayrange_end)];
		packer.setBuffer(data);
		packer.writeByte((byte)3);
		packer.writeByte((byte)2);
		packer.writeLong(version);
		packer.writeByte((byte)3);
		packer.writeString(clear_dayrange_start);
		packer.writeByte((byte)3);
		packer.writeString(clear_dayrange_end);
		return data;
	}
	/**
	 * Same result handling as __unpackAddHolidayDesc: no payload beyond the leading int is read.
	 */
	public static int __unpackImportHolidays(ResponseNode node)
	{
		int ret = node.getRetcode();
		if (ret != 0) {
			return ret;
		}
		
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			ret = packer.readInt();
		} catch (PackException e) {
			ret = -90006;
		}
		return ret;
	}
	public int importHolidays(long version, String clear_dayrange_start, String clear_dayrange_end)
	{
		return importHolidays(version, clear_dayrange_start, clear_dayrange_end, 10000, true);
	}
	/**
	 * The strings pass straight to sizeOfString and writeString, so their null handling is
	 * whatever MessagePacker does.
	 */
	public int importHolidays(long version, String clear_dayrange_start, String clear_dayrange_end, int timeout, boolean oneway)
	{
		ResponseNode node = invoke("HolidayInfo", "importHolidays", __packImportHolidays(version, clear_dayrange_start, clear_dayrange_end), timeout, oneway);
		return __unpackImportHolidays(node);
	}
}
