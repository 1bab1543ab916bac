/*
 * Client stubs for the remote "OfflineMsg" service: offline message counts and fetches, chat
 * history, chat names, hiding, deleting and pinning chats, and assistant, organisation and app
 * messages. Each operation has a static __pack method that writes its arguments into a byte array
 * sized in advance. A blocking method sends those bytes through the inherited invoke and passes
 * the ResponseNode to the matching static __unpack method. An async_ method sends the same bytes
 * through asyncCall with a callback. Decoders fill caller-supplied holders, lists and maps and
 * return a result code; short overloads fix timeout 10000 and isHash true, and get() returns one
 * shared instance.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.msgstruct.ChatRecord;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields of its own; all transport work goes through invoke and asyncCall
 * inherited from RpcClient, so one instance can serve every operation below.
 */
public class OfflineMsgClient extends RpcClient {

	/**
	 * Guards only the creation of the shared instance in get(); reads of an instance that already
	 * exists never take this lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Volatile so that a thread taking the unlocked fast path in get() sees the instance only
	 * after the locking thread has finished constructing and publishing it.
	 */
	private static volatile OfflineMsgClient uniqInstance = null;

	/**
	 * Double-checked lazy creation: the first check skips the lock once the instance exists, and
	 * the second check under the lock stops two threads that both saw null from each building a
	 * client.
	 */
	public static OfflineMsgClient get() {
		if(uniqInstance != null) {
            return uniqInstance;
        }

		uniqLock_.lock();
		// Another thread may have created the instance while this one waited for the lock, so it
		// is checked again and the lock is released before returning.
		if(uniqInstance != null)
		{
			uniqLock_.unlock();
			return uniqInstance;
		}
		// Assigned while the lock is held, so at most one construction happens; the volatile write
		// then makes it visible to the unlocked fast path.
		uniqInstance = new OfflineMsgClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * Builds the request for an operation with no arguments: one byte holding the field count,
	 * zero. Every packer starts with the number of fields that follow, as __packGetOfflineMessage
	 * writes 2 for its two fields.
	 */
	public static byte[] __packGetOfflineMsgCount( )
	{		int bufsize = 1;
		byte[] __originalBytes = new byte[bufsize];

		final byte IDLIST_STRUCT_BEGIN = (byte) 0;

		__originalBytes[0] = IDLIST_STRUCT_BEGIN; 

		return __originalBytes;
	}

	/**
	 * Decodes a getOfflineMsgCount reply in three stages: the transport result code, then the
	 * server's own int code at the head of the body, then the count field. count is set only when
	 * the body is well formed; on any earlier return it keeps the caller's prior value.
	 */
	public static int __unpackGetOfflineMsgCount( ResponseNode __resp , IntHolder count)
	{		int __retcode = __resp.getRetcode();
		// A nonzero transport code is returned unchanged and the body is not read at all, so count
		// stays untouched.
		if (__retcode != 0) {
			return __retcode;
		}

		// A fresh reader is made for each call over the response bytes, so no read position is
		// shared between calls or threads.
		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			// The server's code replaces the transport code, which had to be zero to get here, and
			// is what the method finally returns on success.
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			// -90006 is the code every decoder in this class returns when the body cannot be
			// decoded.
			return -90006;
		}

		try {
			//read count
			if ( __jceUnpack.remaining() < 1) {
				// The guard before this throw asks for at least one byte per expected output
				// field, one here, before any field header is read.
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 2 is the tag the packers put before int and long values, so the count must have
			// been sent as a number.
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 2) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Only reached once the header matched; this is the single place count is written.
			count.setValue(__jceUnpack.readInt());

		}
		catch(PackException ex1)
		{
			// A nonzero server code wins over the decode failure. Example: server code 7 with
			// nothing after it returns 7, while code 0 with the count missing returns -90006.
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		// The server's code is returned even when the count decoded, so count may be set while the
		// return value is nonzero.
		return __retcode;
	}

	/**
	 * 功能： 获取未读消息条数
	 * @param count 总消息数目
	 * @return 错误码
	 */
	public int getOfflineMsgCount(IntHolder count)
	{
		// The defaults used by every short overload in this class: timeout 10000 and isHash true,
		// both passed to RpcClient unchanged.
		return getOfflineMsgCount(count, 10000, true);
	}
	
	/**
	 * 功能： 获取未读消息条数
	 * @param count 总消息数目
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getOfflineMsgCount(IntHolder count, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOfflineMsgCount();
		// Blocks in invoke until a reply or the timeout; the two strings name the service and
		// remote method and must match the names the server uses exactly.
		ResponseNode __resp = invoke("OfflineMsg", "getOfflineMsgCount", __request, req_timeout, isHash);
		// The ResponseNode from invoke goes straight to the decoder, whose first check hands back
		// a nonzero transport code unchanged.
		return __unpackGetOfflineMsgCount(__resp,count);
	}

		
    /**
     * 异步请求: 获取未读消息条数
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getOfflineMsgCount(GetOfflineMsgCountCallback callback )
	{
		// Same fixed timeout and isHash as the blocking short form.
		return async_getOfflineMsgCount(callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取未读消息条数
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getOfflineMsgCount(GetOfflineMsgCountCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOfflineMsgCount();
		// Only starts the call: the boolean says whether it was launched, no holder is filled
		// here, and the reply is left to the callback handed to asyncCall.
		return asyncCall("OfflineMsg", "getOfflineMsgCount", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Encodes startTime then startId as two numeric fields. The buffer is sized exactly before
	 * writing: 3 bytes for the field count and two tag bytes, plus sizeOfInt for each value, so a
	 * field added here must also be added to bufsize.
	 */
	public static byte[] __packGetOfflineMessage( int startTime,int startId )
	{		int bufsize = 3 + MessagePacker.sizeOfInt( startTime ) + MessagePacker.sizeOfInt( startId );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Field count, matching the two tagged values written below.
		__jceStream.writeByte((byte) 2);
		// Each value is preceded by its tag; 2 marks a number written with writeValue or
		// writeLong.
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(startTime);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(startId);

		return __originalBytes;
	}

	/**
	 * Decodes a list of OfflineMsgRecord followed by a boolean. The list arrives as tag 4, an
	 * element count, then the records; each record reads its own bytes from the shared reader, so
	 * every later field depends on unpackData consuming exactly one record.
	 */
	public static int __unpackGetOfflineMessage( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg,BooleanHolder hasMore)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			// Same first step as every decoder here: the server code leads the body.
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 2) {
				// Two output fields here, so at least two bytes must remain before the list header
				// is read.
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Element count of the list, read before any record.
			int typeSize2 = __jceUnpack.readInt();
			// Bounds the count to 0..10485760 (10 * 1024 * 1024) before ensureCapacity, so a
			// corrupt or negative count fails as PACK_LENGTH_ERROR instead of asking for a huge or
			// negative capacity. Example: a count of -1 with server code 0 returns -90006.
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Records are appended: entries already in vecMsg are kept, so a reused list grows
			// across calls.
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				// A failure inside a record jumps to the catch with the records decoded so far
				// still in vecMsg. Example: if the third of five records fails, two new entries
				// stay while the call returns an error code.
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}
			//read hasMore
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				// The boolean comes right after the last record and must carry tag 1, the tag the
				// packers put before booleans.
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// hasMore is set only after every record decoded, so on a failure it keeps its prior
			// value.
			hasMore.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取未读消息
	 * @param startTime 指定时间
	 * @param endId
	 * @param vecMsg 批量未读消息
	 * @param hasMore 
	 * @return 错误码
	 */
	public int getOfflineMessage(int startTime, int endId, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder hasMore)
	{
		// endId goes into the packer's second slot, which the packer calls startId; names are not
		// encoded, only the order of fields.
		return getOfflineMessage(startTime, endId, vecMsg, hasMore, 10000, true);
	}
	
	/**
	 * 功能： 获取未读消息
	 * @param startTime 指定时间
	 * @param endId
	 * @param vecMsg 批量未读消息
	 * @param hasMore 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getOfflineMessage(int startTime, int endId, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder hasMore, int req_timeout, boolean isHash)
	{
		// startTime is sent first and endId second, the order __packGetOfflineMessage writes them.
		byte[] __request = __packGetOfflineMessage(startTime,endId);
		ResponseNode __resp = invoke("OfflineMsg", "getOfflineMessage", __request, req_timeout, isHash);
		// Fills vecMsg and hasMore from the reply; both keep earlier content when the call fails
		// before they are reached.
		return __unpackGetOfflineMessage(__resp,vecMsg,hasMore);
	}

		
    /**
     * 异步请求: 获取未读消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getOfflineMessage(int startTime,int endId,GetOfflineMessageCallback callback )
	{
		// Same defaults as getOfflineMessage's short form.
		return async_getOfflineMessage(startTime,endId, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取未读消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getOfflineMessage(int startTime,int endId, GetOfflineMessageCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOfflineMessage(startTime,endId);
		// Sends the same bytes as the blocking form; the records reach the caller only through the
		// callback.
		return asyncCall("OfflineMsg", "getOfflineMessage", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Same one-byte, zero-field request as __packGetOfflineMsgCount.
	 */
	public static byte[] __packFinishGetOfflineMsg( )
	{		int bufsize = 1;
		byte[] __originalBytes = new byte[bufsize];

		final byte IDLIST_STRUCT_BEGIN = (byte) 0;

		__originalBytes[0] = IDLIST_STRUCT_BEGIN; 

		return __originalBytes;
	}

	/**
	 * Decodes a reply that carries only the server's code: that int is returned directly, or
	 * -90006 if even the code is missing, with no output to fill.
	 */
	public static int __unpackFinishGetOfflineMsg( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			// Returning inside the try means nothing after the code is read, so any extra bytes in
			// the body are ignored.
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 结束拉取离线，所有离线消息标记为已读
	 * @return 错误码
	 */
	public int finishGetOfflineMsg()
	{
		// Same defaults as the other short overloads.
		return finishGetOfflineMsg(10000, true);
	}
	
	/**
	 * 功能： 结束拉取离线，所有离线消息标记为已读
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int finishGetOfflineMsg(int req_timeout, boolean isHash)
	{
		byte[] __request = __packFinishGetOfflineMsg();
		ResponseNode __resp = invoke("OfflineMsg", "finishGetOfflineMsg", __request, req_timeout, isHash);
		// The only result is the code; there is no output holder for this operation.
		return __unpackFinishGetOfflineMsg(__resp);
	}

		
    /**
     * 异步请求: 结束拉取离线，所有离线消息标记为已读
     * @return boolean : 是否请求发起成功
     */
	public boolean async_finishGetOfflineMsg(FinishGetOfflineMsgCallback callback )
	{
		return async_finishGetOfflineMsg(callback, 10000, true);
	}
	
	/**
	 * 异步请求: 结束拉取离线，所有离线消息标记为已读
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_finishGetOfflineMsg(FinishGetOfflineMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packFinishGetOfflineMsg();
		// Launches the call and reports only whether it started.
		return asyncCall("OfflineMsg", "finishGetOfflineMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Encodes four fields in order: chatId as string, count as long, flag as int and desc as
	 * boolean. bufsize starts at 6: one count byte, four tag bytes and one byte for the boolean,
	 * which has no sizeOf call; strings, longs and ints add their measured sizes.
	 */
	public static byte[] __packGetSingleMsg( String chatId,long count,int flag,boolean desc )
	{		int bufsize = 6 + MessagePacker.sizeOfString( chatId ) + MessagePacker.sizeOfLong( count ) + MessagePacker.sizeOfInt( flag );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Field count four, one per argument.
		__jceStream.writeByte((byte) 4);
		// Tag 3 marks a string.
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(chatId);
		__jceStream.writeByte((byte) 2);
		// The long goes through writeLong and is measured with sizeOfLong; the write and the size
		// must stay paired on the same type.
		__jceStream.writeLong(count);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(flag);
		// Tag 1 marks the boolean that follows.
		__jceStream.writeByte((byte) 1);
		__jceStream.writeBoolean(desc);

		return __originalBytes;
	}

	/**
	 * Same layout as __unpackGetOfflineMessage: a record list, then a boolean stored in more.
	 */
	public static int __unpackGetSingleMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg,BooleanHolder more)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			// Same length bound as the other list decoders, checked before any capacity is
			// reserved.
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}
			//read more
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// more is written only after the whole list decoded.
			more.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取单条消息
	 * @param chatId 
	 * @param count 离count之前的消息
	 * @param flag 获取count之前或之后的消息
	 * @param desc 获取时序
	 * @param vecMsg 单条消息
	 * @param more 是否还有更多消息
	 * @return 错误码
	 */
	public int getSingleMsg(String chatId, long count, int flag, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more)
	{
		// count, flag and desc are sent exactly as given; no value is checked on this side.
		return getSingleMsg(chatId, count, flag, desc, vecMsg, more, 10000, true);
	}
	
	/**
	 * 功能： 获取单条消息
	 * @param chatId 
	 * @param count 离count之前的消息
	 * @param flag 获取count之前或之后的消息
	 * @param desc 获取时序
	 * @param vecMsg 单条消息
	 * @param more 是否还有更多消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleMsg(String chatId, long count, int flag, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsg(chatId,count,flag,desc);
		// Remote method name getSingleMsg selects the operation; the argument bytes share their
		// layout with getSingleStorageMsg.
		ResponseNode __resp = invoke("OfflineMsg", "getSingleMsg", __request, req_timeout, isHash);
		return __unpackGetSingleMsg(__resp,vecMsg,more);
	}

		
    /**
     * 异步请求: 获取单条消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleMsg(String chatId,long count,int flag,boolean desc,GetSingleMsgCallback callback )
	{
		return async_getSingleMsg(chatId,count,flag,desc, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取单条消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleMsg(String chatId,long count,int flag,boolean desc, GetSingleMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsg(chatId,count,flag,desc);
		// Asynchronous form with the same request bytes as the blocking call.
		return asyncCall("OfflineMsg", "getSingleMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Zero-field request, the same single byte as the other argument-free operations.
	 */
	public static byte[] __packGetSingleUnreadMsg( )
	{		int bufsize = 1;
		byte[] __originalBytes = new byte[bufsize];

		final byte IDLIST_STRUCT_BEGIN = (byte) 0;

		__originalBytes[0] = IDLIST_STRUCT_BEGIN; 

		return __originalBytes;
	}

	/**
	 * One output field, the record list, with nothing after it, so only one byte must remain
	 * before its header.
	 */
	public static int __unpackGetSingleUnreadMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				// Appended to the caller's list; existing entries are kept.
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取离线单聊消息
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getSingleUnreadMsg(ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getSingleUnreadMsg(vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取离线单聊消息
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleUnreadMsg(ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleUnreadMsg();
		ResponseNode __resp = invoke("OfflineMsg", "getSingleUnreadMsg", __request, req_timeout, isHash);
		// Only vecMsg is filled; there is no more flag for this operation.
		return __unpackGetSingleUnreadMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取离线单聊消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleUnreadMsg(GetSingleUnreadMsgCallback callback )
	{
		return async_getSingleUnreadMsg(callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取离线单聊消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleUnreadMsg(GetSingleUnreadMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleUnreadMsg();
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getSingleUnreadMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Sends three, four or five fields. Worked cases: type 7 with id -1 gives bufType 4 and sends
	 * chatId, count, flag, type; type -1 with id -1 gives 3; any id other than -1 gives 5 and
	 * sends type even when it is -1, since fields are positional and only trailing ones can be
	 * left out.
	 */
	public static byte[] __packGetSingleMsgByType( String chatId,long count,int flag,int type,int id )
	{		// trailing arguments equal to -1 are left out of the request
		// bufType doubles as the field count written first and as the switch for which optional
		// fields are sized and written.
		int bufType;		if (id == -1) {
			bufType = 4;
			// type is dropped only when id is dropped too; a -1 type ahead of a real id must still
			// hold its place.
			if (type == -1) {
				bufType = 3 ;
			}
		}else {
			bufType = 5;
		}		int bufsize = 4 + MessagePacker.sizeOfString( chatId ) + MessagePacker.sizeOfLong( count ) + MessagePacker.sizeOfInt( flag );
		if (bufType != 3) {
			bufsize += 1 + MessagePacker.sizeOfInt(type);
			if (bufType != 4) {
				bufsize += 1 + MessagePacker.sizeOfInt(id);
			}
		}
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Writes the computed bufType rather than a constant, so the count always matches the
		// fields written below.
		__jceStream.writeByte((byte)bufType);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(chatId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(count);
		__jceStream.writeByte((byte) 2);
		// The same bufType tests as in the sizing step decide what is written, so the buffer is
		// filled exactly.
		__jceStream.writeValue(flag);		if (bufType != 3) {
			__jceStream.writeByte((byte) 2);
			__jceStream.writeValue(type);
			if (bufType != 4) {
				__jceStream.writeByte((byte) 2);
				__jceStream.writeValue(id);
			}
		}

		return __originalBytes;
	}

	/**
	 * Same decoding as __unpackGetSingleMsg: records first, then the more flag.
	 */
	public static int __unpackGetSingleMsgByType( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg,BooleanHolder more)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}
			//read more
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			more.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取单条消息(按照type)
	 * @param chatId 
	 * @param count 离count之前的消息
	 * @param flag 获取count之前或之后的消息
	 * @param type 
	 * @param id
	 * @param vecMsg 单条消息
	 * @param more 是否还有更多消息
	 * @return 错误码
	 */
	public int getSingleMsgByType(String chatId, long count, int flag, int type, int id, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more)
	{
		// Pass -1 for type and id to have them left out of the request, as
		// __packGetSingleMsgByType decides.
		return getSingleMsgByType(chatId, count, flag, type, id, vecMsg, more, 10000, true);
	}
	
	/**
	 * 功能： 获取单条消息(按照type)
	 * @param chatId 
	 * @param count 离count之前的消息
	 * @param flag 获取count之前或之后的消息
	 * @param type 
	 * @param id
	 * @param vecMsg 单条消息
	 * @param more 是否还有更多消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleMsgByType(String chatId, long count, int flag, int type, int id, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsgByType(chatId,count,flag,type,id);
		// The optional fields are already settled by the packer before invoke is called.
		ResponseNode __resp = invoke("OfflineMsg", "getSingleMsgByType", __request, req_timeout, isHash);
		return __unpackGetSingleMsgByType(__resp,vecMsg,more);
	}

		
    /**
     * 异步请求: 获取单条消息(按照type)
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleMsgByType(String chatId,long count,int flag,int type,int id,GetSingleMsgByTypeCallback callback )
	{
		return async_getSingleMsgByType(chatId,count,flag,type,id, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取单条消息(按照type)
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleMsgByType(String chatId,long count,int flag,int type,int id, GetSingleMsgByTypeCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsgByType(chatId,count,flag,type,id);
		// Same request bytes as the blocking call, including the left-out trailing fields.
		return asyncCall("OfflineMsg", "getSingleMsgByType", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Encodes a string list, then count as long and flag as int. bufsize starts at 5: the field
	 * count, the list tag, the element tag 3 and two number tags; the list then adds its size
	 * value and each string, or a single byte when idList is null.
	 */
	public static byte[] __packGetBusinessMsgs( ArrayList<String> idList,long count,int flag )
	{		int bufsize = 5;		if(idList == null)
			bufsize+=1;
		else {
			// The list length is measured with sizeOfInt, matching the writeValue that later sends
			// it.
			bufsize+=MessagePacker.sizeOfInt(idList.size());
			for(int m=0;m<idList.size();m++){
				bufsize+=MessagePacker.sizeOfString(idList.get(m));
			}
		}
				// The two scalars after the list are sized last, in the order they are written.
				bufsize += MessagePacker.sizeOfLong( count ) + MessagePacker.sizeOfInt( flag );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Three fields: the whole list counts as one.
		__jceStream.writeByte((byte) 3);
		// List tag 4, then the element tag 3 says every element is a string.
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 3);
		// A null list is sent as a single zero count byte and no elements, matching the one byte
		// reserved for it.
		if( idList == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(idList.size());
			// Elements are written in list order, each measured earlier by sizeOfString.
			for( int i2 = 0; i2 < idList.size(); i2++ ) {
				__jceStream.writeString(idList.get(i2));
			}		}
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(count);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(flag);

		return __originalBytes;
	}

	/**
	 * Same decoding as the other record-list-plus-boolean replies.
	 */
	public static int __unpackGetBusinessMsgs( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg,BooleanHolder more)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}
			//read more
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// more is set only after all records decoded.
			more.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取多条单条服务消息
	 * @param idList 
	 * @param count 离count 
	 * @param flag 之前还是之后
	 * @param vecMsg 消息列表
	 * @param more 是否还有更多消息
	 * @return 错误码
	 */
	public int getBusinessMsgs(ArrayList<String> idList, long count, int flag, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more)
	{
		// idList may be null; it is then sent as an empty count.
		return getBusinessMsgs(idList, count, flag, vecMsg, more, 10000, true);
	}
	
	/**
	 * 功能： 获取多条单条服务消息
	 * @param idList 
	 * @param count 离count 
	 * @param flag 之前还是之后
	 * @param vecMsg 消息列表
	 * @param more 是否还有更多消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getBusinessMsgs(ArrayList<String> idList, long count, int flag, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetBusinessMsgs(idList,count,flag);
		ResponseNode __resp = invoke("OfflineMsg", "getBusinessMsgs", __request, req_timeout, isHash);
		// Fills vecMsg and more from the getBusinessMsgs reply.
		return __unpackGetBusinessMsgs(__resp,vecMsg,more);
	}

		
    /**
     * 异步请求: 获取多条单条服务消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getBusinessMsgs(ArrayList<String> idList,long count,int flag,GetBusinessMsgsCallback callback )
	{
		return async_getBusinessMsgs(idList,count,flag, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取多条单条服务消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getBusinessMsgs(ArrayList<String> idList,long count,int flag, GetBusinessMsgsCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetBusinessMsgs(idList,count,flag);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "getBusinessMsgs", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Encodes one long, chatId; bufsize 2 is the count byte and its tag plus the long's measured
	 * size.
	 */
	public static byte[] __packGetSingleMsgStatus( long chatId )
	{		int bufsize = 2 + MessagePacker.sizeOfLong( chatId );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(chatId);

		return __originalBytes;
	}

	/**
	 * Decodes two booleans in order, bSend then bRecv, each behind tag 1. If the second one fails,
	 * bSend has already been set while the call returns an error code.
	 */
	public static int __unpackGetSingleMsgStatus( ResponseNode __resp , BooleanHolder bSend,BooleanHolder bRecv)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read bSend
			if ( __jceUnpack.remaining() < 2) {
				// Two booleans, so at least two bytes must remain before the first header.
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Set before bRecv is even checked.
			bSend.setValue(__jceUnpack.readBoolean());
			//read bRecv
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Second flag; it follows the first directly.
			bRecv.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取个人单消息
	 * @param chatId 
	 * @param bSend 是否已经发送给自己
	 * @param bRecv 是否有离线消息
	 * @return 错误码
	 */
	public int getSingleMsgStatus(long chatId, BooleanHolder bSend, BooleanHolder bRecv)
	{
		// Same defaults as the other short overloads.
		return getSingleMsgStatus(chatId, bSend, bRecv, 10000, true);
	}
	
	/**
	 * 功能： 获取个人单消息
	 * @param chatId 
	 * @param bSend 是否已经发送给自己
	 * @param bRecv 是否有离线消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleMsgStatus(long chatId, BooleanHolder bSend, BooleanHolder bRecv, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsgStatus(chatId);
		ResponseNode __resp = invoke("OfflineMsg", "getSingleMsgStatus", __request, req_timeout, isHash);
		// Both flags come from one reply; neither is set when the code is nonzero before decoding.
		return __unpackGetSingleMsgStatus(__resp,bSend,bRecv);
	}

		
    /**
     * 异步请求: 获取个人单消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleMsgStatus(long chatId,GetSingleMsgStatusCallback callback )
	{
		return async_getSingleMsgStatus(chatId, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取个人单消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleMsgStatus(long chatId, GetSingleMsgStatusCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleMsgStatus(chatId);
		// Starts the call; the flags arrive through the callback.
		return asyncCall("OfflineMsg", "getSingleMsgStatus", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Byte for byte the same layout as __packGetSingleMsg; only the remote method name passed to
	 * invoke differs.
	 */
	public static byte[] __packGetSingleStorageMsg( String chatId,long count,int flag,boolean desc )
	{		int bufsize = 6 + MessagePacker.sizeOfString( chatId ) + MessagePacker.sizeOfLong( count ) + MessagePacker.sizeOfInt( flag );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(chatId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(count);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(flag);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeBoolean(desc);

		return __originalBytes;
	}

	/**
	 * Same record list then boolean layout as __unpackGetSingleMsg.
	 */
	public static int __unpackGetSingleStorageMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg,BooleanHolder more)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}
			//read more
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 1) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// more is set last, only after the list decoded fully.
			more.setValue(__jceUnpack.readBoolean());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取单条存储消息
	 * @param chatId 
	 * @param count 从这条消息开始
	 * @param flag 之前或之后
	 * @param desc 是否包含count这条信息
	 * @param vecMsg 消息列表
	 * @param more 是否还有更多消息
	 * @return 错误码
	 */
	public int getSingleStorageMsg(String chatId, long count, int flag, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more)
	{
		// desc is sent as the fourth field, the boolean.
		return getSingleStorageMsg(chatId, count, flag, desc, vecMsg, more, 10000, true);
	}
	
	/**
	 * 功能： 获取单条存储消息
	 * @param chatId 
	 * @param count 从这条消息开始
	 * @param flag 之前或之后
	 * @param desc 是否包含count这条信息
	 * @param vecMsg 消息列表
	 * @param more 是否还有更多消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleStorageMsg(String chatId, long count, int flag, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, BooleanHolder more, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleStorageMsg(chatId,count,flag,desc);
		// Remote method getSingleStorageMsg; its request shares the layout of getSingleMsg.
		ResponseNode __resp = invoke("OfflineMsg", "getSingleStorageMsg", __request, req_timeout, isHash);
		return __unpackGetSingleStorageMsg(__resp,vecMsg,more);
	}

		
    /**
     * 异步请求: 获取单条存储消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleStorageMsg(String chatId,long count,int flag,boolean desc,GetSingleStorageMsgCallback callback )
	{
		return async_getSingleStorageMsg(chatId,count,flag,desc, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取单条存储消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleStorageMsg(String chatId,long count,int flag,boolean desc, GetSingleStorageMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleStorageMsg(chatId,count,flag,desc);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getSingleStorageMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Encodes two lists: groupvec as strings, then chatvec as longs. bufsize starts at 5, a count
	 * byte plus a list tag and an element tag per list; each null list costs one byte, otherwise
	 * its size value plus its elements. Example: both lists null gives 5 + 1 + 1 = 7 bytes.
	 */
	public static byte[] __packGetChatName( ArrayList<String> groupvec,ArrayList<Long> chatvec )
	{		int bufsize = 5;		if(groupvec == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(groupvec.size());
			for(int m=0;m<groupvec.size();m++){
				bufsize+=MessagePacker.sizeOfString(groupvec.get(m));
			}
		}
		if(chatvec == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(chatvec.size());
			for(int m=0;m<chatvec.size();m++){
				bufsize+=MessagePacker.sizeOfLong(chatvec.get(m));
			}
		}
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Two fields, one per list.
		__jceStream.writeByte((byte) 2);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 3);
		// groupvec null becomes a zero count with no elements.
		if( groupvec == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(groupvec.size());
			for( int i2 = 0; i2 < groupvec.size(); i2++ ) {
				__jceStream.writeString(groupvec.get(i2));
			}		}
		// Second list: tag 4, then element tag 2 because its elements are longs.
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		// chatvec null is handled the same way as groupvec.
		if( chatvec == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(chatvec.size());
			for( int i2 = 0; i2 < chatvec.size(); i2++ ) {
				__jceStream.writeLong(chatvec.get(i2));
			}		}

		return __originalBytes;
	}

	/**
	 * Decodes two maps, each behind tag 5 and an entry count bounded like the lists, every entry
	 * being a key followed by its value. Entries go into the caller's TreeMaps, which keep earlier
	 * contents; a key repeated in the reply keeps the last value read.
	 */
	public static int __unpackGetChatName( ResponseNode __resp , TreeMap<String,String> name,TreeMap<Long,String> chatName)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read name
			if ( __jceUnpack.remaining() < 2) {
				// Two maps, so at least two bytes must remain before the first header.
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Tag 5 marks a map of key and value pairs.
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 5) )	{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Number of entries, checked against the same 0..10485760 bound as the lists.
			int typeSize = __jceUnpack.readInt();
			if (typeSize > 10 * 1024 * 1024 || typeSize < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}for(int i=0 ;i<typeSize ;i++ )	{
				String key ;
				key = __jceUnpack.readString();
				String value ;
				value = __jceUnpack.readString();
				name.put(key, value);
			}			//read chatName
			// The second map starts right after the last entry of the first; if the first map
			// fails, chatName is left untouched.
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 5) )	{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}for(int i2=0 ;i2<typeSize2 ;i2++ )	{
				Long key2 ;
				// Keys of the second map are longs, read with readLong and boxed for the map.
				key2 = new Long(__jceUnpack.readLong());
				String value2 ;
				value2 = __jceUnpack.readString();
				chatName.put(key2, value2);
			}
		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取群或者会话名称
	 * @param groupvec 群会话id列表
	 * @param chatvec 聊天id列表
	 * @param name 群会话id名称
	 * @param chatName 聊天id名称
	 * @return 错误码
	 */
	public int getChatName(ArrayList<String> groupvec, ArrayList<Long> chatvec, TreeMap<String,String> name, TreeMap<Long,String> chatName)
	{
		// Same defaults as the other short overloads.
		return getChatName(groupvec, chatvec, name, chatName, 10000, true);
	}
	
	/**
	 * 功能： 获取群或者会话名称
	 * @param groupvec 群会话id列表
	 * @param chatvec 聊天id列表
	 * @param name 群会话id名称
	 * @param chatName 聊天id名称
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getChatName(ArrayList<String> groupvec, ArrayList<Long> chatvec, TreeMap<String,String> name, TreeMap<Long,String> chatName, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetChatName(groupvec,chatvec);
		ResponseNode __resp = invoke("OfflineMsg", "getChatName", __request, req_timeout, isHash);
		// name is filled from group ids, chatName from numeric chat ids.
		return __unpackGetChatName(__resp,name,chatName);
	}

		
    /**
     * 异步请求: 获取群或者会话名称
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getChatName(ArrayList<String> groupvec,ArrayList<Long> chatvec,GetChatNameCallback callback )
	{
		return async_getChatName(groupvec,chatvec, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取群或者会话名称
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getChatName(ArrayList<String> groupvec,ArrayList<Long> chatvec, GetChatNameCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetChatName(groupvec,chatvec);
		// Both lists are packed before the call starts.
		return asyncCall("OfflineMsg", "getChatName", __request, callback, req_timeout, isHash);		
	}

	/**
	 * One string list; bufsize 3 is the count byte, the list tag and the element tag, plus one
	 * byte if chatvec is null.
	 */
	public static byte[] __packGetSingleChatName( ArrayList<String> chatvec )
	{		int bufsize = 3;		if(chatvec == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(chatvec.size());
			for(int m=0;m<chatvec.size();m++){
				bufsize+=MessagePacker.sizeOfString(chatvec.get(m));
			}
		}
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 4);
		// Element tag 3: the ids are strings.
		__jceStream.writeByte((byte) 3);
		if( chatvec == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(chatvec.size());
			for( int i2 = 0; i2 < chatvec.size(); i2++ ) {
				__jceStream.writeString(chatvec.get(i2));
			}		}

		return __originalBytes;
	}

	/**
	 * One map of string keys to string values; one byte must remain before its header.
	 */
	public static int __unpackGetSingleChatName( ResponseNode __resp , TreeMap<String,String> chatName)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read chatName
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 5) )	{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize = __jceUnpack.readInt();
			if (typeSize > 10 * 1024 * 1024 || typeSize < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}for(int i=0 ;i<typeSize ;i++ )	{
				String key ;
				key = __jceUnpack.readString();
				String value ;
				value = __jceUnpack.readString();
				// put overwrites an existing key, so a repeated id keeps its last name.
				chatName.put(key, value);
			}
		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取单点列表名称
	 * @param chatvec 单点列表id
	 * @param chatName id列表名称
	 * @return 错误码
	 */
	public int getSingleChatName(ArrayList<String> chatvec, TreeMap<String,String> chatName)
	{
		// Same defaults as the other short overloads.
		return getSingleChatName(chatvec, chatName, 10000, true);
	}
	
	/**
	 * 功能： 获取单点列表名称
	 * @param chatvec 单点列表id
	 * @param chatName id列表名称
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getSingleChatName(ArrayList<String> chatvec, TreeMap<String,String> chatName, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleChatName(chatvec);
		ResponseNode __resp = invoke("OfflineMsg", "getSingleChatName", __request, req_timeout, isHash);
		// Fills chatName; entries already in it are kept unless a key is sent again.
		return __unpackGetSingleChatName(__resp,chatName);
	}

		
    /**
     * 异步请求: 获取单点列表名称
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getSingleChatName(ArrayList<String> chatvec,GetSingleChatNameCallback callback )
	{
		return async_getSingleChatName(chatvec, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取单点列表名称
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getSingleChatName(ArrayList<String> chatvec, GetSingleChatNameCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetSingleChatName(chatvec);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getSingleChatName", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Same as __packGetSingleChatName but with long elements, hence element tag 2 and sizeOfLong.
	 */
	public static byte[] __packGetGroupChatName( ArrayList<Long> chatvec )
	{		int bufsize = 3;		if(chatvec == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(chatvec.size());
			for(int m=0;m<chatvec.size();m++){
				bufsize+=MessagePacker.sizeOfLong(chatvec.get(m));
			}
		}
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		if( chatvec == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(chatvec.size());
			for( int i2 = 0; i2 < chatvec.size(); i2++ ) {
				__jceStream.writeLong(chatvec.get(i2));
			}		}

		return __originalBytes;
	}

	/**
	 * One map from long ids to names; otherwise like __unpackGetSingleChatName.
	 */
	public static int __unpackGetGroupChatName( ResponseNode __resp , TreeMap<Long,String> chatName)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read chatName
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 5) )	{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize = __jceUnpack.readInt();
			if (typeSize > 10 * 1024 * 1024 || typeSize < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}for(int i=0 ;i<typeSize ;i++ )	{
				Long key ;
				// Keys are read as longs and boxed for the TreeMap.
				key = new Long(__jceUnpack.readLong());
				String value ;
				value = __jceUnpack.readString();
				chatName.put(key, value);
			}
		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取群列表名称
	 * @param chatvec 群列表id
	 * @param chatName id列表名称
	 * @return 错误码
	 */
	public int getGroupChatName(ArrayList<Long> chatvec, TreeMap<Long,String> chatName)
	{
		// Same defaults as the other short overloads.
		return getGroupChatName(chatvec, chatName, 10000, true);
	}
	
	/**
	 * 功能： 获取群列表名称
	 * @param chatvec 群列表id
	 * @param chatName id列表名称
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getGroupChatName(ArrayList<Long> chatvec, TreeMap<Long,String> chatName, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetGroupChatName(chatvec);
		ResponseNode __resp = invoke("OfflineMsg", "getGroupChatName", __request, req_timeout, isHash);
		// Fills chatName from the getGroupChatName reply.
		return __unpackGetGroupChatName(__resp,chatName);
	}

		
    /**
     * 异步请求: 获取群列表名称
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getGroupChatName(ArrayList<Long> chatvec,GetGroupChatNameCallback callback )
	{
		return async_getGroupChatName(chatvec, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取群列表名称
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getGroupChatName(ArrayList<Long> chatvec, GetGroupChatNameCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetGroupChatName(chatvec);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "getGroupChatName", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Four fields: chatKey as string, srcFromId and srcToId as longs, startTime as int. bufsize 5
	 * is the count byte plus four tags; there is no boolean here.
	 */
	public static byte[] __packClearSingleUnreadMsgCount( String chatKey,long srcFromId,long srcToId,int startTime )
	{		int bufsize = 5 + MessagePacker.sizeOfString( chatKey ) + MessagePacker.sizeOfLong( srcFromId ) + MessagePacker.sizeOfLong( srcToId ) + MessagePacker.sizeOfInt( startTime );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(chatKey);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(srcFromId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(srcToId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(startTime);

		return __originalBytes;
	}

	/**
	 * Code-only decode, like __unpackFinishGetOfflineMsg.
	 */
	public static int __unpackClearSingleUnreadMsgCount( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 清除单聊未读消息数
	 * @param chatKey 
	 * @param srcFromId
	 * @param srcToId
	 * @param startTime
	 * @return 错误码
	 */
	public int clearSingleUnreadMsgCount(String chatKey, long srcFromId, long srcToId, int startTime)
	{
		// Same defaults as the other short overloads.
		return clearSingleUnreadMsgCount(chatKey, srcFromId, srcToId, startTime, 10000, true);
	}
	
	/**
	 * 功能： 清除单聊未读消息数
	 * @param chatKey 
	 * @param srcFromId
	 * @param srcToId
	 * @param startTime
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int clearSingleUnreadMsgCount(String chatKey, long srcFromId, long srcToId, int startTime, int req_timeout, boolean isHash)
	{
		byte[] __request = __packClearSingleUnreadMsgCount(chatKey,srcFromId,srcToId,startTime);
		ResponseNode __resp = invoke("OfflineMsg", "clearSingleUnreadMsgCount", __request, req_timeout, isHash);
		// The only result is the server's code.
		return __unpackClearSingleUnreadMsgCount(__resp);
	}

		
    /**
     * 异步请求: 清除单聊未读消息数
     * @return boolean : 是否请求发起成功
     */
	public boolean async_clearSingleUnreadMsgCount(String chatKey,long srcFromId,long srcToId,int startTime,ClearSingleUnreadMsgCountCallback callback )
	{
		return async_clearSingleUnreadMsgCount(chatKey,srcFromId,srcToId,startTime, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 清除单聊未读消息数
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_clearSingleUnreadMsgCount(String chatKey,long srcFromId,long srcToId,int startTime, ClearSingleUnreadMsgCountCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packClearSingleUnreadMsgCount(chatKey,srcFromId,srcToId,startTime);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "clearSingleUnreadMsgCount", __request, callback, req_timeout, isHash);		
	}

	/**
	 * One long, id. Produces the same bytes as __packDelGroupChat for the same id; only the remote
	 * method name tells hide from delete.
	 */
	public static byte[] __packHideGroupChat( long id )
	{		int bufsize = 2 + MessagePacker.sizeOfLong( id );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(id);

		return __originalBytes;
	}

	/**
	 * Code-only decode; there are no output fields.
	 */
	public static int __unpackHideGroupChat( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 隐藏群会话
	 * @param id 
	 * @return 错误码
	 */
	public int hideGroupChat(long id)
	{
		// Same defaults as the other short overloads.
		return hideGroupChat(id, 10000, true);
	}
	
	/**
	 * 功能： 隐藏群会话
	 * @param id 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int hideGroupChat(long id, int req_timeout, boolean isHash)
	{
		byte[] __request = __packHideGroupChat(id);
		// Remote method hideGroupChat; delGroupChat sends identical bytes.
		ResponseNode __resp = invoke("OfflineMsg", "hideGroupChat", __request, req_timeout, isHash);
		return __unpackHideGroupChat(__resp);
	}

		
    /**
     * 异步请求: 隐藏群会话
     * @return boolean : 是否请求发起成功
     */
	public boolean async_hideGroupChat(long id,HideGroupChatCallback callback )
	{
		return async_hideGroupChat(id, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 隐藏群会话
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_hideGroupChat(long id, HideGroupChatCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packHideGroupChat(id);
		// Launches the call; its outcome arrives through the callback.
		return asyncCall("OfflineMsg", "hideGroupChat", __request, callback, req_timeout, isHash);		
	}

	/**
	 * One string, key. Produces the same bytes as __packDelSingleChat for the same key.
	 */
	public static byte[] __packHideSingleChat( String key )
	{		int bufsize = 2 + MessagePacker.sizeOfString( key );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(key);

		return __originalBytes;
	}

	/**
	 * Code-only decode.
	 */
	public static int __unpackHideSingleChat( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 隐藏单聊消息
	 * @param key 
	 * @return 错误码
	 */
	public int hideSingleChat(String key)
	{
		// Same defaults as the other short overloads.
		return hideSingleChat(key, 10000, true);
	}
	
	/**
	 * 功能： 隐藏单聊消息
	 * @param key 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int hideSingleChat(String key, int req_timeout, boolean isHash)
	{
		byte[] __request = __packHideSingleChat(key);
		// Remote method hideSingleChat; delSingleChat sends identical bytes.
		ResponseNode __resp = invoke("OfflineMsg", "hideSingleChat", __request, req_timeout, isHash);
		return __unpackHideSingleChat(__resp);
	}

		
    /**
     * 异步请求: 隐藏单聊消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_hideSingleChat(String key,HideSingleChatCallback callback )
	{
		return async_hideSingleChat(key, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 隐藏单聊消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_hideSingleChat(String key, HideSingleChatCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packHideSingleChat(key);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "hideSingleChat", __request, callback, req_timeout, isHash);		
	}

	/**
	 * One long, id, laid out exactly like __packHideGroupChat.
	 */
	public static byte[] __packDelGroupChat( long id )
	{		int bufsize = 2 + MessagePacker.sizeOfLong( id );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(id);

		return __originalBytes;
	}

	/**
	 * Code-only decode.
	 */
	public static int __unpackDelGroupChat( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 删除群会话
	 * @param id 
	 * @return 错误码
	 */
	public int delGroupChat(long id)
	{
		// Same defaults as the other short overloads.
		return delGroupChat(id, 10000, true);
	}
	
	/**
	 * 功能： 删除群会话
	 * @param id 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int delGroupChat(long id, int req_timeout, boolean isHash)
	{
		byte[] __request = __packDelGroupChat(id);
		// The method name delGroupChat is all that separates this call from hideGroupChat.
		ResponseNode __resp = invoke("OfflineMsg", "delGroupChat", __request, req_timeout, isHash);
		return __unpackDelGroupChat(__resp);
	}

		
    /**
     * 异步请求: 删除群会话
     * @return boolean : 是否请求发起成功
     */
	public boolean async_delGroupChat(long id,DelGroupChatCallback callback )
	{
		return async_delGroupChat(id, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 删除群会话
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_delGroupChat(long id, DelGroupChatCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packDelGroupChat(id);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "delGroupChat", __request, callback, req_timeout, isHash);		
	}

	/**
	 * One string, key, laid out exactly like __packHideSingleChat.
	 */
	public static byte[] __packDelSingleChat( String key )
	{		int bufsize = 2 + MessagePacker.sizeOfString( key );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(key);

		return __originalBytes;
	}

	/**
	 * Code-only decode.
	 */
	public static int __unpackDelSingleChat( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 删除单聊消息
	 * @param key 
	 * @return 错误码
	 */
	public int delSingleChat(String key)
	{
		// Same defaults as the other short overloads.
		return delSingleChat(key, 10000, true);
	}
	
	/**
	 * 功能： 删除单聊消息
	 * @param key 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int delSingleChat(String key, int req_timeout, boolean isHash)
	{
		byte[] __request = __packDelSingleChat(key);
		// The method name delSingleChat is all that separates this call from hideSingleChat.
		ResponseNode __resp = invoke("OfflineMsg", "delSingleChat", __request, req_timeout, isHash);
		return __unpackDelSingleChat(__resp);
	}

		
    /**
     * 异步请求: 删除单聊消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_delSingleChat(String key,DelSingleChatCallback callback )
	{
		return async_delSingleChat(key, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 删除单聊消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_delSingleChat(String key, DelSingleChatCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packDelSingleChat(key);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "delSingleChat", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Three fields: groupId as long, globalId as string, istop as boolean. bufsize 5 is the count
	 * byte, three tags and one byte for the boolean.
	 */
	public static byte[] __packSetGroupTop( long groupId,String globalId,boolean istop )
	{		int bufsize = 5 + MessagePacker.sizeOfLong( groupId ) + MessagePacker.sizeOfString( globalId );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(groupId);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(globalId);
		__jceStream.writeByte((byte) 1);
		// The boolean goes last, after its tag 1.
		__jceStream.writeBoolean(istop);

		return __originalBytes;
	}

	/**
	 * Code-only decode.
	 */
	public static int __unpackSetGroupTop( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 置顶群会话
	 * @param groupId 
	 * @param globalId 
	 * @param istop 
	 * @return 错误码
	 */
	public int setGroupTop(long groupId, String globalId, boolean istop)
	{
		// istop is sent as given; the same call both sets and clears.
		return setGroupTop(groupId, globalId, istop, 10000, true);
	}
	
	/**
	 * 功能： 置顶群会话
	 * @param groupId 
	 * @param globalId 
	 * @param istop 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int setGroupTop(long groupId, String globalId, boolean istop, int req_timeout, boolean isHash)
	{
		byte[] __request = __packSetGroupTop(groupId,globalId,istop);
		// Remote method setGroupTop.
		ResponseNode __resp = invoke("OfflineMsg", "setGroupTop", __request, req_timeout, isHash);
		return __unpackSetGroupTop(__resp);
	}

		
    /**
     * 异步请求: 置顶群会话
     * @return boolean : 是否请求发起成功
     */
	public boolean async_setGroupTop(long groupId,String globalId,boolean istop,SetGroupTopCallback callback )
	{
		return async_setGroupTop(groupId,globalId,istop, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 置顶群会话
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_setGroupTop(long groupId,String globalId,boolean istop, SetGroupTopCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packSetGroupTop(groupId,globalId,istop);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "setGroupTop", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Same shape as __packSetGroupTop except the first field is a string, so it is tagged 3 and
	 * measured with sizeOfString.
	 */
	public static byte[] __packSetSingleTop( String ssoId,String globalId,boolean istop )
	{		int bufsize = 5 + MessagePacker.sizeOfString( ssoId ) + MessagePacker.sizeOfString( globalId );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(ssoId);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(globalId);
		__jceStream.writeByte((byte) 1);
		__jceStream.writeBoolean(istop);

		return __originalBytes;
	}

	/**
	 * Code-only decode.
	 */
	public static int __unpackSetSingleTop( ResponseNode __resp )
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());

		try {
			return __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

	}

	/**
	 * 功能： 置顶单人会话
	 * @param ssoId 
	 * @param globalId 
	 * @param istop 
	 * @return 错误码
	 */
	public int setSingleTop(String ssoId, String globalId, boolean istop)
	{
		// Same defaults as the other short overloads.
		return setSingleTop(ssoId, globalId, istop, 10000, true);
	}
	
	/**
	 * 功能： 置顶单人会话
	 * @param ssoId 
	 * @param globalId 
	 * @param istop 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int setSingleTop(String ssoId, String globalId, boolean istop, int req_timeout, boolean isHash)
	{
		byte[] __request = __packSetSingleTop(ssoId,globalId,istop);
		// Remote method setSingleTop.
		ResponseNode __resp = invoke("OfflineMsg", "setSingleTop", __request, req_timeout, isHash);
		return __unpackSetSingleTop(__resp);
	}

		
    /**
     * 异步请求: 置顶单人会话
     * @return boolean : 是否请求发起成功
     */
	public boolean async_setSingleTop(String ssoId,String globalId,boolean istop,SetSingleTopCallback callback )
	{
		return async_setSingleTop(ssoId,globalId,istop, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 置顶单人会话
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_setSingleTop(String ssoId,String globalId,boolean istop, SetSingleTopCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packSetSingleTop(ssoId,globalId,istop);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "setSingleTop", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Four fields: orgTenantId as long, key as string, begin as long, count as int. bufsize 5 is
	 * the count byte plus four tags.
	 */
	public static byte[] __packGetOrgMsg( long orgTenantId,String key,long begin,int count )
	{		int bufsize = 5 + MessagePacker.sizeOfLong( orgTenantId ) + MessagePacker.sizeOfString( key ) + MessagePacker.sizeOfLong( begin ) + MessagePacker.sizeOfInt( count );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(orgTenantId);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(key);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(begin);
		__jceStream.writeByte((byte) 2);
		// count is the only int; begin above is a long written with writeLong.
		__jceStream.writeValue(count);

		return __originalBytes;
	}

	/**
	 * One record list with nothing after it; one byte must remain before its header.
	 */
	public static int __unpackGetOrgMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				// Appended; records decoded before a failure stay in vecMsg.
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取单个组织单点消息
	 * @param orgTenantId 
	 * @param key 
	 * @param begin 
	 * @param count 
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getOrgMsg(long orgTenantId, String key, long begin, int count, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getOrgMsg(orgTenantId, key, begin, count, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取单个组织单点消息
	 * @param orgTenantId 
	 * @param key 
	 * @param begin 
	 * @param count 
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getOrgMsg(long orgTenantId, String key, long begin, int count, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOrgMsg(orgTenantId,key,begin,count);
		// Remote method getOrgMsg; only vecMsg is filled.
		ResponseNode __resp = invoke("OfflineMsg", "getOrgMsg", __request, req_timeout, isHash);
		return __unpackGetOrgMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取单个组织单点消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getOrgMsg(long orgTenantId,String key,long begin,int count,GetOrgMsgCallback callback )
	{
		return async_getOrgMsg(orgTenantId,key,begin,count, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取单个组织单点消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getOrgMsg(long orgTenantId,String key,long begin,int count, GetOrgMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOrgMsg(orgTenantId,key,begin,count);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "getOrgMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * A long list first, then key as string, begin as long and count as int. bufsize 6 is the
	 * count byte, the list and element tags and three scalar tags; a null orgIdlist adds one byte,
	 * otherwise its size value plus each long.
	 */
	public static byte[] __packGetOrgsMsg( ArrayList<Long> orgIdlist,String key,long begin,int count )
	{		int bufsize = 6;		if(orgIdlist == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(orgIdlist.size());
			for(int m=0;m<orgIdlist.size();m++){
				bufsize+=MessagePacker.sizeOfLong(orgIdlist.get(m));
			}
		}
				// The scalars after the list are sized last, in write order.
				bufsize += MessagePacker.sizeOfString( key ) + MessagePacker.sizeOfLong( begin ) + MessagePacker.sizeOfInt( count );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Four fields: the list and three scalars.
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		// A null orgIdlist is sent as a zero count with no elements.
		if( orgIdlist == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(orgIdlist.size());
			for( int i2 = 0; i2 < orgIdlist.size(); i2++ ) {
				__jceStream.writeLong(orgIdlist.get(i2));
			}		}
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(key);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(begin);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(count);

		return __originalBytes;
	}

	/**
	 * One record list, same as __unpackGetOrgMsg.
	 */
	public static int __unpackGetOrgsMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取多个组织单点消息
	 * @param orgIdlist 
	 * @param key 
	 * @param begin 
	 * @param count 
	 * @param vecMsg 单个单点id消息
	 * @return 错误码
	 */
	public int getOrgsMsg(ArrayList<Long> orgIdlist, String key, long begin, int count, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getOrgsMsg(orgIdlist, key, begin, count, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取多个组织单点消息
	 * @param orgIdlist 
	 * @param key 
	 * @param begin 
	 * @param count 
	 * @param vecMsg 单个单点id消息
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getOrgsMsg(ArrayList<Long> orgIdlist, String key, long begin, int count, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOrgsMsg(orgIdlist,key,begin,count);
		// Remote method getOrgsMsg.
		ResponseNode __resp = invoke("OfflineMsg", "getOrgsMsg", __request, req_timeout, isHash);
		return __unpackGetOrgsMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取多个组织单点消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getOrgsMsg(ArrayList<Long> orgIdlist,String key,long begin,int count,GetOrgsMsgCallback callback )
	{
		return async_getOrgsMsg(orgIdlist,key,begin,count, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取多个组织单点消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getOrgsMsg(ArrayList<Long> orgIdlist,String key,long begin,int count, GetOrgsMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetOrgsMsg(orgIdlist,key,begin,count);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getOrgsMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * id as long, count as int, tenantList as long list, desc as boolean. bufsize 7 is the count
	 * byte, two scalar tags, the list and element tags, the boolean tag and one boolean byte.
	 * Example: a null tenantList gives 7 + 1 plus the sizes of id and count.
	 */
	public static byte[] __packGetAssistantMsg( long id,int count,ArrayList<Long> tenantList,boolean desc )
	{		int bufsize = 7 + MessagePacker.sizeOfLong( id ) + MessagePacker.sizeOfInt( count );		if(tenantList == null)
			bufsize+=1;
		else {
			// The list size value is measured like any int.
			bufsize+=MessagePacker.sizeOfInt(tenantList.size());
			for(int m=0;m<tenantList.size();m++){
				bufsize+=MessagePacker.sizeOfLong(tenantList.get(m));
			}
		}byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(id);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(count);
		// List tag 4 with element tag 2 for longs.
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		if( tenantList == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(tenantList.size());
			for( int i2 = 0; i2 < tenantList.size(); i2++ ) {
				__jceStream.writeLong(tenantList.get(i2));
			}		}
		// desc comes last, after the list.
		__jceStream.writeByte((byte) 1);
		__jceStream.writeBoolean(desc);

		return __originalBytes;
	}

	/**
	 * One record list with no trailing field.
	 */
	public static int __unpackGetAssistantMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param count 
	 * @param tenantList 
	 * @param desc 
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getAssistantMsg(long id, int count, ArrayList<Long> tenantList, boolean desc, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getAssistantMsg(id, count, tenantList, desc, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param count 
	 * @param tenantList 
	 * @param desc 
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getAssistantMsg(long id, int count, ArrayList<Long> tenantList, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAssistantMsg(id,count,tenantList,desc);
		// Remote method getAssistantMsg.
		ResponseNode __resp = invoke("OfflineMsg", "getAssistantMsg", __request, req_timeout, isHash);
		return __unpackGetAssistantMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取该用户小助手消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getAssistantMsg(long id,int count,ArrayList<Long> tenantList,boolean desc,GetAssistantMsgCallback callback )
	{
		return async_getAssistantMsg(id,count,tenantList,desc, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取该用户小助手消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getAssistantMsg(long id,int count,ArrayList<Long> tenantList,boolean desc, GetAssistantMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAssistantMsg(id,count,tenantList,desc);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "getAssistantMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Six fields: id, count, appkey, offset, tenantList, desc. bufsize 9 is the count byte, four
	 * scalar tags, the list and element tags, the boolean tag and one boolean byte.
	 */
	public static byte[] __packGetAsstMsg( long id,int count,String appkey,int offset,ArrayList<Long> tenantList,boolean desc )
	{		int bufsize = 9 + MessagePacker.sizeOfLong( id ) + MessagePacker.sizeOfInt( count ) + MessagePacker.sizeOfString( appkey ) + MessagePacker.sizeOfInt( offset );		if(tenantList == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(tenantList.size());
			for(int m=0;m<tenantList.size();m++){
				bufsize+=MessagePacker.sizeOfLong(tenantList.get(m));
			}
		}byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Six fields, one per argument.
		__jceStream.writeByte((byte) 6);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(id);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(count);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(appkey);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(offset);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		if( tenantList == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(tenantList.size());
			for( int i2 = 0; i2 < tenantList.size(); i2++ ) {
				__jceStream.writeLong(tenantList.get(i2));
			}		}
		// desc last, as in __packGetAssistantMsg.
		__jceStream.writeByte((byte) 1);
		__jceStream.writeBoolean(desc);

		return __originalBytes;
	}

	/**
	 * One record list with no trailing field.
	 */
	public static int __unpackGetAsstMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param desc 
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getAsstMsg(long id, int count, String appkey, int offset, ArrayList<Long> tenantList, boolean desc, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getAsstMsg(id, count, appkey, offset, tenantList, desc, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param desc 
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getAsstMsg(long id, int count, String appkey, int offset, ArrayList<Long> tenantList, boolean desc, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsg(id,count,appkey,offset,tenantList,desc);
		// Remote method getAsstMsg.
		ResponseNode __resp = invoke("OfflineMsg", "getAsstMsg", __request, req_timeout, isHash);
		return __unpackGetAsstMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取该用户小助手消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getAsstMsg(long id,int count,String appkey,int offset,ArrayList<Long> tenantList,boolean desc,GetAsstMsgCallback callback )
	{
		return async_getAsstMsg(id,count,appkey,offset,tenantList,desc, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取该用户小助手消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getAsstMsg(long id,int count,String appkey,int offset,ArrayList<Long> tenantList,boolean desc, GetAsstMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsg(id,count,appkey,offset,tenantList,desc);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getAsstMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Six fields with no boolean: id as string, sendTenantId as long, count, appkey, offset, then
	 * tenantList last. bufsize 8 is the count byte, five scalar tags and the list and element
	 * tags.
	 */
	public static byte[] __packGetAsstMsgBySender( String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList )
	{		int bufsize = 8 + MessagePacker.sizeOfString( id ) + MessagePacker.sizeOfLong( sendTenantId ) + MessagePacker.sizeOfInt( count ) + MessagePacker.sizeOfString( appkey ) + MessagePacker.sizeOfInt( offset );		if(tenantList == null)
			bufsize+=1;
		else {
			bufsize+=MessagePacker.sizeOfInt(tenantList.size());
			for(int m=0;m<tenantList.size();m++){
				bufsize+=MessagePacker.sizeOfLong(tenantList.get(m));
			}
		}byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Six fields; the list is the last one.
		__jceStream.writeByte((byte) 6);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(id);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(sendTenantId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(count);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(appkey);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(offset);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		if( tenantList == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(tenantList.size());
			for( int i2 = 0; i2 < tenantList.size(); i2++ ) {
				__jceStream.writeLong(tenantList.get(i2));
			}		}

		return __originalBytes;
	}

	/**
	 * One record list with no trailing field.
	 */
	public static int __unpackGetAsstMsgBySender( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param sendTenantId 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getAsstMsgBySender(String id, long sendTenantId, int count, String appkey, int offset, ArrayList<Long> tenantList, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getAsstMsgBySender(id, sendTenantId, count, appkey, offset, tenantList, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取该用户小助手消息
	 * @param id 
	 * @param sendTenantId 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getAsstMsgBySender(String id, long sendTenantId, int count, String appkey, int offset, ArrayList<Long> tenantList, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsgBySender(id,sendTenantId,count,appkey,offset,tenantList);
		// Remote method getAsstMsgBySender.
		ResponseNode __resp = invoke("OfflineMsg", "getAsstMsgBySender", __request, req_timeout, isHash);
		return __unpackGetAsstMsgBySender(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取该用户小助手消息
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getAsstMsgBySender(String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList,GetAsstMsgBySenderCallback callback )
	{
		return async_getAsstMsgBySender(id,sendTenantId,count,appkey,offset,tenantList, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取该用户小助手消息
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getAsstMsgBySender(String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList, GetAsstMsgBySenderCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsgBySender(id,sendTenantId,count,appkey,offset,tenantList);
		// Launches the same request asynchronously.
		return asyncCall("OfflineMsg", "getAsstMsgBySender", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Same first six fields as __packGetAsstMsgBySender plus orderAsc as a seventh int after the
	 * list. bufsize 9 is that layout's 8 plus orderAsc's tag, and orderAsc's own size is added
	 * once the list is measured.
	 */
	public static byte[] __packGetAsstMsgBySenderDesc( String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList,int orderAsc )
	{		int bufsize = 9 + MessagePacker.sizeOfString( id ) + MessagePacker.sizeOfLong( sendTenantId ) + MessagePacker.sizeOfInt( count ) + MessagePacker.sizeOfString( appkey ) + MessagePacker.sizeOfInt( offset );		if(tenantList == null)
			bufsize+=1;
		else {
			// The list is measured before orderAsc's size is added, but the total is what matters
			// for the buffer.
			bufsize+=MessagePacker.sizeOfInt(tenantList.size());
			for(int m=0;m<tenantList.size();m++){
				bufsize+=MessagePacker.sizeOfLong(tenantList.get(m));
			}
		}		bufsize+=MessagePacker.sizeOfInt(orderAsc);		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		// Seven fields, one more than the sender request.
		__jceStream.writeByte((byte) 7);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(id);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(sendTenantId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(count);
		__jceStream.writeByte((byte) 3);
		__jceStream.writeString(appkey);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(offset);
		__jceStream.writeByte((byte) 4);
		__jceStream.writeByte((byte) 2);
		if( tenantList == null) __jceStream.writeByte((byte)0);
		else
		{			__jceStream.writeValue(tenantList.size());
			for( int i2 = 0; i2 < tenantList.size(); i2++ ) {
				__jceStream.writeLong(tenantList.get(i2));
			}		}
		// orderAsc follows the list, tagged as a number.
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(orderAsc);

		return __originalBytes;
	}

	/**
	 * One record list with no trailing field.
	 */
	public static int __unpackGetAsstMsgBySenderDesc( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 根据发送方拉取消息，倒序拉取
	 * @param id 
	 * @param sendTenantId 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param orderAsc 
	 * @param vecMsg 消息列表
	 * @return 错误码
	 */
	public int getAsstMsgBySenderDesc(String id, long sendTenantId, int count, String appkey, int offset, ArrayList<Long> tenantList, int orderAsc, ArrayList<OfflineMsgRecord> vecMsg)
	{
		// orderAsc is passed through as an int; no value is checked on this side.
		return getAsstMsgBySenderDesc(id, sendTenantId, count, appkey, offset, tenantList, orderAsc, vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 根据发送方拉取消息，倒序拉取
	 * @param id 
	 * @param sendTenantId 
	 * @param count 
	 * @param appkey 
	 * @param offset 
	 * @param tenantList 
	 * @param orderAsc 
	 * @param vecMsg 消息列表
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getAsstMsgBySenderDesc(String id, long sendTenantId, int count, String appkey, int offset, ArrayList<Long> tenantList, int orderAsc, ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsgBySenderDesc(id,sendTenantId,count,appkey,offset,tenantList,orderAsc);
		// Remote method getAsstMsgBySenderDesc.
		ResponseNode __resp = invoke("OfflineMsg", "getAsstMsgBySenderDesc", __request, req_timeout, isHash);
		return __unpackGetAsstMsgBySenderDesc(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 根据发送方拉取消息，倒序拉取
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getAsstMsgBySenderDesc(String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList,int orderAsc,GetAsstMsgBySenderDescCallback callback )
	{
		return async_getAsstMsgBySenderDesc(id,sendTenantId,count,appkey,offset,tenantList,orderAsc, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 根据发送方拉取消息，倒序拉取
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getAsstMsgBySenderDesc(String id,long sendTenantId,int count,String appkey,int offset,ArrayList<Long> tenantList,int orderAsc, GetAsstMsgBySenderDescCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAsstMsgBySenderDesc(id,sendTenantId,count,appkey,offset,tenantList,orderAsc);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getAsstMsgBySenderDesc", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Zero-field request, one byte.
	 */
	public static byte[] __packGetAppMsg( )
	{		int bufsize = 1;
		byte[] __originalBytes = new byte[bufsize];

		final byte IDLIST_STRUCT_BEGIN = (byte) 0;

		__originalBytes[0] = IDLIST_STRUCT_BEGIN; 

		return __originalBytes;
	}

	/**
	 * One record list with no trailing field.
	 */
	public static int __unpackGetAppMsg( ResponseNode __resp , ArrayList<OfflineMsgRecord> vecMsg)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecMsg
			if ( __jceUnpack.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecMsg.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				OfflineMsgRecord msgRecord;
				msgRecord = new  OfflineMsgRecord() ;
				msgRecord.unpackData(__jceUnpack);
				vecMsg.add(msgRecord);
			}

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 获取具有topic信息的聊天消息，单聊+群聊
	 * @param vecMsg 
	 * @return 错误码
	 */
	public int getAppMsg(ArrayList<OfflineMsgRecord> vecMsg)
	{
		// Same defaults as the other short overloads.
		return getAppMsg(vecMsg, 10000, true);
	}
	
	/**
	 * 功能： 获取具有topic信息的聊天消息，单聊+群聊
	 * @param vecMsg 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getAppMsg(ArrayList<OfflineMsgRecord> vecMsg, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAppMsg();
		ResponseNode __resp = invoke("OfflineMsg", "getAppMsg", __request, req_timeout, isHash);
		// Remote method getAppMsg; only vecMsg is filled.
		return __unpackGetAppMsg(__resp,vecMsg);
	}

		
    /**
     * 异步请求: 获取具有topic信息的聊天消息，单聊+群聊
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getAppMsg(GetAppMsgCallback callback )
	{
		return async_getAppMsg(callback, 10000, true);
	}
	
	/**
	 * 异步请求: 获取具有topic信息的聊天消息，单聊+群聊
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getAppMsg(GetAppMsgCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetAppMsg();
		// Launches the same one-byte request asynchronously.
		return asyncCall("OfflineMsg", "getAppMsg", __request, callback, req_timeout, isHash);		
	}

	/**
	 * Two fields: chatId as long and num as int; bufsize 3 is the count byte and two tags.
	 */
	public static byte[] __packGetChatList( long chatId,int num )
	{		int bufsize = 3 + MessagePacker.sizeOfLong( chatId ) + MessagePacker.sizeOfInt( num );
		byte[] __originalBytes = new byte[bufsize];

		MessagePacker __jceStream = new MessagePacker();
		__jceStream.setOutput(__originalBytes);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeLong(chatId);
		__jceStream.writeByte((byte) 2);
		__jceStream.writeValue(num);

		return __originalBytes;
	}

	/**
	 * Decodes a list of ChatRecord, each reading its own bytes from the reader, followed by
	 * nextChatTime as a long behind tag 2, the same tag the packers use for ints.
	 */
	public static int __unpackGetChatList( ResponseNode __resp , ArrayList<ChatRecord> vecRcd,LongHolder nextChatTime)
	{		int __retcode = __resp.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}

		MessagePacker __jceUnpack = new MessagePacker();
		__jceUnpack.setInput(__resp.getRspdata());
		
		try {
			__retcode = __jceUnpack.readInt();
		}
		catch(PackException ex) {
			return -90006;
		}

		try {
			//read vecRcd
			if ( __jceUnpack.remaining() < 2) {
				// Two output fields, so at least two bytes must remain.
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int typeSize2 = __jceUnpack.readInt();
			if (typeSize2 > 10 * 1024 * 1024 || typeSize2 < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			vecRcd.ensureCapacity(typeSize2);
			for (int j2 = 0; j2 < typeSize2; j2++) {
				ChatRecord msgRecord;
				msgRecord = new  ChatRecord() ;
				msgRecord.unpackData(__jceUnpack);
				// Appended to vecRcd; existing entries are kept.
				vecRcd.add(msgRecord);
			}
			//read nextChatTime
			if (!MessagePacker.matchType(__jceUnpack.readHeader().type, (byte) 2) ) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// nextChatTime is set only after every record decoded, so on a failure it keeps its
			// prior value.
			nextChatTime.setValue(__jceUnpack.readLong());

		}
		catch(PackException ex1)
		{
			if( __retcode != 0 )
				return __retcode;
			return -90006;
		}
		return __retcode;
	}

	/**
	 * 功能： 根据时间获取chatlist
	 * @param chatId 
	 * @param num 
	 * @param vecRcd 
	 * @param nextChatTime 
	 * @return 错误码
	 */
	public int getChatList(long chatId, int num, ArrayList<ChatRecord> vecRcd, LongHolder nextChatTime)
	{
		// Same defaults as the other short overloads.
		return getChatList(chatId, num, vecRcd, nextChatTime, 10000, true);
	}
	
	/**
	 * 功能： 根据时间获取chatlist
	 * @param chatId 
	 * @param num 
	 * @param vecRcd 
	 * @param nextChatTime 
	 * @param req_timeout
	 * @param isHash
	 * @return 错误码
	 */
	public int getChatList(long chatId, int num, ArrayList<ChatRecord> vecRcd, LongHolder nextChatTime, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetChatList(chatId,num);
		ResponseNode __resp = invoke("OfflineMsg", "getChatList", __request, req_timeout, isHash);
		// Fills vecRcd and nextChatTime from the getChatList reply.
		return __unpackGetChatList(__resp,vecRcd,nextChatTime);
	}

		
    /**
     * 异步请求: 根据时间获取chatlist
     * @return boolean : 是否请求发起成功
     */
	public boolean async_getChatList(long chatId,int num,GetChatListCallback callback )
	{
		return async_getChatList(chatId,num, callback, 10000, true);
	}
	
	/**
	 * 异步请求: 根据时间获取chatlist
     * @param callback : Callback函数
     * @return boolean : 是否请求发起成功
	 */
	public boolean async_getChatList(long chatId,int num, GetChatListCallback callback, int req_timeout, boolean isHash)
	{
		byte[] __request = __packGetChatList(chatId,num);
		// Starts the call and returns whether it was launched.
		return asyncCall("OfflineMsg", "getChatList", __request, callback, req_timeout, isHash);		
	}

}
