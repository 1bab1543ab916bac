/*
 * CommentSrvClient is a process-wide RPC client for the remote "CommentSrv" service, obtained
 * through get(). Each remote method has a static __pack method that encodes the arguments into an
 * exactly sized byte array, and a static __unpack method that turns a ResponseNode into a return
 * code and fills outputs the caller supplies. A blocking overload passes the packed bytes to
 * invoke and unpacks the reply. An async overload passes them to asyncCall with a callback whose
 * __process runs the same __unpack method. Overloads without timeout and checkNet use 10000 and
 * true.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.commentstruct.CommentInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CommentSrvClient extends RpcClient {
	
	/**
	 * Guards only the creation of the single instance; reads of an instance that is already set
	 * take no lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Declared volatile so that a thread seeing a non-null reference on the unlocked path also
     * sees a fully constructed client.
     */
    private static volatile CommentSrvClient uniqInstance = null;
    
    public static CommentSrvClient get() {
    	// Fast path: once the instance exists, no locking happens.
    	if(uniqInstance != null){
    		return uniqInstance;
        }
    	uniqLock_.lock();
    	try {
    	// Checked again under the lock because another thread may have created the instance
    	// between the first check and lock(); without this check two clients could be built.
    	if(uniqInstance != null){
    		return uniqInstance;
        }
    	uniqInstance = new CommentSrvClient();
    	} finally {
    	uniqLock_.unlock();
    	}
    	return uniqInstance;
    }

	/**
	 * Returns a new array on each call; nothing is kept between requests.
	 */
	public static byte[] __packAddComment(String bizObject, int context, long bizId, CommentInfo commentInfo) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// Exact buffer size: one field-count byte, then a tag byte plus value size for bizObject,
		// context and bizId, then commentInfo.size() for the nested struct, and a final 1 for its
		// tag byte.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context) +  1 + MessagePacker.sizeOfLong(bizId)
					+ commentInfo.size() + 1;
		output = new byte[__length];

		packer.setBuffer(output);
		// Field count 4, matching the four tagged values written after it.
		packer.writeByte((byte) 4);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		packer.writeByte((byte) 2);
		packer.writeLong(bizId);
		
		// Tag 6 precedes the nested struct; its bytes come from CommentInfo.packData and must fit
		// in the commentInfo.size() bytes counted above.
		packer.writeByte((byte) 6);
		commentInfo.packData(packer);
		
		return output;
	}
	
	public static int __unpackAddComment(ResponseNode response, CommentInfo commentInfo) {
		// A non-zero transport code is returned as is, and the body is not read.
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			// The body starts with the service's own return code; a body too short to hold it
			// yields -90006.
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		try {
			// After the return code comes the count of output fields; at least one is required
			// here.
			if(packer.readLength() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null argument the struct is decoded into a local object, so the caller
			// receives only the return code.
			if(commentInfo == null) commentInfo = new CommentInfo();
			commentInfo.unpackData(packer);
		} catch(PackException e) {
			// A decoding failure returns the service code if it is non-zero and -90006 otherwise;
			// e.g. service code 0 followed by a truncated struct gives -90006.
			return (__lastretcode!=0)?__lastretcode:-90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 发表评论
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param bizId 
	业务ID
	* @param commentInfo 
	评论结构体
	* @param rspCommentInfo 
	回包评论结构体
	 */
	public int addComment(String bizObject, int context, long bizId, CommentInfo commentInfo, CommentInfo rspCommentInfo) 
	{
		// Delegates with the default timeout 10000 and checkNet true.
		return addComment(bizObject, context, bizId, commentInfo, rspCommentInfo, 10000, true);
	}
		
	/**
	 * 发表评论
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param bizId 
	业务ID
	* @param commentInfo 
	评论结构体
	* @param rspCommentInfo 
	回包评论结构体
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int addComment(String bizObject, int context, long bizId, CommentInfo commentInfo, CommentInfo rspCommentInfo, int timeout, boolean checkNet) 
	{
		// Packs the request, blocks in invoke for the reply, then decodes it; commentInfo supplies
		// the request and rspCommentInfo receives the reply.
		return __unpackAddComment(invoke("CommentSrv", "addComment", __packAddComment(bizObject, context, bizId, commentInfo), timeout, checkNet), rspCommentInfo);
	}
		
	public boolean async_addComment(String bizObject, int context, long bizId, CommentInfo commentInfo, AddCommentCallback callback) 
	{
		return async_addComment(bizObject, context, bizId, commentInfo, callback, 10000, true);
	}
	
	public boolean async_addComment(String bizObject, int context, long bizId, CommentInfo commentInfo, AddCommentCallback callback, int timeout, boolean checkNet)
	{
		// The boolean is asyncCall's result; the decoded outcome arrives through
		// AddCommentCallback.__process, which unpacks into a new CommentInfo.
		return asyncCall("CommentSrv", "addComment", __packAddComment(bizObject, context, bizId, commentInfo), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packAddSubComment(String bizObject, int context, long bizId, com.belrebex.protocol.commentstruct.SubCommentInfo subCommentInfo) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// Same layout as __packAddComment, with subCommentInfo.size() for the nested struct and 1
		// for its tag byte.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context) +  1 + MessagePacker.sizeOfLong(bizId)
					+ subCommentInfo.size() + 1;
		output = new byte[__length];

		packer.setBuffer(output);
		packer.writeByte((byte) 4);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		packer.writeByte((byte) 2);
		packer.writeLong(bizId);
		
		packer.writeByte((byte) 6);
		subCommentInfo.packData(packer);
		
		return output;
	}
	
	/**
	 * Decodes one long into subId; return codes follow the same rules as __unpackAddComment.
	 */
	public static int __unpackAddSubComment(ResponseNode response, LongHolder subId) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		try {
			if(packer.readLength() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// subId must be non-null: setValue is called on it directly, with no null handling
			// like the one in __unpackAddComment.
			subId.setValue(packer.readLong());
		} catch(PackException e) {
			return (__lastretcode!=0)?__lastretcode:-90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 发回复评论
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param bizId 
	业务ID
	* @param subCommentInfo 
	回复结构体
	* @param subId 
	评论子ID
	 */
	public int addSubComment(String bizObject, int context, long bizId, com.belrebex.protocol.commentstruct.SubCommentInfo subCommentInfo, LongHolder subId) 
	{
		return addSubComment(bizObject, context, bizId, subCommentInfo, subId, 10000, true);
	}
		
	/**
	 * 发回复评论
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param bizId 
	业务ID
	* @param subCommentInfo 
	回复结构体
	* @param subId 
	评论子ID
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int addSubComment(String bizObject, int context, long bizId, com.belrebex.protocol.commentstruct.SubCommentInfo subCommentInfo, LongHolder subId, int timeout, boolean checkNet) 
	{
		// Blocks for the reply and leaves the decoded id in subId.
		return __unpackAddSubComment(invoke("CommentSrv", "addSubComment", __packAddSubComment(bizObject, context, bizId, subCommentInfo), timeout, checkNet), subId);
	}
		
	public boolean async_addSubComment(String bizObject, int context, long bizId, com.belrebex.protocol.commentstruct.SubCommentInfo subCommentInfo, AddSubCommentCallback callback) 
	{
		return async_addSubComment(bizObject, context, bizId, subCommentInfo, callback, 10000, true);
	}
	
	public boolean async_addSubComment(String bizObject, int context, long bizId, com.belrebex.protocol.commentstruct.SubCommentInfo subCommentInfo, AddSubCommentCallback callback, int timeout, boolean checkNet)
	{
		// AddSubCommentCallback.__process decodes the reply into its own LongHolder and passes the
		// value to process.
		return asyncCall("CommentSrv", "addSubComment", __packAddSubComment(bizObject, context, bizId, subCommentInfo), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packGetCommentList(String bizObject, int context, boolean isHotReturn) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// isHotReturn defaults to true and is only sent when false
		byte __fields = 2;
		if(!isHotReturn) __fields++;
		
		// Base length: the count byte, plus a tag and value for bizObject and for context.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context);
		if(__fields > 2) {
			// One tag byte plus one byte for the boolean value; e.g. isHotReturn false gives a
			// field count of 3 and two extra bytes.
			__length += 1 + 1;
		}
		output = new byte[__length];

		packer.setBuffer(output);
		packer.writeByte(__fields);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		if(__fields > 2) {
			packer.writeByte((byte) 1);
			packer.writeBoolean(isHotReturn);
		}
		
		return output;
	}
	
	/**
	 * Appends the decoded comments to commentList and returns the transport code, the service code
	 * or -90006, as in __unpackAddComment.
	 */
	public static int __unpackGetCommentList(ResponseNode response, ArrayList<CommentInfo> commentList) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		try {
			// At least one output field, the list, must follow the return code.
			if(packer.readLength() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			// Tag 4 precedes the list, which is an int element count followed by each CommentInfo
			// read without a tag of its own.
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.readInt();
			// The count is bounded to 0..10485760 before ensureCapacity, so a negative or huge
			// value fails as a length error instead of driving the allocation.
			if( count > 10485760 || count < 0 )
				throw new PackException(3, "PACK_LENGTH_ERROR");
			commentList.ensureCapacity(count);
			
			// Elements are appended to the caller's list without clearing it first; if one fails
			// to decode, the ones already added stay in the list.
			for(int index=0; index<count; index++) {
				CommentInfo v;
				v = new CommentInfo();
				v.unpackData(packer);
				commentList.add(v);
			}
		} catch(PackException e) {
			return (__lastretcode!=0)?__lastretcode:-90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 拉取点评
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param isHotReturn 
	是否只返回热评 默认为true
	* @param commentList 
	评论列表
	 */
	public int getCommentList(String bizObject, int context, boolean isHotReturn, ArrayList<CommentInfo> commentList) 
	{
		return getCommentList(bizObject, context, isHotReturn, commentList, 10000, true);
	}
		
	/**
	 * 拉取点评
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param isHotReturn 
	是否只返回热评 默认为true
	* @param commentList 
	评论列表
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int getCommentList(String bizObject, int context, boolean isHotReturn, ArrayList<CommentInfo> commentList, int timeout, boolean checkNet) 
	{
		// Decoded comments are appended to commentList, which must be non-null.
		return __unpackGetCommentList(invoke("CommentSrv", "getCommentList", __packGetCommentList(bizObject, context, isHotReturn), timeout, checkNet), commentList);
	}
		
	public boolean async_getCommentList(String bizObject, int context, boolean isHotReturn, GetCommentListCallback callback) 
	{
		return async_getCommentList(bizObject, context, isHotReturn, callback, 10000, true);
	}
	
	public boolean async_getCommentList(String bizObject, int context, boolean isHotReturn, GetCommentListCallback callback, int timeout, boolean checkNet)
	{
		// The callback's __process supplies its own empty list, so async results never land in a
		// caller's list.
		return asyncCall("CommentSrv", "getCommentList", __packGetCommentList(bizObject, context, isHotReturn), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packGetCommentListByPage(String bizObject, int context, int startIndex, int len, boolean isHotReturn) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// isHotReturn defaults to true and is only sent when false
		byte __fields = 4;
		if(!isHotReturn) __fields++;
		
		// Base length covers the count byte and four tagged values: bizObject, context, startIndex
		// and len; the optional boolean adds two bytes below.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context) +  1 + MessagePacker.sizeOfInt(startIndex)
					+  1 + MessagePacker.sizeOfInt(len);
		if(__fields > 4) {
			__length += 1 + 1;
		}
		output = new byte[__length];

		packer.setBuffer(output);
		// Count is 4, or 5 when isHotReturn is false; e.g. startIndex 0, len 20 and isHotReturn
		// true send four fields.
		packer.writeByte(__fields);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		packer.writeByte((byte) 2);
		packer.writeInt(startIndex);
		
		packer.writeByte((byte) 2);
		packer.writeInt(len);
		
		if(__fields > 4) {
			packer.writeByte((byte) 1);
			packer.writeBoolean(isHotReturn);
		}
		
		return output;
	}
	
	/**
	 * Fills total and appends to commentList, with the same return-code rules as the other
	 * __unpack methods.
	 */
	public static int __unpackGetCommentListByPage(ResponseNode response, IntHolder total, ArrayList<CommentInfo> commentList) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		try {
			// Two outputs must follow the return code: the total, then the list.
			if(packer.readLength() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// total is set before the list is read, so a list that fails to decode still leaves
			// the total in the holder.
			total.setValue(packer.readInt());
			
			if(!MessagePacker.isType(packer.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int count = packer.readInt();
			if( count > 10485760 || count < 0 )
				throw new PackException(3, "PACK_LENGTH_ERROR");
			commentList.ensureCapacity(count);
			
			// Same bounded count and append behaviour as __unpackGetCommentList.
			for(int index=0; index<count; index++) {
				CommentInfo v;
				v = new CommentInfo();
				v.unpackData(packer);
				commentList.add(v);
			}
		} catch(PackException e) {
			return (__lastretcode!=0)?__lastretcode:-90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 分页拉取点评
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param startIndex 
	起始位置
	* @param len 
	读取长度
	* @param isHotReturn 
	是否只返回热评 默认为true
	* @param total 
	总数
	* @param commentList 
	评论列表
	 */
	public int getCommentListByPage(String bizObject, int context, int startIndex, int len, boolean isHotReturn, IntHolder total, ArrayList<CommentInfo> commentList) 
	{
		return getCommentListByPage(bizObject, context, startIndex, len, isHotReturn, total, commentList, 10000, true);
	}
		
	/**
	 * 分页拉取点评
	* @param bizObject 
	业务标识，是一个可以唯一标识业务的key
	* @param context 
	业务内容类型
	* @param startIndex 
	起始位置
	* @param len 
	读取长度
	* @param isHotReturn 
	是否只返回热评 默认为true
	* @param total 
	总数
	* @param commentList 
	评论列表
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int getCommentListByPage(String bizObject, int context, int startIndex, int len, boolean isHotReturn, IntHolder total, ArrayList<CommentInfo> commentList, int timeout, boolean checkNet) 
	{
		// Fills both total and commentList; each must be non-null.
		return __unpackGetCommentListByPage(invoke("CommentSrv", "getCommentListByPage", __packGetCommentListByPage(bizObject, context, startIndex, len, isHotReturn), timeout, checkNet), total, commentList);
	}
		
	public boolean async_getCommentListByPage(String bizObject, int context, int startIndex, int len, boolean isHotReturn, GetCommentListByPageCallback callback) 
	{
		return async_getCommentListByPage(bizObject, context, startIndex, len, isHotReturn, callback, 10000, true);
	}
	
	public boolean async_getCommentListByPage(String bizObject, int context, int startIndex, int len, boolean isHotReturn, GetCommentListByPageCallback callback, int timeout, boolean checkNet)
	{
		return asyncCall("CommentSrv", "getCommentListByPage", __packGetCommentListByPage(bizObject, context, startIndex, len, isHotReturn), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packDelComment(String bizObject, int context, long bizId) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// Three tagged fields and no nested struct, so no trailing tag byte is added.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context) +  1 + MessagePacker.sizeOfLong(bizId)
					;
		output = new byte[__length];

		packer.setBuffer(output);
		// Field count 3, for bizObject, context and bizId.
		packer.writeByte((byte) 3);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		packer.writeByte((byte) 2);
		packer.writeLong(bizId);
		
		return output;
	}
	
	/**
	 * Shared by delComment and DelCommentCallback; the reply is decoded to nothing but a return
	 * code.
	 */
	public static int __unpackDelComment(ResponseNode response) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			// Any bytes after the service code are ignored, so a malformed remainder cannot
			// produce -90006.
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 删除一级评论
	 */
	public int delComment(String bizObject, int context, long bizId) 
	{
		return delComment(bizObject, context, bizId, 10000, true);
	}
		
	/**
	 * 删除一级评论
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int delComment(String bizObject, int context, long bizId, int timeout, boolean checkNet) 
	{
		// Returns the transport code if it is non-zero, otherwise the service code, or -90006 when
		// the body lacks it.
		return __unpackDelComment(invoke("CommentSrv", "delComment", __packDelComment(bizObject, context, bizId), timeout, checkNet));
	}
		
	public boolean async_delComment(String bizObject, int context, long bizId, DelCommentCallback callback) 
	{
		return async_delComment(bizObject, context, bizId, callback, 10000, true);
	}
	
	public boolean async_delComment(String bizObject, int context, long bizId, DelCommentCallback callback, int timeout, boolean checkNet)
	{
		return asyncCall("CommentSrv", "delComment", __packDelComment(bizObject, context, bizId), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packDelSubComment(String bizObject, int context, long bizId, long subId) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// Four tagged fields: bizObject, context, bizId and subId, the last two as longs.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context) +  1 + MessagePacker.sizeOfLong(bizId)
					+  1 + MessagePacker.sizeOfLong(subId);
		output = new byte[__length];

		packer.setBuffer(output);
		packer.writeByte((byte) 4);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		packer.writeByte((byte) 2);
		packer.writeLong(bizId);
		
		packer.writeByte((byte) 2);
		packer.writeLong(subId);
		
		return output;
	}
	
	public static int __unpackDelSubComment(ResponseNode response) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			// As with delComment, only the service code is decoded.
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 删除二级评论
	 */
	public int delSubComment(String bizObject, int context, long bizId, long subId) 
	{
		return delSubComment(bizObject, context, bizId, subId, 10000, true);
	}
		
	/**
	 * 删除二级评论
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int delSubComment(String bizObject, int context, long bizId, long subId, int timeout, boolean checkNet) 
	{
		return __unpackDelSubComment(invoke("CommentSrv", "delSubComment", __packDelSubComment(bizObject, context, bizId, subId), timeout, checkNet));
	}
		
	public boolean async_delSubComment(String bizObject, int context, long bizId, long subId, DelSubCommentCallback callback) 
	{
		return async_delSubComment(bizObject, context, bizId, subId, callback, 10000, true);
	}
	
	public boolean async_delSubComment(String bizObject, int context, long bizId, long subId, DelSubCommentCallback callback, int timeout, boolean checkNet)
	{
		return asyncCall("CommentSrv", "delSubComment", __packDelSubComment(bizObject, context, bizId, subId), callback, timeout, checkNet);
	}
	
	

	public static byte[] __packDelCommentList(String bizObject, int context) 
	{
		MessagePacker packer = new MessagePacker();
		byte[] output;
		int __length;
		// Two tagged fields; the count byte written next is 2.
		__length = 1 + 1 + MessagePacker.sizeOfString(bizObject) +  1 + MessagePacker.sizeOfInt(context)
					;
		output = new byte[__length];

		packer.setBuffer(output);
		packer.writeByte((byte) 2);
		
		packer.writeByte((byte) 3);
		packer.writeString(bizObject);
		
		packer.writeByte((byte) 2);
		packer.writeInt(context);
		
		return output;
	}
	
	public static int __unpackDelCommentList(ResponseNode response) {
		int retcode = response.getRetcode();
		if(retcode != 0) return retcode;
		
		MessagePacker packer = new MessagePacker();
		
		packer.wrap(response.getRspdata());
		int __lastretcode;
		try{
			// Only the service code is read from the body.
			__lastretcode = packer.readInt();		
		}catch(PackException e){
			return -90006;
		}
		
		return __lastretcode;
		
	}
	
	/**
	 * 删除所有评论
	 */
	public int delCommentList(String bizObject, int context) 
	{
		return delCommentList(bizObject, context, 10000, true);
	}
		
	/**
	 * 删除所有评论
	* @param timeout 
	超时时间
	* @param checkNet 
	是否检测网络
	 */
	public int delCommentList(String bizObject, int context, int timeout, boolean checkNet) 
	{
		return __unpackDelCommentList(invoke("CommentSrv", "delCommentList", __packDelCommentList(bizObject, context), timeout, checkNet));
	}
		
	public boolean async_delCommentList(String bizObject, int context, DelCommentListCallback callback) 
	{
		return async_delCommentList(bizObject, context, callback, 10000, true);
	}
	
	public boolean async_delCommentList(String bizObject, int context, DelCommentListCallback callback, int timeout, boolean checkNet)
	{
		// DelCommentListCallback.__process applies the same decoding when the reply arrives.
		return asyncCall("CommentSrv", "delCommentList", __packDelCommentList(bizObject, context), callback, timeout, checkNet);
	}
	
	
}
