/*
 * Client stub for a remote service named "MeetingTopic", covering topic collection tasks, meeting
 * topics, topic applications with their workflow, and priority records. Each remote operation
 * follows the same path: a static pack method turns the arguments into an exactly sized byte
 * array, the inherited invoke sends it together with the service and method name, and a static
 * unpack method decodes the reply into caller-supplied holders and lists. Requests and replies
 * share one layout: a field-count byte, then each field preceded by a type byte. Unpacking returns
 * the transport code first, then the server's own code, and falls back to -90006 when the body
 * cannot be decoded. One shared instance is handed out by the lazily created singleton accessor.
 */
package com.belrebex.protocol.meetingtopic;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicFilter;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStatusFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectForMeetingInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectForTopicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectMgrBasicInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every operation appears as four members: a static __packX that builds the request bytes, a
 * static __unpackX that reads the reply, and two instance overloads named X that chain them
 * through the inherited invoke. The overload without timeout and async passes 10 * 1000 and true.
 * The static halves hold no state, so they can also be used on their own around a different
 * transport.
 */
public class MeetingTopicClient extends RpcClient {

	/**
	 * Guards only the first construction of the shared instance; once uniqInstance is set, get
	 * never takes the lock again.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Declared volatile so that a thread reading a non-null value in the unlocked check of get
	 * also sees the fully constructed object, which the double-checked pattern below depends on.
	 */
	private static volatile MeetingTopicClient uniqInstance = null;
	/**
	 * Returns the process-wide client, creating it on first use with double-checked locking: an
	 * unlocked read for the common case, then a second read under uniqLock_ before constructing.
	 */
	public static MeetingTopicClient get() {
		// Fast path: after the first successful call, every later call returns here without
		// touching the lock.
		if (uniqInstance != null) {
			return uniqInstance;
		}
		
		uniqLock_.lock();
		try {
		// Checked again under the lock because another thread may have created the instance
		// between the unlocked read and lock(); without this check two clients could be built and
		// one of them would be lost.
		if (uniqInstance != null) {
			return uniqInstance;
		}
		
		uniqInstance = new MeetingTopicClient();
		} finally {
			// Unlocking in finally releases the lock even if the constructor throws, so a failed
			// first attempt does not block later callers, who will simply try the construction
			// again.
			uniqLock_.unlock();
		}
		
		return uniqInstance;
	}
	
	/**
	 * Builds a two-field request: count byte 2, type byte 2 with uid, then type byte 6 followed by
	 * the struct's own packed bytes. createinfo must be non-null because its size() is called
	 * before anything is written.
	 */
	public static byte[] __packCreateMeetingTopicCollect(long uid,TopicCollectCreateInfo  createinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		// one byte for the field count, then one type byte before each field
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		// A struct field costs its own size() plus one type byte; the 2 already counted covers the
		// count byte and the uid's type byte.
		totalsize += createinfo.size()+1;
		// The array is sized exactly, so the writes below must add up to totalsize byte for byte;
		// any field added to one sequence needs the same bytes added to the other.
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		// Type byte 2 precedes each long or int argument in these requests, which is the same code
		// the unpack methods check before calling getLong or getInt.
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		createinfo.packData(pk);
		return result;
	}
	/**
	 * Decodes the reply into taskid and failinfo and returns the result code. A non-zero transport
	 * code wins, then the server's leading int; -90006 is reported only when the body is malformed
	 * and the server had reported 0.
	 */
	public static int __unpackCreateMeetingTopicCollect(ResponseNode response,LongHolder taskid,StringHolder failinfo){
		int ret = response.getRetcode();
		// A failed call returns its transport code at once, so rspdata is never read and both
		// holders keep whatever values the caller put in them.
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		// The fallback code for a malformed body, used only when the server's own code is 0, so a
		// broken reply is never mistaken for success.
		int ignoreRet = -90006;
		try {
			// The body opens with the server's result code as a bare int, with no type byte, ahead
			// of the field count.
			ret = pk.getInt();
		} catch (PackException e) {
			// The body is too short to hold even that leading int, so nothing else is read.
			return -90006;
		}
		try {
			// The count must be at least the two fields read below; a larger count is accepted and
			// any extra trailing fields are left unread.
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Each read is guarded by a type check on the next field, so the reply must carry
			// taskid before failinfo; a swapped order fails here with code 5 instead of misreading
			// bytes.
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			taskid.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			// Keeps the server's code when it is non-zero; otherwise returns -90006. A holder set
			// before the failing read keeps its new value, for example taskid when only failinfo
			// is malformed.
			return ((0 != ret) ? ret : ignoreRet);
		}
		// This may be non-zero even after a full parse, because the server can report an error and
		// still send taskid and failinfo, which are filled in by then.
		return ret;
	}
	/**
	 * Convenience overload that fills in timeout 10 * 1000 and async true.
	 */
	public int createMeetingTopicCollect(long uid,TopicCollectCreateInfo  createinfo,LongHolder taskid,StringHolder failinfo){
		return createMeetingTopicCollect(uid,createinfo,taskid,failinfo,10 * 1000,true);
	}
	public int createMeetingTopicCollect(long uid,TopicCollectCreateInfo  createinfo,LongHolder taskid,StringHolder failinfo,int timeout,boolean async){
			// Packs the request, hands it to invoke under the method name
			// "createMeetingTopicCollect", and unpacks whatever ResponseNode comes back, all in
			// one expression.
			return __unpackCreateMeetingTopicCollect(invoke("MeetingTopic","createMeetingTopicCollect",__packCreateMeetingTopicCollect(uid,createinfo),timeout,async),taskid,failinfo);
	}
	
	/**
	 * Single-field request carrying only uid: count byte 1, type byte 2, then the long, so
	 * totalsize is 2 + sizeOfLong(uid) with nothing further added.
	 */
	public static byte[] __packGetMeetingTopicCollectDetail(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Reads a TopicCollectDetail struct and then failinfo. The count byte must be at least 2 and
	 * the first field must carry type 6 before the struct unpacks itself from the same packer.
	 */
	public static int __unpackGetMeetingTopicCollectDetail(ResponseNode response,TopicCollectDetail  collectdetail,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null collectdetail is replaced by a local object so that the struct's bytes are
			// still consumed and failinfo can be read after them; the data unpacked into that
			// object stays inside this method.
			if(collectdetail == null)collectdetail = new TopicCollectDetail();			collectdetail.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			// A failure inside the struct's own unpackData also lands here, so collectdetail may
			// be left partly filled when the code returned is the server's code or -90006.
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	public int getMeetingTopicCollectDetail(long uid,TopicCollectDetail  collectdetail,StringHolder failinfo){
		// Uses timeout 10 * 1000 and async true; collectdetail is filled in place, so callers
		// should pass a non-null object to see the result.
		return getMeetingTopicCollectDetail(uid,collectdetail,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicCollectDetail(long uid,TopicCollectDetail  collectdetail,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicCollectDetail"; the uid packed here is the only request
			// field.
			return __unpackGetMeetingTopicCollectDetail(invoke("MeetingTopic","getMeetingTopicCollectDetail",__packGetMeetingTopicCollectDetail(uid),timeout,async),collectdetail,failinfo);
	}
	
	/**
	 * Same single-long layout as the detail request, but the value is named taskuid: count byte 1,
	 * type byte 2, then sizeOfLong(taskuid) bytes.
	 */
	public static byte[] __packGetMeetingTopicCollectForTopic(long taskuid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(taskuid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(taskuid);
		return result;
	}
	/**
	 * Reads a TopicCollectForTopicInfo struct then failinfo; at least two fields are required,
	 * checked for types 6 and 3 in that order.
	 */
	public static int __unpackGetMeetingTopicCollectForTopic(ResponseNode response,TopicCollectForTopicInfo  collectinfo,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// As in the other struct replies, a null argument only gets a local object so that the
			// stream can advance past the struct to failinfo.
			if(collectinfo == null)collectinfo = new TopicCollectForTopicInfo();			collectinfo.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the per-topic collection lookup.
	 */
	public int getMeetingTopicCollectForTopic(long taskuid,TopicCollectForTopicInfo  collectinfo,StringHolder failinfo){
		return getMeetingTopicCollectForTopic(taskuid,collectinfo,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicCollectForTopic(long taskuid,TopicCollectForTopicInfo  collectinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicCollectForTopic" and unpacks into collectinfo and
			// failinfo.
			return __unpackGetMeetingTopicCollectForTopic(invoke("MeetingTopic","getMeetingTopicCollectForTopic",__packGetMeetingTopicCollectForTopic(taskuid),timeout,async),collectinfo,failinfo);
	}
	
	/**
	 * One-field request keyed by meetinguid; its size is 1 count byte + 1 type byte +
	 * sizeOfLong(meetinguid).
	 */
	public static byte[] __packGetMeetingTopicCollectForMeeting(long meetinguid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(meetinguid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(meetinguid);
		return result;
	}
	/**
	 * Decodes a TopicCollectForMeetingInfo followed by failinfo, with the same error rules as the
	 * other struct replies: transport code, then server code, then -90006.
	 */
	public static int __unpackGetMeetingTopicCollectForMeeting(ResponseNode response,TopicCollectForMeetingInfo  collectinfo,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null collectinfo is swapped for a local instance only so that parsing can continue
			// to the failinfo field.
			if(collectinfo == null)collectinfo = new TopicCollectForMeetingInfo();			collectinfo.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the per-meeting collection lookup.
	 */
	public int getMeetingTopicCollectForMeeting(long meetinguid,TopicCollectForMeetingInfo  collectinfo,StringHolder failinfo){
		return getMeetingTopicCollectForMeeting(meetinguid,collectinfo,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicCollectForMeeting(long meetinguid,TopicCollectForMeetingInfo  collectinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicCollectForMeeting".
			return __unpackGetMeetingTopicCollectForMeeting(invoke("MeetingTopic","getMeetingTopicCollectForMeeting",__packGetMeetingTopicCollectForMeeting(meetinguid),timeout,async),collectinfo,failinfo);
	}
	
	/**
	 * Two fields: taskid, then an array of longs. For three users, totalsize = 2 +
	 * sizeOfLong(taskid) + 2 + sizeOfInt(3) + the three sizeOfLong values; for a null list it is 2
	 * + sizeOfLong(taskid) + 2 + 1.
	 */
	public static byte[] __packSendMeetingTopicCollectPrompt(long taskid,ArrayList<Long> userarr){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(taskid);
		// array type byte and element type byte
		totalsize += 2;
		if(userarr!=null)
		{
			totalsize +=MessagePacker.sizeOfInt(userarr.size());
			for (int k = 0; k < userarr.size(); k++)   {
			    // Each element is sized by its own value, so the total is summed element by
			    // element rather than multiplied by a fixed width.
			    totalsize += MessagePacker.sizeOfLong(userarr.get(k));
			}
		}
		else
			totalsize+=1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(taskid);
		pk.putByte((byte)4);
		// The element type is written once for the whole array, so the elements that follow carry
		// no type bytes of their own.
		pk.putByte((byte)2);
		if(userarr==null)		{
			// A null list goes out as one zero byte in place of the element count, so the server
			// receives it as an empty array.
			pk.putByte((byte)0);
		}
		else {
			// The count is written as an int, then the raw longs in list order; this must stay in
			// step with the per-element sizes summed above.
			pk.putInt(userarr.size());
			for (int k = 0; k < userarr.size(); k++){
			    pk.putLong(userarr.get(k));
			}
		}
		return result;
	}
	/**
	 * The reply carries only failinfo, so the count byte needs to be at least 1 and the single
	 * field must carry type 3.
	 */
	public static int __unpackSendMeetingTopicCollectPrompt(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			// On a malformed body failinfo is left untouched and the code is the server's if
			// non-zero, else -90006.
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; userarr may be null and is then sent as an empty array.
	 */
	public int sendMeetingTopicCollectPrompt(long taskid,ArrayList<Long> userarr,StringHolder failinfo){
		return sendMeetingTopicCollectPrompt(taskid,userarr,failinfo,10 * 1000,true);
	}
	public int sendMeetingTopicCollectPrompt(long taskid,ArrayList<Long> userarr,StringHolder failinfo,int timeout,boolean async){
			// Sends under "sendMeetingTopicCollectPrompt".
			return __unpackSendMeetingTopicCollectPrompt(invoke("MeetingTopic","sendMeetingTopicCollectPrompt",__packSendMeetingTopicCollectPrompt(taskid,userarr),timeout,async),failinfo);
	}
	
	/**
	 * Four-field paging request: uid, a filter struct, offset and limit. Count plus type bytes add
	 * 5 bytes of overhead to sizeOfLong(uid) + filter.size() + sizeOfLong(offset) +
	 * sizeOfInt(limit); filter must be non-null.
	 */
	public static byte[] __packGetMeetingTopicCollectList(long uid,TopicCollectFilter  filter,long offset,int limit){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += filter.size()+1;
		totalsize += 1 + MessagePacker.sizeOfLong(offset);
		totalsize += 1 + MessagePacker.sizeOfInt(limit);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		// Count byte 4 must match the four type-prefixed fields written after it.
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		filter.packData(pk);
		pk.putByte((byte)2);
		pk.putLong(offset);
		// limit is an int but gets the same type byte 2 as the longs before it.
		pk.putByte((byte)2);
		pk.putInt(limit);
		return result;
	}
	/**
	 * Reads the offset returned by the server, a list of TopicCollectBasicInfo and failinfo, in
	 * that order, requiring a count of at least 3.
	 */
	public static int __unpackGetMeetingTopicCollectList(ResponseNode response,LongHolder offset,ArrayList<TopicCollectBasicInfo> taskarray,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The offset returned by the server goes into a separate holder, which the instance
			// overloads pass as offset_rsp, so the request offset argument is never changed.
			offset.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				// The element count comes as a bare int right after the array's type check.
				int tdlen = pk.getInt();
				// Counts above 10*1024*1024 = 10,485,760 or below zero are rejected before any
				// allocation, so a corrupt length cannot make ensureCapacity reserve a huge array.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// Elements are appended to whatever taskarray already holds; it is not cleared, so
				// callers wanting just this page should pass an empty list.
				taskarray.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					TopicCollectBasicInfo _item = new TopicCollectBasicInfo();
					// Each item unpacks itself from the shared packer in sequence; if one throws,
					// the items already added stay in taskarray.
					_item.unpackData(pk);
					taskarray.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; offset is the request position and offset_rsp receives the one in
	 * the reply.
	 */
	public int getMeetingTopicCollectList(long uid,TopicCollectFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicCollectBasicInfo> taskarray,StringHolder failinfo){
		return getMeetingTopicCollectList(uid,filter,offset,limit,offset_rsp,taskarray,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicCollectList(long uid,TopicCollectFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicCollectBasicInfo> taskarray,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicCollectList"; taskarray and offset_rsp are filled from
			// the reply.
			return __unpackGetMeetingTopicCollectList(invoke("MeetingTopic","getMeetingTopicCollectList",__packGetMeetingTopicCollectList(uid,filter,offset,limit),timeout,async),offset_rsp,taskarray,failinfo);
	}
	
	/**
	 * Identical byte layout to the collection-list request, including the TopicCollectFilter
	 * struct; only the remote method name and the reply's element type differ.
	 */
	public static byte[] __packGetMeetingTopicCollectMgrList(long uid,TopicCollectFilter  filter,long offset,int limit){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += filter.size()+1;
		totalsize += 1 + MessagePacker.sizeOfLong(offset);
		totalsize += 1 + MessagePacker.sizeOfInt(limit);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		filter.packData(pk);
		pk.putByte((byte)2);
		pk.putLong(offset);
		pk.putByte((byte)2);
		pk.putInt(limit);
		return result;
	}
	/**
	 * Same three-field reply shape as the collection list, but each element is unpacked as a
	 * TopicCollectMgrBasicInfo.
	 */
	public static int __unpackGetMeetingTopicCollectMgrList(ResponseNode response,LongHolder offset,ArrayList<TopicCollectMgrBasicInfo> taskarray,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			offset.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// The same 10,485,760 upper limit and the same rejection of negatives apply before
				// the list grows.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// Appends to the caller's list without clearing it first; a failure part way
				// leaves the earlier items in place.
				taskarray.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					TopicCollectMgrBasicInfo _item = new TopicCollectMgrBasicInfo();
					_item.unpackData(pk);
					taskarray.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload of the manager list call.
	 */
	public int getMeetingTopicCollectMgrList(long uid,TopicCollectFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicCollectMgrBasicInfo> taskarray,StringHolder failinfo){
		return getMeetingTopicCollectMgrList(uid,filter,offset,limit,offset_rsp,taskarray,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicCollectMgrList(long uid,TopicCollectFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicCollectMgrBasicInfo> taskarray,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicCollectMgrList".
			return __unpackGetMeetingTopicCollectMgrList(invoke("MeetingTopic","getMeetingTopicCollectMgrList",__packGetMeetingTopicCollectMgrList(uid,filter,offset,limit),timeout,async),offset_rsp,taskarray,failinfo);
	}
	
	/**
	 * Two long/int fields: uid and type, both behind type byte 2; total = 2 + sizeOfLong(uid) + 1
	 * + sizeOfInt(type).
	 */
	public static byte[] __packGetUserDepts(long uid,int type){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfInt(type);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putInt(type);
		return result;
	}
	/**
	 * The reply has no offset field: a department array comes first, then failinfo, so the minimum
	 * count is 2.
	 */
	public static int __unpackGetUserDepts(ResponseNode response,ArrayList<MeetingTopicCommonDept> depts,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// A negative count or one above 10,485,760 ends parsing with the length error
				// before depts is touched.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// The departments are appended after any entries depts already holds.
				depts.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					MeetingTopicCommonDept _item = new MeetingTopicCommonDept();
					_item.unpackData(pk);
					depts.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the department lookup.
	 */
	public int getUserDepts(long uid,int type,ArrayList<MeetingTopicCommonDept> depts,StringHolder failinfo){
		return getUserDepts(uid,type,depts,failinfo,10 * 1000,true);
	}
	public int getUserDepts(long uid,int type,ArrayList<MeetingTopicCommonDept> depts,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getUserDepts".
			return __unpackGetUserDepts(invoke("MeetingTopic","getUserDepts",__packGetUserDepts(uid,type),timeout,async),depts,failinfo);
	}
	
	/**
	 * Same two-field shape as the collection create request, with a MeetingTopicCreateInfo struct
	 * after uid; createinfo must be non-null for size().
	 */
	public static byte[] __packCreateMeetingTopic(long uid,MeetingTopicCreateInfo  createinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += createinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		createinfo.packData(pk);
		return result;
	}
	/**
	 * The reply's long is written into the holder named uid here, which the instance overloads
	 * pass in as uid_rsp so that it does not clash with the long uid argument.
	 */
	public static int __unpackCreateMeetingTopic(ResponseNode response,LongHolder uid,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The long must come first with type 2; a reply that leads with the string fails the
			// check here.
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			uid.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; the created topic's id arrives in uid_rsp.
	 */
	public int createMeetingTopic(long uid,MeetingTopicCreateInfo  createinfo,LongHolder uid_rsp,StringHolder failinfo){
		return createMeetingTopic(uid,createinfo,uid_rsp,failinfo,10 * 1000,true);
	}
	public int createMeetingTopic(long uid,MeetingTopicCreateInfo  createinfo,LongHolder uid_rsp,StringHolder failinfo,int timeout,boolean async){
			// Sends under "createMeetingTopic".
			return __unpackCreateMeetingTopic(invoke("MeetingTopic","createMeetingTopic",__packCreateMeetingTopic(uid,createinfo),timeout,async),uid_rsp,failinfo);
	}
	
	/**
	 * Byte for byte the same layout as the create request; only the remote method name
	 * "modMeetingTopic" differs, chosen by the wrapper.
	 */
	public static byte[] __packModMeetingTopic(long uid,MeetingTopicCreateInfo  modinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += modinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		modinfo.packData(pk);
		return result;
	}
	/**
	 * Only failinfo comes back, so success is shown by the return code alone.
	 */
	public static int __unpackModMeetingTopic(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			// One field is the minimum; any extra fields the server sends are ignored.
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for modifying a topic.
	 */
	public int modMeetingTopic(long uid,MeetingTopicCreateInfo  modinfo,StringHolder failinfo){
		return modMeetingTopic(uid,modinfo,failinfo,10 * 1000,true);
	}
	public int modMeetingTopic(long uid,MeetingTopicCreateInfo  modinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "modMeetingTopic".
			return __unpackModMeetingTopic(invoke("MeetingTopic","modMeetingTopic",__packModMeetingTopic(uid,modinfo),timeout,async),failinfo);
	}
	
	/**
	 * Single uid field: count byte 1, type byte 2, long.
	 */
	public static byte[] __packGetMeetingTopicDetail(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Reads one MeetingTopicDetail struct then failinfo, requiring types 6 and 3 in that order and
	 * a count of at least 2.
	 */
	public static int __unpackGetMeetingTopicDetail(ResponseNode response,MeetingTopicDetail  detailinfo,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null detailinfo gets a local object so that the bytes are consumed and failinfo
			// stays readable; the caller receives only failinfo in that case.
			if(detailinfo == null)detailinfo = new MeetingTopicDetail();			detailinfo.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload of the topic detail lookup.
	 */
	public int getMeetingTopicDetail(long uid,MeetingTopicDetail  detailinfo,StringHolder failinfo){
		return getMeetingTopicDetail(uid,detailinfo,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicDetail(long uid,MeetingTopicDetail  detailinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicDetail".
			return __unpackGetMeetingTopicDetail(invoke("MeetingTopic","getMeetingTopicDetail",__packGetMeetingTopicDetail(uid),timeout,async),detailinfo,failinfo);
	}
	
	/**
	 * Same single-long request layout as the detail lookup, sent under a different method name.
	 */
	public static byte[] __packSendMeetingTopicDataPrompt(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Reply shape with failinfo only; a count below 1 raises the length error.
	 */
	public static int __unpackSendMeetingTopicDataPrompt(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the topic data prompt.
	 */
	public int sendMeetingTopicDataPrompt(long uid,StringHolder failinfo){
		return sendMeetingTopicDataPrompt(uid,failinfo,10 * 1000,true);
	}
	public int sendMeetingTopicDataPrompt(long uid,StringHolder failinfo,int timeout,boolean async){
			// Sends under "sendMeetingTopicDataPrompt".
			return __unpackSendMeetingTopicDataPrompt(invoke("MeetingTopic","sendMeetingTopicDataPrompt",__packSendMeetingTopicDataPrompt(uid),timeout,async),failinfo);
	}
	
	/**
	 * Single-uid request; total is 2 + sizeOfLong(uid).
	 */
	public static byte[] __packResetMeetingTopicStatus(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Only failinfo is read; a server-side refusal shows up as a non-zero ret with failinfo still
	 * filled in.
	 */
	public static int __unpackResetMeetingTopicStatus(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the status reset.
	 */
	public int resetMeetingTopicStatus(long uid,StringHolder failinfo){
		return resetMeetingTopicStatus(uid,failinfo,10 * 1000,true);
	}
	public int resetMeetingTopicStatus(long uid,StringHolder failinfo,int timeout,boolean async){
			// Sends under "resetMeetingTopicStatus".
			return __unpackResetMeetingTopicStatus(invoke("MeetingTopic","resetMeetingTopicStatus",__packResetMeetingTopicStatus(uid),timeout,async),failinfo);
	}
	
	/**
	 * Three fields: uid, taskuid and the isadd flag. The flag is written with type byte 1 and
	 * putBoolean, so the buffer is 2 + sizeOfLong(uid) + 1 + sizeOfLong(taskuid) + 2 bytes.
	 */
	public static byte[] __packSetMeetingTopicFavorite(long uid,long taskuid,boolean isadd){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfLong(taskuid);
		// type byte and value byte of the boolean
		totalsize += 2;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		// The count byte 3 covers uid, taskuid and isadd.
		pk.putByte((byte)3);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putLong(taskuid);
		pk.putByte((byte)1);
		pk.putBoolean(isadd);
		return result;
	}
	/**
	 * failinfo is the only reply field; type 3 is required.
	 */
	public static int __unpackSetMeetingTopicFavorite(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; isadd picks between adding and removing the mark, as sent to the
	 * server.
	 */
	public int setMeetingTopicFavorite(long uid,long taskuid,boolean isadd,StringHolder failinfo){
		return setMeetingTopicFavorite(uid,taskuid,isadd,failinfo,10 * 1000,true);
	}
	public int setMeetingTopicFavorite(long uid,long taskuid,boolean isadd,StringHolder failinfo,int timeout,boolean async){
			// Sends under "setMeetingTopicFavorite".
			return __unpackSetMeetingTopicFavorite(invoke("MeetingTopic","setMeetingTopicFavorite",__packSetMeetingTopicFavorite(uid,taskuid,isadd),timeout,async),failinfo);
	}
	
	/**
	 * Paging request with a MeetingTopicFilter in second position; otherwise the same four-field
	 * layout and 5 bytes of count and type overhead as the collection lists.
	 */
	public static byte[] __packGetMeetingTopicList(long uid,MeetingTopicFilter  filter,long offset,int limit){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += filter.size()+1;
		totalsize += 1 + MessagePacker.sizeOfLong(offset);
		totalsize += 1 + MessagePacker.sizeOfInt(limit);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		filter.packData(pk);
		pk.putByte((byte)2);
		pk.putLong(offset);
		pk.putByte((byte)2);
		pk.putInt(limit);
		return result;
	}
	/**
	 * Reads the offset, an array of MeetingTopicBasicInfo and failinfo, with at least three fields
	 * required.
	 */
	public static int __unpackGetMeetingTopicList(ResponseNode response,LongHolder offset,ArrayList<MeetingTopicBasicInfo> taskarray,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			offset.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// Rejects lengths outside 0 to 10,485,760 before growing taskarray.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// Results are appended, so a list reused across pages accumulates every page
				// unless the caller clears it.
				taskarray.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					MeetingTopicBasicInfo _item = new MeetingTopicBasicInfo();
					_item.unpackData(pk);
					taskarray.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; offset_rsp receives the offset from the reply.
	 */
	public int getMeetingTopicList(long uid,MeetingTopicFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<MeetingTopicBasicInfo> taskarray,StringHolder failinfo){
		return getMeetingTopicList(uid,filter,offset,limit,offset_rsp,taskarray,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicList(long uid,MeetingTopicFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<MeetingTopicBasicInfo> taskarray,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicList".
			return __unpackGetMeetingTopicList(invoke("MeetingTopic","getMeetingTopicList",__packGetMeetingTopicList(uid,filter,offset,limit),timeout,async),offset_rsp,taskarray,failinfo);
	}
	
	/**
	 * Same four-field paging layout as getMeetingTopicList, but the second field is a
	 * MeetingTopicStatusFilter whose own size() determines its share of the buffer.
	 */
	public static byte[] __packGetMeetingTopicListByStatus(long uid,MeetingTopicStatusFilter  filter,long offset,int limit){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += filter.size()+1;
		totalsize += 1 + MessagePacker.sizeOfLong(offset);
		totalsize += 1 + MessagePacker.sizeOfInt(limit);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		filter.packData(pk);
		pk.putByte((byte)2);
		pk.putLong(offset);
		pk.putByte((byte)2);
		pk.putInt(limit);
		return result;
	}
	/**
	 * Unlike the plain topic list, each element here is a full MeetingTopicDetail struct rather
	 * than a basic-info record.
	 */
	public static int __unpackGetMeetingTopicListByStatus(ResponseNode response,LongHolder offset,ArrayList<MeetingTopicDetail>  taskarray,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			offset.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// The same length check applies: a negative count or one above 10,485,760 raises
				// the length error.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				taskarray.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					MeetingTopicDetail _item = new MeetingTopicDetail();
					// Each detail struct advances the shared packer past its own bytes; a throw
					// here leaves earlier details in taskarray.
					_item.unpackData(pk);
					taskarray.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload of the status-filtered list.
	 */
	public int getMeetingTopicListByStatus(long uid,MeetingTopicStatusFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<MeetingTopicDetail>  taskarray,StringHolder failinfo){
		return getMeetingTopicListByStatus(uid,filter,offset,limit,offset_rsp,taskarray,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicListByStatus(long uid,MeetingTopicStatusFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<MeetingTopicDetail>  taskarray,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicListByStatus".
			return __unpackGetMeetingTopicListByStatus(invoke("MeetingTopic","getMeetingTopicListByStatus",__packGetMeetingTopicListByStatus(uid,filter,offset,limit),timeout,async),offset_rsp,taskarray,failinfo);
	}
	
	/**
	 * uid followed by a TopicApplyCreateInfo struct: count 2, type 2, long, type 6, struct bytes.
	 */
	public static byte[] __packCreateMeetingTopicApply(long uid,TopicApplyCreateInfo  createinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += createinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		createinfo.packData(pk);
		return result;
	}
	/**
	 * Reads the long id of the new application into the uid holder, then failinfo.
	 */
	public static int __unpackCreateMeetingTopicApply(ResponseNode response,LongHolder uid,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The long is stored before failinfo is checked, so a reply that breaks only at the
			// string still leaves this id set.
			uid.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; the returned id lands in uid_rsp.
	 */
	public int createMeetingTopicApply(long uid,TopicApplyCreateInfo  createinfo,LongHolder uid_rsp,StringHolder failinfo){
		return createMeetingTopicApply(uid,createinfo,uid_rsp,failinfo,10 * 1000,true);
	}
	public int createMeetingTopicApply(long uid,TopicApplyCreateInfo  createinfo,LongHolder uid_rsp,StringHolder failinfo,int timeout,boolean async){
			// Sends under "createMeetingTopicApply".
			return __unpackCreateMeetingTopicApply(invoke("MeetingTopic","createMeetingTopicApply",__packCreateMeetingTopicApply(uid,createinfo),timeout,async),uid_rsp,failinfo);
	}
	
	/**
	 * One-field request keyed by uid.
	 */
	public static byte[] __packGetMeetingTopicApplyDetail(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Decodes a TopicApplyDetail struct then failinfo.
	 */
	public static int __unpackGetMeetingTopicApplyDetail(ResponseNode response,TopicApplyDetail  applyinfo,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// With a null applyinfo, a local TopicApplyDetail takes the data so that failinfo can
			// still be reached.
			if(applyinfo == null)applyinfo = new TopicApplyDetail();			applyinfo.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for the application detail lookup.
	 */
	public int getMeetingTopicApplyDetail(long uid,TopicApplyDetail  applyinfo,StringHolder failinfo){
		return getMeetingTopicApplyDetail(uid,applyinfo,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicApplyDetail(long uid,TopicApplyDetail  applyinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicApplyDetail".
			return __unpackGetMeetingTopicApplyDetail(invoke("MeetingTopic","getMeetingTopicApplyDetail",__packGetMeetingTopicApplyDetail(uid),timeout,async),applyinfo,failinfo);
	}
	
	/**
	 * uid then a TopicApplyOperInfo struct; the struct's size() plus one type byte is added to the
	 * base 2 + sizeOfLong(uid).
	 */
	public static byte[] __packDoWorkFlow(long uid,TopicApplyOperInfo  operinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += operinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		operinfo.packData(pk);
		return result;
	}
	/**
	 * Only failinfo comes back from the workflow step.
	 */
	public static int __unpackDoWorkFlow(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; operinfo is packed whole, so it must be non-null.
	 */
	public int doWorkFlow(long uid,TopicApplyOperInfo  operinfo,StringHolder failinfo){
		return doWorkFlow(uid,operinfo,failinfo,10 * 1000,true);
	}
	public int doWorkFlow(long uid,TopicApplyOperInfo  operinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "doWorkFlow".
			return __unpackDoWorkFlow(invoke("MeetingTopic","doWorkFlow",__packDoWorkFlow(uid,operinfo),timeout,async),failinfo);
	}
	
	/**
	 * Two fields: uid and reason. The string adds one type byte plus sizeOfString(reason), and
	 * type byte 3 marks it, the same code the replies use for failinfo.
	 */
	public static byte[] __packRepealWorkFlow(long uid,String reason){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1;
		totalsize += MessagePacker.sizeOfString(reason);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		// Type 3 matches the check the unpack methods apply before getString.
		pk.putByte((byte)3);
		pk.putString(reason);
		return result;
	}
	/**
	 * Reply with failinfo only; a count of at least 1 is required.
	 */
	public static int __unpackRepealWorkFlow(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for withdrawing a workflow.
	 */
	public int repealWorkFlow(long uid,String reason,StringHolder failinfo){
		return repealWorkFlow(uid,reason,failinfo,10 * 1000,true);
	}
	public int repealWorkFlow(long uid,String reason,StringHolder failinfo,int timeout,boolean async){
			// Sends under "repealWorkFlow".
			return __unpackRepealWorkFlow(invoke("MeetingTopic","repealWorkFlow",__packRepealWorkFlow(uid,reason),timeout,async),failinfo);
	}
	
	/**
	 * Four-field paging request with a TopicApplyFilter; byte accounting is the same as the other
	 * list requests.
	 */
	public static byte[] __packGetMeetingTopicApplyList(long uid,TopicApplyFilter  filter,long offset,int limit){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += filter.size()+1;
		totalsize += 1 + MessagePacker.sizeOfLong(offset);
		totalsize += 1 + MessagePacker.sizeOfInt(limit);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)4);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		filter.packData(pk);
		pk.putByte((byte)2);
		pk.putLong(offset);
		pk.putByte((byte)2);
		pk.putInt(limit);
		return result;
	}
	/**
	 * Reads the offset, then TopicApplyBasicInfo items into applyarr, then failinfo.
	 */
	public static int __unpackGetMeetingTopicApplyList(ResponseNode response,LongHolder offset,ArrayList<TopicApplyBasicInfo> applyarr,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<3)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			offset.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// Guards ensureCapacity against counts over 10,485,760 or below zero.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// applyarr grows from its current contents; nothing is removed first.
				applyarr.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					TopicApplyBasicInfo _item = new TopicApplyBasicInfo();
					_item.unpackData(pk);
					applyarr.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; offset and offset_rsp are separate, so the request value survives
	 * the call.
	 */
	public int getMeetingTopicApplyList(long uid,TopicApplyFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicApplyBasicInfo> applyarr,StringHolder failinfo){
		return getMeetingTopicApplyList(uid,filter,offset,limit,offset_rsp,applyarr,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicApplyList(long uid,TopicApplyFilter  filter,long offset,int limit,LongHolder offset_rsp,ArrayList<TopicApplyBasicInfo> applyarr,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicApplyList".
			return __unpackGetMeetingTopicApplyList(invoke("MeetingTopic","getMeetingTopicApplyList",__packGetMeetingTopicApplyList(uid,filter,offset,limit),timeout,async),offset_rsp,applyarr,failinfo);
	}
	
	/**
	 * uid and an int role, each behind type byte 2; total = 2 + sizeOfLong(uid) + 1 +
	 * sizeOfInt(role).
	 */
	public static byte[] __packGetMeetingTopicApplyUsers(long uid,int role){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfInt(role);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putInt(role);
		return result;
	}
	/**
	 * Reads an array of MeetingTopicCommonUser then failinfo, requiring a count of at least 2.
	 */
	public static int __unpackGetMeetingTopicApplyUsers(ResponseNode response,ArrayList<MeetingTopicCommonUser> userarr,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// A negative or oversized count aborts before userarr is touched.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// Users are appended to whatever userarr already contains.
				userarr.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					MeetingTopicCommonUser _item = new MeetingTopicCommonUser();
					_item.unpackData(pk);
					userarr.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for reading the users of a role.
	 */
	public int getMeetingTopicApplyUsers(long uid,int role,ArrayList<MeetingTopicCommonUser> userarr,StringHolder failinfo){
		return getMeetingTopicApplyUsers(uid,role,userarr,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicApplyUsers(long uid,int role,ArrayList<MeetingTopicCommonUser> userarr,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicApplyUsers".
			return __unpackGetMeetingTopicApplyUsers(invoke("MeetingTopic","getMeetingTopicApplyUsers",__packGetMeetingTopicApplyUsers(uid,role),timeout,async),userarr,failinfo);
	}
	
	/**
	 * Three fields: uid, role and an array of user structs. For two users the array part costs 2 +
	 * sizeOfInt(2) + the two structs' size() values; a null list costs 2 + 1.
	 */
	public static byte[] __packSetMeetingTopicApplyUsers(long uid,int role,ArrayList<MeetingTopicCommonUser> userarr){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfInt(role);
		// array type byte and element type byte
		totalsize += 2;
		if(userarr!=null)
		{
			totalsize += MessagePacker.sizeOfInt(userarr.size());
			for (int k = 0; k < userarr.size(); k++)   {
				// Each struct element adds only its own size(), because the single element type
				// byte written below covers the whole array.
				totalsize += userarr.get(k).size();
			}
		}
		else
			totalsize+=1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		// The count byte 3 covers uid, role and the user array.
		pk.putByte((byte)3);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putInt(role);
		pk.putByte((byte)4);
		// Element type 6 is written once; each struct then packs itself with no per-element
		// prefix.
		pk.putByte((byte)6);
		if(userarr==null)		{
			// A null list becomes one zero byte, matching the single byte reserved for it in
			// totalsize.
			pk.putByte((byte)0);
		}
		else {
			pk.putInt(userarr.size());
			for (int k = 0; k < userarr.size(); k++){
				// Elements are packed in list order, so the server receives them in the same order
				// the caller arranged them.
				userarr.get(k).packData(pk);
			}
		}
		return result;
	}
	/**
	 * Reply with failinfo only.
	 */
	public static int __unpackSetMeetingTopicApplyUsers(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; a null userarr is sent as an empty array.
	 */
	public int setMeetingTopicApplyUsers(long uid,int role,ArrayList<MeetingTopicCommonUser> userarr,StringHolder failinfo){
		return setMeetingTopicApplyUsers(uid,role,userarr,failinfo,10 * 1000,true);
	}
	public int setMeetingTopicApplyUsers(long uid,int role,ArrayList<MeetingTopicCommonUser> userarr,StringHolder failinfo,int timeout,boolean async){
			// Sends under "setMeetingTopicApplyUsers".
			return __unpackSetMeetingTopicApplyUsers(invoke("MeetingTopic","setMeetingTopicApplyUsers",__packSetMeetingTopicApplyUsers(uid,role,userarr),timeout,async),failinfo);
	}
	
	/**
	 * Same uid-plus-role layout as the users lookup, sent under a different method.
	 */
	public static byte[] __packCheckMeetingTopicApplyUser(long uid,int role){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfInt(role);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putInt(role);
		return result;
	}
	/**
	 * Reads a boolean into result, then failinfo; the first field must carry type 1, the code
	 * written before putBoolean in requests.
	 */
	public static int __unpackCheckMeetingTopicApplyUser(ResponseNode response,BooleanHolder result,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// result is set before failinfo is checked, so it keeps the server's answer even if
			// the string field fails.
			result.setValue(pk.getBoolean());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; inspect result only when the return code is 0.
	 */
	public int checkMeetingTopicApplyUser(long uid,int role,BooleanHolder result,StringHolder failinfo){
		return checkMeetingTopicApplyUser(uid,role,result,failinfo,10 * 1000,true);
	}
	public int checkMeetingTopicApplyUser(long uid,int role,BooleanHolder result,StringHolder failinfo,int timeout,boolean async){
			// Sends under "checkMeetingTopicApplyUser".
			return __unpackCheckMeetingTopicApplyUser(invoke("MeetingTopic","checkMeetingTopicApplyUser",__packCheckMeetingTopicApplyUser(uid,role),timeout,async),result,failinfo);
	}
	
	/**
	 * Single uid field: 2 + sizeOfLong(uid) bytes.
	 */
	public static byte[] __packGetMeetingTopicUserTypes(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Reads an array of ints, then failinfo.
	 */
	public static int __unpackGetMeetingTopicUserTypes(ResponseNode response,ArrayList<Integer> typearr,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// Counts outside 0 to 10,485,760 are rejected before typearr grows.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				typearr.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					// Each element is read as a bare int with no type byte per element, mirroring
					// how the long array is packed in the prompt request.
					typearr.add(new Integer(pk.getInt()));
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; the types are appended to typearr.
	 */
	public int getMeetingTopicUserTypes(long uid,ArrayList<Integer> typearr,StringHolder failinfo){
		return getMeetingTopicUserTypes(uid,typearr,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicUserTypes(long uid,ArrayList<Integer> typearr,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicUserTypes".
			return __unpackGetMeetingTopicUserTypes(invoke("MeetingTopic","getMeetingTopicUserTypes",__packGetMeetingTopicUserTypes(uid),timeout,async),typearr,failinfo);
	}
	
	/**
	 * Single uid field, same layout as the other one-long requests.
	 */
	public static byte[] __packGetMeetingTopicPriorityList(long uid){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)1);
		pk.putByte((byte)2);
		pk.putLong(uid);
		return result;
	}
	/**
	 * Reads MeetingTopicPriorityInfo items into prioritylist, then failinfo.
	 */
	public static int __unpackGetMeetingTopicPriorityList(ResponseNode response,ArrayList<MeetingTopicPriorityInfo> prioritylist,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			{
				int tdlen = pk.getInt();
				// The same 10,485,760 upper limit and non-negative check as the other arrays.
				if(tdlen>10*1024*1024 || tdlen <0)
					throw new PackException(3, "PACK_LENGTH_ERROR");
				// Entries are appended, so a reused list keeps its earlier priorities.
				prioritylist.ensureCapacity(tdlen);
				for(int k = 0; k < tdlen; k++){
					MeetingTopicPriorityInfo _item = new MeetingTopicPriorityInfo();
					_item.unpackData(pk);
					prioritylist.add(_item);
				}
			}
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload of the priority list call.
	 */
	public int getMeetingTopicPriorityList(long uid,ArrayList<MeetingTopicPriorityInfo> prioritylist,StringHolder failinfo){
		return getMeetingTopicPriorityList(uid,prioritylist,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicPriorityList(long uid,ArrayList<MeetingTopicPriorityInfo> prioritylist,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicPriorityList".
			return __unpackGetMeetingTopicPriorityList(invoke("MeetingTopic","getMeetingTopicPriorityList",__packGetMeetingTopicPriorityList(uid),timeout,async),prioritylist,failinfo);
	}
	
	/**
	 * Two longs, uid and orgauth, each behind type byte 2: 2 + sizeOfLong(uid) + 1 +
	 * sizeOfLong(orgauth) bytes.
	 */
	public static byte[] __packGetMeetingTopicPriority(long uid,long orgauth){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfLong(orgauth);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putLong(orgauth);
		return result;
	}
	/**
	 * Reads one MeetingTopicPriorityInfo struct, then failinfo.
	 */
	public static int __unpackGetMeetingTopicPriority(ResponseNode response,MeetingTopicPriorityInfo  priorityinfo,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null priorityinfo gets a local object so that the stream can move on to failinfo;
			// the unpacked priority then stays inside this method.
			if(priorityinfo == null)priorityinfo = new MeetingTopicPriorityInfo();			priorityinfo.unpackData(pk);
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for one priority record.
	 */
	public int getMeetingTopicPriority(long uid,long orgauth,MeetingTopicPriorityInfo  priorityinfo,StringHolder failinfo){
		return getMeetingTopicPriority(uid,orgauth,priorityinfo,failinfo,10 * 1000,true);
	}
	public int getMeetingTopicPriority(long uid,long orgauth,MeetingTopicPriorityInfo  priorityinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "getMeetingTopicPriority".
			return __unpackGetMeetingTopicPriority(invoke("MeetingTopic","getMeetingTopicPriority",__packGetMeetingTopicPriority(uid,orgauth),timeout,async),priorityinfo,failinfo);
	}
	
	/**
	 * uid then a MeetingTopicPriorityInfo struct; priorityinfo must be non-null because its size()
	 * is called.
	 */
	public static byte[] __packAddMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += priorityinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		priorityinfo.packData(pk);
		return result;
	}
	/**
	 * Reads the new record's long id, then failinfo.
	 */
	public static int __unpackAddMeetingTopicPriority(ResponseNode response,LongHolder id,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// id is stored before the string is read, so it survives a failure at failinfo.
			id.setValue(pk.getLong());
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload; the new id arrives in the id holder.
	 */
	public int addMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo,LongHolder id,StringHolder failinfo){
		return addMeetingTopicPriority(uid,priorityinfo,id,failinfo,10 * 1000,true);
	}
	public int addMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo,LongHolder id,StringHolder failinfo,int timeout,boolean async){
			// Sends under "addMeetingTopicPriority".
			return __unpackAddMeetingTopicPriority(invoke("MeetingTopic","addMeetingTopicPriority",__packAddMeetingTopicPriority(uid,priorityinfo),timeout,async),id,failinfo);
	}
	
	/**
	 * Same bytes as the add request, carrying the same struct type; only the remote method name
	 * differs.
	 */
	public static byte[] __packModMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += priorityinfo.size()+1;
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)6);
		priorityinfo.packData(pk);
		return result;
	}
	/**
	 * Reply with failinfo only.
	 */
	public static int __unpackModMeetingTopicPriority(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for modifying a priority.
	 */
	public int modMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo,StringHolder failinfo){
		return modMeetingTopicPriority(uid,priorityinfo,failinfo,10 * 1000,true);
	}
	public int modMeetingTopicPriority(long uid,MeetingTopicPriorityInfo  priorityinfo,StringHolder failinfo,int timeout,boolean async){
			// Sends under "modMeetingTopicPriority".
			return __unpackModMeetingTopicPriority(invoke("MeetingTopic","modMeetingTopicPriority",__packModMeetingTopicPriority(uid,priorityinfo),timeout,async),failinfo);
	}
	
	/**
	 * Same two-long layout as the single-priority lookup: uid, then orgauth.
	 */
	public static byte[] __packDelMeetingTopicPriority(long uid,long orgauth){
		byte[] result;
		MessagePacker pk = new MessagePacker();
		int totalsize=2 + MessagePacker.sizeOfLong(uid);
		totalsize += 1 + MessagePacker.sizeOfLong(orgauth);
		result = new byte[totalsize];
		pk.wrapOutput(result);
		pk.putByte((byte)2);
		pk.putByte((byte)2);
		pk.putLong(uid);
		pk.putByte((byte)2);
		pk.putLong(orgauth);
		return result;
	}
	/**
	 * Only failinfo is decoded; a count of at least 1 is required.
	 */
	public static int __unpackDelMeetingTopicPriority(ResponseNode response,StringHolder failinfo){
		int ret = response.getRetcode();
		if (0 != ret) {
			return ret;
		}
		MessagePacker pk = new MessagePacker(); 
		pk.wrapInput(response.getRspdata());
		int ignoreRet = -90006;
		try {
			ret = pk.getInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			if(pk.getByte()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(pk.getFieldType().baseType,(byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			failinfo.setValue(pk.getString());
		} catch (PackException ex) {
			return ((0 != ret) ? ret : ignoreRet);
		}
		return ret;
	}
	/**
	 * Default-argument overload for deleting a priority.
	 */
	public int delMeetingTopicPriority(long uid,long orgauth,StringHolder failinfo){
		return delMeetingTopicPriority(uid,orgauth,failinfo,10 * 1000,true);
	}
	public int delMeetingTopicPriority(long uid,long orgauth,StringHolder failinfo,int timeout,boolean async){
			// Sends under "delMeetingTopicPriority" and returns the transport code, the server
			// code or -90006, in that order of precedence.
			return __unpackDelMeetingTopicPriority(invoke("MeetingTopic","delMeetingTopicPriority",__packDelMeetingTopicPriority(uid,orgauth),timeout,async),failinfo);
	}

};
