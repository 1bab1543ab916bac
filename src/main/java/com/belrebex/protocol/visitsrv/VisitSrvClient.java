/*
 * Client stub for a remote visitor service. Each remote operation has a static packer that turns
 * its arguments into a byte array, a static unpacker that reads a ResponseNode back into an int
 * result and caller-supplied holders, lists or structs, and two instance methods that join the two
 * through the inherited invoke call under the service name "VisitSrv". Every request uses one
 * layout: a count byte, then a type byte and a value for each field, and the first field is always
 * a long. Replies are read as a transport code, then a service code int, then a count byte and
 * typed fields checked in order. Callers reach the client through get(), which lazily builds one
 * shared instance guarded by a static lock and a volatile reference.
 */
package com.belrebex.protocol.visitsrv;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

// 访客服务

public class VisitSrvClient extends RpcClient {
	/**
	 * Returns the single shared client, creating it on first use with double-checked locking. The
	 * unlocked read means that, once the instance exists, no call ever touches the lock.
	 */
	public static VisitSrvClient get() {
		if (uniqInstance != null) {
			return uniqInstance;
		}
	
		uniqLock_.lock();
		// Check again under the lock. Two threads that both saw null at the first check will queue
		// here, and only the first of them builds the client.
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		
		// Assigning to the volatile field publishes the finished object, so threads that take the
		// unlocked path above see it fully constructed.
		uniqInstance = new VisitSrvClient();
		uniqLock_.unlock();
	
		return uniqInstance;
	}

	/**
	 * Builds the addVisit request from system_id followed by the VisitDetail struct, which
	 * serialises itself through packData.
	 */
	public static byte[] __packAddVisit(long system_id, VisitDetail visitDetail) {
	
		// The base of 3 covers the count byte plus one type byte for each of the two fields. The
		// value sizes come from the packer's sizeOfLong and from the struct's own size().
		// visitDetail must be non-null, because size() is called on it here.
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += visitDetail.size();

		MessagePacker packer = new MessagePacker();
		// The array is allocated at the computed size and returned whole. Every put below writes
		// into it through the packer, so the size sum must allow for all of them.
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			// The value 2 here equals the number of fields written below, system_id and
			// visitDetail. The unpacking side checks this byte against a minimum.
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			// This is the type byte for system_id. Every packer in this client starts with a long
			// tagged 2, so this block is the same in all of them.
			byte commandID = 2;
			packer.putByte(commandID);
		}
		
		packer.putLong(system_id);
		// Tag 6 is written before each struct that is serialised with packData in this client. The
		// struct then writes its own fields.
		packer.putByte((byte)6);
		visitDetail.packData(packer);
		return ret;
	}

	/**
	 * Decodes the addVisit reply into two holders. A nonzero transport code from the ResponseNode
	 * is returned as is, and the payload is not read. Otherwise the payload's first int is the
	 * service code, followed by a count byte of at least 2, a long tagged 2 and a boolean tagged
	 * 1.
	 */
	public static int __unpackAddVisit(ResponseNode responseNode, LongHolder system_id, BooleanHolder is_approval) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		// -90006 is the fallback result used throughout this client when the payload cannot be
		// read. It is also the value kept if the first unpackInt throws.
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// system_id
			if (packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// system_id is set before the boolean is checked. If the reply fails after this point,
			// only this holder has changed.
			system_id.setValue(packer.unpackLong());
		
		// is_approval
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			is_approval.setValue(packer.unpackBoolean());
		} catch (PackException e) {
			// A decode failure after a nonzero service code returns that code, because an error
			// reply may carry no result fields. Only a failure with code 0 becomes -90006. For
			// example, code 0 with the boolean missing yields -90006, while code 7 with the same
			// gap yields 7.
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		// The service code is returned even when it is nonzero. A reply that reports an error but
		// still parses will therefore have filled the holders.
		return retcode;
	}

	/**
	 * Sends addVisit and decodes the reply. system_id_out receives the returned long and
	 * is_approval the returned boolean. The return value is the transport code, the service code
	 * or -90006.
	 */
	public int addVisit(long system_id, VisitDetail visitDetail, LongHolder system_id_out, BooleanHolder is_approval, 
			final int timeout, final boolean isSync) {
		// The request bytes are built before invoke runs, so an exception while packing (for
		// example a null visitDetail) is thrown before anything is sent.
		ResponseNode responseNode = invoke("VisitSrv", "addVisit", 
			__packAddVisit(system_id,visitDetail), timeout, isSync);

		return __unpackAddVisit(responseNode,system_id_out, is_approval);
	}

	/**
	 * Short form that uses timeout 10000 and isSync true. Every short overload in this client
	 * passes these same two defaults.
	 */
	public int addVisit(long system_id, VisitDetail visitDetail, LongHolder system_id_out, BooleanHolder is_approval) {
		return addVisit(system_id,visitDetail,system_id_out, is_approval, 10000, true);
	}

	/**
	 * Packs system_id and visit_no as two long fields. The count byte is 2, and the base of 3
	 * covers that byte plus the two type bytes.
	 */
	public static byte[] __packGetVisitForApprove(long system_id, long visit_no) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_no);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		// Tag 2 precedes each long or int value in these packers, in the same way as the leading
		// system_id.
		packer.putByte((byte)2);
		packer.putLong(visit_no);

		return ret;
	}

	/**
	 * Reads one struct field tagged 6 from the reply and decodes it into visitDetail through its
	 * unpackData. The result follows the same transport, service and fallback rules as the other
	 * unpackers.
	 */
	public static int __unpackGetVisitForApprove(ResponseNode responseNode, VisitDetail visitDetail) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitDetail
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (null == visitDetail) visitDetail = new VisitDetail();
			// The struct consumes its own bytes from the same packer. Any PackException it raises
			// ends up in the catch below.
			visitDetail.unpackData(packer);
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches the visit identified by system_id and visit_no into the caller's VisitDetail. The
	 * struct is filled in place rather than returned.
	 */
	public int getVisitForApprove(long system_id, long visit_no, VisitDetail visitDetail, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitForApprove", 
			__packGetVisitForApprove(system_id,visit_no), timeout, isSync);

		return __unpackGetVisitForApprove(responseNode,visitDetail);
	}

	public int getVisitForApprove(long system_id, long visit_no, VisitDetail visitDetail) {
		return getVisitForApprove(system_id,visit_no,visitDetail, 10000, true);
	}

	/**
	 * Same two-long layout as getVisitForApprove: count 2, then system_id and visit_no, each
	 * tagged 2.
	 */
	public static byte[] __packCancelVisit(long system_id, long visit_no) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_no);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(visit_no);

		return ret;
	}

	/**
	 * Operations with no result fields only need the service code. A nonzero transport code wins.
	 * Otherwise the payload's first int is returned, and an unreadable payload gives -90006. Any
	 * bytes after that int are ignored.
	 */
	public static int __unpackCancelVisit(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Cancels the visit identified by system_id and visit_no. The int result is the only outcome
	 * the caller receives.
	 */
	public int cancelVisit(long system_id, long visit_no, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "cancelVisit", 
			__packCancelVisit(system_id,visit_no), timeout, isSync);

		return __unpackCancelVisit(responseNode);
	}

	public int cancelVisit(long system_id, long visit_no) {
		return cancelVisit(system_id,visit_no, 10000, true);
	}

	/**
	 * Packs system_id and a string code. The string is tagged 3 and sized with sizeOfString, so
	 * the buffer grows with the code's encoded length.
	 */
	public static byte[] __packCheckInVisitVerificationCode(long system_id, String code) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfString(code);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		// Tag 3 precedes every string value in this client.
		packer.putByte((byte)3);
		packer.putString(code);

		return ret;
	}

	/**
	 * Decodes a VisitFullInfo struct tagged 6 into visitInfo, using the same count and type checks
	 * as the other single-struct readers.
	 */
	public static int __unpackCheckInVisitVerificationCode(ResponseNode responseNode, VisitFullInfo visitInfo) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitInfo
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (null == visitInfo) visitInfo = new VisitFullInfo();
			visitInfo.unpackData(packer);
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Looks up a visit by verification code and fills visitInfo in place. The int result tells
	 * whether the struct was decoded.
	 */
	public int checkInVisitVerificationCode(long system_id, String code, VisitFullInfo visitInfo, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "checkInVisitVerificationCode", 
			__packCheckInVisitVerificationCode(system_id,code), timeout, isSync);

		return __unpackCheckInVisitVerificationCode(responseNode,visitInfo);
	}

	public int checkInVisitVerificationCode(long system_id, String code, VisitFullInfo visitInfo) {
		return checkInVisitVerificationCode(system_id,code,visitInfo, 10000, true);
	}

	/**
	 * Packs three fields in the order system_id, code, visit_no. The base of 4 is the count byte
	 * plus three type bytes, and the count written is 3.
	 */
	public static byte[] __packCheckInVisit(long system_id, String code, long visit_no) {
	
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfString(code);
		maxSize += MessagePacker.sizeOfLong(visit_no);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 3;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)3);
		packer.putString(code);
		// The long visit_no comes after the string, so its tag and value follow the string bytes
		// in the buffer.
		packer.putByte((byte)2);
		packer.putLong(visit_no);

		return ret;
	}

	/**
	 * Reads only the service code, under the same rules as the other reply readers that return no
	 * result fields.
	 */
	public static int __unpackCheckInVisit(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Checks a visit in by code and visit number. The int result is the only output.
	 */
	public int checkInVisit(long system_id, String code, long visit_no, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "checkInVisit", 
			__packCheckInVisit(system_id,code,visit_no), timeout, isSync);

		return __unpackCheckInVisit(responseNode);
	}

	public int checkInVisit(long system_id, String code, long visit_no) {
		return checkInVisit(system_id,code,visit_no, 10000, true);
	}

	/**
	 * Packs system_id and visit_no in the same two-long layout used by getVisitForApprove and
	 * cancelVisit.
	 */
	public static byte[] __packGetVisit(long system_id, long visit_no) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_no);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(visit_no);

		return ret;
	}

	/**
	 * Same shape as the verification-code reader: a count of at least 1, then a VisitFullInfo
	 * struct tagged 6, decoded in place.
	 */
	public static int __unpackGetVisit(ResponseNode responseNode, VisitFullInfo visitInfo) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitInfo
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (null == visitInfo) visitInfo = new VisitFullInfo();
			visitInfo.unpackData(packer);
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches the full record of one visit into the caller's VisitFullInfo.
	 */
	public int getVisit(long system_id, long visit_no, VisitFullInfo visitInfo, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisit", 
			__packGetVisit(system_id,visit_no), timeout, isSync);

		return __unpackGetVisit(responseNode,visitInfo);
	}

	public int getVisit(long system_id, long visit_no, VisitFullInfo visitInfo) {
		return getVisit(system_id,visit_no,visitInfo, 10000, true);
	}

	/**
	 * Packs six numeric fields. Ints and longs both carry tag 2 and are sized with sizeOfInt or
	 * sizeOfLong. The base of 7 is the count byte plus six type bytes, for example 7 + four long
	 * sizes + two int sizes.
	 */
	public static byte[] __packGetVisitShortDetails(long system_id, int visit_type, long visit_no, long last_visit_no, int by_begin_time, long begin_time) {
	
		int maxSize = 7;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfInt(visit_type);
		maxSize += MessagePacker.sizeOfLong(visit_no);
		maxSize += MessagePacker.sizeOfLong(last_visit_no);
		maxSize += MessagePacker.sizeOfInt(by_begin_time);
		maxSize += MessagePacker.sizeOfLong(begin_time);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			// The count of 6 matches the six fields written below, in the order of the parameter
			// list.
			byte version = 6;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putInt(visit_type);
		packer.putByte((byte)2);
		packer.putLong(visit_no);
		packer.putByte((byte)2);
		packer.putLong(last_visit_no);
		packer.putByte((byte)2);
		packer.putInt(by_begin_time);
		packer.putByte((byte)2);
		packer.putLong(begin_time);

		return ret;
	}

	/**
	 * Reads a boolean tagged 1 into has_more, then a list tagged 4 of VisitShortDetail structs.
	 * The structs are appended to the caller's list, which is not cleared first.
	 */
	public static int __unpackGetVisitShortDetails(ResponseNode responseNode, BooleanHolder has_more, ArrayList<VisitShortDetail> vistiShortDetailList) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// has_more
			if (packer.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			has_more.setValue(packer.unpackBoolean());
		
		// vistiShortDetailList
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int setSize = packer.unpackInt();
			// Counts above 10485760 (10 × 1024 × 1024) or below zero are rejected before
			// ensureCapacity, so a bad count never makes the list reserve a huge array. For
			// example, a count of -1 or 20000000 throws PACK_LENGTH_ERROR, and the result becomes
			// the service code or -90006.
			if (setSize > 10485760 || setSize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vistiShortDetailList.ensureCapacity(setSize);
			// Each element is decoded into a fresh object and appended at once. Elements decoded
			// before a failure therefore stay in the list.
			for (int i = 0; i < setSize; ++i) {
				VisitShortDetail tmpValue = new VisitShortDetail();
				tmpValue.unpackData(packer);
				vistiShortDetailList.add(tmpValue);
			}
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Both has_more and vistiShortDetailList are outputs. Because the list is appended to, reusing
	 * one list across calls collects the entries of every call.
	 */
	public int getVisitShortDetails(long system_id, int visit_type, long visit_no, long last_visit_no, int by_begin_time, long begin_time, BooleanHolder has_more, ArrayList<VisitShortDetail> vistiShortDetailList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitShortDetails", 
			__packGetVisitShortDetails(system_id,visit_type,visit_no,last_visit_no,by_begin_time,begin_time), timeout, isSync);

		return __unpackGetVisitShortDetails(responseNode,has_more, vistiShortDetailList);
	}

	public int getVisitShortDetails(long system_id, int visit_type, long visit_no, long last_visit_no, int by_begin_time, long begin_time, BooleanHolder has_more, ArrayList<VisitShortDetail> vistiShortDetailList) {
		return getVisitShortDetails(system_id,visit_type,visit_no,last_visit_no,by_begin_time,begin_time,has_more, vistiShortDetailList, 10000, true);
	}

	/**
	 * Packs a single long field. The base of 2 is the count byte plus one type byte, and the count
	 * written is 1.
	 */
	public static byte[] __packGetVisitReceptionist(long system_id) {
	
		int maxSize = 2;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 1;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);

		return ret;
	}

	/**
	 * Reads one list field tagged 4 of VisitUserIdName structs and appends them to the caller's
	 * list. The length bound and the rule for a failure part way through match the other list
	 * readers.
	 */
	public static int __unpackGetVisitReceptionist(ResponseNode responseNode, ArrayList<VisitUserIdName> userUdNameList) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// userUdNameList
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The same 0 to 10485760 bound applies to every list count read by this client.
			int setSize = packer.unpackInt();
			if (setSize > 10485760 || setSize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			userUdNameList.ensureCapacity(setSize);
			for (int i = 0; i < setSize; ++i) {
				VisitUserIdName tmpValue = new VisitUserIdName();
				tmpValue.unpackData(packer);
				userUdNameList.add(tmpValue);
			}
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches the receptionists for system_id into userUdNameList. Entries are added to whatever
	 * the list already holds.
	 */
	public int getVisitReceptionist(long system_id, ArrayList<VisitUserIdName> userUdNameList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitReceptionist", 
			__packGetVisitReceptionist(system_id), timeout, isSync);

		return __unpackGetVisitReceptionist(responseNode,userUdNameList);
	}

	public int getVisitReceptionist(long system_id, ArrayList<VisitUserIdName> userUdNameList) {
		return getVisitReceptionist(system_id, userUdNameList, 10000, true);
	}

	/**
	 * Packs system_id and then a list of VisitUserIdName structs, written as list tag 4 followed
	 * by element tag 6. A null list is still sent, as a single zero byte where the count would go.
	 */
	public static byte[] __packSetVisitReceptionist(long system_id, ArrayList<VisitUserIdName> userUdNameList) {
	
		// The base of 4 covers the count byte, the type byte for system_id, the list tag 4 and the
		// element tag 6.
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);
		// A null list adds one byte for the zero written below. Otherwise the int count and each
		// element's size() are added. For two elements of sizes a and b the total is 4 +
		// sizeOfLong(system_id) + sizeOfInt(2) + a + b.
		if (null == userUdNameList) {
			maxSize ++;
		} else {
			maxSize += MessagePacker.sizeOfInt(userUdNameList.size());
			for (int i = 0; i < userUdNameList.size(); ++i) {
				maxSize += userUdNameList.get(i).size();
			}
		}

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)4);
		packer.putByte((byte)6);
		// This null test must match the one in the size sum above. A null list writes the byte 0
		// through putByte, while an empty list writes putInt(0) and no elements.
		if (null == userUdNameList) {
			packer.putByte((byte)0);
		} else {
			packer.putInt(userUdNameList.size());
			// Each element is called with size() above and packData here, so no element may be
			// null.
			for (int i = 0; i < userUdNameList.size(); ++i) {
				userUdNameList.get(i).packData(packer);
			}
		}

		return ret;
	}

	/**
	 * Reads only the service code, under the same rules as the other reply readers that return no
	 * result fields.
	 */
	public static int __unpackSetVisitReceptionist(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Replaces the receptionist list for system_id with userUdNameList, which may be null or
	 * empty. Only the int result comes back.
	 */
	public int setVisitReceptionist(long system_id, ArrayList<VisitUserIdName> userUdNameList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "setVisitReceptionist", 
			__packSetVisitReceptionist(system_id,userUdNameList), timeout, isSync);

		return __unpackSetVisitReceptionist(responseNode);
	}

	public int setVisitReceptionist(long system_id, ArrayList<VisitUserIdName> userUdNameList) {
		return setVisitReceptionist(system_id,userUdNameList, 10000, true);
	}

	/**
	 * Packs system_id and the address name as a string tagged 3. The count is 2.
	 */
	public static byte[] __packAddVisitAddress(long system_id, String address_name) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfString(address_name);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)3);
		packer.putString(address_name);

		return ret;
	}

	/**
	 * Reads one long tagged 2 into visit_address_id. The holder is written only when the count and
	 * type checks pass.
	 */
	public static int __unpackAddVisitAddress(ResponseNode responseNode, LongHolder visit_address_id) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visit_address_id
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			visit_address_id.setValue(packer.unpackLong());
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Creates an address and returns its new id through visit_address_id. The result code tells
	 * whether the holder was set.
	 */
	public int addVisitAddress(long system_id, String address_name, LongHolder visit_address_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "addVisitAddress", 
			__packAddVisitAddress(system_id,address_name), timeout, isSync);

		return __unpackAddVisitAddress(responseNode,visit_address_id);
	}

	public int addVisitAddress(long system_id, String address_name, LongHolder visit_address_id) {
		return addVisitAddress(system_id,address_name,visit_address_id, 10000, true);
	}

	/**
	 * Packs three fields, system_id, visit_address_id and address_name. The base of 4 is the count
	 * byte plus three type bytes.
	 */
	public static byte[] __packEditVisitAddress(long system_id, long visit_address_id, String address_name) {
	
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_address_id);
		maxSize += MessagePacker.sizeOfString(address_name);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 3;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(visit_address_id);
		packer.putByte((byte)3);
		packer.putString(address_name);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackEditVisitAddress(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Renames the address visit_address_id. Only the int result comes back.
	 */
	public int editVisitAddress(long system_id, long visit_address_id, String address_name, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "editVisitAddress", 
			__packEditVisitAddress(system_id,visit_address_id,address_name), timeout, isSync);

		return __unpackEditVisitAddress(responseNode);
	}

	public int editVisitAddress(long system_id, long visit_address_id, String address_name) {
		return editVisitAddress(system_id,visit_address_id,address_name, 10000, true);
	}

	/**
	 * Packs system_id and visit_address_id as two longs, the same layout as the other delete
	 * requests.
	 */
	public static byte[] __packDelVisitAddress(long system_id, long visit_address_id) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_address_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(visit_address_id);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackDelVisitAddress(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Deletes the address visit_address_id under system_id.
	 */
	public int delVisitAddress(long system_id, long visit_address_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "delVisitAddress", 
			__packDelVisitAddress(system_id,visit_address_id), timeout, isSync);

		return __unpackDelVisitAddress(responseNode);
	}

	public int delVisitAddress(long system_id, long visit_address_id) {
		return delVisitAddress(system_id,visit_address_id, 10000, true);
	}

	/**
	 * Same single-long request as the other list getters keyed by system_id.
	 */
	public static byte[] __packGetVisitAddressList(long system_id) {
	
		int maxSize = 2;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 1;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);

		return ret;
	}

	/**
	 * Reads a list tagged 4 of VisitAddress structs and appends them to visitAddressList, applying
	 * the same bound and the same rule for a failure part way through.
	 */
	public static int __unpackGetVisitAddressList(ResponseNode responseNode, ArrayList<VisitAddress> visitAddressList) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitAddressList
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The count is range-checked before any element is decoded or any capacity is
			// reserved.
			int setSize = packer.unpackInt();
			if (setSize > 10485760 || setSize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			visitAddressList.ensureCapacity(setSize);
			for (int i = 0; i < setSize; ++i) {
				VisitAddress tmpValue = new VisitAddress();
				tmpValue.unpackData(packer);
				visitAddressList.add(tmpValue);
			}
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches every address for system_id, appending to the caller's list.
	 */
	public int getVisitAddressList(long system_id, ArrayList<VisitAddress> visitAddressList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitAddressList", 
			__packGetVisitAddressList(system_id), timeout, isSync);

		return __unpackGetVisitAddressList(responseNode,visitAddressList);
	}

	public int getVisitAddressList(long system_id, ArrayList<VisitAddress> visitAddressList) {
		return getVisitAddressList(system_id,visitAddressList, 10000, true);
	}

	/**
	 * Packs system_id and purpose_name, a string tagged 3. The count is 2.
	 */
	public static byte[] __packAddVisitPurpose(long system_id, String purpose_name) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfString(purpose_name);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)3);
		packer.putString(purpose_name);

		return ret;
	}

	/**
	 * Reads one long tagged 2 into visit_purpose_id under the same count and type checks.
	 */
	public static int __unpackAddVisitPurpose(ResponseNode responseNode, LongHolder visit_purpose_id) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visit_purpose_id
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			visit_purpose_id.setValue(packer.unpackLong());
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Creates a visit purpose and returns its id through visit_purpose_id.
	 */
	public int addVisitPurpose(long system_id, String purpose_name, LongHolder visit_purpose_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "addVisitPurpose", 
			__packAddVisitPurpose(system_id,purpose_name), timeout, isSync);

		return __unpackAddVisitPurpose(responseNode,visit_purpose_id);
	}

	public int addVisitPurpose(long system_id, String purpose_name, LongHolder visit_purpose_id) {
		return addVisitPurpose(system_id,purpose_name,visit_purpose_id, 10000, true);
	}

	/**
	 * Packs system_id and visit_purpose_id as two longs.
	 */
	public static byte[] __packDelVisitPurpose(long system_id, long visit_purpose_id) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(visit_purpose_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(visit_purpose_id);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackDelVisitPurpose(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Deletes the purpose visit_purpose_id under system_id.
	 */
	public int delVisitPurpose(long system_id, long visit_purpose_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "delVisitPurpose", 
			__packDelVisitPurpose(system_id,visit_purpose_id), timeout, isSync);

		return __unpackDelVisitPurpose(responseNode);
	}

	public int delVisitPurpose(long system_id, long visit_purpose_id) {
		return delVisitPurpose(system_id,visit_purpose_id, 10000, true);
	}

	/**
	 * Single-long request keyed by system_id.
	 */
	public static byte[] __packGetVisitPurposeList(long system_id) {
	
		int maxSize = 2;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 1;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);

		return ret;
	}

	/**
	 * Reads a list tagged 4 of VisitPurpose structs and appends them to visitPurposeList.
	 */
	public static int __unpackGetVisitPurposeList(ResponseNode responseNode, ArrayList<VisitPurpose> visitPurposeList) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitPurposeList
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Negative counts and counts over 10485760 throw PACK_LENGTH_ERROR before the list is
			// touched.
			int setSize = packer.unpackInt();
			if (setSize > 10485760 || setSize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			visitPurposeList.ensureCapacity(setSize);
			for (int i = 0; i < setSize; ++i) {
				VisitPurpose tmpValue = new VisitPurpose();
				tmpValue.unpackData(packer);
				visitPurposeList.add(tmpValue);
			}
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches every purpose for system_id into the caller's list.
	 */
	public int getVisitPurposeList(long system_id, ArrayList<VisitPurpose> visitPurposeList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitPurposeList", 
			__packGetVisitPurposeList(system_id), timeout, isSync);

		return __unpackGetVisitPurposeList(responseNode,visitPurposeList);
	}

	public int getVisitPurposeList(long system_id, ArrayList<VisitPurpose> visitPurposeList) {
		return getVisitPurposeList(system_id,visitPurposeList, 10000, true);
	}

	/**
	 * Single-long request keyed by system_id.
	 */
	public static byte[] __packGetVisitConf(long system_id) {
	
		int maxSize = 2;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 1;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);

		return ret;
	}

	/**
	 * Reads one VisitConf struct tagged 6 and decodes it into the caller's object in place.
	 */
	public static int __unpackGetVisitConf(ResponseNode responseNode, VisitConf visitConf) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// visitConf
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (null == visitConf) visitConf = new VisitConf();
			visitConf.unpackData(packer);
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches the visit settings for system_id into visitConf.
	 */
	public int getVisitConf(long system_id, VisitConf visitConf, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitConf", 
			__packGetVisitConf(system_id), timeout, isSync);

		return __unpackGetVisitConf(responseNode,visitConf);
	}

	public int getVisitConf(long system_id, VisitConf visitConf) {
		return getVisitConf(system_id,visitConf, 10000, true);
	}

	/**
	 * Packs system_id and a boolean. The base of 4 is the count byte, two type bytes, and one more
	 * byte of room for putBoolean, which has no size helper here.
	 */
	public static byte[] __packSetVisitNeedApprove(long system_id, boolean is_need_approve) {
	
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		// Tag 1 precedes each boolean value in this client, both in requests and in replies.
		packer.putByte((byte)1);
		packer.putBoolean(is_need_approve);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackSetVisitNeedApprove(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Turns the approval requirement for system_id on or off.
	 */
	public int setVisitNeedApprove(long system_id, boolean is_need_approve, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "setVisitNeedApprove", 
			__packSetVisitNeedApprove(system_id,is_need_approve), timeout, isSync);

		return __unpackSetVisitNeedApprove(responseNode);
	}

	public int setVisitNeedApprove(long system_id, boolean is_need_approve) {
		return setVisitNeedApprove(system_id,is_need_approve, 10000, true);
	}

	/**
	 * Same layout as setVisitNeedApprove: a long, then a boolean tagged 1, with a base of 4.
	 */
	public static byte[] __packSetVisitNeedVerificationCode(long system_id, boolean is_need_verification_code) {
	
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)1);
		packer.putBoolean(is_need_verification_code);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackSetVisitNeedVerificationCode(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Turns the verification-code requirement for system_id on or off.
	 */
	public int setVisitNeedVerificationCode(long system_id, boolean is_need_verification_code, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "setVisitNeedVerificationCode", 
			__packSetVisitNeedVerificationCode(system_id,is_need_verification_code), timeout, isSync);

		return __unpackSetVisitNeedVerificationCode(responseNode);
	}

	public int setVisitNeedVerificationCode(long system_id, boolean is_need_verification_code) {
		return setVisitNeedVerificationCode(system_id,is_need_verification_code, 10000, true);
	}

	/**
	 * Packs system_id and face_verify_mode. The int is tagged 2, like the longs, and sized with
	 * sizeOfInt.
	 */
	public static byte[] __packSetVistitVerifyMode(long system_id, int face_verify_mode) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfInt(face_verify_mode);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putInt(face_verify_mode);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackSetVistitVerifyMode(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * The method string sent to the server is setVistitVerifyMode, spelled exactly as the local
	 * method.
	 */
	public int setVistitVerifyMode(long system_id, int face_verify_mode, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "setVistitVerifyMode", 
			__packSetVistitVerifyMode(system_id,face_verify_mode), timeout, isSync);

		return __unpackSetVistitVerifyMode(responseNode);
	}

	public int setVistitVerifyMode(long system_id, int face_verify_mode) {
		return setVistitVerifyMode(system_id,face_verify_mode, 10000, true);
	}

	/**
	 * Builds the addVisitEquInfo request with either three or four fields, depending on
	 * terminal_type. The count byte is chosen first and then drives both the size sum and the
	 * writes, so the two stay in step.
	 */
	public static byte[] __packAddVisitEquInfo(long system_id, String mac, String bluetooth, int terminal_type) {
		// terminal_type 为 1 时不打包该字段
		byte version = 4;
		if (terminal_type == 1) {
			version = 3;
		}
	
		// The base of 4 is the count byte plus the type bytes for system_id, mac and bluetooth.
		// The terminal_type tag and value are added only when that field is sent.
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfString(mac);
		maxSize += MessagePacker.sizeOfString(bluetooth);
		// With terminal_type 2 the size gains 1 + sizeOfInt(2) and the count byte is 4. With
		// terminal_type 1 the size stays at 4 plus the three value sizes, and the count byte is 3.
		if (version != 3) {
			maxSize += 1;
			maxSize += MessagePacker.sizeOfInt(terminal_type);
		}

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		packer.putByte(version);
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)3);
		packer.putString(mac);
		packer.putByte((byte)3);
		packer.putString(bluetooth);
		// This check must match the one in the size sum. Writing the int without having sized for
		// it would overrun the buffer.
		if (version != 3) {
			packer.putByte((byte)2);
			packer.putInt(terminal_type);
		}

		return ret;
	}

	/**
	 * Reads one long tagged 2 into equ_id.
	 */
	public static int __unpackAddVisitEquInfo(ResponseNode responseNode, LongHolder equ_id) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// equ_id
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			equ_id.setValue(packer.unpackLong());
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Registers a device and returns its id through equ_id. When terminal_type is 1 it is not sent
	 * at all.
	 */
	public int addVisitEquInfo(long system_id, String mac, String bluetooth, int terminal_type, LongHolder equ_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "addVisitEquInfo", 
			__packAddVisitEquInfo(system_id,mac,bluetooth,terminal_type), timeout, isSync);

		return __unpackAddVisitEquInfo(responseNode,equ_id);
	}

	public int addVisitEquInfo(long system_id, String mac, String bluetooth, int terminal_type, LongHolder equ_id) {
		return addVisitEquInfo(system_id,mac,bluetooth,terminal_type,equ_id, 10000, true);
	}

	/**
	 * Packs four fields, system_id, equ_id, mac and bluetooth. The base of 5 is the count byte
	 * plus four type bytes. terminal_type is not part of this request.
	 */
	public static byte[] __packEditVisitEquInfo(long system_id, long equ_id, String mac, String bluetooth) {
	
		int maxSize = 5;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(equ_id);
		maxSize += MessagePacker.sizeOfString(mac);
		maxSize += MessagePacker.sizeOfString(bluetooth);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 4;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(equ_id);
		packer.putByte((byte)3);
		packer.putString(mac);
		packer.putByte((byte)3);
		packer.putString(bluetooth);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackEditVisitEquInfo(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Updates the mac and bluetooth strings of device equ_id.
	 */
	public int editVisitEquInfo(long system_id, long equ_id, String mac, String bluetooth, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "editVisitEquInfo", 
			__packEditVisitEquInfo(system_id,equ_id,mac,bluetooth), timeout, isSync);

		return __unpackEditVisitEquInfo(responseNode);
	}

	public int editVisitEquInfo(long system_id, long equ_id, String mac, String bluetooth) {
		return editVisitEquInfo(system_id,equ_id,mac,bluetooth, 10000, true);
	}

	/**
	 * Packs system_id and equ_id as two longs.
	 */
	public static byte[] __packDelVisitEquInfo(long system_id, long equ_id) {
	
		int maxSize = 3;
		maxSize += MessagePacker.sizeOfLong(system_id);
		maxSize += MessagePacker.sizeOfLong(equ_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 2;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(system_id);
		packer.putByte((byte)2);
		packer.putLong(equ_id);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackDelVisitEquInfo(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Deletes device equ_id under system_id.
	 */
	public int delVisitEquInfo(long system_id, long equ_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "delVisitEquInfo", 
			__packDelVisitEquInfo(system_id,equ_id), timeout, isSync);

		return __unpackDelVisitEquInfo(responseNode);
	}

	public int delVisitEquInfo(long system_id, long equ_id) {
		return delVisitEquInfo(system_id,equ_id, 10000, true);
	}

	/**
	 * Packs four fields, starting with app_type rather than system_id: app_type, user_id, name and
	 * face. The two strings are tagged 3, and the buffer grows with the length of face.
	 */
	public static byte[] __packUpLoadFace(long app_type, long user_id, String name, String face) {
	
		int maxSize = 5;
		maxSize += MessagePacker.sizeOfLong(app_type);
		maxSize += MessagePacker.sizeOfLong(user_id);
		maxSize += MessagePacker.sizeOfString(name);
		maxSize += MessagePacker.sizeOfString(face);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 4;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(app_type);
		packer.putByte((byte)2);
		packer.putLong(user_id);
		packer.putByte((byte)3);
		packer.putString(name);
		packer.putByte((byte)3);
		packer.putString(face);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackUpLoadFace(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Sends a face string for user_id under app_type. Only the int result comes back.
	 */
	public int upLoadFace(long app_type, long user_id, String name, String face, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "upLoadFace", 
			__packUpLoadFace(app_type,user_id,name,face), timeout, isSync);

		return __unpackUpLoadFace(responseNode);
	}

	public int upLoadFace(long app_type, long user_id, String name, String face) {
		return upLoadFace(app_type,user_id,name,face, 10000, true);
	}

	/**
	 * Packs app_type, user_id and the boolean dell. The base of 5 is the count byte, three type
	 * bytes, and one byte of room for the boolean.
	 */
	public static byte[] __packCheckFace(long app_type, long user_id, boolean dell) {
	
		int maxSize = 5;
		maxSize += MessagePacker.sizeOfLong(app_type);
		maxSize += MessagePacker.sizeOfLong(user_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 3;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(app_type);
		packer.putByte((byte)2);
		packer.putLong(user_id);
		packer.putByte((byte)1);
		packer.putBoolean(dell);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackCheckFace(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Sends the face check for user_id under app_type, with the dell flag.
	 */
	public int checkFace(long app_type, long user_id, boolean dell, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "checkFace", 
			__packCheckFace(app_type,user_id,dell), timeout, isSync);

		return __unpackCheckFace(responseNode);
	}

	public int checkFace(long app_type, long user_id, boolean dell) {
		return checkFace(app_type,user_id,dell, 10000, true);
	}

	/**
	 * Packs equipment_id, equ_string and user_id in that order. The count is 3 and the base is 4.
	 */
	public static byte[] __packAutoCheckInVisit(long equipment_id, String equ_string, long user_id) {
	
		int maxSize = 4;
		maxSize += MessagePacker.sizeOfLong(equipment_id);
		maxSize += MessagePacker.sizeOfString(equ_string);
		maxSize += MessagePacker.sizeOfLong(user_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 3;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(equipment_id);
		packer.putByte((byte)3);
		packer.putString(equ_string);
		packer.putByte((byte)2);
		packer.putLong(user_id);

		return ret;
	}

	/**
	 * Reads only the service code.
	 */
	public static int __unpackAutoCheckInVisit(ResponseNode responseNode) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		try {
			return packer.unpackInt();
		} catch (PackException e) {}
		return -90006;
	}

	/**
	 * Checks a visit in from a device, identified by equipment_id and equ_string, for user_id.
	 */
	public int autoCheckInVisit(long equipment_id, String equ_string, long user_id, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "autoCheckInVisit", 
			__packAutoCheckInVisit(equipment_id,equ_string,user_id), timeout, isSync);

		return __unpackAutoCheckInVisit(responseNode);
	}

	public int autoCheckInVisit(long equipment_id, String equ_string, long user_id) {
		return autoCheckInVisit(equipment_id,equ_string,user_id, 10000, true);
	}

	/**
	 * Single-long request whose only field is company_id, tagged 2 like every leading field.
	 */
	public static byte[] __packGetVisitEquTypeInfoList(long company_id) {
	
		int maxSize = 2;
		maxSize += MessagePacker.sizeOfLong(company_id);

		MessagePacker packer = new MessagePacker();
		byte[] ret = new byte[maxSize];
		
		packer.setOutputBuffer(ret);

		// 字段数
		{
			byte version = 1;
			packer.putByte(version);
		}
	
		// 第一个字段的类型
		{
			byte commandID = 2;
			packer.putByte(commandID);
		}packer.putLong(company_id);

		return ret;
	}

	/**
	 * Reads a list tagged 4 of VisitEquTypeInfo structs and appends them to equTypeInfoList under
	 * the same bound.
	 */
	public static int __unpackGetVisitEquTypeInfoList(ResponseNode responseNode, ArrayList<VisitEquTypeInfo> equTypeInfoList) {
		if (responseNode.getRetcode() != 0) {
			return responseNode.getRetcode();
		}

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());
		int retcode = -90006;
		try {
			retcode = packer.unpackInt();
		} catch (PackException e) {
			return -90006;
		}

		try {
			// equTypeInfoList
			if (packer.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The same range check applies here: any value outside 0 to 10485760 ends decoding
			// with PACK_LENGTH_ERROR.
			int setSize = packer.unpackInt();
			if (setSize > 10485760 || setSize < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			equTypeInfoList.ensureCapacity(setSize);
			for (int i = 0; i < setSize; ++i) {
				VisitEquTypeInfo tmpValue = new VisitEquTypeInfo();
				tmpValue.unpackData(packer);
				equTypeInfoList.add(tmpValue);
			}
		} catch (PackException e) {
			if (retcode != 0)
				return retcode;
			else
				return -90006;
		}

		return retcode;
	}

	/**
	 * Fetches the device type entries for company_id, appending to the caller's list.
	 */
	public int getVisitEquTypeInfoList(long company_id, ArrayList<VisitEquTypeInfo> equTypeInfoList, 
			final int timeout, final boolean isSync) {
		ResponseNode responseNode = invoke("VisitSrv", "getVisitEquTypeInfoList", 
			__packGetVisitEquTypeInfoList(company_id), timeout, isSync);

		return __unpackGetVisitEquTypeInfoList(responseNode,equTypeInfoList);
	}

	public int getVisitEquTypeInfoList(long company_id, ArrayList<VisitEquTypeInfo> equTypeInfoList) {
		return getVisitEquTypeInfoList(company_id,equTypeInfoList, 10000, true);
	}
	
	/**
	 * Used only inside get(). It is taken only while uniqInstance is still null, so it serialises
	 * the first creation and nothing after it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * volatile so that a thread reading it outside the lock sees either null or the fully built
	 * client.
	 */
	private static volatile VisitSrvClient uniqInstance = null;
}
