/*
 * Wraps the six TagGroupSrv remote operations and hands out one shared client through get(). Each
 * operation follows the same path. A static __pack method sizes an exact byte buffer and writes
 * the arguments into it. The instance method sends that buffer under the service name
 * "TagGroupSrv" and the operation's name. A static __unpack method turns the ResponseNode into an
 * int result code and fills any output argument. Every operation has a form that calls invoke and
 * decodes the reply, and an async form that gives the buffer and a callback to asyncCall. The
 * short overloads supply timeout 10000 and isWaitCallBack true.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class TagGroupSrvClient extends RpcClient {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * The field is volatile, so a thread that sees a non-null value on the unlocked check also
	 * sees the fully constructed client.
	 */
	private static volatile TagGroupSrvClient uniqInstance = null;
	public static TagGroupSrvClient get()
	{
		// Once the client exists, this fast path returns it without taking the lock.
		if(uniqInstance != null) {
			return uniqInstance;
		}
		uniqLock_.lock();
		// This is checked again under the lock because another thread may have created the client
		// while this one waited; without the check, two clients could be built.
		if(uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		
		uniqInstance = new TagGroupSrvClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * The decoder is static, like the other pack and unpack methods, so a response handler can
	 * call it without a client instance.
	 */
	public static byte[] __packAddTagGroup(long groupId, TagGroupDetail detail) {
		MessagePacker packer = new MessagePacker();
		// The 3 extra bytes are the count byte and the two type tags. The buffer has no slack, so
		// detail.size() must equal exactly what detail.packData writes.
		byte[]buf = new byte[3 + MessagePacker.sizeOfLong(groupId) + detail.size()];
		packer.setBuffer(buf);
		// field count, then a type tag before each field
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		// Tag 6 precedes a nested structure, which its own packData writes with its own field
		// count.
		packer.writeByte((byte) 6);
		detail.packData(packer);
		return buf;
	}
	/**
	 * The returned code can be the node's retcode, the service's result, or -90006.
	 */
	public static int __unpackAddTagGroup(ResponseNode node, LongHolder outTagGroupId) {
		int retcode = node.getRetcode();
		// A nonzero retcode on the node is returned as is, without reading the body, and
		// outTagGroupId is left untouched.
		if (retcode != 0) {
			return retcode;
		}
		// -90006 remains the result if even the leading int cannot be read.
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			// The first field of the reply is the service's own result code, and the output field
			// follows it.
			result = packer.readInt();
			// If fewer than one field remains after the result, the reply carries no id.
			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			outTagGroupId.setValue(packer.readLong());
			
		}catch(PackException e) {
			// A parse failure after a result of 0 becomes -90006, so a caller never sees success
			// with the output unset. A nonzero service result is kept: a reply of 7 with no id
			// returns 7.
			if (result == 0) {
				result = -90006;
			}
		}
		return result;
	}

	public int addTagGroup(long groupId, TagGroupDetail detail, LongHolder outTagGroupId)
	{
		return addTagGroup(groupId, detail, outTagGroupId, 10000, true);
	}
	
	/**
	 * The returned code comes straight from __unpackAddTagGroup, so it carries that method's
	 * retcode and -90006 rules.
	 */
	public int addTagGroup(long groupId, TagGroupDetail detail, LongHolder outTagGroupId, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packAddTagGroup(groupId, detail);
		ResponseNode resp = invoke("TagGroupSrv", "addTagGroup", vBuffer, timeout, isWaitCallBack);		
		return __unpackAddTagGroup(resp, outTagGroupId);
	}

	public boolean async_addTagGroup(long groupId, TagGroupDetail detail, AddTagGroupCallback callback)
	{
		return async_addTagGroup(groupId, detail, callback, 10000, true);
	}
	
	/**
	 * This returns asyncCall's boolean unchanged; the result code and the new id are not returned
	 * here.
	 */
	public boolean async_addTagGroup(long groupId, TagGroupDetail detail, AddTagGroupCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packAddTagGroup(groupId, detail);
		return asyncCall("TagGroupSrv", "addTagGroup", vBuffer, callback, timeout, isWaitCallBack);
	}
	/**
	 * The layout is the same as addTagGroup's: a count of 2, a long groupId and a nested detail.
	 */
	public static byte[] __packModTagGroup(long groupId, TagGroupDetail detail) {
		MessagePacker packer = new MessagePacker();
		byte[]buf = new byte[3 + MessagePacker.sizeOfLong(groupId) + detail.size()];
		packer.setBuffer(buf);
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		packer.writeByte((byte) 6);
		detail.packData(packer);
		return buf;
	}
	/**
	 * Only the leading result int is read, and anything after it in the reply is ignored.
	 */
	public static int __unpackModTagGroup(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			result = packer.readInt();
			
		}catch(PackException e) {
		}
		return result;
	}

	public int modTagGroup(long groupId, TagGroupDetail detail)
	{
		return modTagGroup(groupId, detail, 10000, true);
	}
	
	public int modTagGroup(long groupId, TagGroupDetail detail, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packModTagGroup(groupId, detail);
		ResponseNode resp = invoke("TagGroupSrv", "modTagGroup", vBuffer, timeout, isWaitCallBack);		
		return __unpackModTagGroup(resp);
	}

	public boolean async_modTagGroup(long groupId, TagGroupDetail detail, ModTagGroupCallback callback)
	{
		return async_modTagGroup(groupId, detail, callback, 10000, true);
	}
	
	public boolean async_modTagGroup(long groupId, TagGroupDetail detail, ModTagGroupCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packModTagGroup(groupId, detail);
		return asyncCall("TagGroupSrv", "modTagGroup", vBuffer, callback, timeout, isWaitCallBack);
	}


	/**
	 * There are two long fields, each preceded by tag 2, so the size is 3 bytes plus both encoded
	 * longs.
	 */
	public static byte[] __packDelTagGroup(long groupId, long tagGroupId) {
		MessagePacker packer = new MessagePacker();
		byte[]buf = new byte[3 + MessagePacker.sizeOfLong(groupId) + MessagePacker.sizeOfLong(tagGroupId)];
		packer.setBuffer(buf);
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		packer.writeByte((byte) 2);
		packer.writeLong(tagGroupId);
		return buf;
	}
	/**
	 * This uses the same rules as __unpackModTagGroup: the node's retcode, else the service
	 * result, else -90006.
	 */
	public static int __unpackDelTagGroup(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			result = packer.readInt();
			
		}catch(PackException e) {
		}
		return result;
	}

	public int delTagGroup(long groupId, long tagGroupId)
	{
		return delTagGroup(groupId, tagGroupId, 10000, true);
	}
	
	public int delTagGroup(long groupId, long tagGroupId, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packDelTagGroup(groupId, tagGroupId);
		ResponseNode resp = invoke("TagGroupSrv", "delTagGroup", vBuffer, timeout, isWaitCallBack);		
		return __unpackDelTagGroup(resp);
	}

	public boolean async_delTagGroup(long groupId, long tagGroupId, DelTagGroupCallback callback)
	{
		return async_delTagGroup(groupId, tagGroupId, callback, 10000, true);
	}
	
	public boolean async_delTagGroup(long groupId, long tagGroupId, DelTagGroupCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packDelTagGroup(groupId, tagGroupId);
		return asyncCall("TagGroupSrv", "delTagGroup", vBuffer, callback, timeout, isWaitCallBack);
	}


	public static byte[] __packDelTagGroups(long groupId, ArrayList<Long> tagGroupIds) {
		MessagePacker packer = new MessagePacker();
		// The 4 fixed bytes are the count byte, groupId's tag, the list tag 4 and its element tag
		// 2.
		int BufferSize = 4 + MessagePacker.sizeOfLong(groupId);
		if (tagGroupIds == null) {
			// A null list costs only the single zero byte written below. Otherwise the size is a
			// length prefix plus each id's encoded long.
			BufferSize += 1;
		} else {
			BufferSize += MessagePacker.sizeOfLength(tagGroupIds.size());
			for (int i_tagGroupIds = 0; i_tagGroupIds < tagGroupIds.size(); ++i_tagGroupIds) {
				// Each element is unboxed here, so a null entry throws NullPointerException before
				// any byte is written.
				BufferSize += MessagePacker.sizeOfLong(tagGroupIds.get(i_tagGroupIds));
			}
		}
		byte[]buf = new byte[BufferSize];
		packer.setBuffer(buf);
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		// Tag 4 marks a list, and the 2 after it gives the element type, matching the long ids.
		packer.writeByte((byte) 4);
		packer.writeByte((byte) 2);
		if (tagGroupIds == null) {
			packer.writeByte((byte) 0);//写入列表为空的字节
		} else {
			// An empty, non-null list goes through writeLength(0) rather than the zero byte used
			// for null.
			packer.writeLength(tagGroupIds.size());
			for (int i_tagGroupIds = 0; i_tagGroupIds < tagGroupIds.size(); ++i_tagGroupIds) {
				packer.writeLong(tagGroupIds.get(i_tagGroupIds));
			}
		}
		return buf;
	}
	public static int __unpackDelTagGroups(ResponseNode node) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			result = packer.readInt();
			
		}catch(PackException e) {
		}
		return result;
	}

	public int delTagGroups(long groupId, ArrayList<Long> tagGroupIds)
	{
		return delTagGroups(groupId, tagGroupIds, 10000, true);
	}
	
	public int delTagGroups(long groupId, ArrayList<Long> tagGroupIds, int timeout, boolean isWaitCallBack)
	{
		// The list is only read while packing, so the caller keeps ownership of it.
		byte[]vBuffer = __packDelTagGroups(groupId, tagGroupIds);
		ResponseNode resp = invoke("TagGroupSrv", "delTagGroups", vBuffer, timeout, isWaitCallBack);		
		return __unpackDelTagGroups(resp);
	}

	public boolean async_delTagGroups(long groupId, ArrayList<Long> tagGroupIds, DelTagGroupsCallback callback)
	{
		return async_delTagGroups(groupId, tagGroupIds, callback, 10000, true);
	}
	
	public boolean async_delTagGroups(long groupId, ArrayList<Long> tagGroupIds, DelTagGroupsCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packDelTagGroups(groupId, tagGroupIds);
		return asyncCall("TagGroupSrv", "delTagGroups", vBuffer, callback, timeout, isWaitCallBack);
	}


	/**
	 * The request layout is the same as __packDelTagGroup: two tagged longs.
	 */
	public static byte[] __packGetTagGroupDetail(long groupId, long tagGroupId) {
		MessagePacker packer = new MessagePacker();
		byte[]buf = new byte[3 + MessagePacker.sizeOfLong(groupId) + MessagePacker.sizeOfLong(tagGroupId)];
		packer.setBuffer(buf);
		packer.writeByte((byte) 2);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		packer.writeByte((byte) 2);
		packer.writeLong(tagGroupId);
		return buf;
	}
	/**
	 * outTagGroup is filled in place when given; the method's own value is only the result code.
	 */
	public static int __unpackGetTagGroupDetail(ResponseNode node, TagGroupDetail outTagGroup) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			result = packer.readInt();
			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The second field of the reply must be a nested structure (tag 6).
			if (!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null outTagGroup, the reply is still parsed into a throwaway object, so a
			// malformed body is still reported as -90006.
			TagGroupDetail detail = outTagGroup == null ? 
									new TagGroupDetail() : outTagGroup;
			detail.unpackData(packer);
			
		}catch(PackException e) {
			if (result == 0) {
				result = -90006;
			}
		}
		return result;
	}

	public int getTagGroupDetail(long groupId, long tagGroupId, TagGroupDetail outTagGroup)
	{
		return getTagGroupDetail(groupId, tagGroupId, outTagGroup, 10000, true);
	}
	
	public int getTagGroupDetail(long groupId, long tagGroupId, TagGroupDetail outTagGroup, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packGetTagGroupDetail(groupId, tagGroupId);
		ResponseNode resp = invoke("TagGroupSrv", "getTagGroupDetail", vBuffer, timeout, isWaitCallBack);		
		return __unpackGetTagGroupDetail(resp, outTagGroup);
	}

	public boolean async_getTagGroupDetail(long groupId, long tagGroupId, GetTagGroupDetailCallback callback)
	{
		return async_getTagGroupDetail(groupId, tagGroupId, callback, 10000, true);
	}
	
	public boolean async_getTagGroupDetail(long groupId, long tagGroupId, GetTagGroupDetailCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packGetTagGroupDetail(groupId, tagGroupId);
		return asyncCall("TagGroupSrv", "getTagGroupDetail", vBuffer, callback, timeout, isWaitCallBack);
	}


	/**
	 * This request has a single field, so the count byte is 1.
	 */
	public static byte[] __packGetTagGroupList(long groupId) {
		MessagePacker packer = new MessagePacker();
		// The 2 bytes are the count byte and the long's tag.
		byte[]buf = new byte[2 + MessagePacker.sizeOfLong(groupId)];
		packer.setBuffer(buf);
		packer.writeByte((byte) 1);
		packer.writeByte((byte) 2);
		packer.writeLong(groupId);
		return buf;
	}
	/**
	 * Decoded entries are appended to outTagGroups, and existing contents are kept. Entries parsed
	 * before a failure stay in the list even though -90006 is returned.
	 */
	public static int __unpackGetTagGroupList(ResponseNode node, ArrayList<TagGroupDetail> outTagGroups) {
		int retcode = node.getRetcode();
		if (retcode != 0) {
			return retcode;
		}
		int result = -90006;
		MessagePacker packer = new MessagePacker();
		packer.setData(node.getRspdata());
		try {
			result = packer.readInt();
			if (packer.remaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int listSize_outTagGroups = packer.readInt();//读取一个数组的大小
			// Negative counts and counts above 10485760 are rejected before ensureCapacity. For
			// example, -1 gives PACK_LENGTH_ERROR, and with a service result of 0 the caller gets
			// -90006.
			if(listSize_outTagGroups > 10485760 || listSize_outTagGroups < 0) { 
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			outTagGroups.ensureCapacity(listSize_outTagGroups);
			for (int i_outTagGroups = 0; i_outTagGroups < listSize_outTagGroups; ++i_outTagGroups) {
				// Each element is a fresh object, so no two list entries share state.
				TagGroupDetail temp_outTagGroups = new TagGroupDetail();
				temp_outTagGroups.unpackData(packer);
				outTagGroups.add(temp_outTagGroups);
			}
			
		}catch(PackException e) {
			if (result == 0) {
				result = -90006;
			}
		}
		return result;
	}

	public int getTagGroupList(long groupId, ArrayList<TagGroupDetail> outTagGroups)
	{
		return getTagGroupList(groupId, outTagGroups, 10000, true);
	}
	
	public int getTagGroupList(long groupId, ArrayList<TagGroupDetail> outTagGroups, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packGetTagGroupList(groupId);
		ResponseNode resp = invoke("TagGroupSrv", "getTagGroupList", vBuffer, timeout, isWaitCallBack);		
		return __unpackGetTagGroupList(resp, outTagGroups);
	}

	public boolean async_getTagGroupList(long groupId, GetTagGroupListCallback callback)
	{
		return async_getTagGroupList(groupId, callback, 10000, true);
	}
	
	/**
	 * This overload has no output list. The decoded list is not returned from this method, which
	 * returns only asyncCall's boolean.
	 */
	public boolean async_getTagGroupList(long groupId, GetTagGroupListCallback callback, int timeout, boolean isWaitCallBack)
	{
		byte[]vBuffer = __packGetTagGroupList(groupId);
		return asyncCall("TagGroupSrv", "getTagGroupList", vBuffer, callback, timeout, isWaitCallBack);
	}


}
