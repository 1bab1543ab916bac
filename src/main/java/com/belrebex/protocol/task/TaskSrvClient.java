/*
 * A singleton client that turns task operations into remote calls on the "TaskSrv" service. Each
 * operation has three parts: a static packer that encodes its arguments into a byte array sized
 * exactly in advance, a static unpacker that reads the status code and any output fields back out
 * of a ResponseNode, and public blocking and asynchronous entry points. Blocking calls pack, call
 * the inherited invoke, then unpack, and return outputs through holders or lists the caller
 * supplies. Asynchronous calls only pack, then pass the bytes and a callback to asyncCall. Every
 * overload that takes no timeout or reuse argument passes 10000 and true.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.holder.BooleanHolder;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/*
 * Wire layout used below: each request starts with its field count, then every
 * field is preceded by a tag byte (2 = number, 6 = object, 4 = array, 1 = bool).
 */
public class TaskSrvClient extends RpcClient {
    
	/**
	 * Taken only on the slow path of get(), so that a single instance is created even when several
	 * threads race.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Volatile so that a thread reading a non-null reference in get() without taking the lock sees
     * a fully constructed client.
     */
    private static volatile TaskSrvClient  uniqInstance = null;

    /**
     * Double-checked lazy creation. Once the instance exists, the first read returns it without
     * locking. The second read, under the lock, stops two threads that both saw null from each
     * building a client.
     */
    public static TaskSrvClient get() {
		TaskSrvClient tmp = uniqInstance;
        if (tmp != null) {
            return tmp;
        }
        uniqLock_.lock();
        // Read again after taking the lock, because another thread may have created the instance
        // between the first check and lock().
        tmp = uniqInstance;
        if (tmp != null) {
    		// This early return releases the lock as well; leaving it held would block every later
    		// caller that reaches lock().
    		uniqLock_.unlock();
            return tmp;
        }
        uniqInstance = new TaskSrvClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    

    
    /**
     * Encodes createTask as a field count of 3, then uid as a tagged long, type as a tagged
     * compact int and detail as a tagged object. detail must be non-null, because its size() is
     * called while the buffer is sized.
     */
    public static byte[] __packCreateTask(long uid,int type,TaskDetail detail){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        // Starts at 4: one byte for the field count plus one tag byte for each of the three
        // fields. The value sizes are added next, so the array is exactly as long as the writes
        // that fill it.
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(uid);
		allsize += MessagePacker.sizeOfCompactInt(type);
		allsize += detail.size();
        data = new byte[allsize];
        packer.setBuffer(data);
        
        // Field count first, and it must equal the number of tagged fields written after it.
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 2);
		packer.writeCompactInt(type);
        
        // Tag 6 marks an object; detail then writes its own bytes, which detail.size() already
        // counted into allsize.
        packer.write((byte) 6);
        detail.packData(packer);
        
        // The array is returned as allocated with no trimming, so allsize must equal the total of
        // all the writes above.
        return data;
    };

    /**
     * Reads the createTask reply. A non-zero transport retcode is returned as is. Otherwise the
     * body's first compact int is the service result, and it is followed by a tagged long that
     * goes into taskIdHolder.
     */
    public static int __unpackCreateTask(ResponseNode rn, LongHolder taskIdHolder)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        // Preset to -90006, the code this decoder returns whenever the body cannot be decoded.
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            // An empty or unreadable body gives -90006 and leaves taskIdHolder untouched.
            return -90006;
        }
        try {
            byte type;

            // At least the tag byte must remain before the id is read; with nothing left, the
            // PackException thrown here becomes the fallback code in the catch below.
            if (packer.remaining() < 1) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            // The tag must pass checkType against type 2, the number tag. Any other tag aborts
            // decoding with a type-match PackException.
            if (!MessagePacker.checkType(type, (byte) 2))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            taskIdHolder.setValue(packer.readLong());
            

            // The service result is returned whether or not it is zero, and taskIdHolder is
            // already set from the body by then.
            return digest;
        }
        catch (PackException e) {
            
            // A decode error after the result was read keeps a non-zero result but turns a zero
            // one into -90006, so this path never reports 0. For example, result 0 with a
            // truncated id gives -90006, and result 12 with a truncated id gives 12.
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param uid 用户uid
     * @param type 类型
     * @param detail 任务详情
     * @param taskIdHolder 任务id
     * @return 错误码.0成功, 其他失败.
     */
    public int createTask(long uid,int type,TaskDetail detail,LongHolder taskIdHolder){
        return createTask(uid, type, detail, taskIdHolder, 10000, true);
    }
    public int createTask(long uid,int type,TaskDetail detail,LongHolder taskIdHolder, int timeout, boolean reuse){
    	// Blocking path: pack, send to method "createTask" on "TaskSrv" with the given timeout and
    	// reuse flag, then decode the ResponseNode that invoke returns.
    	ResponseNode rn = invoke("TaskSrv", "createTask", __packCreateTask(uid, type, detail), timeout, reuse);
    	return __unpackCreateTask(rn,taskIdHolder);
    }
    
    public boolean async_createTask(long uid,int type,TaskDetail detail,CreateTaskCallback callback) {
        return async_createTask(uid, type, detail, callback, 10000, true);
    }
    /**
     * Only packs, then hands the bytes and callback to asyncCall. The boolean returned is
     * asyncCall's own result, and decoding the reply is left to asyncCall and the callback.
     */
    public boolean async_createTask(long uid,int type,TaskDetail detail,CreateTaskCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "createTask", __packCreateTask(uid, type, detail), callback, timeout, reuse);
    }
    
    
    

    /**
     * delTask request: field count 2, then taskId and uid as tagged longs. allsize starts at 3,
     * for the count byte and two tag bytes, giving 3 + sizeOf(taskId) + sizeOf(uid).
     */
    public static byte[] __packDelTask(long taskId,long uid){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 3;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 2);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        return data;
    };

    /**
     * Only the service result is decoded and any bytes after it are ignored. A non-zero retcode
     * passes through unchanged, and an unreadable result becomes -90006.
     */
    public static int __unpackDelTask(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 用户uid
     * @return 错误码.0成功, 其他失败.
     */
    public int delTask(long taskId,long uid){
        return delTask(taskId, uid, 10000, true);
    }
    public int delTask(long taskId,long uid, int timeout, boolean reuse){
    	// The result takes precedence in this order: the transport retcode if it is non-zero, then
    	// -90006 if the body is unreadable, then the service result.
    	ResponseNode rn = invoke("TaskSrv", "delTask", __packDelTask(taskId, uid), timeout, reuse);
    	return __unpackDelTask(rn);
    }
    
    public boolean async_delTask(long taskId,long uid,DelTaskCallback callback) {
        return async_delTask(taskId, uid, callback, 10000, true);
    }
    public boolean async_delTask(long taskId,long uid,DelTaskCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "delTask", __packDelTask(taskId, uid), callback, timeout, reuse);
    }
    
    
    

    /**
     * getTaskDetail request: three tagged longs in the order taskId, uid, opUid. allsize starts at
     * 4, for the count byte and three tags.
     */
    public static byte[] __packGetTaskDetail(long taskId,long uid,long opUid){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += MessagePacker.sizeOf(opUid);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 2);
		packer.write(opUid);
        
        return data;
    };

    /**
     * Decodes a TaskDetail object and then a task id. detail is filled in place, so a non-null
     * object from the caller receives the decoded fields directly.
     */
    public static int __unpackGetTaskDetail(ResponseNode rn,TaskDetail detail, LongHolder taskIdHolder)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        try {
            byte type;

            // Two bytes is the least the body can hold after the result: one tag for the object
            // and one for the id.
            if (packer.remaining() < 2) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 6))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // With a null detail, the object is decoded into a new local TaskDetail. This keeps
            // the reader in position for the id that follows, but the caller never sees the
            // decoded fields.
            if (detail == null) {
                detail = new TaskDetail();
            }
            detail.unpackData(packer);
            

            // Read straight after the object's bytes, so TaskDetail.unpackData must consume
            // exactly the bytes belonging to the object, or this tag is read from the wrong
            // position.
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 2))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // taskIdHolder is used with no null check, so it must be non-null whenever decoding
            // reaches this point.
            taskIdHolder.setValue(packer.readLong());
            

            return digest;
        }
        catch (PackException e) {
            
            // Same fallback as the other decoders. On this path detail may already have been
            // partly or fully overwritten.
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求uid
     * @param opUid 操作的用户id
     * @param detail 返回详情
     * @param taskIdHolder 返回任务id
     * @return 错误码.0成功, 其他失败.
     */
    public int getTaskDetail(long taskId,long uid,long opUid,TaskDetail detail,LongHolder taskIdHolder){
        return getTaskDetail(taskId, uid, opUid, detail, taskIdHolder, 10000, true);
    }
    public int getTaskDetail(long taskId,long uid,long opUid,TaskDetail detail,LongHolder taskIdHolder, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "getTaskDetail", __packGetTaskDetail(taskId, uid, opUid), timeout, reuse);
    	// detail and taskIdHolder are written while the body is decoded, before the caller learns
    	// whether the returned code is zero.
    	return __unpackGetTaskDetail(rn,detail,taskIdHolder);
    }
    
    public boolean async_getTaskDetail(long taskId,long uid,long opUid,GetTaskDetailCallback callback) {
        return async_getTaskDetail(taskId, uid, opUid, callback, 10000, true);
    }
    public boolean async_getTaskDetail(long taskId,long uid,long opUid,GetTaskDetailCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "getTaskDetail", __packGetTaskDetail(taskId, uid, opUid), callback, timeout, reuse);
    }
    
    
    

    /**
     * modifyTaskCharger request: taskId and uid as tagged longs, then charger as a tagged object.
     * charger must be non-null, since its size() sets part of the buffer length.
     */
    public static byte[] __packModifyTaskCharger(long taskId,long uid,TaskUser charger){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += charger.size();
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 6);
        charger.packData(packer);
        
        return data;
    };

    /**
     * Returns only the result code; no output fields are read from the body.
     */
    public static int __unpackModifyTaskCharger(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求uid
     * @param charger 负责人
     * @return 错误码.0成功, 其他失败.
     */
    public int modifyTaskCharger(long taskId,long uid,TaskUser charger){
        return modifyTaskCharger(taskId, uid, charger, 10000, true);
    }
    public int modifyTaskCharger(long taskId,long uid,TaskUser charger, int timeout, boolean reuse){
    	// Apart from the method name and payload, this takes the same route as every blocking call
    	// here, and returns the retcode, -90006 or the service result.
    	ResponseNode rn = invoke("TaskSrv", "modifyTaskCharger", __packModifyTaskCharger(taskId, uid, charger), timeout, reuse);
    	return __unpackModifyTaskCharger(rn);
    }
    
    public boolean async_modifyTaskCharger(long taskId,long uid,TaskUser charger,ModifyTaskChargerCallback callback) {
        return async_modifyTaskCharger(taskId, uid, charger, callback, 10000, true);
    }
    public boolean async_modifyTaskCharger(long taskId,long uid,TaskUser charger,ModifyTaskChargerCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "modifyTaskCharger", __packModifyTaskCharger(taskId, uid, charger), callback, timeout, reuse);
    }
    
    
    

    /**
     * updateTaskMember request. members is encoded as an array: tag 4, then an element-type byte 6
     * for objects, then a compact-int count and each member's packed bytes. allsize starts at 5:
     * the count byte, three field tags and the element-type byte.
     */
    public static byte[] __packUpdateTaskMember(long taskId,long uid,ArrayList<TaskUser> members){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 5;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		// A null list is written as a single byte 0 in the count position, so only one byte is
		// reserved for it here.
		if (members == null)
	        allsize += 1;
	    else
	        allsize += (MessagePacker.sizeOfCompactInt(members.size()));
		// Each element is sized here and packed below. A null entry in the list would fail at
		// size() before anything is written.
		if (members != null)
		{
		    for (int _iter = 0;_iter < members.size(); ++_iter)
		    {
				allsize += members.get(_iter).size();
		    }
		}
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        // Array tag 4 is followed directly by tag 6, which gives the type shared by every element.
        packer.write((byte) 4);
        packer.write((byte) 6);
    
        // For example, two members produce 4, 6, the count 2, then both members' bytes. That needs
        // allsize = 5 + sizeOf(taskId) + sizeOf(uid) + sizeOfCompactInt(2) + the two sizes.
        if (members != null) {
            packer.writeCompactInt(members.size());            
            for (int _iter = 0;_iter < members.size(); ++_iter)
            {
                	members.get(_iter).packData(packer);
            }
            
        } else {
            packer.write((byte)0);
        }
        
        return data;
    };

    /**
     * Only the service result is read; a non-zero retcode is returned before the body is looked
     * at.
     */
    public static int __unpackUpdateTaskMember(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求uid
     * @param members 更新后的列表
     * @return 错误码.0成功, 其他失败.
     */
    public int updateTaskMember(long taskId,long uid,ArrayList<TaskUser> members){
        return updateTaskMember(taskId, uid, members, 10000, true);
    }
    public int updateTaskMember(long taskId,long uid,ArrayList<TaskUser> members, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "updateTaskMember", __packUpdateTaskMember(taskId, uid, members), timeout, reuse);
    	return __unpackUpdateTaskMember(rn);
    }
    
    public boolean async_updateTaskMember(long taskId,long uid,ArrayList<TaskUser> members,UpdateTaskMemberCallback callback) {
        return async_updateTaskMember(taskId, uid, members, callback, 10000, true);
    }
    public boolean async_updateTaskMember(long taskId,long uid,ArrayList<TaskUser> members,UpdateTaskMemberCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "updateTaskMember", __packUpdateTaskMember(taskId, uid, members), callback, timeout, reuse);
    }
    
    
    

    /**
     * updateTaskStatus request: taskId and uid as longs and status as a compact int, all tagged 2.
     * allsize is 4 plus the three value sizes.
     */
    public static byte[] __packUpdateTaskStatus(long taskId,long uid,int status){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += MessagePacker.sizeOfCompactInt(status);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 2);
		packer.writeCompactInt(status);
        
        return data;
    };

    /**
     * Result-only decoder, with the same precedence of retcode, -90006 and service result as
     * delTask.
     */
    public static int __unpackUpdateTaskStatus(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求uid
     * @param status 变更的状态
     * @return 错误码.0成功, 其他失败.
     */
    public int updateTaskStatus(long taskId,long uid,int status){
        return updateTaskStatus(taskId, uid, status, 10000, true);
    }
    public int updateTaskStatus(long taskId,long uid,int status, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "updateTaskStatus", __packUpdateTaskStatus(taskId, uid, status), timeout, reuse);
    	return __unpackUpdateTaskStatus(rn);
    }
    
    public boolean async_updateTaskStatus(long taskId,long uid,int status,UpdateTaskStatusCallback callback) {
        return async_updateTaskStatus(taskId, uid, status, callback, 10000, true);
    }
    public boolean async_updateTaskStatus(long taskId,long uid,int status,UpdateTaskStatusCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "updateTaskStatus", __packUpdateTaskStatus(taskId, uid, status), callback, timeout, reuse);
    }
    
    
    

    /**
     * modifyTaskBaseInfo has four fields, so the count byte is 4 and allsize starts at 5, for the
     * count and four tags. The field order is taskId, type, uid, baseInfo; createTask puts uid
     * before type instead.
     */
    public static byte[] __packModifyTaskBaseInfo(long taskId,int type,long uid,TaskBasicInfo baseInfo){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 5;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOfCompactInt(type);
		allsize += MessagePacker.sizeOf(uid);
		allsize += baseInfo.size();
        data = new byte[allsize];
        packer.setBuffer(data);
        
        // This 4 is the field count. The array tag is also 4, but here the byte sits in the count
        // position, where no tag has been written.
        packer.write((byte) 4);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.writeCompactInt(type);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 6);
        baseInfo.packData(packer);
        
        return data;
    };

    /**
     * Reads the service result only, using the same fallback rules as the other result-only
     * decoders.
     */
    public static int __unpackModifyTaskBaseInfo(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param type 类型
     * @param uid 请求uid
     * @param basicInfo 标题 内容
     * @return 错误码.0成功, 其他失败.
     */
    public int modifyTaskBaseInfo(long taskId,int type,long uid,TaskBasicInfo basicInfo){
        return modifyTaskBaseInfo(taskId, type, uid, basicInfo, 10000, true);
    }
    public int modifyTaskBaseInfo(long taskId,int type,long uid,TaskBasicInfo basicInfo, int timeout, boolean reuse){
    	// The public basicInfo becomes the packer's baseInfo and must be non-null, because its
    	// size() is called while packing.
    	ResponseNode rn = invoke("TaskSrv", "modifyTaskBaseInfo", __packModifyTaskBaseInfo(taskId, type, uid, basicInfo), timeout, reuse);
    	return __unpackModifyTaskBaseInfo(rn);
    }
    
    public boolean async_modifyTaskBaseInfo(long taskId,int type,long uid,TaskBasicInfo basicInfo,ModifyTaskBaseInfoCallback callback) {
        return async_modifyTaskBaseInfo(taskId, type, uid, basicInfo, callback, 10000, true);
    }
    public boolean async_modifyTaskBaseInfo(long taskId,int type,long uid,TaskBasicInfo basicInfo,ModifyTaskBaseInfoCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "modifyTaskBaseInfo", __packModifyTaskBaseInfo(taskId, type, uid, basicInfo), callback, timeout, reuse);
    }
    
    
    

    /**
     * Builds the one-byte array directly, with no MessagePacker.
     */
    public static byte[] __packGetUnFinishedTask(){
        // no arguments: only a zero field count
        return new byte[]{0};
    };

    /**
     * Decodes an array of TaskOutline values into the caller's list. New entries are appended
     * after whatever the list already holds, and the list is never cleared here.
     */
    public static int __unpackGetUnFinishedTask(ResponseNode rn,ArrayList<TaskOutline> taskOutlines)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        try {
            byte type;

            // One byte is enough to start, for the array tag; the count and elements follow and
            // are read in turn.
            if (packer.remaining() < 1) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 4))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // Element count of the array; it is checked before any capacity is reserved or any
            // element is read.
            int _itersize = packer.readCompactInt();
            
            // Counts above 10*1024*1024 = 10485760, or below 0, are rejected, so a corrupt count
            // cannot drive ensureCapacity into a huge allocation.
            if ((_itersize > 10*1024*1024) || (_itersize < 0))
            {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");
            }
            // Reserves room once for all incoming elements, rather than letting add() grow the
            // backing array step by step.
            taskOutlines.ensureCapacity(_itersize);
            
            
            // Elements are read in sequence from the same packer. If one fails, those already
            // added stay in taskOutlines and the method returns the fallback code.
            for (int _iter = 0;_iter < _itersize; ++_iter)
            {
                TaskOutline _value;
                _value = new TaskOutline();
                _value.unpackData(packer);
                    
                taskOutlines.add(_value);

            }
            

            return digest;
        }
        catch (PackException e) {
            
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param taskOutlines 任务
     * @return 错误码.0成功, 其他失败.
     */
    public int getUnFinishedTask(ArrayList<TaskOutline> taskOutlines){
        return getUnFinishedTask(taskOutlines, 10000, true);
    }
    public int getUnFinishedTask(ArrayList<TaskOutline> taskOutlines, int timeout, boolean reuse){
    	// taskOutlines must be non-null. It is not touched when the retcode is non-zero, and
    	// otherwise it is appended to.
    	ResponseNode rn = invoke("TaskSrv", "getUnFinishedTask", __packGetUnFinishedTask(), timeout, reuse);
    	return __unpackGetUnFinishedTask(rn,taskOutlines);
    }
    
    public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback) {
        return async_getUnFinishedTask(callback, 10000, true);
    }
    public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "getUnFinishedTask", __packGetUnFinishedTask(), callback, timeout, reuse);
    }
    
    
    

    /**
     * getFinishedTask request: milestone as a tagged long, then offset and row as tagged compact
     * ints. allsize starts at 4.
     */
    public static byte[] __packGetFinishedTask(long milestone,int offset,int row){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(milestone);
		allsize += MessagePacker.sizeOfCompactInt(offset);
		allsize += MessagePacker.sizeOfCompactInt(row);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(milestone);
        
        packer.write((byte) 2);
		packer.writeCompactInt(offset);
        
        packer.write((byte) 2);
		packer.writeCompactInt(row);
        
        return data;
    };

    /**
     * Same list decoding as getUnFinishedTask, followed by a tagged boolean that goes into
     * hasMore.
     */
    public static int __unpackGetFinishedTask(ResponseNode rn,ArrayList<TaskOutline> taskOutlines,BooleanHolder hasMore)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        try {
            byte type;

            // At least two bytes are needed: the array tag, and the boolean tag that follows the
            // list.
            if (packer.remaining() < 2) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 4))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            int _itersize = packer.readCompactInt();
            
            if ((_itersize > 10*1024*1024) || (_itersize < 0))
            {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");
            }
            taskOutlines.ensureCapacity(_itersize);
            
            
            for (int _iter = 0;_iter < _itersize; ++_iter)
            {
                TaskOutline _value;
                _value = new TaskOutline();
                _value.unpackData(packer);
                    
                taskOutlines.add(_value);

            }
            

            // The boolean comes only after the last outline, so every TaskOutline must be read in
            // full before this tag is reached.
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 1))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // hasMore is set only if decoding gets this far. On any earlier failure it keeps the
            // value the caller supplied.
            hasMore.setValue(packer.readBoolean());
            

            return digest;
        }
        catch (PackException e) {
            
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param milestone 时间指针
     * @param offset 偏移
     * @param row 分页大小
     * @param taskOutlines 任务
     * @param hasMore 是否还有下一页
     * @return 错误码.0成功, 其他失败.
     */
    public int getFinishedTask(long milestone,int offset,int row,ArrayList<TaskOutline> taskOutlines,BooleanHolder hasMore){
        return getFinishedTask(milestone, offset, row, taskOutlines, hasMore, 10000, true);
    }
    public int getFinishedTask(long milestone,int offset,int row,ArrayList<TaskOutline> taskOutlines,BooleanHolder hasMore, int timeout, boolean reuse){
    	// Outputs go into the caller's list and holder. On a non-zero retcode neither is touched,
    	// and on a decode failure the list may hold some new entries.
    	ResponseNode rn = invoke("TaskSrv", "getFinishedTask", __packGetFinishedTask(milestone, offset, row), timeout, reuse);
    	return __unpackGetFinishedTask(rn,taskOutlines,hasMore);
    }
    
    public boolean async_getFinishedTask(long milestone,int offset,int row,GetFinishedTaskCallback callback) {
        return async_getFinishedTask(milestone, offset, row, callback, 10000, true);
    }
    public boolean async_getFinishedTask(long milestone,int offset,int row,GetFinishedTaskCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "getFinishedTask", __packGetFinishedTask(milestone, offset, row), callback, timeout, reuse);
    }
    
    
    

    /**
     * addTaskComment request: taskId and uid as tagged longs, then comment as a tagged object.
     * comment must be non-null for its size() call.
     */
    public static byte[] __packAddTaskComment(long taskId,long uid,Comment comment){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += comment.size();
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 6);
        comment.packData(packer);
        
        return data;
    };

    /**
     * Reads the service result and then a tagged long into outComment; the public method passes
     * its result holder here.
     */
    public static int __unpackAddTaskComment(ResponseNode rn,LongHolder outComment)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        try {
            byte type;

            // Only the tag byte is checked up front; reading the long itself relies on the packer
            // to report a short body.
            if (packer.remaining() < 1) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 2))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // outComment is set before the result is returned, even when that result is non-zero.
            outComment.setValue(packer.readLong());
            

            return digest;
        }
        catch (PackException e) {
            
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 用户uid
     * @param comment 评论
     * @param result 返回的评论id
     * @return 错误码.0成功, 其他失败.
     */
    public int addTaskComment(long taskId,long uid,Comment comment,LongHolder result){
        return addTaskComment(taskId, uid, comment, result, 10000, true);
    }
    public int addTaskComment(long taskId,long uid,Comment comment,LongHolder result, int timeout, boolean reuse){
    	// The holder the caller passes as result is the one filled by the decoder.
    	ResponseNode rn = invoke("TaskSrv", "addTaskComment", __packAddTaskComment(taskId, uid, comment), timeout, reuse);
    	return __unpackAddTaskComment(rn,result);
    }
    
    public boolean async_addTaskComment(long taskId,long uid,Comment comment,AddTaskCommentCallback callback) {
        return async_addTaskComment(taskId, uid, comment, callback, 10000, true);
    }
    public boolean async_addTaskComment(long taskId,long uid,Comment comment,AddTaskCommentCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "addTaskComment", __packAddTaskComment(taskId, uid, comment), callback, timeout, reuse);
    }
    
    
    

    /**
     * getHistroyComment has four fields, so the count byte is 4 and allsize starts at 5. offsetId
     * is a long, while count is a compact int.
     */
    public static byte[] __packGetHistroyComment(long taskId,long uid,long offsetId,int count){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 5;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += MessagePacker.sizeOf(offsetId);
		allsize += MessagePacker.sizeOfCompactInt(count);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 4);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 2);
		packer.write(offsetId);
        
        packer.write((byte) 2);
		packer.writeCompactInt(count);
        
        return data;
    };

    /**
     * Same reply shape as getFinishedTask: an array of Comment appended to the caller's list, then
     * a boolean for hasMore.
     */
    public static int __unpackGetHistroyComment(ResponseNode rn,ArrayList<Comment> comments,BooleanHolder hasMore)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        try {
            byte type;

            // Two bytes minimum: the array tag and the trailing boolean tag.
            if (packer.remaining() < 2) {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");

            }
            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 4))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            int _itersize = packer.readCompactInt();
            
            // Same bound as the other list decoders: negative counts or counts above 10485760 fail
            // before any allocation.
            if ((_itersize > 10*1024*1024) || (_itersize < 0))
            {
                throw new PackException(3,
                                        "PACK_LENGTH_ERROR");
            }
            comments.ensureCapacity(_itersize);
            
            
            for (int _iter = 0;_iter < _itersize; ++_iter)
            {
                Comment _value;
                _value = new Comment();
                // Each Comment reads its own fields; the next element starts where this one stops.
                _value.unpackData(packer);
                    
                comments.add(_value);

            }
            

            type = packer.readTag().type;
            if (!MessagePacker.checkType(type, (byte) 1))
                throw new PackException(5,
                                        "PACK_TYPEMATCH_ERROR");

            // Reached only after all comments are decoded; any earlier failure leaves hasMore
            // unchanged.
            hasMore.setValue(packer.readBoolean());
            

            return digest;
        }
        catch (PackException e) {
            
            return (digest != 0 ? digest : -90006);
        }
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求者uid
     * @param offsetId 起始评论Id
     * @param count 分页大小
     * @param comments 评论列表
     * @param hasMore 是否还有更多
     * @return 错误码.0成功, 其他失败.
     */
    public int getHistroyComment(long taskId,long uid,long offsetId,int count,ArrayList<Comment> comments,BooleanHolder hasMore){
        return getHistroyComment(taskId, uid, offsetId, count, comments, hasMore, 10000, true);
    }
    public int getHistroyComment(long taskId,long uid,long offsetId,int count,ArrayList<Comment> comments,BooleanHolder hasMore, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "getHistroyComment", __packGetHistroyComment(taskId, uid, offsetId, count), timeout, reuse);
    	return __unpackGetHistroyComment(rn,comments,hasMore);
    }
    
    public boolean async_getHistroyComment(long taskId,long uid,long offsetId,int count,GetHistroyCommentCallback callback) {
        return async_getHistroyComment(taskId, uid, offsetId, count, callback, 10000, true);
    }
    public boolean async_getHistroyComment(long taskId,long uid,long offsetId,int count,GetHistroyCommentCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "getHistroyComment", __packGetHistroyComment(taskId, uid, offsetId, count), callback, timeout, reuse);
    }
    
    
    

    /**
     * delTaskComment request: three tagged longs in the order taskId, uid, commentId, with allsize
     * 4 plus their sizes.
     */
    public static byte[] __packDelTaskComment(long taskId,long uid,long commentId){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 4;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
		allsize += MessagePacker.sizeOf(commentId);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 3);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        packer.write((byte) 2);
		packer.write(commentId);
        
        return data;
    };

    /**
     * Result-only decoder; the comment id is not echoed back or read.
     */
    public static int __unpackDelTaskComment(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求者uid
     * @param commentId 评论id
     * @return 错误码.0成功, 其他失败.
     */
    public int delTaskComment(long taskId,long uid,long commentId){
        return delTaskComment(taskId, uid, commentId, 10000, true);
    }
    public int delTaskComment(long taskId,long uid,long commentId, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "delTaskComment", __packDelTaskComment(taskId, uid, commentId), timeout, reuse);
    	return __unpackDelTaskComment(rn);
    }
    
    public boolean async_delTaskComment(long taskId,long uid,long commentId,DelTaskCommentCallback callback) {
        return async_delTaskComment(taskId, uid, commentId, callback, 10000, true);
    }
    public boolean async_delTaskComment(long taskId,long uid,long commentId,DelTaskCommentCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "delTaskComment", __packDelTaskComment(taskId, uid, commentId), callback, timeout, reuse);
    }
    
    
    

    /**
     * sendPrompt request, built the same way as delTask: a count of 2, then two tagged longs.
     */
    public static byte[] __packSendPrompt(long taskId,long uid){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 3;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 2);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        return data;
    };

    /**
     * Reads only the service result, with -90006 for an unreadable body.
     */
    public static int __unpackSendPrompt(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求者uid
     * @return 错误码.0成功, 其他失败.
     */
    public int sendPrompt(long taskId,long uid){
        return sendPrompt(taskId, uid, 10000, true);
    }
    public int sendPrompt(long taskId,long uid, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "sendPrompt", __packSendPrompt(taskId, uid), timeout, reuse);
    	return __unpackSendPrompt(rn);
    }
    
    public boolean async_sendPrompt(long taskId,long uid,SendPromptCallback callback) {
        return async_sendPrompt(taskId, uid, callback, 10000, true);
    }
    public boolean async_sendPrompt(long taskId,long uid,SendPromptCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "sendPrompt", __packSendPrompt(taskId, uid), callback, timeout, reuse);
    }
    
    
    

    /**
     * closeRemind request, with the same two-long layout as delTask and sendPrompt.
     */
    public static byte[] __packCloseRemind(long taskId,long uid){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 3;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 2);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        return data;
    };

    /**
     * Result-only decoder with the same precedence rules as the other result-only decoders.
     */
    public static int __unpackCloseRemind(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求者uid
     * @return 错误码.0成功, 其他失败.
     */
    public int closeRemind(long taskId,long uid){
        return closeRemind(taskId, uid, 10000, true);
    }
    public int closeRemind(long taskId,long uid, int timeout, boolean reuse){
    	ResponseNode rn = invoke("TaskSrv", "closeRemind", __packCloseRemind(taskId, uid), timeout, reuse);
    	return __unpackCloseRemind(rn);
    }
    
    public boolean async_closeRemind(long taskId,long uid,CloseRemindCallback callback) {
        return async_closeRemind(taskId, uid, callback, 10000, true);
    }
    public boolean async_closeRemind(long taskId,long uid,CloseRemindCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "closeRemind", __packCloseRemind(taskId, uid), callback, timeout, reuse);
    }
    
    
    

    /**
     * openRemind request, with the same two-long layout as closeRemind.
     */
    public static byte[] __packOpenRemind(long taskId,long uid){
    	MessagePacker packer = new MessagePacker();
        byte[] data;
        int allsize = 3;
		
		allsize += MessagePacker.sizeOf(taskId);
		allsize += MessagePacker.sizeOf(uid);
        data = new byte[allsize];
        packer.setBuffer(data);
        
        packer.write((byte) 2);
        
        packer.write((byte) 2);
		packer.write(taskId);
        
        packer.write((byte) 2);
		packer.write(uid);
        
        return data;
    };

    public static int __unpackOpenRemind(ResponseNode rn)
    {
        int retcode = rn.getRetcode();
        if (retcode != 0)
            return retcode;
        
        MessagePacker packer = new MessagePacker();
        packer.wrap(rn.getRspdata());
        
        int digest = -90006;
        try {
            digest = packer.readCompactInt();
        }
        catch (PackException e) {
            
            return -90006;
        }
        

        return digest;
    }
    
    

    /**
     * @param taskId 任务id
     * @param uid 请求者uid
     * @return 错误码.0成功, 其他失败.
     */
    public int openRemind(long taskId,long uid){
        return openRemind(taskId, uid, 10000, true);
    }
    public int openRemind(long taskId,long uid, int timeout, boolean reuse){
    	// For the same arguments the payload is byte-for-byte identical to closeRemind's; only the
    	// method name passed to invoke differs.
    	ResponseNode rn = invoke("TaskSrv", "openRemind", __packOpenRemind(taskId, uid), timeout, reuse);
    	return __unpackOpenRemind(rn);
    }
    
    public boolean async_openRemind(long taskId,long uid,OpenRemindCallback callback) {
        return async_openRemind(taskId, uid, callback, 10000, true);
    }
    public boolean async_openRemind(long taskId,long uid,OpenRemindCallback callback, int timeout, boolean reuse) {
        return asyncCall("TaskSrv", "openRemind", __packOpenRemind(taskId, uid), callback, timeout, reuse);
    }
}
