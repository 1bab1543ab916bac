/*
 * Client stub for a remote service called "CloudDisk", with calls for personal and organisation
 * storage, sharing, uploads and download links. Each operation has four parts that work together.
 * A static __pack method measures and then writes the request into an exact-size byte array. A
 * synchronous wrapper sends that array through the inherited invoke and passes the reply to a
 * static __unpack method, which fills caller-supplied holders, lists and maps and returns an int
 * code. An async_ wrapper sends the same bytes through asyncCall with a callback object. The only
 * shared state is the lazily created singleton returned by get().
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskExtInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFilePartInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskQueryFile;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields of its own; every operation is built on the inherited invoke and
 * asyncCall. All of them pass the service name "CloudDisk" plus a method-name string, so one
 * instance can serve all calls.
 */
public class CloudDiskClient extends RpcClient{
    /**
     * Guards only the creation step inside get(); once uniqInstance is set, callers read it
     * without taking this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Marked volatile so that a thread taking the unlocked fast path in get() sees a fully
     * constructed client, as the Java memory model requires for double-checked locking.
     */
    private static volatile CloudDiskClient uniqInstance = null;
    /**
     * Double-checked lazy creation. The first null test avoids locking once the instance exists.
     * The lock and second test stop two threads that both saw null from each building a client.
     * Every caller therefore gets the same object.
     */
    public static CloudDiskClient get() {
        if(uniqInstance != null) return uniqInstance;
        uniqLock_.lock();
        // Another thread may have created the instance while this one waited for the lock, so the
        // value is re-read before constructing.
        if(uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        // Construction happens while the lock is held, and the volatile write publishes the object
        // to unlocked readers.
        uniqInstance = new CloudDiskClient();
        uniqLock_.unlock();
        return uniqInstance;
    }
    
    /**
     * 批量获取用户容量
     * @param uids 用户[ID]列表
     */
    public static byte[] __packGetAllStorageInfo(ArrayList<Long> uids){
        // Request layout: field-count byte, list tag, element tag, then the list body. Those three
        // fixed bytes give the starting size of 3. For uids [7, 8] the total is 3 + intSize(2) +
        // longSize(7) + longSize(8). The sizing pass and the writing pass below must stay in step,
        // because the buffer is allocated at exactly this size.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        // A null list is sent as a single 0 byte instead of a length and elements. The extra 1
        // here pays for the putByte((byte)0) in the writing pass.
        if(null == uids){
            __packSize__ += 1;
        }else{
            // The length prefix is sized from the actual count, matching the putInt that writes it
            // below.
            __packSize__ += MessagePacker.intSize(uids.size());
            for (int i0 = 0; i0 < uids.size(); i0++) {
                Long uids_i0 = uids.get(i0);
                __packSize__ += MessagePacker.longSize(uids_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // The leading byte is the number of top-level fields that follow; this request has only
        // the uid list.
        __messagePacker__.putByte((byte)1);
        // Before a list, the code writes the list tag 4 and then the tag of its elements, here 2,
        // the same tag used before every long.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == uids){
            __messagePacker__.putByte((byte)0);
        }else{
            // A non-null list is written as its size followed by each element in list order; an
            // empty list therefore sends a zero length and no elements.
            __messagePacker__.putInt(uids.size());
            
            for (int i0 = 0; i0 < uids.size(); i0++) {
                Long uids_i0 = uids.get(i0);
                __messagePacker__.putLong(uids_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Decodes the getAllStorageInfo reply. A nonzero transport retcode is returned unchanged with
     * no outputs touched. Otherwise the body gives the service result, a struct and then a map,
     * which are unpacked in that order. The map entries are added to userStorageInfos, so it must
     * be non-null; only storageInfo is null-checked.
     */
    public static int __unpackGetAllStorageInfo(ResponseNode node,CloudDiskStatInfo storageInfo,TreeMap<Long,CloudDiskStatInfo> userStorageInfos){
    	// The retcode from the ResponseNode is checked before any body parsing, so outputs keep
    	// their prior contents when the call itself failed.
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		// The first int in the body is the service's result code. If even that cannot be read,
    		// the fixed fallback -90006 is returned because no better code is known.
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// The reply must declare at least 2 fields, the struct and the map. A shorter reply
    		// raises a PackException, which the catch below turns into a return code.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		// getField reads the next field header, and its type must match the expected tag, 6,
    		// which this file also writes before struct elements.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)6)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		// When no struct is supplied, a fresh local one is unpacked anyway. This keeps the
    		// reader moving past the struct's bytes so the map that follows starts at the right
    		// place.
    		if(null == storageInfo){
    			storageInfo = new CloudDiskStatInfo();
    		}
    		storageInfo.unpackData(___messagePacker___);
    		// Tag 5 introduces the map, whose entry count follows as an int.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)5)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		// Counts outside 0..10485760 are rejected before looping, so a corrupt or negative
    		// length cannot drive a huge or meaningless loop.
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		// Each entry is a bare long key followed by a struct value, with no per-entry tags.
    		// TreeMap.put replaces the value of a repeated key, and entries already in the map
    		// from before the call are kept.
    		for(int i0 = 0; i0 < sizei0; i0++){
        		Long userStorageInfos_k0 = new Long(___messagePacker___.getLong());
        		CloudDiskStatInfo userStorageInfos_v0 = new CloudDiskStatInfo();
        		userStorageInfos_v0.unpackData(___messagePacker___);
        		userStorageInfos.put(userStorageInfos_k0, userStorageInfos_v0);
    		}
        } catch (PackException ___packexception___) {
    		// A decoding failure after the result code prefers the service's own nonzero result,
    		// so a real error code is not hidden by a malformed body. A zero result becomes
    		// -90006. Map entries put before the failure remain.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Convenience overload with a timeout value of 10000 and sendTimes true, both passed straight
     * through to invoke.
     */
    public int getAllStorageInfo(ArrayList<Long> uids,CloudDiskStatInfo storageInfo,TreeMap<Long,CloudDiskStatInfo> userStorageInfos) {
        return getAllStorageInfo(uids,storageInfo,userStorageInfos,10000,true);
    }
    
    /**
     * Blocking path: pack, invoke, then unpack. The returned int is either the transport retcode,
     * the service result or -90006.
     */
    public int getAllStorageInfo(ArrayList<Long> uids,CloudDiskStatInfo storageInfo,TreeMap<Long,CloudDiskStatInfo> userStorageInfos,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetAllStorageInfo(uids);
        return __unpackGetAllStorageInfo(invoke("CloudDisk","getAllStorageInfo",content,timeout ,sendTimes),storageInfo,userStorageInfos);
    }
    
    /**
     * Same request bytes as the blocking form, sent with the default timeout value 10000 and
     * sendTimes true.
     */
    public boolean async_getAllStorageInfo(ArrayList<Long> uids, GetAllStorageInfoCallback callback){
        return async_getAllStorageInfo(uids, callback, 10000, true);
    }
    
    /**
     * Returns whatever asyncCall reports. The callback object is handed over with the bytes, and
     * this method decodes nothing itself.
     */
    public boolean async_getAllStorageInfo(ArrayList<Long> uids,GetAllStorageInfoCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetAllStorageInfo(uids);
        return asyncCall("CloudDisk", "getAllStorageInfo", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取用户云盘文件/文件夹
     * @param uid 用户ID
     */
    public static byte[] __packGetUserData(long uid){
        // Payload is the field-count byte, one tag byte and the uid, hence the base size of 2. For
        // uid 42 the array is 2 + longSize(42) bytes.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        // Tag 2 precedes the long uid; the receiving side checks tags like this one when it
        // matches field types.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
    	return ___ret___;
    }
    /**
     * Decodes two lists in a fixed order, directories first and then files. Both lists are
     * appended to rather than cleared, so entries already present in the caller's lists stay at
     * the front.
     */
    public static int __unpackGetUserData(ResponseNode node,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// Both lists are required, so a reply declaring fewer than 2 fields is rejected before
    		// anything is added.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		// Pre-sizing the ArrayList to the announced count, which is already capped, avoids
    		// repeated growth while appending.
    		dirs.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskDirInfo dirs_i0 = new CloudDiskDirInfo();
        		dirs_i0.unpackData(___messagePacker___);
        		dirs.add(dirs_i0);
    		}
    		
    		// The file list header is read only after every directory has been consumed. A type
    		// mismatch here leaves dirs filled and files untouched.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The second count gets the same 0..10485760 range check as the first, independently.
    		int sizei1 = ___messagePacker___.getInt();
    		if(sizei1 > 10485760 || sizei1 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		files.ensureCapacity(sizei1);
    		for(int i1 = 0; i1 < sizei1; i1++){
        		CloudDiskFileInfo files_i1 = new CloudDiskFileInfo();
        		files_i1.unpackData(___messagePacker___);
        		files.add(files_i1);
    		}
        } catch (PackException ___packexception___) {
    		// On failure, whatever was appended to dirs and files before the error stays in them,
    		// so callers should check the return code before trusting the lists.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * The request bytes are identical to getUserDir's and getTypeUseSize's (just a uid). Only the
     * method-name string passed to invoke tells the operations apart.
     */
    public int getUserData(long uid,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files) {
        return getUserData(uid,dirs,files,10000,true);
    }
    
    /**
     * The dirs and files lists are filled by __unpackGetUserData only when the reply body parses
     * that far.
     */
    public int getUserData(long uid,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetUserData(uid);
        return __unpackGetUserData(invoke("CloudDisk","getUserData",content,timeout ,sendTimes),dirs,files);
    }
    
    /**
     * Default-timeout async variant; the reply goes to the callback passed in.
     */
    public boolean async_getUserData(long uid, GetUserDataCallback callback){
        return async_getUserData(uid, callback, 10000, true);
    }
    
    /**
     * Packs the same single-uid request and queues it through asyncCall under the name
     * "getUserData".
     */
    public boolean async_getUserData(long uid,GetUserDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetUserData(uid);
        return asyncCall("CloudDisk", "getUserData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取用户云盘目录
     * @param uid 用户ID
     */
    public static byte[] __packGetUserDir(long uid){
        // Same layout as __packGetUserData: count byte, tag and uid, with a base size of 2.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
    	return ___ret___;
    }
    /**
     * Single-list reply: at least 1 field, one list of directory structs appended to dirs.
     */
    public static int __unpackGetUserDir(ResponseNode node,ArrayList<CloudDiskDirInfo> dirs){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// One declared field is enough here, unlike the two required by getUserData's reply.
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The count is range-checked before ensureCapacity, so a hostile length cannot trigger
    		// a huge allocation.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		dirs.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskDirInfo dirs_i0 = new CloudDiskDirInfo();
        		dirs_i0.unpackData(___messagePacker___);
        		dirs.add(dirs_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Directories appended before a failure remain in dirs.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getUserDir(long uid,ArrayList<CloudDiskDirInfo> dirs) {
        return getUserDir(uid,dirs,10000,true);
    }
    
    /**
     * Sends the uid-only request under "getUserDir" and decodes only a directory list.
     */
    public int getUserDir(long uid,ArrayList<CloudDiskDirInfo> dirs,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetUserDir(uid);
        return __unpackGetUserDir(invoke("CloudDisk","getUserDir",content,timeout ,sendTimes),dirs);
    }
    
    /**
     * Asynchronous form with the default timeout and sendTimes values.
     */
    public boolean async_getUserDir(long uid, GetUserDirCallback callback){
        return async_getUserDir(uid, callback, 10000, true);
    }
    
    /**
     * The callback passed here receives the reply; nothing is decoded in this method.
     */
    public boolean async_getUserDir(long uid,GetUserDirCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetUserDir(uid);
        return asyncCall("CloudDisk", "getUserDir", content__, callback, timeout, sendTimes);
    }
    /**
     * 创建用户云盘目录
     * @param uid 用户uid
     * @param path 目录路径
     */
    public static byte[] __packAddUserDir(long uid,String path){
        // Base size 3 covers the count byte and the tags before uid and path. For uid 5 and path
        // "a" it is 3 + longSize(5) + stringSize("a").
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        __packSize__ += MessagePacker.stringSize(path);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Two fields follow: the uid, then the path string.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        // Tag 3 precedes every string written in this file.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(path);
    	return ___ret___;
    }
    /**
     * Reads a long then a string, in that order. If the string field fails, did has already been
     * set while fnvCode keeps its earlier value.
     */
    public static int __unpackAddUserDir(ResponseNode node,LongHolder did,StringHolder fnvCode){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// Both output fields are mandatory, so fewer than 2 declared fields is a length error.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The long field is stored as soon as it is read, before the string's tag is checked.
    		did.setValue(___messagePacker___.getLong());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// Second output: the string returned by the service for the new directory.
    		fnvCode.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		// Same fallback rule as the other decoders: the service result if nonzero, otherwise
    		// -90006.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Defaults are a timeout value of 10000 and sendTimes true.
     */
    public int addUserDir(long uid,String path,LongHolder did,StringHolder fnvCode) {
        return addUserDir(uid,path,did,fnvCode,10000,true);
    }
    
    /**
     * did and fnvCode are written only if the body decodes; on a transport error they keep their
     * prior values.
     */
    public int addUserDir(long uid,String path,LongHolder did,StringHolder fnvCode,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddUserDir(uid,path);
        return __unpackAddUserDir(invoke("CloudDisk","addUserDir",content,timeout ,sendTimes),did,fnvCode);
    }
    
    /**
     * Async variant with default timeout; results arrive through the AddUserDirCallback.
     */
    public boolean async_addUserDir(long uid,String path, AddUserDirCallback callback){
        return async_addUserDir(uid,path, callback, 10000, true);
    }
    
    /**
     * Reuses __packAddUserDir, so sync and async calls send byte-identical requests.
     */
    public boolean async_addUserDir(long uid,String path,AddUserDirCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddUserDir(uid,path);
        return asyncCall("CloudDisk", "addUserDir", content__, callback, timeout, sendTimes);
    }
    /**
     * 批量创建用户云盘目录
     * @param uid 用户uid
     * @param pathList 目录路径
     */
    public static byte[] __packAddUserDirs(long uid,ArrayList<String> pathList){
        // Base size 4 covers the count byte, the uid tag, the list tag and the string element tag.
        // For ["x","y"] the total is 4 + longSize(uid) + intSize(2) + stringSize("x") +
        // stringSize("y").
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        // A null pathList costs one byte, the 0 written in place of a length.
        if(null == pathList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(pathList.size());
            for (int i0 = 0; i0 < pathList.size(); i0++) {
                String pathList_i0 = pathList.get(i0);
                __packSize__ += MessagePacker.stringSize(pathList_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        // List tag followed by element tag 3, marking a list of strings.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)3);
        if(null == pathList){
            __messagePacker__.putByte((byte)0);
        }else{
            // Paths are written in list order. Any correspondence with the returned fnvCodes can
            // rely only on that order, since no index is sent.
            __messagePacker__.putInt(pathList.size());
            
            for (int i0 = 0; i0 < pathList.size(); i0++) {
                String pathList_i0 = pathList.get(i0);
                __messagePacker__.putString(pathList_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Appends one string per returned entry to fnvCodes. Earlier contents are kept and no clearing
     * happens.
     */
    public static int __unpackAddUserDirs(ResponseNode node,ArrayList<String> fnvCodes){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// A single list field is required.
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// A negative count or one above 10485760 is treated as a length error rather than
    		// looped over.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		fnvCodes.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		String fnvCodes_i0;
        		fnvCodes_i0 = ___messagePacker___.getString();
        		fnvCodes.add(fnvCodes_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Strings read before a failure remain appended to fnvCodes.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; passes a timeout value of 10000 and sendTimes true.
     */
    public int addUserDirs(long uid,ArrayList<String> pathList,ArrayList<String> fnvCodes) {
        return addUserDirs(uid,pathList,fnvCodes,10000,true);
    }
    
    /**
     * Batch version of addUserDir. Its output is only the list of strings, with no ids.
     */
    public int addUserDirs(long uid,ArrayList<String> pathList,ArrayList<String> fnvCodes,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddUserDirs(uid,pathList);
        return __unpackAddUserDirs(invoke("CloudDisk","addUserDirs",content,timeout ,sendTimes),fnvCodes);
    }
    
    /**
     * Async batch creation with default parameters.
     */
    public boolean async_addUserDirs(long uid,ArrayList<String> pathList, AddUserDirsCallback callback){
        return async_addUserDirs(uid,pathList, callback, 10000, true);
    }
    
    /**
     * Sends the same bytes as the blocking addUserDirs.
     */
    public boolean async_addUserDirs(long uid,ArrayList<String> pathList,AddUserDirsCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddUserDirs(uid,pathList);
        return asyncCall("CloudDisk", "addUserDirs", content__, callback, timeout, sendTimes);
    }
    /**
     * 移动用户文件或文件夹
     * @param uid 用户uid
     * @param dirId 目录id列表
     * @param fileId 文件id列表
     * @param targetId 目标目录
     */
    public static byte[] __packMoveUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,long targetId){
        // Base size 7 covers the count byte, the uid tag, two tag pairs for the id lists and the
        // targetId tag. With dirId [1], fileId null and targetId 9, the size is 7 + longSize(uid)
        // + intSize(1) + longSize(1) + 1 + longSize(9).
        int __packSize__ = 7;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        // A null list is encoded as a single 0 byte, so either list may be null independently.
        if(null == dirId){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(dirId.size());
            for (int i0 = 0; i0 < dirId.size(); i0++) {
                Long dirId_i0 = dirId.get(i0);
                __packSize__ += MessagePacker.longSize(dirId_i0);
            }
        }
        if(null == fileId){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(fileId.size());
            for (int i0 = 0; i0 < fileId.size(); i0++) {
                Long fileId_i0 = fileId.get(i0);
                __packSize__ += MessagePacker.longSize(fileId_i0);
            }
        }
        // targetId is sized last because it is written last; the two passes must list fields in
        // the same order.
        __packSize__ += MessagePacker.longSize(targetId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Four fields: uid, directory id list, file id list, target id.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        // Tag pair for the directory id list: list, then long elements.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == dirId){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(dirId.size());
            
            for (int i0 = 0; i0 < dirId.size(); i0++) {
                Long dirId_i0 = dirId.get(i0);
                __messagePacker__.putLong(dirId_i0);
            }
        }
        // The file id list gets its own tag pair; it is written after the directory list.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == fileId){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(fileId.size());
            
            for (int i0 = 0; i0 < fileId.size(); i0++) {
                Long fileId_i0 = fileId.get(i0);
                __messagePacker__.putLong(fileId_i0);
            }
        }
        // A lone tag 2 and the target id end the request.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(targetId);
    	return ___ret___;
    }
    /**
     * The reply carries only a result code. Any extra body bytes are ignored, and there are no
     * outputs to fill.
     */
    public static int __unpackMoveUserData(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		// If the result int cannot be read, the fixed fallback -90006 is returned.
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload with a timeout value of 10000 and sendTimes true.
     */
    public int moveUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,long targetId) {
        return moveUserData(uid,dirId,fileId,targetId,10000,true);
    }
    
    /**
     * Returns the transport retcode if nonzero, otherwise the service result from
     * __unpackMoveUserData.
     */
    public int moveUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,long targetId,int timeout ,boolean sendTimes) {
    	byte[] content = __packMoveUserData(uid,dirId,fileId,targetId);
        return __unpackMoveUserData(invoke("CloudDisk","moveUserData",content,timeout ,sendTimes));
    }
    
    /**
     * Async move with default settings.
     */
    public boolean async_moveUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,long targetId, MoveUserDataCallback callback){
        return async_moveUserData(uid,dirId,fileId,targetId, callback, 10000, true);
    }
    
    /**
     * Same request bytes as moveUserData, dispatched through asyncCall.
     */
    public boolean async_moveUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,long targetId,MoveUserDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packMoveUserData(uid,dirId,fileId,targetId);
        return asyncCall("CloudDisk", "moveUserData", content__, callback, timeout, sendTimes);
    }
    /**
     * 删除用户文件或文件夹
     * @param uid 用户uid
     * @param dirId 目录id列表
     * @param fileId 文件id列表
     */
    public static byte[] __packDelUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId){
        // Like the move request without the target: base 6 covers the count byte, the uid tag and
        // two list tag pairs.
        int __packSize__ = 6;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        // Each null list becomes one 0 byte. Sending both as null still yields a well-formed
        // three-field request.
        if(null == dirId){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(dirId.size());
            for (int i0 = 0; i0 < dirId.size(); i0++) {
                Long dirId_i0 = dirId.get(i0);
                __packSize__ += MessagePacker.longSize(dirId_i0);
            }
        }
        if(null == fileId){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(fileId.size());
            for (int i0 = 0; i0 < fileId.size(); i0++) {
                Long fileId_i0 = fileId.get(i0);
                __packSize__ += MessagePacker.longSize(fileId_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Three fields: uid, directory ids, file ids.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == dirId){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(dirId.size());
            
            for (int i0 = 0; i0 < dirId.size(); i0++) {
                Long dirId_i0 = dirId.get(i0);
                __messagePacker__.putLong(dirId_i0);
            }
        }
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == fileId){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(fileId.size());
            
            for (int i0 = 0; i0 < fileId.size(); i0++) {
                Long fileId_i0 = fileId.get(i0);
                __messagePacker__.putLong(fileId_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Result-only decoder: a nonzero transport retcode is returned as-is, otherwise the leading
     * int.
     */
    public static int __unpackDelUserData(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int delUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId) {
        return delUserData(uid,dirId,fileId,10000,true);
    }
    
    /**
     * Deletes by id lists; only a status code comes back.
     */
    public int delUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,int timeout ,boolean sendTimes) {
    	byte[] content = __packDelUserData(uid,dirId,fileId);
        return __unpackDelUserData(invoke("CloudDisk","delUserData",content,timeout ,sendTimes));
    }
    
    /**
     * Async delete with default timeout.
     */
    public boolean async_delUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId, DelUserDataCallback callback){
        return async_delUserData(uid,dirId,fileId, callback, 10000, true);
    }
    
    /**
     * The callback receives the reply; this method returns only asyncCall's boolean.
     */
    public boolean async_delUserData(long uid,ArrayList<Long> dirId,ArrayList<Long> fileId,DelUserDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packDelUserData(uid,dirId,fileId);
        return asyncCall("CloudDisk", "delUserData", content__, callback, timeout, sendTimes);
    }
    /**
     * 重命名用户文件
     * @param uid 用户uid
     * @param newName 新名字
     */
    public static byte[] __packModifyUserFileName(long uid,String newName){
        // Same byte layout as __packAddUserDir and __packModifyUserDirName: count byte, uid, tag
        // and string. Only uid and the new name are sent.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        __packSize__ += MessagePacker.stringSize(newName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Two fields; no file id is part of this request.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(newName);
    	return ___ret___;
    }
    /**
     * Result-only decoder; no output parameters.
     */
    public static int __unpackModifyUserFileName(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload using a timeout value of 10000 and sendTimes true.
     */
    public int modifyUserFileName(long uid,String newName) {
        return modifyUserFileName(uid,newName,10000,true);
    }
    
    /**
     * Sends under "modifyUserFileName"; the method-name string is what tells it apart from the
     * directory rename with identical bytes.
     */
    public int modifyUserFileName(long uid,String newName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyUserFileName(uid,newName);
        return __unpackModifyUserFileName(invoke("CloudDisk","modifyUserFileName",content,timeout ,sendTimes));
    }
    
    /**
     * Async rename with defaults.
     */
    public boolean async_modifyUserFileName(long uid,String newName, ModifyUserFileNameCallback callback){
        return async_modifyUserFileName(uid,newName, callback, 10000, true);
    }
    
    /**
     * Reuses the pack method so both call styles send the same bytes.
     */
    public boolean async_modifyUserFileName(long uid,String newName,ModifyUserFileNameCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyUserFileName(uid,newName);
        return asyncCall("CloudDisk", "modifyUserFileName", content__, callback, timeout, sendTimes);
    }
    /**
     * 重命名用户云盘目录
     * @param uid 用户uid
     * @param newName 新名字
     */
    public static byte[] __packModifyUserDirName(long uid,String newName){
        // Byte-identical to __packModifyUserFileName; base 3 = count byte plus two tags.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        __packSize__ += MessagePacker.stringSize(newName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(newName);
    	return ___ret___;
    }
    /**
     * Result-only decoder; the body after the result int is not read.
     */
    public static int __unpackModifyUserDirName(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; passes a timeout value of 10000 and sendTimes true.
     */
    public int modifyUserDirName(long uid,String newName) {
        return modifyUserDirName(uid,newName,10000,true);
    }
    
    /**
     * Returns the retcode or service result; there is nothing else to decode.
     */
    public int modifyUserDirName(long uid,String newName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyUserDirName(uid,newName);
        return __unpackModifyUserDirName(invoke("CloudDisk","modifyUserDirName",content,timeout ,sendTimes));
    }
    
    /**
     * Async directory rename with default settings.
     */
    public boolean async_modifyUserDirName(long uid,String newName, ModifyUserDirNameCallback callback){
        return async_modifyUserDirName(uid,newName, callback, 10000, true);
    }
    
    /**
     * Dispatched under "modifyUserDirName" through asyncCall.
     */
    public boolean async_modifyUserDirName(long uid,String newName,ModifyUserDirNameCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyUserDirName(uid,newName);
        return asyncCall("CloudDisk", "modifyUserDirName", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司公共云盘空间
     * @param orgId 公司id
     */
    public static byte[] __packGetOrgPublicData(long orgId){
        // Single-id request: count byte, tag and orgId, for a base size of 2.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Reads a long and an int, then a boolean only when the reply declares a third field. This
     * lets replies with just two fields still decode successfully.
     */
    public static int __unpackGetOrgPublicData(ResponseNode node,LongHolder version,IntHolder config,BooleanHolder hasOrg){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        // hasOrg is reset to false before parsing, so a two-field reply reports false rather than
        // a stale value. This reset happens only after the retcode check passes.
        hasOrg.setValue(false);
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// The count is kept in a local because it decides, after the mandatory fields, whether
    		// the optional boolean is read.
    		byte ___fieldCount___ = ___messagePacker___.getByte();
    		if (___fieldCount___ < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// Tag 2 is checked before the long version value.
    		version.setValue(___messagePacker___.getLong());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The int is read after a tag 2 check, the same tag used before longs elsewhere in
    		// this file.
    		config.setValue(___messagePacker___.getInt());
    		// hasOrg is optional in older responses
    		if (___fieldCount___ >= 3) {
    			// Tag 1 is expected here, the same tag this file writes before byte and boolean
    			// fields.
    			if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)1)) {
    				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    			}
    			
    			hasOrg.setValue(___messagePacker___.getBoolean());
    		}
        } catch (PackException ___packexception___) {
    		// If the optional boolean is malformed, version and config have already been set while
    		// the code still reports a failure.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgPublicData(long orgId,LongHolder version,IntHolder config,BooleanHolder hasOrg) {
        return getOrgPublicData(orgId,version,config,hasOrg,10000,true);
    }
    
    /**
     * Fills version, config and hasOrg through the holders.
     */
    public int getOrgPublicData(long orgId,LongHolder version,IntHolder config,BooleanHolder hasOrg,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgPublicData(orgId);
        return __unpackGetOrgPublicData(invoke("CloudDisk","getOrgPublicData",content,timeout ,sendTimes),version,config,hasOrg);
    }
    
    /**
     * Async variant with default timeout.
     */
    public boolean async_getOrgPublicData(long orgId, GetOrgPublicDataCallback callback){
        return async_getOrgPublicData(orgId, callback, 10000, true);
    }
    
    /**
     * Same single-orgId request bytes as the blocking call.
     */
    public boolean async_getOrgPublicData(long orgId,GetOrgPublicDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgPublicData(orgId);
        return asyncCall("CloudDisk", "getOrgPublicData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司共享
     * @param orgId 公司ID
     */
    public static byte[] __packGetOrgShareData(long orgId){
        // Count byte and tag plus orgId, giving a base of 2; identical to the other org-only
        // requests.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Appends share-group structs to shareGroups; one list field is required.
     */
    public static int __unpackGetOrgShareData(ResponseNode node,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The list length is capped at 10485760 and must be non-negative.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		shareGroups.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskOrgShareGroupInfo shareGroups_i0 = new CloudDiskOrgShareGroupInfo();
        		shareGroups_i0.unpackData(___messagePacker___);
        		shareGroups.add(shareGroups_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Structs appended before a failure stay in shareGroups.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgShareData(long orgId,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups) {
        return getOrgShareData(orgId,shareGroups,10000,true);
    }
    
    /**
     * Sent under "getOrgShareData"; the same bytes are also sent by getOrgAllShareData under its
     * own name.
     */
    public int getOrgShareData(long orgId,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgShareData(orgId);
        return __unpackGetOrgShareData(invoke("CloudDisk","getOrgShareData",content,timeout ,sendTimes),shareGroups);
    }
    
    /**
     * Async form with default settings.
     */
    public boolean async_getOrgShareData(long orgId, GetOrgShareDataCallback callback){
        return async_getOrgShareData(orgId, callback, 10000, true);
    }
    
    /**
     * Dispatches the orgId-only request via asyncCall.
     */
    public boolean async_getOrgShareData(long orgId,GetOrgShareDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgShareData(orgId);
        return asyncCall("CloudDisk", "getOrgShareData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司群聊
     * @param orgId 公司ID
     */
    public static byte[] __packGetOrgChatData(long orgId){
        // Same orgId-only layout and base size 2 as the other org lookups.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Appends chat-group structs to chatGroups after the usual result, field-count and tag checks.
     */
    public static int __unpackGetOrgChatData(ResponseNode node,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The length is validated before ensureCapacity reserves space.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		chatGroups.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskOrgChatGroupInfo chatGroups_i0 = new CloudDiskOrgChatGroupInfo();
        		chatGroups_i0.unpackData(___messagePacker___);
        		chatGroups.add(chatGroups_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Partial lists are left in place on failure.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgChatData(long orgId,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups) {
        return getOrgChatData(orgId,chatGroups,10000,true);
    }
    
    /**
     * Blocking chat-group query.
     */
    public int getOrgChatData(long orgId,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgChatData(orgId);
        return __unpackGetOrgChatData(invoke("CloudDisk","getOrgChatData",content,timeout ,sendTimes),chatGroups);
    }
    
    /**
     * Async chat-group query with defaults.
     */
    public boolean async_getOrgChatData(long orgId, GetOrgChatDataCallback callback){
        return async_getOrgChatData(orgId, callback, 10000, true);
    }
    
    /**
     * Dispatches through asyncCall with the same bytes as the blocking call.
     */
    public boolean async_getOrgChatData(long orgId,GetOrgChatDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgChatData(orgId);
        return asyncCall("CloudDisk", "getOrgChatData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司共享操作权限
     * @param orgId 公司ID
     * @param type 类型
     * @param targetId 目标ID
     */
    public static byte[] __packGetOrgShareOptType(long orgId,byte type,long targetId){
        // Fixed bytes total 5: count, orgId tag, type tag, the raw type byte and targetId tag.
        // That is the 3 here plus the 2 added for the type field.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        // The byte field costs exactly 2 bytes, its tag plus the byte itself, so no size helper is
        // needed.
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(targetId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        // Tag 1 and then the caller's type byte, written verbatim.
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(targetId);
    	return ___ret___;
    }
    /**
     * Decodes a mandatory int followed by a boolean that is present only when the reply declares
     * at least 2 fields.
     */
    public static int __unpackGetOrgShareOptType(ResponseNode node,IntHolder optType,BooleanHolder isCreator){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        // isCreator is reset to false first, so a one-field reply reports false rather than a
        // previous value.
        isCreator.setValue(false);
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// The count is stored because the optional isCreator field depends on it.
    		byte ___fieldCount___ = ___messagePacker___.getByte();
    		if (___fieldCount___ < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The permission value is read as an int after a tag 2 check.
    		optType.setValue(___messagePacker___.getInt());
    		// isCreator is optional in older responses
    		if (___fieldCount___ >= 2) {
    			// The optional boolean must carry tag 1; a wrong tag makes the whole call return a
    			// failure code even though optType was set.
    			if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)1)) {
    				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    			}
    			
    			isCreator.setValue(___messagePacker___.getBoolean());
    		}
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgShareOptType(long orgId,byte type,long targetId,IntHolder optType,BooleanHolder isCreator) {
        return getOrgShareOptType(orgId,type,targetId,optType,isCreator,10000,true);
    }
    
    /**
     * Returns the code, with results in the optType and isCreator holders.
     */
    public int getOrgShareOptType(long orgId,byte type,long targetId,IntHolder optType,BooleanHolder isCreator,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgShareOptType(orgId,type,targetId);
        return __unpackGetOrgShareOptType(invoke("CloudDisk","getOrgShareOptType",content,timeout ,sendTimes),optType,isCreator);
    }
    
    /**
     * Async permission query with defaults.
     */
    public boolean async_getOrgShareOptType(long orgId,byte type,long targetId, GetOrgShareOptTypeCallback callback){
        return async_getOrgShareOptType(orgId,type,targetId, callback, 10000, true);
    }
    
    /**
     * Sends the same three-field request through asyncCall.
     */
    public boolean async_getOrgShareOptType(long orgId,byte type,long targetId,GetOrgShareOptTypeCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgShareOptType(orgId,type,targetId);
        return asyncCall("CloudDisk", "getOrgShareOptType", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司云盘文件/文件夹
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     */
    public static byte[] __packGetOrgData(long orgId,byte type,long dirId,long fileId){
        // Fixed bytes total 6: count, orgId tag, type tag, type byte, dirId tag and fileId tag,
        // from 2 + 2 + 2. With orgId 1, dirId 2 and fileId 3, the size is 6 + longSize(1) +
        // longSize(2) + longSize(3).
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Four fields in a fixed order: orgId, type, dirId, fileId. Many organisation requests
        // below start with this same prefix.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
    	return ___ret___;
    }
    /**
     * Same reply shape as __unpackGetUserData: a directory list, then a file list, both appended.
     */
    public static int __unpackGetOrgData(ResponseNode node,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// Both lists are mandatory, so fewer than 2 fields fails before anything is appended.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		dirs.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskDirInfo dirs_i0 = new CloudDiskDirInfo();
        		dirs_i0.unpackData(___messagePacker___);
        		dirs.add(dirs_i0);
    		}
    		
    		// The file list tag is checked only after all directories are read, so a failure here
    		// leaves dirs populated.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei1 = ___messagePacker___.getInt();
    		if(sizei1 > 10485760 || sizei1 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		files.ensureCapacity(sizei1);
    		for(int i1 = 0; i1 < sizei1; i1++){
        		CloudDiskFileInfo files_i1 = new CloudDiskFileInfo();
        		files_i1.unpackData(___messagePacker___);
        		files.add(files_i1);
    		}
        } catch (PackException ___packexception___) {
    		// Directories and files appended before a failure remain in the caller's lists.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files) {
        return getOrgData(orgId,type,dirId,fileId,dirs,files,10000,true);
    }
    
    /**
     * Organisation counterpart of getUserData, addressed by orgId, type, dirId and fileId.
     */
    public int getOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskDirInfo> dirs,ArrayList<CloudDiskFileInfo> files,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgData(orgId,type,dirId,fileId);
        return __unpackGetOrgData(invoke("CloudDisk","getOrgData",content,timeout ,sendTimes),dirs,files);
    }
    
    /**
     * Async form with defaults.
     */
    public boolean async_getOrgData(long orgId,byte type,long dirId,long fileId, GetOrgDataCallback callback){
        return async_getOrgData(orgId,type,dirId,fileId, callback, 10000, true);
    }
    
    /**
     * Dispatches the four-field request through asyncCall.
     */
    public boolean async_getOrgData(long orgId,byte type,long dirId,long fileId,GetOrgDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgData(orgId,type,dirId,fileId);
        return asyncCall("CloudDisk", "getOrgData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取文件夹信息
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     */
    public static byte[] __packGetOrgDir(long orgId,byte type,long dirId,long fileId){
        // Byte-identical to __packGetOrgData; only the invoked method name differs.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
    	return ___ret___;
    }
    /**
     * Directory-only reply: one list, at least 1 field.
     */
    public static int __unpackGetOrgDir(ResponseNode node,ArrayList<CloudDiskDirInfo> dirs){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The count is range-checked before reserving capacity.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		dirs.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskDirInfo dirs_i0 = new CloudDiskDirInfo();
        		dirs_i0.unpackData(___messagePacker___);
        		dirs.add(dirs_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Partially filled dirs are left as they are on failure.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgDir(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskDirInfo> dirs) {
        return getOrgDir(orgId,type,dirId,fileId,dirs,10000,true);
    }
    
    /**
     * Returns directories only, unlike getOrgData, even though the request bytes are the same.
     */
    public int getOrgDir(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskDirInfo> dirs,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgDir(orgId,type,dirId,fileId);
        return __unpackGetOrgDir(invoke("CloudDisk","getOrgDir",content,timeout ,sendTimes),dirs);
    }
    
    /**
     * Async directory query with defaults.
     */
    public boolean async_getOrgDir(long orgId,byte type,long dirId,long fileId, GetOrgDirCallback callback){
        return async_getOrgDir(orgId,type,dirId,fileId, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking getOrgDir.
     */
    public boolean async_getOrgDir(long orgId,byte type,long dirId,long fileId,GetOrgDirCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgDir(orgId,type,dirId,fileId);
        return asyncCall("CloudDisk", "getOrgDir", content__, callback, timeout, sendTimes);
    }
    /**
     * 创建公司云盘目录
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param name 目录名称
     */
    public static byte[] __packAddOrgDir(long orgId,byte type,long dirId,long fileId,String name){
        // The four-field org prefix plus a name string: fixed bytes 3 + 2 + 2 = 7, covering count,
        // four tags, the type byte and the name tag.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        __packSize__ += MessagePacker.stringSize(name);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Five fields; the name comes last.
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        // Tag 3 and the directory name end the request.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(name);
    	return ___ret___;
    }
    /**
     * Here dirId is an output holder. addOrgDir passes its did holder into it, not the request's
     * dirId value.
     */
    public static int __unpackAddOrgDir(ResponseNode node,LongHolder dirId,StringHolder fnvCode){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// Both the id and the string are required.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The id is stored before the string's tag is checked, so it can be set even when the
    		// call reports failure.
    		dirId.setValue(___messagePacker___.getLong());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		fnvCode.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * dirId is the parent sent in the request, while did receives the id the service returns.
     */
    public int addOrgDir(long orgId,byte type,long dirId,long fileId,String name,LongHolder did,StringHolder fnvCode) {
        return addOrgDir(orgId,type,dirId,fileId,name,did,fnvCode,10000,true);
    }
    
    /**
     * Packs five request fields and decodes into did and fnvCode.
     */
    public int addOrgDir(long orgId,byte type,long dirId,long fileId,String name,LongHolder did,StringHolder fnvCode,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddOrgDir(orgId,type,dirId,fileId,name);
        return __unpackAddOrgDir(invoke("CloudDisk","addOrgDir",content,timeout ,sendTimes),did,fnvCode);
    }
    
    /**
     * Async variant with default timeout and sendTimes.
     */
    public boolean async_addOrgDir(long orgId,byte type,long dirId,long fileId,String name, AddOrgDirCallback callback){
        return async_addOrgDir(orgId,type,dirId,fileId,name, callback, 10000, true);
    }
    
    /**
     * Sends the same bytes as the blocking addOrgDir.
     */
    public boolean async_addOrgDir(long orgId,byte type,long dirId,long fileId,String name,AddOrgDirCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddOrgDir(orgId,type,dirId,fileId,name);
        return asyncCall("CloudDisk", "addOrgDir", content__, callback, timeout, sendTimes);
    }
    /**
     * 批量创建公司云盘目录
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param nameList 目录名称列表
     */
    public static byte[] __packAddOrgDirs(long orgId,byte type,long dirId,long fileId,ArrayList<String> nameList){
        // Fixed bytes 4 + 2 + 2 = 8: count, four field tags, the type byte, and the list tag with
        // its string element tag.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        // A null nameList is sent as one 0 byte.
        if(null == nameList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(nameList.size());
            for (int i0 = 0; i0 < nameList.size(); i0++) {
                String nameList_i0 = nameList.get(i0);
                __packSize__ += MessagePacker.stringSize(nameList_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        // List tag 4 with element tag 3 marks a list of names.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)3);
        if(null == nameList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(nameList.size());
            
            for (int i0 = 0; i0 < nameList.size(); i0++) {
                String nameList_i0 = nameList.get(i0);
                __messagePacker__.putString(nameList_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Appends returned strings to fnvCodeList in the order the service sends them.
     */
    public static int __unpackAddOrgDirs(ResponseNode node,ArrayList<String> fnvCodeList){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// Counts outside 0..10485760 are rejected.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		fnvCodeList.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		String fnvCodeList_i0;
        		fnvCodeList_i0 = ___messagePacker___.getString();
        		fnvCodeList.add(fnvCodeList_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Strings read before a failure remain in fnvCodeList.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int addOrgDirs(long orgId,byte type,long dirId,long fileId,ArrayList<String> nameList,ArrayList<String> fnvCodeList) {
        return addOrgDirs(orgId,type,dirId,fileId,nameList,fnvCodeList,10000,true);
    }
    
    /**
     * Batch form of addOrgDir; only strings come back, no ids.
     */
    public int addOrgDirs(long orgId,byte type,long dirId,long fileId,ArrayList<String> nameList,ArrayList<String> fnvCodeList,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddOrgDirs(orgId,type,dirId,fileId,nameList);
        return __unpackAddOrgDirs(invoke("CloudDisk","addOrgDirs",content,timeout ,sendTimes),fnvCodeList);
    }
    
    /**
     * Async batch creation with defaults.
     */
    public boolean async_addOrgDirs(long orgId,byte type,long dirId,long fileId,ArrayList<String> nameList, AddOrgDirsCallback callback){
        return async_addOrgDirs(orgId,type,dirId,fileId,nameList, callback, 10000, true);
    }
    
    /**
     * Dispatches the batch request via asyncCall.
     */
    public boolean async_addOrgDirs(long orgId,byte type,long dirId,long fileId,ArrayList<String> nameList,AddOrgDirsCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddOrgDirs(orgId,type,dirId,fileId,nameList);
        return asyncCall("CloudDisk", "addOrgDirs", content__, callback, timeout, sendTimes);
    }
    /**
     * 移动文件或文件夹
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param dirIds 文件夹ids
     * @param fileIds 文件ids
     * @param targetId 目标文件ID
     */
    public static byte[] __packMoveOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,long targetId){
        // Fixed bytes 7 + 2 + 2 = 11: count, orgId, dirId and fileId tags, type tag and byte, two
        // list tag pairs, and the targetId tag.
        int __packSize__ = 7;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        // Either id list may be null; each costs one 0 byte in that case.
        if(null == dirIds){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(dirIds.size());
            for (int i0 = 0; i0 < dirIds.size(); i0++) {
                Long dirIds_i0 = dirIds.get(i0);
                __packSize__ += MessagePacker.longSize(dirIds_i0);
            }
        }
        if(null == fileIds){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(fileIds.size());
            for (int i0 = 0; i0 < fileIds.size(); i0++) {
                Long fileIds_i0 = fileIds.get(i0);
                __packSize__ += MessagePacker.longSize(fileIds_i0);
            }
        }
        __packSize__ += MessagePacker.longSize(targetId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Seven fields: the four-field org prefix, two id lists and the target.
        __messagePacker__.putByte((byte)7);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        // Tag pair for the directory id list, written before the file id list.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == dirIds){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(dirIds.size());
            
            for (int i0 = 0; i0 < dirIds.size(); i0++) {
                Long dirIds_i0 = dirIds.get(i0);
                __messagePacker__.putLong(dirIds_i0);
            }
        }
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == fileIds){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(fileIds.size());
            
            for (int i0 = 0; i0 < fileIds.size(); i0++) {
                Long fileIds_i0 = fileIds.get(i0);
                __messagePacker__.putLong(fileIds_i0);
            }
        }
        // The target id is the last field.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(targetId);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackMoveOrgData(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int moveOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,long targetId) {
        return moveOrgData(orgId,type,dirId,fileId,dirIds,fileIds,targetId,10000,true);
    }
    
    /**
     * Returns only a status code; there are no output parameters.
     */
    public int moveOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,long targetId,int timeout ,boolean sendTimes) {
    	byte[] content = __packMoveOrgData(orgId,type,dirId,fileId,dirIds,fileIds,targetId);
        return __unpackMoveOrgData(invoke("CloudDisk","moveOrgData",content,timeout ,sendTimes));
    }
    
    /**
     * Async move with default settings.
     */
    public boolean async_moveOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,long targetId, MoveOrgDataCallback callback){
        return async_moveOrgData(orgId,type,dirId,fileId,dirIds,fileIds,targetId, callback, 10000, true);
    }
    
    /**
     * Same request bytes as the blocking moveOrgData.
     */
    public boolean async_moveOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,long targetId,MoveOrgDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packMoveOrgData(orgId,type,dirId,fileId,dirIds,fileIds,targetId);
        return asyncCall("CloudDisk", "moveOrgData", content__, callback, timeout, sendTimes);
    }
    /**
     * 删除文件或文件夹
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param dirIds 文件夹ids
     * @param fileIds 文件ids
     */
    public static byte[] __packDelOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds){
        // Like the move request without a target: 6 + 2 + 2 = 10 fixed bytes.
        int __packSize__ = 6;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        // A null list becomes a single 0 byte, matching the writing branch.
        if(null == dirIds){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(dirIds.size());
            for (int i0 = 0; i0 < dirIds.size(); i0++) {
                Long dirIds_i0 = dirIds.get(i0);
                __packSize__ += MessagePacker.longSize(dirIds_i0);
            }
        }
        if(null == fileIds){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(fileIds.size());
            for (int i0 = 0; i0 < fileIds.size(); i0++) {
                Long fileIds_i0 = fileIds.get(i0);
                __packSize__ += MessagePacker.longSize(fileIds_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Six fields: org prefix, directory ids, file ids.
        __messagePacker__.putByte((byte)6);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == dirIds){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(dirIds.size());
            
            for (int i0 = 0; i0 < dirIds.size(); i0++) {
                Long dirIds_i0 = dirIds.get(i0);
                __messagePacker__.putLong(dirIds_i0);
            }
        }
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == fileIds){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(fileIds.size());
            
            for (int i0 = 0; i0 < fileIds.size(); i0++) {
                Long fileIds_i0 = fileIds.get(i0);
                __messagePacker__.putLong(fileIds_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Only the leading result int is read.
     */
    public static int __unpackDelOrgData(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int delOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds) {
        return delOrgData(orgId,type,dirId,fileId,dirIds,fileIds,10000,true);
    }
    
    /**
     * Delete by id lists within the addressed org location.
     */
    public int delOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,int timeout ,boolean sendTimes) {
    	byte[] content = __packDelOrgData(orgId,type,dirId,fileId,dirIds,fileIds);
        return __unpackDelOrgData(invoke("CloudDisk","delOrgData",content,timeout ,sendTimes));
    }
    
    /**
     * Async delete with defaults.
     */
    public boolean async_delOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds, DelOrgDataCallback callback){
        return async_delOrgData(orgId,type,dirId,fileId,dirIds,fileIds, callback, 10000, true);
    }
    
    /**
     * Dispatched through asyncCall under "delOrgData".
     */
    public boolean async_delOrgData(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dirIds,ArrayList<Long> fileIds,DelOrgDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packDelOrgData(orgId,type,dirId,fileId,dirIds,fileIds);
        return asyncCall("CloudDisk", "delOrgData", content__, callback, timeout, sendTimes);
    }
    /**
     * 重命名文件
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param newName 新名字
     */
    public static byte[] __packModifyOrgFileName(long orgId,byte type,long dirId,long fileId,String newName){
        // Same layout as __packAddOrgDir: the org prefix and a string, 7 fixed bytes.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        __packSize__ += MessagePacker.stringSize(newName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Five fields, ending with the new name.
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(newName);
    	return ___ret___;
    }
    /**
     * Result-only decoder; no outputs.
     */
    public static int __unpackModifyOrgFileName(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int modifyOrgFileName(long orgId,byte type,long dirId,long fileId,String newName) {
        return modifyOrgFileName(orgId,type,dirId,fileId,newName,10000,true);
    }
    
    /**
     * Byte-identical to modifyOrgDirName's request; the method name sent with it differs.
     */
    public int modifyOrgFileName(long orgId,byte type,long dirId,long fileId,String newName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyOrgFileName(orgId,type,dirId,fileId,newName);
        return __unpackModifyOrgFileName(invoke("CloudDisk","modifyOrgFileName",content,timeout ,sendTimes));
    }
    
    /**
     * Async file rename with defaults.
     */
    public boolean async_modifyOrgFileName(long orgId,byte type,long dirId,long fileId,String newName, ModifyOrgFileNameCallback callback){
        return async_modifyOrgFileName(orgId,type,dirId,fileId,newName, callback, 10000, true);
    }
    
    /**
     * Reuses the pack method, so both call styles send the same bytes.
     */
    public boolean async_modifyOrgFileName(long orgId,byte type,long dirId,long fileId,String newName,ModifyOrgFileNameCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyOrgFileName(orgId,type,dirId,fileId,newName);
        return asyncCall("CloudDisk", "modifyOrgFileName", content__, callback, timeout, sendTimes);
    }
    /**
     * 重命名网盘目录
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param newName 新名字
     */
    public static byte[] __packModifyOrgDirName(long orgId,byte type,long dirId,long fileId,String newName){
        // Identical to __packModifyOrgFileName.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        __packSize__ += MessagePacker.stringSize(newName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(newName);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackModifyOrgDirName(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int modifyOrgDirName(long orgId,byte type,long dirId,long fileId,String newName) {
        return modifyOrgDirName(orgId,type,dirId,fileId,newName,10000,true);
    }
    
    /**
     * Sends under "modifyOrgDirName"; status code only.
     */
    public int modifyOrgDirName(long orgId,byte type,long dirId,long fileId,String newName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyOrgDirName(orgId,type,dirId,fileId,newName);
        return __unpackModifyOrgDirName(invoke("CloudDisk","modifyOrgDirName",content,timeout ,sendTimes));
    }
    
    /**
     * Async directory rename with defaults.
     */
    public boolean async_modifyOrgDirName(long orgId,byte type,long dirId,long fileId,String newName, ModifyOrgDirNameCallback callback){
        return async_modifyOrgDirName(orgId,type,dirId,fileId,newName, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_modifyOrgDirName(long orgId,byte type,long dirId,long fileId,String newName,ModifyOrgDirNameCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyOrgDirName(orgId,type,dirId,fileId,newName);
        return asyncCall("CloudDisk", "modifyOrgDirName", content__, callback, timeout, sendTimes);
    }
    /**
     * 收藏公司文件
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param dstDirIdList 文件ids
     * @param srcType 来源类型
     * @param srcFileId 来源分享ID
     * @param srcDirId 来源文件夹
     */
    public static byte[] __packCollectFile(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dstDirIdList,byte srcType,long srcFileId,long srcDirId){
        // Fixed bytes 6 + 2 + 2 + 2 = 12: count, tags for orgId, dirId and fileId, type tag and
        // byte, the list tag pair, srcType tag and byte, and tags for srcFileId and srcDirId.
        int __packSize__ = 6;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        // A null destination list is encoded as one 0 byte.
        if(null == dstDirIdList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(dstDirIdList.size());
            for (int i0 = 0; i0 < dstDirIdList.size(); i0++) {
                Long dstDirIdList_i0 = dstDirIdList.get(i0);
                __packSize__ += MessagePacker.longSize(dstDirIdList_i0);
            }
        }
        // This +2 is the srcType tag and its raw byte; the tags of the two source longs are
        // already in the base of 6.
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(srcFileId);
        __packSize__ += MessagePacker.longSize(srcDirId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Eight fields: the org prefix, the destination id list, then the three source fields.
        __messagePacker__.putByte((byte)8);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        if(null == dstDirIdList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(dstDirIdList.size());
            
            for (int i0 = 0; i0 < dstDirIdList.size(); i0++) {
                Long dstDirIdList_i0 = dstDirIdList.get(i0);
                __messagePacker__.putLong(dstDirIdList_i0);
            }
        }
        // The source type is written as tag 1 plus the raw byte, like the leading type.
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(srcType);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(srcFileId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(srcDirId);
    	return ___ret___;
    }
    /**
     * Result-only decoder; no outputs.
     */
    public static int __unpackCollectFile(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int collectFile(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dstDirIdList,byte srcType,long srcFileId,long srcDirId) {
        return collectFile(orgId,type,dirId,fileId,dstDirIdList,srcType,srcFileId,srcDirId,10000,true);
    }
    
    /**
     * Blocking call returning only the status code.
     */
    public int collectFile(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dstDirIdList,byte srcType,long srcFileId,long srcDirId,int timeout ,boolean sendTimes) {
    	byte[] content = __packCollectFile(orgId,type,dirId,fileId,dstDirIdList,srcType,srcFileId,srcDirId);
        return __unpackCollectFile(invoke("CloudDisk","collectFile",content,timeout ,sendTimes));
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_collectFile(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dstDirIdList,byte srcType,long srcFileId,long srcDirId, CollectFileCallback callback){
        return async_collectFile(orgId,type,dirId,fileId,dstDirIdList,srcType,srcFileId,srcDirId, callback, 10000, true);
    }
    
    /**
     * Same eight-field request dispatched via asyncCall.
     */
    public boolean async_collectFile(long orgId,byte type,long dirId,long fileId,ArrayList<Long> dstDirIdList,byte srcType,long srcFileId,long srcDirId,CollectFileCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packCollectFile(orgId,type,dirId,fileId,dstDirIdList,srcType,srcFileId,srcDirId);
        return asyncCall("CloudDisk", "collectFile", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取网盘共享文件数
     * @param orgId 公司Id
     * @param shareId 共享ID
     */
    public static byte[] __packGetOrgShareNum(long orgId,long shareId){
        // Count byte plus two tags: 2 + 1 = 3 fixed bytes before orgId and shareId.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Two fields, each a long with tag 2.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
    	return ___ret___;
    }
    /**
     * Three mandatory ints read in a fixed order into totalNum, fileNum and dirNum. A failure
     * partway leaves the earlier holders set.
     */
    public static int __unpackGetOrgShareNum(ResponseNode node,IntHolder totalNum,IntHolder fileNum,IntHolder dirNum){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// All three counts are required, so fewer than 3 declared fields fails before any
    		// holder is set.
    		if (___messagePacker___.getByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		totalNum.setValue(___messagePacker___.getInt());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		fileNum.setValue(___messagePacker___.getInt());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		dirNum.setValue(___messagePacker___.getInt());
        } catch (PackException ___packexception___) {
    		// Holders already set before a failure keep their new values.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgShareNum(long orgId,long shareId,IntHolder totalNum,IntHolder fileNum,IntHolder dirNum) {
        return getOrgShareNum(orgId,shareId,totalNum,fileNum,dirNum,10000,true);
    }
    
    /**
     * Counts come back through the three IntHolders.
     */
    public int getOrgShareNum(long orgId,long shareId,IntHolder totalNum,IntHolder fileNum,IntHolder dirNum,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgShareNum(orgId,shareId);
        return __unpackGetOrgShareNum(invoke("CloudDisk","getOrgShareNum",content,timeout ,sendTimes),totalNum,fileNum,dirNum);
    }
    
    /**
     * Async count query with defaults.
     */
    public boolean async_getOrgShareNum(long orgId,long shareId, GetOrgShareNumCallback callback){
        return async_getOrgShareNum(orgId,shareId, callback, 10000, true);
    }
    
    /**
     * Same two-long request as the blocking call.
     */
    public boolean async_getOrgShareNum(long orgId,long shareId,GetOrgShareNumCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgShareNum(orgId,shareId);
        return asyncCall("CloudDisk", "getOrgShareNum", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取网盘共享成员
     * @param orgId 公司Id
     * @param shareId 共享ID
     */
    public static byte[] __packGetOrgShareInfo(long orgId,long shareId){
        // Byte-identical to __packGetOrgShareNum.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
    	return ___ret___;
    }
    /**
     * Appends member structs to userList after the usual list checks.
     */
    public static int __unpackGetOrgShareInfo(ResponseNode node,ArrayList<CloudDiskOrgShareGroupUser> userList){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The member count is capped at 10485760 and must be non-negative.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		userList.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskOrgShareGroupUser userList_i0 = new CloudDiskOrgShareGroupUser();
        		userList_i0.unpackData(___messagePacker___);
        		userList.add(userList_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Members appended before a failure stay in userList.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgShareInfo(long orgId,long shareId,ArrayList<CloudDiskOrgShareGroupUser> userList) {
        return getOrgShareInfo(orgId,shareId,userList,10000,true);
    }
    
    /**
     * Returns members for the share identified by orgId and shareId.
     */
    public int getOrgShareInfo(long orgId,long shareId,ArrayList<CloudDiskOrgShareGroupUser> userList,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgShareInfo(orgId,shareId);
        return __unpackGetOrgShareInfo(invoke("CloudDisk","getOrgShareInfo",content,timeout ,sendTimes),userList);
    }
    
    /**
     * Async member query with defaults.
     */
    public boolean async_getOrgShareInfo(long orgId,long shareId, GetOrgShareInfoCallback callback){
        return async_getOrgShareInfo(orgId,shareId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOrgShareInfo(long orgId,long shareId,GetOrgShareInfoCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgShareInfo(orgId,shareId);
        return asyncCall("CloudDisk", "getOrgShareInfo", content__, callback, timeout, sendTimes);
    }
    /**
     * 添加共享文件夹
     * @param orgId 公司Id
     * @param shareName 共享名称
     */
    public static byte[] __packAddOrgShare(long orgId,String shareName){
        // Count byte plus two tags (3), then orgId and the share name.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += MessagePacker.stringSize(shareName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(shareName);
    	return ___ret___;
    }
    /**
     * Reads a single long into shareId; at least 1 field is required.
     */
    public static int __unpackAddOrgShare(ResponseNode node,LongHolder shareId){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		shareId.setValue(___messagePacker___.getLong());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int addOrgShare(long orgId,String shareName,LongHolder shareId) {
        return addOrgShare(orgId,shareName,shareId,10000,true);
    }
    
    /**
     * shareId is set only when the reply body decodes.
     */
    public int addOrgShare(long orgId,String shareName,LongHolder shareId,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddOrgShare(orgId,shareName);
        return __unpackAddOrgShare(invoke("CloudDisk","addOrgShare",content,timeout ,sendTimes),shareId);
    }
    
    /**
     * Async share creation with defaults.
     */
    public boolean async_addOrgShare(long orgId,String shareName, AddOrgShareCallback callback){
        return async_addOrgShare(orgId,shareName, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking addOrgShare.
     */
    public boolean async_addOrgShare(long orgId,String shareName,AddOrgShareCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddOrgShare(orgId,shareName);
        return asyncCall("CloudDisk", "addOrgShare", content__, callback, timeout, sendTimes);
    }
    /**
     * 删除共享文件夹
     * @param orgId 公司Id
     * @param shareId 分享id
     */
    public static byte[] __packDelOrgShare(long orgId,long shareId){
        // Two longs: 2 + 1 = 3 fixed bytes.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackDelOrgShare(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int delOrgShare(long orgId,long shareId) {
        return delOrgShare(orgId,shareId,10000,true);
    }
    
    /**
     * Removes the share; only a status code comes back.
     */
    public int delOrgShare(long orgId,long shareId,int timeout ,boolean sendTimes) {
    	byte[] content = __packDelOrgShare(orgId,shareId);
        return __unpackDelOrgShare(invoke("CloudDisk","delOrgShare",content,timeout ,sendTimes));
    }
    
    /**
     * Async removal with defaults.
     */
    public boolean async_delOrgShare(long orgId,long shareId, DelOrgShareCallback callback){
        return async_delOrgShare(orgId,shareId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_delOrgShare(long orgId,long shareId,DelOrgShareCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packDelOrgShare(orgId,shareId);
        return asyncCall("CloudDisk", "delOrgShare", content__, callback, timeout, sendTimes);
    }
    /**
     * 设置共享成员
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param optType 操作类型
     * @param uidList 成员列表
     */
    public static byte[] __packSetOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList){
        // Fixed bytes 5 + 1 = 6: count, tags for orgId, shareId and optType, and the list tag with
        // its string element tag. optType is sized with intSize for its actual value.
        int __packSize__ = 5;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        __packSize__ += MessagePacker.intSize(optType);
        // A null member list is sent as one 0 byte.
        if(null == uidList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(uidList.size());
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __packSize__ += MessagePacker.stringSize(uidList_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        // optType is written as an int after tag 2, the same tag used for longs.
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putInt(optType);
        // The member ids are strings, so the element tag is 3.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)3);
        if(null == uidList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(uidList.size());
            
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __messagePacker__.putString(uidList_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackSetOrgShareMember(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int setOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList) {
        return setOrgShareMember(orgId,shareId,optType,uidList,10000,true);
    }
    
    /**
     * Byte-identical to addOrgShareMember's request; the method name decides the operation.
     */
    public int setOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList,int timeout ,boolean sendTimes) {
    	byte[] content = __packSetOrgShareMember(orgId,shareId,optType,uidList);
        return __unpackSetOrgShareMember(invoke("CloudDisk","setOrgShareMember",content,timeout ,sendTimes));
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_setOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList, SetOrgShareMemberCallback callback){
        return async_setOrgShareMember(orgId,shareId,optType,uidList, callback, 10000, true);
    }
    
    /**
     * Dispatched under "setOrgShareMember".
     */
    public boolean async_setOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList,SetOrgShareMemberCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packSetOrgShareMember(orgId,shareId,optType,uidList);
        return asyncCall("CloudDisk", "setOrgShareMember", content__, callback, timeout, sendTimes);
    }
    /**
     * 添加网盘共享成员
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param optType 操作类型
     * @param uidList 成员列表
     */
    public static byte[] __packAddOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList){
        // Same layout and sizing as __packSetOrgShareMember.
        int __packSize__ = 5;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        __packSize__ += MessagePacker.intSize(optType);
        if(null == uidList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(uidList.size());
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __packSize__ += MessagePacker.stringSize(uidList_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putInt(optType);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)3);
        if(null == uidList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(uidList.size());
            
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __messagePacker__.putString(uidList_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackAddOrgShareMember(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int addOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList) {
        return addOrgShareMember(orgId,shareId,optType,uidList,10000,true);
    }
    
    /**
     * Returns only a status code.
     */
    public int addOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList,int timeout ,boolean sendTimes) {
    	byte[] content = __packAddOrgShareMember(orgId,shareId,optType,uidList);
        return __unpackAddOrgShareMember(invoke("CloudDisk","addOrgShareMember",content,timeout ,sendTimes));
    }
    
    /**
     * Async form with defaults.
     */
    public boolean async_addOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList, AddOrgShareMemberCallback callback){
        return async_addOrgShareMember(orgId,shareId,optType,uidList, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_addOrgShareMember(long orgId,long shareId,int optType,ArrayList<String> uidList,AddOrgShareMemberCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packAddOrgShareMember(orgId,shareId,optType,uidList);
        return asyncCall("CloudDisk", "addOrgShareMember", content__, callback, timeout, sendTimes);
    }
    /**
     * 删除共享成员
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param uidList 成员列表
     */
    public static byte[] __packDelOrgShareMember(long orgId,long shareId,ArrayList<String> uidList){
        // Like the set and add member requests without optType: 4 + 1 = 5 fixed bytes.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        if(null == uidList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(uidList.size());
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __packSize__ += MessagePacker.stringSize(uidList_i0);
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Three fields: orgId, shareId and the string list.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)3);
        if(null == uidList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(uidList.size());
            
            for (int i0 = 0; i0 < uidList.size(); i0++) {
                String uidList_i0 = uidList.get(i0);
                __messagePacker__.putString(uidList_i0);
            }
        }
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackDelOrgShareMember(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int delOrgShareMember(long orgId,long shareId,ArrayList<String> uidList) {
        return delOrgShareMember(orgId,shareId,uidList,10000,true);
    }
    
    /**
     * Removes the listed members; status code only.
     */
    public int delOrgShareMember(long orgId,long shareId,ArrayList<String> uidList,int timeout ,boolean sendTimes) {
    	byte[] content = __packDelOrgShareMember(orgId,shareId,uidList);
        return __unpackDelOrgShareMember(invoke("CloudDisk","delOrgShareMember",content,timeout ,sendTimes));
    }
    
    /**
     * Async removal with defaults.
     */
    public boolean async_delOrgShareMember(long orgId,long shareId,ArrayList<String> uidList, DelOrgShareMemberCallback callback){
        return async_delOrgShareMember(orgId,shareId,uidList, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_delOrgShareMember(long orgId,long shareId,ArrayList<String> uidList,DelOrgShareMemberCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packDelOrgShareMember(orgId,shareId,uidList);
        return asyncCall("CloudDisk", "delOrgShareMember", content__, callback, timeout, sendTimes);
    }
    /**
     * 转让共享创建者
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param uid 被转让人
     */
    public static byte[] __packTransfOrgShareCreator(long orgId,long shareId,String uid){
        // Two longs and a string: 3 + 1 = 4 fixed bytes covering the count and three tags.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        __packSize__ += MessagePacker.stringSize(uid);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(uid);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackTransfOrgShareCreator(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int transfOrgShareCreator(long orgId,long shareId,String uid) {
        return transfOrgShareCreator(orgId,shareId,uid,10000,true);
    }
    
    /**
     * Here uid is a String, unlike the long uid used by the personal-disk calls.
     */
    public int transfOrgShareCreator(long orgId,long shareId,String uid,int timeout ,boolean sendTimes) {
    	byte[] content = __packTransfOrgShareCreator(orgId,shareId,uid);
        return __unpackTransfOrgShareCreator(invoke("CloudDisk","transfOrgShareCreator",content,timeout ,sendTimes));
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_transfOrgShareCreator(long orgId,long shareId,String uid, TransfOrgShareCreatorCallback callback){
        return async_transfOrgShareCreator(orgId,shareId,uid, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking call.
     */
    public boolean async_transfOrgShareCreator(long orgId,long shareId,String uid,TransfOrgShareCreatorCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packTransfOrgShareCreator(orgId,shareId,uid);
        return asyncCall("CloudDisk", "transfOrgShareCreator", content__, callback, timeout, sendTimes);
    }
    /**
     * 退出共享
     * @param orgId 公司Id
     * @param shareId 共享ID
     */
    public static byte[] __packQuitOrgShareMember(long orgId,long shareId){
        // Byte-identical to the other orgId plus shareId requests; the method name distinguishes
        // it.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackQuitOrgShareMember(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int quitOrgShareMember(long orgId,long shareId) {
        return quitOrgShareMember(orgId,shareId,10000,true);
    }
    
    /**
     * Status code only.
     */
    public int quitOrgShareMember(long orgId,long shareId,int timeout ,boolean sendTimes) {
    	byte[] content = __packQuitOrgShareMember(orgId,shareId);
        return __unpackQuitOrgShareMember(invoke("CloudDisk","quitOrgShareMember",content,timeout ,sendTimes));
    }
    
    /**
     * Async form with defaults.
     */
    public boolean async_quitOrgShareMember(long orgId,long shareId, QuitOrgShareMemberCallback callback){
        return async_quitOrgShareMember(orgId,shareId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_quitOrgShareMember(long orgId,long shareId,QuitOrgShareMemberCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packQuitOrgShareMember(orgId,shareId);
        return asyncCall("CloudDisk", "quitOrgShareMember", content__, callback, timeout, sendTimes);
    }
    /**
     * 设置网盘共享名字
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param shareName 共享名称
     */
    public static byte[] __packModifyOrgShareName(long orgId,long shareId,String shareName){
        // Same layout as __packTransfOrgShareCreator: two longs and a string.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        __packSize__ += MessagePacker.stringSize(shareName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(shareName);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackModifyOrgShareName(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int modifyOrgShareName(long orgId,long shareId,String shareName) {
        return modifyOrgShareName(orgId,shareId,shareName,10000,true);
    }
    
    /**
     * Renames the share; status code only.
     */
    public int modifyOrgShareName(long orgId,long shareId,String shareName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyOrgShareName(orgId,shareId,shareName);
        return __unpackModifyOrgShareName(invoke("CloudDisk","modifyOrgShareName",content,timeout ,sendTimes));
    }
    
    /**
     * Async rename with defaults.
     */
    public boolean async_modifyOrgShareName(long orgId,long shareId,String shareName, ModifyOrgShareNameCallback callback){
        return async_modifyOrgShareName(orgId,shareId,shareName, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_modifyOrgShareName(long orgId,long shareId,String shareName,ModifyOrgShareNameCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyOrgShareName(orgId,shareId,shareName);
        return asyncCall("CloudDisk", "modifyOrgShareName", content__, callback, timeout, sendTimes);
    }
    /**
     * 准备上传文件到个人云盘
     * @param uid 用户id
     * @param uploadList 上传数据信息
     */
    public static byte[] __packReadyUploadUser(long uid,ArrayList<CloudDiskUploadBaseInfo> uploadList){
        // Base 4 covers the count, the uid tag and the list tag pair. Each struct element reports
        // its own encoded length through size(), which must agree with what its packData writes.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
        // A null upload list is encoded as one 0 byte.
        if(null == uploadList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(uploadList.size());
            for (int i0 = 0; i0 < uploadList.size(); i0++) {
                CloudDiskUploadBaseInfo uploadList_i0 = uploadList.get(i0);
                __packSize__ += uploadList_i0.size();
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        __messagePacker__.putByte((byte)4);
        // Element tag 6 marks a list of structs, matching the tag checked before structs in the
        // decoders.
        __messagePacker__.putByte((byte)6);
        if(null == uploadList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(uploadList.size());
            
            for (int i0 = 0; i0 < uploadList.size(); i0++) {
                CloudDiskUploadBaseInfo uploadList_i0 = uploadList.get(i0);
                // Each struct writes itself directly into the shared packer, at the position left
                // by the previous element.
                uploadList_i0.packData(__messagePacker__);
            }
        }
    	return ___ret___;
    }
    /**
     * Appends upload-info structs to uploadInfoList in reply order.
     */
    public static int __unpackReadyUploadUser(ResponseNode node,ArrayList<CloudDiskUploadInfo> uploadInfoList){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The count is capped at 10485760 and rejected if negative.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		uploadInfoList.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskUploadInfo uploadInfoList_i0 = new CloudDiskUploadInfo();
        		uploadInfoList_i0.unpackData(___messagePacker___);
        		uploadInfoList.add(uploadInfoList_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Entries decoded before a failure remain in uploadInfoList.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int readyUploadUser(long uid,ArrayList<CloudDiskUploadBaseInfo> uploadList,ArrayList<CloudDiskUploadInfo> uploadInfoList) {
        return readyUploadUser(uid,uploadList,uploadInfoList,10000,true);
    }
    
    /**
     * Sends the per-file descriptions and collects one struct per entry returned.
     */
    public int readyUploadUser(long uid,ArrayList<CloudDiskUploadBaseInfo> uploadList,ArrayList<CloudDiskUploadInfo> uploadInfoList,int timeout ,boolean sendTimes) {
    	byte[] content = __packReadyUploadUser(uid,uploadList);
        return __unpackReadyUploadUser(invoke("CloudDisk","readyUploadUser",content,timeout ,sendTimes),uploadInfoList);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_readyUploadUser(long uid,ArrayList<CloudDiskUploadBaseInfo> uploadList, ReadyUploadUserCallback callback){
        return async_readyUploadUser(uid,uploadList, callback, 10000, true);
    }
    
    /**
     * Same request bytes as the blocking call.
     */
    public boolean async_readyUploadUser(long uid,ArrayList<CloudDiskUploadBaseInfo> uploadList,ReadyUploadUserCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packReadyUploadUser(uid,uploadList);
        return asyncCall("CloudDisk", "readyUploadUser", content__, callback, timeout, sendTimes);
    }
    /**
     * 准备上传文件到公司云盘
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param uploadList 上传数据信息
     */
    public static byte[] __packReadyUploadOrg(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskUploadBaseInfo> uploadList){
        // Org prefix plus a struct list: 4 + 2 + 2 = 8 fixed bytes.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        if(null == uploadList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(uploadList.size());
            for (int i0 = 0; i0 < uploadList.size(); i0++) {
                CloudDiskUploadBaseInfo uploadList_i0 = uploadList.get(i0);
                // Struct sizes come from size(), so the buffer is only as correct as each
                // element's own size report.
                __packSize__ += uploadList_i0.size();
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Five fields: the org prefix, then the upload list.
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)6);
        if(null == uploadList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(uploadList.size());
            
            for (int i0 = 0; i0 < uploadList.size(); i0++) {
                CloudDiskUploadBaseInfo uploadList_i0 = uploadList.get(i0);
                uploadList_i0.packData(__messagePacker__);
            }
        }
    	return ___ret___;
    }
    /**
     * Same decoding as __unpackReadyUploadUser.
     */
    public static int __unpackReadyUploadOrg(ResponseNode node,ArrayList<CloudDiskUploadInfo> uploadInfoList){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		uploadInfoList.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskUploadInfo uploadInfoList_i0 = new CloudDiskUploadInfo();
        		uploadInfoList_i0.unpackData(___messagePacker___);
        		uploadInfoList.add(uploadInfoList_i0);
    		}
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int readyUploadOrg(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskUploadBaseInfo> uploadList,ArrayList<CloudDiskUploadInfo> uploadInfoList) {
        return readyUploadOrg(orgId,type,dirId,fileId,uploadList,uploadInfoList,10000,true);
    }
    
    /**
     * Organisation counterpart of readyUploadUser.
     */
    public int readyUploadOrg(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskUploadBaseInfo> uploadList,ArrayList<CloudDiskUploadInfo> uploadInfoList,int timeout ,boolean sendTimes) {
    	byte[] content = __packReadyUploadOrg(orgId,type,dirId,fileId,uploadList);
        return __unpackReadyUploadOrg(invoke("CloudDisk","readyUploadOrg",content,timeout ,sendTimes),uploadInfoList);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_readyUploadOrg(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskUploadBaseInfo> uploadList, ReadyUploadOrgCallback callback){
        return async_readyUploadOrg(orgId,type,dirId,fileId,uploadList, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_readyUploadOrg(long orgId,byte type,long dirId,long fileId,ArrayList<CloudDiskUploadBaseInfo> uploadList,ReadyUploadOrgCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packReadyUploadOrg(orgId,type,dirId,fileId,uploadList);
        return asyncCall("CloudDisk", "readyUploadOrg", content__, callback, timeout, sendTimes);
    }
    /**
     * 上传文件到个人云盘结束
     * @param uid 用户id
     * @param overwrite 是否覆盖
     */
    public static byte[] __packUploadUserEnd(long uid,boolean overwrite){
        // The 4 counts the count byte, the uid and boolean tags, and one byte for the boolean
        // value.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
        __messagePacker__.putByte((byte)1);
        // The overwrite flag is written after tag 1.
        __messagePacker__.putBoolean(overwrite);
    	return ___ret___;
    }
    /**
     * Both string fields are optional. Zero, one or two may be present, and missing ones stay
     * empty strings.
     */
    public static int __unpackUploadUserEnd(ResponseNode node,StringHolder extex,StringHolder extey){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        // Both holders are cleared before parsing, so absent fields do not show values from an
        // earlier use. This happens only after the retcode check passes.
        extex.setValue("");
        extey.setValue("");
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// both fields are optional
    		byte ___fieldCount___ = ___messagePacker___.getByte();
    		// Unlike most decoders here, a field count of 0 is accepted and simply leaves both
    		// holders cleared.
    		if (___fieldCount___ >= 1) {
    			if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    			}
    			
    			extex.setValue(___messagePacker___.getString());
    			// The second string is read only if at least two fields were declared and the
    			// first one decoded.
    			if (___fieldCount___ >= 2) {
    				if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    				}
    				
    				extey.setValue(___messagePacker___.getString());
    			}
    		}
        } catch (PackException ___packexception___) {
    		// A malformed optional field turns the whole call into a failure code, even though
    		// extex may already be set.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int uploadUserEnd(long uid,boolean overwrite,StringHolder extex,StringHolder extey) {
        return uploadUserEnd(uid,overwrite,extex,extey,10000,true);
    }
    
    /**
     * Returns the status code, with the optional strings in extex and extey.
     */
    public int uploadUserEnd(long uid,boolean overwrite,StringHolder extex,StringHolder extey,int timeout ,boolean sendTimes) {
    	byte[] content = __packUploadUserEnd(uid,overwrite);
        return __unpackUploadUserEnd(invoke("CloudDisk","uploadUserEnd",content,timeout ,sendTimes),extex,extey);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_uploadUserEnd(long uid,boolean overwrite, UploadUserEndCallback callback){
        return async_uploadUserEnd(uid,overwrite, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking uploadUserEnd.
     */
    public boolean async_uploadUserEnd(long uid,boolean overwrite,UploadUserEndCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packUploadUserEnd(uid,overwrite);
        return asyncCall("CloudDisk", "uploadUserEnd", content__, callback, timeout, sendTimes);
    }
    /**
     * 上传文件到公司云盘结束
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     * @param overwrite 是否覆盖
     */
    public static byte[] __packUploadOrgEnd(long orgId,byte type,long dirId,long fileId,boolean overwrite){
        // Org prefix plus a boolean: 4 + 2 + 2 = 8 fixed bytes, including one byte for the boolean
        // value.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)5);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        // The overwrite flag is the fifth and last field.
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putBoolean(overwrite);
    	return ___ret___;
    }
    /**
     * Same optional-field handling as __unpackUploadUserEnd.
     */
    public static int __unpackUploadOrgEnd(ResponseNode node,StringHolder extex,StringHolder extey){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        extex.setValue("");
        extey.setValue("");
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// both fields are optional
    		byte ___fieldCount___ = ___messagePacker___.getByte();
    		// A field count of 0 is valid and leaves both strings empty.
    		if (___fieldCount___ >= 1) {
    			if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    			}
    			
    			extex.setValue(___messagePacker___.getString());
    			if (___fieldCount___ >= 2) {
    				if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    				}
    				
    				extey.setValue(___messagePacker___.getString());
    			}
    		}
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int uploadOrgEnd(long orgId,byte type,long dirId,long fileId,boolean overwrite,StringHolder extex,StringHolder extey) {
        return uploadOrgEnd(orgId,type,dirId,fileId,overwrite,extex,extey,10000,true);
    }
    
    /**
     * Organisation counterpart of uploadUserEnd.
     */
    public int uploadOrgEnd(long orgId,byte type,long dirId,long fileId,boolean overwrite,StringHolder extex,StringHolder extey,int timeout ,boolean sendTimes) {
    	byte[] content = __packUploadOrgEnd(orgId,type,dirId,fileId,overwrite);
        return __unpackUploadOrgEnd(invoke("CloudDisk","uploadOrgEnd",content,timeout ,sendTimes),extex,extey);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_uploadOrgEnd(long orgId,byte type,long dirId,long fileId,boolean overwrite, UploadOrgEndCallback callback){
        return async_uploadOrgEnd(orgId,type,dirId,fileId,overwrite, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_uploadOrgEnd(long orgId,byte type,long dirId,long fileId,boolean overwrite,UploadOrgEndCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packUploadOrgEnd(orgId,type,dirId,fileId,overwrite);
        return asyncCall("CloudDisk", "uploadOrgEnd", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取个人下载地址
     * @param userId 用户id
     * @param hasMD5 MD5标识，为2时不写入请求
     */
    public static byte[] __packGetSelfDownUrl(long userId,int hasMD5){
        // Base 2 covers the count byte and the userId tag; the hasMD5 field is added only when it
        // is sent.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        // This local holds the field count, not a type field. It becomes 1 when hasMD5 is 2, so
        // the int is left out entirely.
        byte type = 2;
        if(hasMD5 == 2){
            type = 1;
        }
        __packSize__ += MessagePacker.longSize(userId);
        // Example: hasMD5 0 gives count 2 and size 2 + longSize(userId) + 1 + intSize(0); hasMD5 2
        // gives count 1 and size 2 + longSize(userId).
        if(type != 1){
            __packSize__ += 1;
            __packSize__ += MessagePacker.intSize(hasMD5);
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(userId);
        // The tag and int are written under the same condition used when sizing, keeping the
        // buffer exact.
        if(type != 1){
            __messagePacker__.putByte((byte)2);
            __messagePacker__.putInt(hasMD5);
        }
    	return ___ret___;
    }
    /**
     * Reads a single mandatory string into url.
     */
    public static int __unpackGetSelfDownUrl(ResponseNode node,StringHolder url){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// At least one field is required.
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		url.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getSelfDownUrl(long userId,int hasMD5,StringHolder url) {
        return getSelfDownUrl(userId,hasMD5,url,10000,true);
    }
    
    /**
     * hasMD5 decides whether a second field is sent at all; url is filled on success.
     */
    public int getSelfDownUrl(long userId,int hasMD5,StringHolder url,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetSelfDownUrl(userId,hasMD5);
        return __unpackGetSelfDownUrl(invoke("CloudDisk","getSelfDownUrl",content,timeout ,sendTimes),url);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getSelfDownUrl(long userId,int hasMD5, GetSelfDownUrlCallback callback){
        return async_getSelfDownUrl(userId,hasMD5, callback, 10000, true);
    }
    
    /**
     * Same conditional request bytes as the blocking call.
     */
    public boolean async_getSelfDownUrl(long userId,int hasMD5,GetSelfDownUrlCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetSelfDownUrl(userId,hasMD5);
        return asyncCall("CloudDisk", "getSelfDownUrl", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取下载地址
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 文件夹id
     * @param fileId 文件id
     * @param hasMD5 MD5标识，为2时不写入请求
     */
    public static byte[] __packGetOrgDownUrl(long orgId,byte type,long dirId,long fileId,int hasMD5){
        // The six fixed bytes (count, orgId tag, type tag and byte, dirId tag, fileId tag) come
        // from 3 + 1 + 2.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        // The field count: 5 normally, 4 when hasMD5 is 2, in which case the trailing int is left
        // out.
        byte downloadType = 5;
        if(hasMD5 == 2){
            downloadType = 4;
        }
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
        // The hasMD5 tag and int are sized only when they will be written; both checks must use
        // the same condition.
        if(downloadType != 4){
            __packSize__ += 1;
            __packSize__ += MessagePacker.intSize(hasMD5);
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // The count byte comes first; the caller's type byte is written as the second field.
        __messagePacker__.putByte(downloadType);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        if(downloadType != 4){
            __messagePacker__.putByte((byte)2);
            __messagePacker__.putInt(hasMD5);
        }
    	return ___ret___;
    }
    /**
     * Reads a single string into url, as the other download-link decoders do.
     */
    public static int __unpackGetOrgDownUrl(ResponseNode node,StringHolder url){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		url.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgDownUrl(long orgId,byte type,long dirId,long fileId,int hasMD5,StringHolder url) {
        return getOrgDownUrl(orgId,type,dirId,fileId,hasMD5,url,10000,true);
    }
    
    /**
     * Five or four fields depending on hasMD5; the link arrives in url.
     */
    public int getOrgDownUrl(long orgId,byte type,long dirId,long fileId,int hasMD5,StringHolder url,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgDownUrl(orgId,type,dirId,fileId,hasMD5);
        return __unpackGetOrgDownUrl(invoke("CloudDisk","getOrgDownUrl",content,timeout ,sendTimes),url);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOrgDownUrl(long orgId,byte type,long dirId,long fileId,int hasMD5, GetOrgDownUrlCallback callback){
        return async_getOrgDownUrl(orgId,type,dirId,fileId,hasMD5, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOrgDownUrl(long orgId,byte type,long dirId,long fileId,int hasMD5,GetOrgDownUrlCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgDownUrl(orgId,type,dirId,fileId,hasMD5);
        return asyncCall("CloudDisk", "getOrgDownUrl", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取网盘文件信息
     * @param userId 用户id
     * @param fileList 文件列表
     */
    public static byte[] __packGetBatchFilePartInfo(long userId,ArrayList<CloudDiskQueryFile> fileList){
        // Base 4 covers the count, the userId tag and the list tag pair. Elements contribute their
        // own size().
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(userId);
        // A null fileList is encoded as one 0 byte.
        if(null == fileList){
            __packSize__ += 1;
        }else{
            __packSize__ += MessagePacker.intSize(fileList.size());
            for (int i0 = 0; i0 < fileList.size(); i0++) {
                CloudDiskQueryFile fileList_i0 = fileList.get(i0);
                __packSize__ += fileList_i0.size();
            }
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(userId);
        __messagePacker__.putByte((byte)4);
        // Element tag 6 marks struct elements.
        __messagePacker__.putByte((byte)6);
        if(null == fileList){
            __messagePacker__.putByte((byte)0);
        }else{
            __messagePacker__.putInt(fileList.size());
            
            for (int i0 = 0; i0 < fileList.size(); i0++) {
                CloudDiskQueryFile fileList_i0 = fileList.get(i0);
                fileList_i0.packData(__messagePacker__);
            }
        }
    	return ___ret___;
    }
    /**
     * Appends part-info structs to filePartInfoList.
     */
    public static int __unpackGetBatchFilePartInfo(ResponseNode node,ArrayList<CloudDiskFilePartInfo> filePartInfoList){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// Counts outside 0..10485760 are rejected.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		filePartInfoList.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskFilePartInfo filePartInfoList_i0 = new CloudDiskFilePartInfo();
        		filePartInfoList_i0.unpackData(___messagePacker___);
        		filePartInfoList.add(filePartInfoList_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Structs decoded before a failure remain in the list.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getBatchFilePartInfo(long userId,ArrayList<CloudDiskQueryFile> fileList,ArrayList<CloudDiskFilePartInfo> filePartInfoList) {
        return getBatchFilePartInfo(userId,fileList,filePartInfoList,10000,true);
    }
    
    /**
     * Batch query that sends struct descriptions and returns struct results.
     */
    public int getBatchFilePartInfo(long userId,ArrayList<CloudDiskQueryFile> fileList,ArrayList<CloudDiskFilePartInfo> filePartInfoList,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetBatchFilePartInfo(userId,fileList);
        return __unpackGetBatchFilePartInfo(invoke("CloudDisk","getBatchFilePartInfo",content,timeout ,sendTimes),filePartInfoList);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getBatchFilePartInfo(long userId,ArrayList<CloudDiskQueryFile> fileList, GetBatchFilePartInfoCallback callback){
        return async_getBatchFilePartInfo(userId,fileList, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking call.
     */
    public boolean async_getBatchFilePartInfo(long userId,ArrayList<CloudDiskQueryFile> fileList,GetBatchFilePartInfoCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetBatchFilePartInfo(userId,fileList);
        return asyncCall("CloudDisk", "getBatchFilePartInfo", content__, callback, timeout, sendTimes);
    }
    /**
     * 分享网盘文件
     * @param userId 用户id
     */
    public static byte[] __packShareSelfFile(long userId){
        // Count, tag and userId; base size 2.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(userId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(userId);
    	return ___ret___;
    }
    /**
     * Reads one string into fnvCode.
     */
    public static int __unpackShareSelfFile(ResponseNode node,StringHolder fnvCode){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		fnvCode.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int shareSelfFile(long userId,StringHolder fnvCode) {
        return shareSelfFile(userId,fnvCode,10000,true);
    }
    
    /**
     * Only userId is sent; the string comes back in fnvCode.
     */
    public int shareSelfFile(long userId,StringHolder fnvCode,int timeout ,boolean sendTimes) {
    	byte[] content = __packShareSelfFile(userId);
        return __unpackShareSelfFile(invoke("CloudDisk","shareSelfFile",content,timeout ,sendTimes),fnvCode);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_shareSelfFile(long userId, ShareSelfFileCallback callback){
        return async_shareSelfFile(userId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_shareSelfFile(long userId,ShareSelfFileCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packShareSelfFile(userId);
        return asyncCall("CloudDisk", "shareSelfFile", content__, callback, timeout, sendTimes);
    }
    /**
     * 分享网盘文件
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 文件夹id
     * @param fileId 文件id
     */
    public static byte[] __packShareOrgFile(long orgId,byte type,long dirId,long fileId){
        // Same six fixed bytes as the other four-field org requests (3 + 1 + 2).
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
    	return ___ret___;
    }
    /**
     * Reads one string into fnvCode.
     */
    public static int __unpackShareOrgFile(ResponseNode node,StringHolder fnvCode){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		fnvCode.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int shareOrgFile(long orgId,byte type,long dirId,long fileId,StringHolder fnvCode) {
        return shareOrgFile(orgId,type,dirId,fileId,fnvCode,10000,true);
    }
    
    /**
     * Organisation counterpart of shareSelfFile.
     */
    public int shareOrgFile(long orgId,byte type,long dirId,long fileId,StringHolder fnvCode,int timeout ,boolean sendTimes) {
    	byte[] content = __packShareOrgFile(orgId,type,dirId,fileId);
        return __unpackShareOrgFile(invoke("CloudDisk","shareOrgFile",content,timeout ,sendTimes),fnvCode);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_shareOrgFile(long orgId,byte type,long dirId,long fileId, ShareOrgFileCallback callback){
        return async_shareOrgFile(orgId,type,dirId,fileId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_shareOrgFile(long orgId,byte type,long dirId,long fileId,ShareOrgFileCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packShareOrgFile(orgId,type,dirId,fileId);
        return asyncCall("CloudDisk", "shareOrgFile", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取他人个人文件下载地址
     * @param ownerName 拥有者
     * @param userId 用户id
     * @param fileName 文件名
     * @param hasMD5 MD5标识，为2时不写入请求
     */
    public static byte[] __packGetOtherUserDownUrl(String ownerName,long userId,String fileName,int hasMD5){
        // Base 4 is the count byte plus tags for ownerName, userId and fileName; hasMD5 adds a tag
        // and an int only when sent.
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        // Field count: 4 normally, 3 when hasMD5 is 2.
        byte downloadType = 4;
        if(hasMD5 == 2){
            downloadType = 3;
        }
        __packSize__ += MessagePacker.stringSize(ownerName);
        __packSize__ += MessagePacker.longSize(userId);
        __packSize__ += MessagePacker.stringSize(fileName);
        if(downloadType != 3){
            __packSize__ += 1;
            __packSize__ += MessagePacker.intSize(hasMD5);
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte(downloadType);
        // The first field here is a string, so it gets tag 3.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(ownerName);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(userId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(fileName);
        // Written only under the same condition that sized it.
        if(downloadType != 3){
            __messagePacker__.putByte((byte)2);
            __messagePacker__.putInt(hasMD5);
        }
    	return ___ret___;
    }
    /**
     * Reads one string into url.
     */
    public static int __unpackGetOtherUserDownUrl(ResponseNode node,StringHolder url){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		url.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOtherUserDownUrl(String ownerName,long userId,String fileName,int hasMD5,StringHolder url) {
        return getOtherUserDownUrl(ownerName,userId,fileName,hasMD5,url,10000,true);
    }
    
    /**
     * Sends owner, id and file name, plus hasMD5 unless it is 2.
     */
    public int getOtherUserDownUrl(String ownerName,long userId,String fileName,int hasMD5,StringHolder url,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOtherUserDownUrl(ownerName,userId,fileName,hasMD5);
        return __unpackGetOtherUserDownUrl(invoke("CloudDisk","getOtherUserDownUrl",content,timeout ,sendTimes),url);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOtherUserDownUrl(String ownerName,long userId,String fileName,int hasMD5, GetOtherUserDownUrlCallback callback){
        return async_getOtherUserDownUrl(ownerName,userId,fileName,hasMD5, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOtherUserDownUrl(String ownerName,long userId,String fileName,int hasMD5,GetOtherUserDownUrlCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOtherUserDownUrl(ownerName,userId,fileName,hasMD5);
        return asyncCall("CloudDisk", "getOtherUserDownUrl", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取他人公司文件下载地址
     * @param ownerName 拥有者
     * @param orgId 公司id
     * @param dirId 文件夹id
     * @param fileName 文件名
     * @param hasMD5 MD5标识，为2时不写入请求
     */
    public static byte[] __packGetOtherOrgDownUrl(String ownerName,long orgId,long dirId,String fileName,int hasMD5){
        // The five fixed bytes (count and four tags) come from 4 + 1. For hasMD5 1 the size also
        // adds 1 + intSize(1).
        int __packSize__ = 4;
        MessagePacker __messagePacker__ = new MessagePacker();
        // Field count: 5 normally, 4 when hasMD5 is 2.
        byte downloadType = 5;
        if(hasMD5 == 2){
            downloadType = 4;
        }
        __packSize__ += MessagePacker.stringSize(ownerName);
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += MessagePacker.stringSize(fileName);
        // The optional tag and int are sized under the same condition used when writing them.
        if(downloadType != 4){
            __packSize__ += 1;
            __packSize__ += MessagePacker.intSize(hasMD5);
        }
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte(downloadType);
        // ownerName is first, with string tag 3.
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(ownerName);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(fileName);
        if(downloadType != 4){
            __messagePacker__.putByte((byte)2);
            __messagePacker__.putInt(hasMD5);
        }
    	return ___ret___;
    }
    /**
     * Reads one string into url.
     */
    public static int __unpackGetOtherOrgDownUrl(ResponseNode node,StringHolder url){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)3)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		url.setValue(___messagePacker___.getString());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOtherOrgDownUrl(String ownerName,long orgId,long dirId,String fileName,int hasMD5,StringHolder url) {
        return getOtherOrgDownUrl(ownerName,orgId,dirId,fileName,hasMD5,url,10000,true);
    }
    
    /**
     * Five or four fields depending on hasMD5.
     */
    public int getOtherOrgDownUrl(String ownerName,long orgId,long dirId,String fileName,int hasMD5,StringHolder url,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOtherOrgDownUrl(ownerName,orgId,dirId,fileName,hasMD5);
        return __unpackGetOtherOrgDownUrl(invoke("CloudDisk","getOtherOrgDownUrl",content,timeout ,sendTimes),url);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOtherOrgDownUrl(String ownerName,long orgId,long dirId,String fileName,int hasMD5, GetOtherOrgDownUrlCallback callback){
        return async_getOtherOrgDownUrl(ownerName,orgId,dirId,fileName,hasMD5, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOtherOrgDownUrl(String ownerName,long orgId,long dirId,String fileName,int hasMD5,GetOtherOrgDownUrlCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOtherOrgDownUrl(ownerName,orgId,dirId,fileName,hasMD5);
        return asyncCall("CloudDisk", "getOtherOrgDownUrl", content__, callback, timeout, sendTimes);
    }
    /**
     * 设置为私密文件
     * @param orgId 公司id
     * @param type 类型
     * @param fileId 文件id
     * @param isPrivate 是否私密
     */
    public static byte[] __packSetSafe(long orgId,byte type,long fileId,boolean isPrivate){
        // Fixed bytes 5 + 1 + 1 = 7: count, orgId tag, type tag and byte, fileId tag, boolean tag
        // and boolean byte.
        int __packSize__ = 5;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(fileId);
        __packSize__ += 1;
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        // Four fields; no dirId is sent here.
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
        // The isPrivate flag is written last, after tag 1.
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putBoolean(isPrivate);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackSetSafe(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int setSafe(long orgId,byte type,long fileId,boolean isPrivate) {
        return setSafe(orgId,type,fileId,isPrivate,10000,true);
    }
    
    /**
     * Status code only.
     */
    public int setSafe(long orgId,byte type,long fileId,boolean isPrivate,int timeout ,boolean sendTimes) {
    	byte[] content = __packSetSafe(orgId,type,fileId,isPrivate);
        return __unpackSetSafe(invoke("CloudDisk","setSafe",content,timeout ,sendTimes));
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_setSafe(long orgId,byte type,long fileId,boolean isPrivate, SetSafeCallback callback){
        return async_setSafe(orgId,type,fileId,isPrivate, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_setSafe(long orgId,byte type,long fileId,boolean isPrivate,SetSafeCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packSetSafe(orgId,type,fileId,isPrivate);
        return asyncCall("CloudDisk", "setSafe", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取操作权限
     * @param orgId 公司id
     * @param type 类型
     * @param dirId 父目录
     * @param fileId 共享ID
     */
    public static byte[] __packGetOrgShareFileOptType(long orgId,byte type,long dirId,long fileId){
        // Same four-field org request and sizing as __packShareOrgFile.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(dirId);
        __packSize__ += 2;
        __packSize__ += MessagePacker.longSize(fileId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)4);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte(type);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(dirId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(fileId);
    	return ___ret___;
    }
    /**
     * Two mandatory ints read into optType and then optValue; if the second fails, optType is
     * already set.
     */
    public static int __unpackGetOrgShareFileOptType(ResponseNode node,IntHolder optType,IntHolder optValue){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		// Both values are required.
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		optType.setValue(___messagePacker___.getInt());
    		
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		optValue.setValue(___messagePacker___.getInt());
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgShareFileOptType(long orgId,byte type,long dirId,long fileId,IntHolder optType,IntHolder optValue) {
        return getOrgShareFileOptType(orgId,type,dirId,fileId,optType,optValue,10000,true);
    }
    
    /**
     * Results arrive through the two IntHolders.
     */
    public int getOrgShareFileOptType(long orgId,byte type,long dirId,long fileId,IntHolder optType,IntHolder optValue,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgShareFileOptType(orgId,type,dirId,fileId);
        return __unpackGetOrgShareFileOptType(invoke("CloudDisk","getOrgShareFileOptType",content,timeout ,sendTimes),optType,optValue);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOrgShareFileOptType(long orgId,byte type,long dirId,long fileId, GetOrgShareFileOptTypeCallback callback){
        return async_getOrgShareFileOptType(orgId,type,dirId,fileId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOrgShareFileOptType(long orgId,byte type,long dirId,long fileId,GetOrgShareFileOptTypeCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgShareFileOptType(orgId,type,dirId,fileId);
        return asyncCall("CloudDisk", "getOrgShareFileOptType", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取使用空间
     * @param uid 用户id
     */
    public static byte[] __packGetTypeUseSize(long uid){
        // Uid-only request identical to getUserData's.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(uid);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(uid);
    	return ___ret___;
    }
    /**
     * Decodes a map of byte keys to long values into useSize. Existing entries are kept, and a
     * repeated key takes the last value read.
     */
    public static int __unpackGetTypeUseSize(ResponseNode node,TreeMap<Byte,Long> useSize){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		// Tag 5 introduces the map.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)5)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		// Each entry is a raw byte key followed by a long value, with no per-entry tags.
    		for(int i0 = 0; i0 < sizei0; i0++){
        		Byte useSize_k0 = new Byte(___messagePacker___.getByte());
        		Long useSize_v0 = new Long(___messagePacker___.getLong());
        		useSize.put(useSize_k0, useSize_v0);
    		}
        } catch (PackException ___packexception___) {
    		// Entries put before a failure stay in useSize.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getTypeUseSize(long uid,TreeMap<Byte,Long> useSize) {
        return getTypeUseSize(uid,useSize,10000,true);
    }
    
    /**
     * useSize must be a non-null map, since the decoder puts into it directly.
     */
    public int getTypeUseSize(long uid,TreeMap<Byte,Long> useSize,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetTypeUseSize(uid);
        return __unpackGetTypeUseSize(invoke("CloudDisk","getTypeUseSize",content,timeout ,sendTimes),useSize);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getTypeUseSize(long uid, GetTypeUseSizeCallback callback){
        return async_getTypeUseSize(uid, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getTypeUseSize(long uid,GetTypeUseSizeCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetTypeUseSize(uid);
        return asyncCall("CloudDisk", "getTypeUseSize", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司全部共享数据
     * @param orgId 公司ID
     */
    public static byte[] __packGetOrgAllShareData(long orgId){
        // Same orgId-only bytes as __packGetOrgShareData.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Same decoding as __unpackGetOrgShareData.
     */
    public static int __unpackGetOrgAllShareData(ResponseNode node,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		shareGroups.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskOrgShareGroupInfo shareGroups_i0 = new CloudDiskOrgShareGroupInfo();
        		shareGroups_i0.unpackData(___messagePacker___);
        		shareGroups.add(shareGroups_i0);
    		}
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgAllShareData(long orgId,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups) {
        return getOrgAllShareData(orgId,shareGroups,10000,true);
    }
    
    /**
     * Sent under "getOrgAllShareData"; the name alone separates it from getOrgShareData.
     */
    public int getOrgAllShareData(long orgId,ArrayList<CloudDiskOrgShareGroupInfo> shareGroups,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgAllShareData(orgId);
        return __unpackGetOrgAllShareData(invoke("CloudDisk","getOrgAllShareData",content,timeout ,sendTimes),shareGroups);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOrgAllShareData(long orgId, GetOrgAllShareDataCallback callback){
        return async_getOrgAllShareData(orgId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOrgAllShareData(long orgId,GetOrgAllShareDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgAllShareData(orgId);
        return asyncCall("CloudDisk", "getOrgAllShareData", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司全部群聊数据
     * @param orgId 公司ID
     */
    public static byte[] __packGetOrgAllChatData(long orgId){
        // Same orgId-only bytes as __packGetOrgChatData.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Same decoding as __unpackGetOrgChatData.
     */
    public static int __unpackGetOrgAllChatData(ResponseNode node,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		chatGroups.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskOrgChatGroupInfo chatGroups_i0 = new CloudDiskOrgChatGroupInfo();
        		chatGroups_i0.unpackData(___messagePacker___);
        		chatGroups.add(chatGroups_i0);
    		}
        } catch (PackException ___packexception___) {
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgAllChatData(long orgId,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups) {
        return getOrgAllChatData(orgId,chatGroups,10000,true);
    }
    
    /**
     * Differs from getOrgChatData only in the method name sent.
     */
    public int getOrgAllChatData(long orgId,ArrayList<CloudDiskOrgChatGroupInfo> chatGroups,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgAllChatData(orgId);
        return __unpackGetOrgAllChatData(invoke("CloudDisk","getOrgAllChatData",content,timeout ,sendTimes),chatGroups);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOrgAllChatData(long orgId, GetOrgAllChatDataCallback callback){
        return async_getOrgAllChatData(orgId, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_getOrgAllChatData(long orgId,GetOrgAllChatDataCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgAllChatData(orgId);
        return asyncCall("CloudDisk", "getOrgAllChatData", content__, callback, timeout, sendTimes);
    }
    /**
     * 设置网盘共享创建人名字
     * @param orgId 公司Id
     * @param shareId 共享ID
     * @param creatorName 创建人名字
     */
    public static byte[] __packModifyOrgShareCreator(long orgId,long shareId,String creatorName){
        // Two longs and a string, 4 fixed bytes; byte layout matches __packModifyOrgShareName.
        int __packSize__ = 3;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
        __packSize__ += 1;
        __packSize__ += MessagePacker.longSize(shareId);
        __packSize__ += MessagePacker.stringSize(creatorName);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(shareId);
        __messagePacker__.putByte((byte)3);
        __messagePacker__.putString(creatorName);
    	return ___ret___;
    }
    /**
     * Result-only decoder.
     */
    public static int __unpackModifyOrgShareCreator(ResponseNode node){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int modifyOrgShareCreator(long orgId,long shareId,String creatorName) {
        return modifyOrgShareCreator(orgId,shareId,creatorName,10000,true);
    }
    
    /**
     * Status code only.
     */
    public int modifyOrgShareCreator(long orgId,long shareId,String creatorName,int timeout ,boolean sendTimes) {
    	byte[] content = __packModifyOrgShareCreator(orgId,shareId,creatorName);
        return __unpackModifyOrgShareCreator(invoke("CloudDisk","modifyOrgShareCreator",content,timeout ,sendTimes));
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_modifyOrgShareCreator(long orgId,long shareId,String creatorName, ModifyOrgShareCreatorCallback callback){
        return async_modifyOrgShareCreator(orgId,shareId,creatorName, callback, 10000, true);
    }
    
    /**
     * Dispatches via asyncCall.
     */
    public boolean async_modifyOrgShareCreator(long orgId,long shareId,String creatorName,ModifyOrgShareCreatorCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packModifyOrgShareCreator(orgId,shareId,creatorName);
        return asyncCall("CloudDisk", "modifyOrgShareCreator", content__, callback, timeout, sendTimes);
    }
    /**
     * 获取公司各种类型分享版本号
     * @param orgId 公司ID
     */
    public static byte[] __packGetOrgExtInfos(long orgId){
        // orgId-only request, base size 2.
        int __packSize__ = 2;
        MessagePacker __messagePacker__ = new MessagePacker();
        __packSize__ += MessagePacker.longSize(orgId);
    	byte[] ___ret___ = new byte[__packSize__];
        __messagePacker__.setOutputBuffer(___ret___);
        __messagePacker__.putByte((byte)1);
        __messagePacker__.putByte((byte)2);
        __messagePacker__.putLong(orgId);
    	return ___ret___;
    }
    /**
     * Reads a long into dirVersion and then a list of structs into extInfos. Both are mandatory,
     * so fewer than 2 fields fails.
     */
    public static int __unpackGetOrgExtInfos(ResponseNode node,LongHolder dirVersion,ArrayList<CloudDiskExtInfo> extInfos){
    	int retcode = node.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker ___messagePacker___ = new MessagePacker();
        ___messagePacker___.setInputBuffer(node.getRspdata());
        int ___result___ = 0;
        try {
    		___result___ = ___messagePacker___.getInt();
        } catch (PackException ___packexception___) {
    		return -90006;
        }
        try {
    		if (___messagePacker___.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)2)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// dirVersion is set before the list is checked, so it can change even when the call
    		// reports failure.
    		dirVersion.setValue(___messagePacker___.getLong());
    		
    		// The list tag 4 must follow the long; otherwise a type-match error is raised.
    		if (!MessagePacker.matchType(___messagePacker___.getField().type, (byte)4)) {
    			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    		}
    		
    		// The list length is capped at 10485760 and must be non-negative.
    		int sizei0 = ___messagePacker___.getInt();
    		if(sizei0 > 10485760 || sizei0 < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
    		extInfos.ensureCapacity(sizei0);
    		for(int i0 = 0; i0 < sizei0; i0++){
        		CloudDiskExtInfo extInfos_i0 = new CloudDiskExtInfo();
        		extInfos_i0.unpackData(___messagePacker___);
        		extInfos.add(extInfos_i0);
    		}
        } catch (PackException ___packexception___) {
    		// Structs appended before a failure remain in extInfos.
    		return (___result___ != 0) ? ___result___ : -90006;
        }
        return ___result___;
    }
    
    /**
     * Default overload; delegates with a timeout value of 10000 and sendTimes true.
     */
    public int getOrgExtInfos(long orgId,LongHolder dirVersion,ArrayList<CloudDiskExtInfo> extInfos) {
        return getOrgExtInfos(orgId,dirVersion,extInfos,10000,true);
    }
    
    /**
     * Fills dirVersion and extInfos from the reply.
     */
    public int getOrgExtInfos(long orgId,LongHolder dirVersion,ArrayList<CloudDiskExtInfo> extInfos,int timeout ,boolean sendTimes) {
    	byte[] content = __packGetOrgExtInfos(orgId);
        return __unpackGetOrgExtInfos(invoke("CloudDisk","getOrgExtInfos",content,timeout ,sendTimes),dirVersion,extInfos);
    }
    
    /**
     * Async variant with defaults.
     */
    public boolean async_getOrgExtInfos(long orgId, GetOrgExtInfosCallback callback){
        return async_getOrgExtInfos(orgId, callback, 10000, true);
    }
    
    /**
     * Same bytes as the blocking getOrgExtInfos.
     */
    public boolean async_getOrgExtInfos(long orgId,GetOrgExtInfosCallback callback, int timeout ,boolean sendTimes){
        byte[] content__ = __packGetOrgExtInfos(orgId);
        return asyncCall("CloudDisk", "getOrgExtInfos", content__, callback, timeout, sendTimes);
    }
}
