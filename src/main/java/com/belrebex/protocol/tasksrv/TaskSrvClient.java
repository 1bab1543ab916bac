/*
 * Packs TaskSrv requests into byte arrays, sends them through the inherited invoke, asyncCall and
 * notify calls, and unpacks replies into holders, lists and maps that the caller supplies. Each
 * operation has a static __pack method and, except closeReminds, a static __unpack method. The
 * pack method first sums the exact buffer size and then writes the field count, tags and values in
 * that same order. The unpack method returns a nonzero node retcode unchanged, otherwise reads a
 * leading int result and then any typed output fields. Blocking wrappers chain pack, invoke and
 * unpack, while async wrappers hand the packed bytes and a callback to asyncCall without
 * unpacking, and the short overloads pass timeout 10000 and isOneway true.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

// Each packed request starts with its field count; every field is preceded by a type tag:
// 1 bool, 2 number, 4 list, 5 map, 6 struct.
public class TaskSrvClient extends RpcClient{
	/**
	 * Guards creation of the shared instance in get(); it is static, so every caller of get()
	 * contends on this one lock.
	 */
	private static java.util.concurrent.locks.ReentrantLock uniqLock_ = new java.util.concurrent.locks.ReentrantLock();
	/**
	 * volatile, so a thread that sees a non-null value on the unlocked fast path of get() also
	 * sees the finished construction done by another thread.
	 */
	private static volatile TaskSrvClient uniqInstance = null;
	/**
	 * Returns the one shared client and creates it on first use. The fast path returns without
	 * locking, and the null check is repeated under the lock so that two threads that both saw
	 * null build only one instance.
	 */
	public static TaskSrvClient get(){
		if(uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		// Second check: another thread may have created the instance between the first read and
		// acquiring the lock. The lock has to be released on this early-return path as well as
		// below.
		if(uniqInstance != null){
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new TaskSrvClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	/**
	 * Builds the createTask request as field count 3, then tagged ouid, tagged tp and the tagged
	 * TaskDetail struct. __size is summed from the same pieces that are written below, one count
	 * byte plus one tag byte per field plus each value's size. __a2 must be non-null, since both
	 * size() and packData() are called on it.
	 */
	public static byte[] __packCreateTask(long __a0,int __a1,TaskDetail __a2)
	{
		//param size = count + i64 + i32 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+__a2.size();
		// The packer writes straight into the preallocated array. Adding a field means adding its
		// tag byte and its size to __size as well, or the size no longer matches what is written.
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Field count byte. It must equal the number of tagged fields that follow, here ouid, tp
		// and the struct.
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		// Struct tag; the struct then writes its own body through the same packer, taking the
		// __a2.size() bytes counted above.
		__packer.putByte((byte)6);
		__a2.packData(__packer);
		// The array is returned as filled. No length prefix is added here, so the count byte is
		// the first thing the server reads.
		return __bytes;
	}
	/**
	 * Decodes a createTask reply. A nonzero node retcode is returned unchanged and __a0 is left
	 * alone. Otherwise the leading int becomes the result, and a single tagged long that follows
	 * it is stored in __a0.
	 */
	public static int __unpackCreateTask(ResponseNode __node__,LongHolder __a0)
	{
		// Fallback return used only when the output fields can't be read and the leading result
		// was 0.
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		// Transport-level code from the node. It is checked before any response bytes are touched.
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			// Leading int result from the server. If even this can't be read, the method returns
			// -90006 at once without reading further.
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		// Next comes the reply's field-count byte. A count below 1, or a first field not tagged as
		// a number, throws PackException, which lands in the catch below.
		try
		{
			//listsize
			if (__packer.getByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null __a0 would throw NullPointerException here, and the catch handles only
			// PackException, so callers must pass a holder.
			__a0.setValue(__packer.getLong());
		}
		catch (PackException ignoreEx)
		{
			// Worked cases: result 7 with a truncated body returns 7, and result 0 with a
			// truncated body returns -90006. A return of 0 therefore means __a0 was set.
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	/**
	 * Blocking form with the default timeout 10000 and isOneway true.
	 */
	public int createTask(long ouid, int tp, TaskDetail detail, LongHolder owner){
		return createTask(ouid, tp, detail, owner ,10000,  true);
	}
	public int createTask(long ouid, int tp, TaskDetail detail, LongHolder owner,int timeout,boolean isOneway){
		// Packs the request, calls invoke on service TaskSrv and method createTask, then unpacks
		// the returned node into owner. The return value is the node's retcode, the server's
		// result or -90006.
		return __unpackCreateTask(invoke("TaskSrv","createTask",__packCreateTask(ouid, tp, detail ),timeout,isOneway),owner);
	}
	/**
	 * Non-blocking form with the default timeout 10000 and isOneway true.
	 */
	public boolean async_createTask(long ouid, int tp, TaskDetail detail, CreateTaskCallback callback){
		return async_createTask(ouid, tp, detail,callback,10000,true);
	}
	/**
	 * Hands the packed request and the callback to asyncCall and returns its boolean. No reply is
	 * unpacked here, so no LongHolder is filled by this path.
	 */
	public boolean async_createTask(long ouid, int tp, TaskDetail detail,CreateTaskCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","createTask",__packCreateTask(ouid, tp, detail ),callback,timeout,isOneway);
	}
	/**
	 * Four fields, two longs, an int and a TaskDetail struct, so the count byte is 4. The
	 * positions written here fix the wire order that the addTask wrapper relies on, owner first
	 * and ouid second.
	 */
	public static byte[] __packAddTask(long __a0,long __a1,int __a2,TaskDetail __a3)
	{
		//param size = count + i64 + i64 + i32 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfInt(__a2)+1+__a3.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 4 here, one more than createTask, because of the extra leading long.
		__packer.putByte((byte)4);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		__packer.putByte((byte)6);
		__a3.packData(__packer);
		return __bytes;
	}
	/**
	 * Result-only reply. A nonzero retcode is returned unchanged, otherwise the leading int is
	 * returned, and -90006 comes back only when that int can't be read. Any bytes after the int
	 * are not read.
	 */
	public static int __unpackAddTask(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	/**
	 * Blocking form with the default timeout 10000 and isOneway true.
	 */
	public int addTask(long owner, long ouid, int tp, TaskDetail detail){
		return addTask(owner, ouid, tp, detail,10000,  true);
	}
	public int addTask(long owner, long ouid, int tp, TaskDetail detail,int timeout,boolean isOneway){
		// The return is the node retcode, the server's int result or -90006. addTask has no output
		// parameters.
		return __unpackAddTask(invoke("TaskSrv","addTask",__packAddTask(owner, ouid, tp, detail ),timeout,isOneway));
	}
	public boolean async_addTask(long owner, long ouid, int tp, TaskDetail detail, AddTaskCallback callback){
		return async_addTask(owner, ouid, tp, detail,callback,10000,true);
	}
	/**
	 * Only the packing is shared with the blocking form; the reply goes to the callback through
	 * asyncCall.
	 */
	public boolean async_addTask(long owner, long ouid, int tp, TaskDetail detail,AddTaskCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","addTask",__packAddTask(owner, ouid, tp, detail ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs. The buffer is 3 bytes of count and tags plus sizeOfLong of each id, that
	 * is 3 + sizeOfLong(taskId) + sizeOfLong(userId).
	 */
	public static byte[] __packDelTask(long __a0,long __a1)
	{
		//param size = count + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 2, matching the two tagged longs below.
		__packer.putByte((byte)2);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		return __bytes;
	}
	/**
	 * Same result-only decoding as addTask. The node retcode takes precedence over the body, which
	 * is read only when the retcode is 0.
	 */
	public static int __unpackDelTask(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int delTask(long taskId, long userId){
		return delTask(taskId, userId,10000,  true);
	}
	/**
	 * The return is either the node retcode, the server's result, or -90006 if the result int is
	 * missing.
	 */
	public int delTask(long taskId, long userId,int timeout,boolean isOneway){
		return __unpackDelTask(invoke("TaskSrv","delTask",__packDelTask(taskId, userId ),timeout,isOneway));
	}
	public boolean async_delTask(long taskId, long userId, DelTaskCallback callback){
		return async_delTask(taskId, userId,callback,10000,true);
	}
	public boolean async_delTask(long taskId, long userId,DelTaskCallback callback,int timeout,boolean isOneway){
		// The boolean comes from asyncCall and reflects only the submission of the request.
		return asyncCall("TaskSrv","delTask",__packDelTask(taskId, userId ),callback,timeout,isOneway);
	}
	/**
	 * Three tagged longs: ouid, taskId and orgId, in that order. The caller's TaskDetail and
	 * LongHolder outputs are not sent.
	 */
	public static byte[] __packGetTaskDetail(long __a0,long __a1,long __a2)
	{
		//param size = count + i64 + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfLong(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 3, one for each id.
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		return __bytes;
	}
	/**
	 * Reads two outputs in order: a TaskDetail struct into __a0 and then a long into __a1. The
	 * reply must announce at least 2 fields, or the length check throws.
	 */
	public static int __unpackGetTaskDetail(ResponseNode __node__,TaskDetail __a0,LongHolder __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The first output must be tagged as a struct (6) before any struct bytes are
			// consumed.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			{
				// When __a0 is null, a throwaway TaskDetail still consumes the struct bytes, so
				// the packer ends up at the following long. Skipping this read would misalign
				// __a1.
				TaskDetail __tmp=(__a0!=null)?__a0:new TaskDetail();
				__tmp.unpackData(__packer);
			}
			// The second output must be tagged as a number.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// __a1 must be non-null. If this long is missing after the struct was read, the task
			// is already filled even though the result or -90006 is returned.
			__a1.setValue(__packer.getLong());
		}
		catch (PackException ignoreEx)
		{
			// A nonzero server result wins over the local unpack failure, so the caller sees why
			// the body was short.
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	/**
	 * Blocking form with the default timeout 10000 and isOneway true.
	 */
	public int getTaskDetail(long ouid, long taskId, long orgId, TaskDetail task, LongHolder owner){
		return getTaskDetail(ouid, taskId, orgId, task, owner ,10000,  true);
	}
	public int getTaskDetail(long ouid, long taskId, long orgId, TaskDetail task, LongHolder owner,int timeout,boolean isOneway){
		// task and owner are outputs only. The request carries just the three ids, and the reply
		// fills both outputs in place.
		return __unpackGetTaskDetail(invoke("TaskSrv","getTaskDetail",__packGetTaskDetail(ouid, taskId, orgId ),timeout,isOneway),task,owner);
	}
	public boolean async_getTaskDetail(long ouid, long taskId, long orgId, GetTaskDetailCallback callback){
		return async_getTaskDetail(ouid, taskId, orgId,callback,10000,true);
	}
	/**
	 * The callback receives the reply. task and owner have no async counterpart here.
	 */
	public boolean async_getTaskDetail(long ouid, long taskId, long orgId,GetTaskDetailCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","getTaskDetail",__packGetTaskDetail(ouid, taskId, orgId ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs and a TaskUser struct, count 3. charger must be non-null, since size() and
	 * packData() are called on it.
	 */
	public static byte[] __packModifyTaskCharger(long __a0,long __a1,TaskUser __a2)
	{
		//param size = count + i64 + i64 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+__a2.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		// Struct tag 6; TaskUser writes its own body after it.
		__packer.putByte((byte)6);
		__a2.packData(__packer);
		return __bytes;
	}
	/**
	 * Result-only reply. The TaskUser sent in the request is not read back.
	 */
	public static int __unpackModifyTaskCharger(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int modifyTaskCharger(long taskId, long ouId, TaskUser charger){
		return modifyTaskCharger(taskId, ouId, charger,10000,  true);
	}
	public int modifyTaskCharger(long taskId, long ouId, TaskUser charger,int timeout,boolean isOneway){
		// Packs taskId, ouId and charger in that order and returns the decoded int.
		return __unpackModifyTaskCharger(invoke("TaskSrv","modifyTaskCharger",__packModifyTaskCharger(taskId, ouId, charger ),timeout,isOneway));
	}
	public boolean async_modifyTaskCharger(long taskId, long ouId, TaskUser charger, ModifyTaskChargerCallback callback){
		return async_modifyTaskCharger(taskId, ouId, charger,callback,10000,true);
	}
	public boolean async_modifyTaskCharger(long taskId, long ouId, TaskUser charger,ModifyTaskChargerCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","modifyTaskCharger",__packModifyTaskCharger(taskId, ouId, charger ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs and a list of TaskUser structs, count 3. The list field costs two tag
	 * bytes, the list tag and element tag 6, plus either one zero byte for a null list or
	 * sizeOfInt(count) and each element's size().
	 */
	public static byte[] __packUpdateTaskMember(long __a0,long __a1,java.util.ArrayList<TaskUser> __a2)
	{
		//param size = count + i64 + i64 + []struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+1;
		// Null list: one byte reserved for the zero count written below.
		if (__a2==null)
			__size+=1;
		else
		{
			__size+=MessagePacker.sizeOfInt(__a2.size());
			// A null element would throw on size() here, before anything is written.
			for (int __i=0;__i<__a2.size();__i++)
				__size+=__a2.get(__i).size();
		}
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		// List tag, then element type tag 6, since the elements are TaskUser structs.
		__packer.putByte((byte)4);
		__packer.putByte((byte)6);
		// Must mirror the size branch above: one zero byte for null, else the int count and then
		// each struct.
		if (__a2==null)
			__packer.putByte((byte)0);
		else
		{
			__packer.putInt(__a2.size());
			// Elements are packed in list order. The list must not change between the size pass
			// and this pass, or the written bytes no longer match __size.
			for (int __i=0;__i<__a2.size();__i++)
				__a2.get(__i).packData(__packer);
		}
		return __bytes;
	}
	/**
	 * Result-only reply; the member list is not echoed back.
	 */
	public static int __unpackUpdateTaskMember(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int updateTaskMember(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers){
		return updateTaskMember(taskId, ouId, taskusers,10000,  true);
	}
	public int updateTaskMember(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers,int timeout,boolean isOneway){
		// taskusers may be null; the packer then sends a zero count in one byte.
		return __unpackUpdateTaskMember(invoke("TaskSrv","updateTaskMember",__packUpdateTaskMember(taskId, ouId, taskusers ),timeout,isOneway));
	}
	public boolean async_updateTaskMember(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers, UpdateTaskMemberCallback callback){
		return async_updateTaskMember(taskId, ouId, taskusers,callback,10000,true);
	}
	public boolean async_updateTaskMember(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers,UpdateTaskMemberCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","updateTaskMember",__packUpdateTaskMember(taskId, ouId, taskusers ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs and a tagged int, count 3. The int goes through sizeOfInt and putInt, so
	 * its size may differ from that of the longs.
	 */
	public static byte[] __packUpdateTaskStatus(long __a0,long __a1,int __a2)
	{
		//param size = count + i64 + i64 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfInt(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		return __bytes;
	}
	/**
	 * Same result-only decoding as the other update calls.
	 */
	public static int __unpackUpdateTaskStatus(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int updateTaskStatus(long taskId, long orgId, int status){
		return updateTaskStatus(taskId, orgId, status,10000,  true);
	}
	public int updateTaskStatus(long taskId, long orgId, int status,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006.
		return __unpackUpdateTaskStatus(invoke("TaskSrv","updateTaskStatus",__packUpdateTaskStatus(taskId, orgId, status ),timeout,isOneway));
	}
	public boolean async_updateTaskStatus(long taskId, long orgId, int status, UpdateTaskStatusCallback callback){
		return async_updateTaskStatus(taskId, orgId, status,callback,10000,true);
	}
	public boolean async_updateTaskStatus(long taskId, long orgId, int status,UpdateTaskStatusCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","updateTaskStatus",__packUpdateTaskStatus(taskId, orgId, status ),callback,timeout,isOneway);
	}
	/**
	 * Order on the wire is long, int, long, then TaskBasicInfo struct, so the count is 4. The
	 * wrapper's parameter order ouid, tp, orgId, base matches this exactly.
	 */
	public static byte[] __packModifyTaskBaseInfo(long __a0,int __a1,long __a2,TaskBasicInfo __a3)
	{
		//param size = count + i64 + i32 + i64 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+MessagePacker.sizeOfLong(__a2)+1+__a3.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 4: three tagged scalars and one struct.
		__packer.putByte((byte)4);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		__packer.putByte((byte)6);
		__a3.packData(__packer);
		return __bytes;
	}
	/**
	 * Result-only reply for modifyTaskBaseInfo.
	 */
	public static int __unpackModifyTaskBaseInfo(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int modifyTaskBaseInfo(long ouid, int tp, long orgId, TaskBasicInfo base){
		return modifyTaskBaseInfo(ouid, tp, orgId, base,10000,  true);
	}
	public int modifyTaskBaseInfo(long ouid, int tp, long orgId, TaskBasicInfo base,int timeout,boolean isOneway){
		// base must be non-null, since its size() and packData() are called while packing.
		return __unpackModifyTaskBaseInfo(invoke("TaskSrv","modifyTaskBaseInfo",__packModifyTaskBaseInfo(ouid, tp, orgId, base ),timeout,isOneway));
	}
	public boolean async_modifyTaskBaseInfo(long ouid, int tp, long orgId, TaskBasicInfo base, ModifyTaskBaseInfoCallback callback){
		return async_modifyTaskBaseInfo(ouid, tp, orgId, base,callback,10000,true);
	}
	public boolean async_modifyTaskBaseInfo(long ouid, int tp, long orgId, TaskBasicInfo base,ModifyTaskBaseInfoCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","modifyTaskBaseInfo",__packModifyTaskBaseInfo(ouid, tp, orgId, base ),callback,timeout,isOneway);
	}
	/**
	 * Returns a new one-byte array on each call, so requests never share a buffer.
	 */
	public static byte[] __packGetUnFinishedTask()
	{
		//no params: only the zero field count
		return new byte[]{0};
	}
	/**
	 * Reads a list of TaskOutline into __a0 and appends to whatever the list already holds. The
	 * reply must announce at least one field, tagged as a list.
	 */
	public static int __unpackGetUnFinishedTask(ResponseNode __node__,java.util.ArrayList<TaskOutline> __a0)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The single output must be a list (tag 4). Its element tag is not checked here; each
			// outline's unpackData reads its own layout.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			// Element count, bounded to 0..10485760 (10*1024*1024) before capacity is reserved. A
			// corrupt or negative count then fails as a length error rather than sizing the list
			// from it.
			__count__=__packer.getInt();
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Reserves room for all elements at once. The list is not cleared, so earlier contents
			// stay at the front.
			__a0.ensureCapacity(__count__);
			{
				// If an element fails midway, those already added stay in __a0 while the method
				// returns the result or -90006.
				for (int  __i=0;__i<__count__;__i++)
				{
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a0.add(__tmp);
				}
			}
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	/**
	 * tasks must be non-null, since ensureCapacity and add are called on it.
	 */
	public int getUnFinishedTask(java.util.ArrayList<TaskOutline> tasks){
		return getUnFinishedTask(tasks ,10000,  true);
	}
	public int getUnFinishedTask(java.util.ArrayList<TaskOutline> tasks,int timeout,boolean isOneway){
		// The request is just the zero field count, and all data comes back through tasks.
		return __unpackGetUnFinishedTask(invoke("TaskSrv","getUnFinishedTask",__packGetUnFinishedTask(),timeout,isOneway),tasks);
	}
	public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback){
		return async_getUnFinishedTask(callback,10000,true);
	}
	public boolean async_getUnFinishedTask(GetUnFinishedTaskCallback callback,int timeout,boolean isOneway){
		// No arguments are packed beyond the empty count, and the outlines arrive only through the
		// callback.
		return asyncCall("TaskSrv","getUnFinishedTask",__packGetUnFinishedTask(),callback,timeout,isOneway);
	}
	/**
	 * One list-of-long field. Null-list example: __size = 3 + 1 = 4, and the bytes are {1, 4, 2,
	 * 0}: count 1, list tag, element tag 2 and a zero count.
	 */
	public static byte[] __packGetTaskOutlines(java.util.ArrayList<Long> __a0)
	{
		//param size = count + []i64
		int __size=1+1+1;
		if (__a0==null)
			__size+=1;
		else
		{
			__size+=MessagePacker.sizeOfInt(__a0.size());
			// Each id is sized on its own value, so the list total is the sum of per-element
			// sizes. A null Long in the list throws at longValue().
			for (int __i=0;__i<__a0.size();__i++)
				__size+=MessagePacker.sizeOfLong(__a0.get(__i).longValue());
		}
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 1, then list tag 4 and element tag 2 for number.
		__packer.putByte((byte)1);
		__packer.putByte((byte)4);
		__packer.putByte((byte)2);
		if (__a0==null)
			__packer.putByte((byte)0);
		else
		{
			// Writes the element count, then each id in list order, matching the size pass.
			__packer.putInt(__a0.size());
			for (int __i=0;__i<__a0.size();__i++)
				__packer.putLong(__a0.get(__i).longValue());
		}
		return __bytes;
	}
	/**
	 * Fills a TreeMap from a map field: an entry count, then for each entry a long key followed by
	 * a TaskOutline struct. Entries are added to the caller's map without clearing it first.
	 */
	public static int __unpackGetTaskOutlines(ResponseNode __node__,java.util.TreeMap<Long,TaskOutline> __a0)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The only output must be tagged as a map (5). Key and value tags are not checked;
			// keys are read as longs directly.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//map
			int __count__=0;
			__count__=__packer.getInt();
			// The count uses the same 0..10485760 bound as the list replies. No capacity is
			// reserved, since TreeMap has none.
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					// Keys are read in sequence. A duplicate key replaces the earlier outline
					// through put, so the map can end up with fewer new entries than the count.
					Long __key=new Long(__packer.getLong());
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a0.put(__key,__tmp);
				}
			}
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	/**
	 * taskResults must be non-null. It is keyed by the long read before each outline.
	 */
	public int getTaskOutlines(java.util.ArrayList<Long> taskIds,java.util.TreeMap<Long,TaskOutline> taskResults){
		return getTaskOutlines(taskIds, taskResults ,10000,  true);
	}
	public int getTaskOutlines(java.util.ArrayList<Long> taskIds,java.util.TreeMap<Long,TaskOutline> taskResults,int timeout,boolean isOneway){
		// A null taskIds is sent as an empty list rather than rejected.
		return __unpackGetTaskOutlines(invoke("TaskSrv","getTaskOutlines",__packGetTaskOutlines(taskIds ),timeout,isOneway),taskResults);
	}
	public boolean async_getTaskOutlines(java.util.ArrayList<Long> taskIds, GetTaskOutlinesCallback callback){
		return async_getTaskOutlines(taskIds,callback,10000,true);
	}
	public boolean async_getTaskOutlines(java.util.ArrayList<Long> taskIds,GetTaskOutlinesCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","getTaskOutlines",__packGetTaskOutlines(taskIds ),callback,timeout,isOneway);
	}
	/**
	 * A tagged long and two tagged ints, count 3. The wrapper sends ouid, count, offset in that
	 * order.
	 */
	public static byte[] __packGetFinishedTask(long __a0,int __a1,int __a2)
	{
		//param size = count + i64 + i32 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+MessagePacker.sizeOfInt(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		return __bytes;
	}
	/**
	 * Reads a list of TaskOutline, then a trailing boolean. The reply must announce at least 2
	 * fields.
	 */
	public static int __unpackGetFinishedTask(ResponseNode __node__,java.util.ArrayList<TaskOutline> __a0,BooleanHolder __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			__count__=__packer.getInt();
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Capacity is reserved only after the bound check, and existing entries in __a0 are
			// kept.
			__a0.ensureCapacity(__count__);
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a0.add(__tmp);
				}
			}
			// The flag is read only after every outline, so a missing flag still leaves the
			// outlines appended while the result or -90006 is returned.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// __a1 must be non-null; it is set only when the flag field is present and tagged as a
			// boolean.
			__a1.setValue(__packer.getBoolean());
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	/**
	 * end is filled from the trailing flag, and tasks receives the outlines. Both must be
	 * non-null.
	 */
	public int getFinishedTask(long ouid, int count, int offset, java.util.ArrayList<TaskOutline> tasks, BooleanHolder end){
		return getFinishedTask(ouid, count, offset, tasks, end ,10000,  true);
	}
	public int getFinishedTask(long ouid, int count, int offset, java.util.ArrayList<TaskOutline> tasks, BooleanHolder end,int timeout,boolean isOneway){
		// count and offset go out as the two ints after ouid.
		return __unpackGetFinishedTask(invoke("TaskSrv","getFinishedTask",__packGetFinishedTask(ouid, count, offset ),timeout,isOneway),tasks,end);
	}
	public boolean async_getFinishedTask(long ouid, int count, int offset, GetFinishedTaskCallback callback){
		return async_getFinishedTask(ouid, count, offset,callback,10000,true);
	}
	public boolean async_getFinishedTask(long ouid, int count, int offset,GetFinishedTaskCallback callback,int timeout,boolean isOneway){
		// The callback receives the decoded outlines and flag; nothing is unpacked here.
		return asyncCall("TaskSrv","getFinishedTask",__packGetFinishedTask(ouid, count, offset ),callback,timeout,isOneway);
	}

	/**
	 * Two tagged longs and a Comment struct, count 3. comment must be non-null, since size() and
	 * packData() are called on it.
	 */
	public static byte[] __packAddTaskComment(long __a0,long __a1,Comment __a2)
	{
		//param size = count + i64 + i64 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+__a2.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)6);
		__a2.packData(__packer);
		return __bytes;
	}
	/**
	 * Same shape as the createTask reply: the leading result, then one tagged long stored in __a0.
	 */
	public static int __unpackAddTaskComment(ResponseNode __node__,LongHolder __a0)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The single output must be tagged as a number before the long is read.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// commentId must be non-null. It stays unchanged if the reply carries no output field.
			__a0.setValue(__packer.getLong());
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	public int addTaskComment(long taskId, long ouid, Comment comment, LongHolder commentId){
		return addTaskComment(taskId, ouid, comment, commentId ,10000,  true);
	}
	public int addTaskComment(long taskId, long ouid, Comment comment, LongHolder commentId,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006. commentId is set only when the
		// reply body is complete.
		return __unpackAddTaskComment(invoke("TaskSrv","addTaskComment",__packAddTaskComment(taskId, ouid, comment ),timeout,isOneway),commentId);
	}
	public boolean async_addTaskComment(long taskId, long ouid, Comment comment, AddTaskCommentCallback callback){
		return async_addTaskComment(taskId, ouid, comment,callback,10000,true);
	}
	public boolean async_addTaskComment(long taskId, long ouid, Comment comment,AddTaskCommentCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","addTaskComment",__packAddTaskComment(taskId, ouid, comment ),callback,timeout,isOneway);
	}
	/**
	 * Three tagged longs and a Comment struct, count 4. tp is a long here, packed with sizeOfLong
	 * and putLong, unlike the int tp of createTask.
	 */
	public static byte[] __packAddComment(long __a0,long __a1,long __a2,Comment __a3)
	{
		//param size = count + i64 + i64 + i64 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfLong(__a2)+1+__a3.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 4: tp, taskId, ouid and the comment.
		__packer.putByte((byte)4);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		__packer.putByte((byte)6);
		__a3.packData(__packer);
		return __bytes;
	}
	/**
	 * Result-only reply; no id is returned for the added comment.
	 */
	public static int __unpackAddComment(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int addComment(long tp, long taskId, long ouid, Comment comment){
		return addComment(tp, taskId, ouid, comment ,10000,  true);
	}
	public int addComment(long tp, long taskId, long ouid, Comment comment,int timeout,boolean isOneway){
		// Packs tp, taskId, ouid and comment in that order.
		return __unpackAddComment(invoke("TaskSrv","addComment",__packAddComment(tp, taskId, ouid, comment ),timeout,isOneway));
	}
	public boolean async_addComment(long tp, long taskId, long ouid, Comment comment, AddCommentCallback callback){
		return async_addComment(tp, taskId, ouid, comment,callback,10000,true);
	}
	public boolean async_addComment(long tp, long taskId, long ouid, Comment comment,AddCommentCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","addComment",__packAddComment(tp, taskId, ouid, comment ),callback,timeout,isOneway);
	}
	/**
	 * Three tagged longs and a tagged int, count 4: ouid, taskId, comId and count.
	 */
	public static byte[] __packGetHistroyComment(long __a0,long __a1,long __a2,int __a3)
	{
		//param size = count + i64 + i64 + i64 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfLong(__a2)+1+MessagePacker.sizeOfInt(__a3);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 4 here, one more than the other paged queries, because of the extra comId long.
		__packer.putByte((byte)4);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		__packer.putByte((byte)2);
		__packer.putInt(__a3);
		return __bytes;
	}
	/**
	 * Reads a list of Comment structs into __a0, then a boolean into __a1. At least 2 fields must
	 * be announced.
	 */
	public static int __unpackGetHistroyComment(ResponseNode __node__,java.util.ArrayList<Comment> __a0,BooleanHolder __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			__count__=__packer.getInt();
			// Same 0..10485760 element bound as the outline lists.
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			__a0.ensureCapacity(__count__);
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					// Each element gets a new Comment, so the appended objects are never shared.
					Comment __tmp=new Comment();
					__tmp.unpackData(__packer);
					__a0.add(__tmp);
				}
			}
			// The trailing flag follows the last comment and must be tagged as a boolean.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			__a1.setValue(__packer.getBoolean());
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	public int getHistroyComment(long ouid, long taskId, long comId, int count, java.util.ArrayList<Comment> comments, BooleanHolder end){
		return getHistroyComment(ouid, taskId, comId, count, comments, end ,10000,  true);
	}
	public int getHistroyComment(long ouid, long taskId, long comId, int count, java.util.ArrayList<Comment> comments, BooleanHolder end,int timeout,boolean isOneway){
		// comments is appended to and end is set. The request sends only the three ids and the
		// count.
		return __unpackGetHistroyComment(invoke("TaskSrv","getHistroyComment",__packGetHistroyComment(ouid, taskId, comId, count ),timeout,isOneway),comments,end);
	}
	public boolean async_getHistroyComment(long ouid, long taskId, long comId, int count, GetHistroyCommentCallback callback){
		return async_getHistroyComment(ouid, taskId, comId, count,callback,10000,true);
	}
	public boolean async_getHistroyComment(long ouid, long taskId, long comId, int count,GetHistroyCommentCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","getHistroyComment",__packGetHistroyComment(ouid, taskId, comId, count ),callback,timeout,isOneway);
	}
	/**
	 * Three tagged longs, count 3: taskId, ouid and commentId.
	 */
	public static byte[] __packDelTaskComment(long __a0,long __a1,long __a2)
	{
		//param size = count + i64 + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfLong(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		return __bytes;
	}
	/**
	 * Result-only reply for comment deletion.
	 */
	public static int __unpackDelTaskComment(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int delTaskComment(long taskId, long ouid, long commentId){
		return delTaskComment(taskId, ouid, commentId ,10000,  true);
	}
	public int delTaskComment(long taskId, long ouid, long commentId,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006.
		return __unpackDelTaskComment(invoke("TaskSrv","delTaskComment",__packDelTaskComment(taskId, ouid, commentId ),timeout,isOneway));
	}
	public boolean async_delTaskComment(long taskId, long ouid, long commentId, DelTaskCommentCallback callback){
		return async_delTaskComment(taskId, ouid, commentId,callback,10000,true);
	}
	public boolean async_delTaskComment(long taskId, long ouid, long commentId,DelTaskCommentCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","delTaskComment",__packDelTaskComment(taskId, ouid, commentId ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs, count 2: orgId and taskId.
	 */
	public static byte[] __packSendPrompt(long __a0,long __a1)
	{
		//param size = count + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)2);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		return __bytes;
	}
	/**
	 * Result-only reply.
	 */
	public static int __unpackSendPrompt(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int sendPrompt(long orgId, long taskId){
		return sendPrompt(orgId, taskId,10000,  true);
	}
	public int sendPrompt(long orgId, long taskId,int timeout,boolean isOneway){
		// Blocking call whose only output is the int result.
		return __unpackSendPrompt(invoke("TaskSrv","sendPrompt",__packSendPrompt(orgId, taskId ),timeout,isOneway));
	}
	public boolean async_sendPrompt(long orgId, long taskId, SendPromptCallback callback){
		return async_sendPrompt(orgId, taskId,callback,10000,true);
	}
	public boolean async_sendPrompt(long orgId, long taskId,SendPromptCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","sendPrompt",__packSendPrompt(orgId, taskId ),callback,timeout,isOneway);
	}
	/**
	 * Same two-long layout as sendPrompt and openRemind; only the method name passed to invoke
	 * differs.
	 */
	public static byte[] __packCloseRemind(long __a0,long __a1)
	{
		//param size = count + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)2);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		return __bytes;
	}
	/**
	 * Result-only reply.
	 */
	public static int __unpackCloseRemind(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int closeRemind(long orgId, long taskId){
		return closeRemind(orgId, taskId,10000,  true);
	}
	public int closeRemind(long orgId, long taskId,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006.
		return __unpackCloseRemind(invoke("TaskSrv","closeRemind",__packCloseRemind(orgId, taskId ),timeout,isOneway));
	}
	public boolean async_closeRemind(long orgId, long taskId, CloseRemindCallback callback){
		return async_closeRemind(orgId, taskId,callback,10000,true);
	}
	public boolean async_closeRemind(long orgId, long taskId,CloseRemindCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","closeRemind",__packCloseRemind(orgId, taskId ),callback,timeout,isOneway);
	}
	/**
	 * One map field: count 1, map tag 5, key tag 2, value tag 2, then the entry count and each
	 * key/value pair. A null map gives __size 5 and the bytes {1, 5, 2, 2, 0}.
	 */
	public static byte[] __packCloseReminds(java.util.TreeMap<Long,Long> __a0)
	{
		//param size = count + %{i64 => i64}
		int __size=1+1+1+1;
		if (__a0==null)
			__size+=1;
		else
		{
			__size+=MessagePacker.sizeOfInt(__a0.size());
			// Both loops walk the same TreeMap, which iterates in ascending key order, so the size
			// pass and the write pass line up. The map must not change between them.
			for (java.util.Map.Entry<Long,Long> __it:__a0.entrySet())
			{
				// A null key or value throws at longValue() before the buffer is allocated.
				__size+=MessagePacker.sizeOfLong(__it.getKey().longValue());
				__size+=MessagePacker.sizeOfLong(__it.getValue().longValue());
			}
		}
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		// Count 1, then the map tag and the two element tags.
		__packer.putByte((byte)1);
		__packer.putByte((byte)5);
		__packer.putByte((byte)2);
		__packer.putByte((byte)2);
		if (__a0==null)
			__packer.putByte((byte)0);
		else
		{
			// The entry count comes first, then each key is followed directly by its value.
			__packer.putInt(__a0.size());
			for (java.util.Map.Entry<Long,Long> __it:__a0.entrySet())
			{
				__packer.putLong(__it.getKey().longValue());
				__packer.putLong(__it.getValue().longValue());
			}
		}
		return __bytes;
	}
	/**
	 * Default isOneway true. There is no timeout parameter on this call.
	 */
	public boolean closeReminds(java.util.TreeMap<Long,Long> taskids){
		return closeReminds(taskids ,true);
	}
	public boolean closeReminds(java.util.TreeMap<Long,Long> taskids,boolean isOneway){
		// Sent through notify rather than invoke, so there is no reply node to unpack. The boolean
		// comes straight from notify.
		return notify("TaskSrv","closeReminds",__packCloseReminds(taskids ),isOneway);
	}
	/**
	 * Two tagged longs, count 2: orgId and taskId.
	 */
	public static byte[] __packOpenRemind(long __a0,long __a1)
	{
		//param size = count + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)2);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		return __bytes;
	}
	/**
	 * Result-only reply.
	 */
	public static int __unpackOpenRemind(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int openRemind(long orgId, long taskId){
		return openRemind(orgId, taskId,10000,  true);
	}
	public int openRemind(long orgId, long taskId,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006.
		return __unpackOpenRemind(invoke("TaskSrv","openRemind",__packOpenRemind(orgId, taskId ),timeout,isOneway));
	}
	public boolean async_openRemind(long orgId, long taskId, OpenRemindCallback callback){
		return async_openRemind(orgId, taskId,callback,10000,true);
	}
	public boolean async_openRemind(long orgId, long taskId,OpenRemindCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","openRemind",__packOpenRemind(orgId, taskId ),callback,timeout,isOneway);
	}
	/**
	 * A tagged long and two tagged ints, count 3: orgId, start and end.
	 */
	public static byte[] __packGetUnFinishedTaskByOrgId(long __a0,int __a1,int __a2)
	{
		//param size = count + i64 + i32 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+MessagePacker.sizeOfInt(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		return __bytes;
	}
	/**
	 * Reads an int total into __a0, then a list of TaskOutline into __a1. The field order is the
	 * reverse of getFinishedTask, which reads the list first and a flag after it.
	 */
	public static int __unpackGetUnFinishedTaskByOrgId(ResponseNode __node__,IntHolder __a0,java.util.ArrayList<TaskOutline> __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The first output must be tagged as a number, read as an int.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The total is stored before the list is read, so it is set even when the list later
			// fails.
			__a0.setValue(__packer.getInt());
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			__count__=__packer.getInt();
			// A count outside 0..10485760 throws after __a0 was already set.
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The list is appended to, not cleared.
			__a1.ensureCapacity(__count__);
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a1.add(__tmp);
				}
			}
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	public int getUnFinishedTaskByOrgId(long orgId, int start, int end, IntHolder total, java.util.ArrayList<TaskOutline> tasks){
		return getUnFinishedTaskByOrgId(orgId, start, end, total, tasks ,10000,  true);
	}
	public int getUnFinishedTaskByOrgId(long orgId, int start, int end, IntHolder total, java.util.ArrayList<TaskOutline> tasks,int timeout,boolean isOneway){
		// total and tasks are outputs only; the request carries orgId, start and end.
		return __unpackGetUnFinishedTaskByOrgId(invoke("TaskSrv","getUnFinishedTaskByOrgId",__packGetUnFinishedTaskByOrgId(orgId, start, end ),timeout,isOneway),total,tasks);
	}
	public boolean async_getUnFinishedTaskByOrgId(long orgId, int start, int end, GetUnFinishedTaskByOrgIdCallback callback){
		return async_getUnFinishedTaskByOrgId(orgId, start, end,callback,10000,true);
	}
	public boolean async_getUnFinishedTaskByOrgId(long orgId, int start, int end,GetUnFinishedTaskByOrgIdCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","getUnFinishedTaskByOrgId",__packGetUnFinishedTaskByOrgId(orgId, start, end ),callback,timeout,isOneway);
	}
	/**
	 * Same layout as getUnFinishedTaskByOrgId: a long and two ints, count 3.
	 */
	public static byte[] __packGetFinishedTaskByOrgId(long __a0,int __a1,int __a2)
	{
		//param size = count + i64 + i32 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+MessagePacker.sizeOfInt(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		return __bytes;
	}
	/**
	 * Same decoding as the unfinished-by-org reply: an int total, then an outline list appended to
	 * __a1.
	 */
	public static int __unpackGetFinishedTaskByOrgId(ResponseNode __node__,IntHolder __a0,java.util.ArrayList<TaskOutline> __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// __a0 must be non-null. It is set before the list, so a short list still leaves the
			// total in place.
			__a0.setValue(__packer.getInt());
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			__count__=__packer.getInt();
			// Bound and sign check on the element count before any allocation.
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			__a1.ensureCapacity(__count__);
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a1.add(__tmp);
				}
			}
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	public int getFinishedTaskByOrgId(long orgId, int start, int end, IntHolder total, java.util.ArrayList<TaskOutline> tasks){
		return getFinishedTaskByOrgId(orgId, start, end, total, tasks ,10000,  true);
	}
	public int getFinishedTaskByOrgId(long orgId, int start, int end, IntHolder total, java.util.ArrayList<TaskOutline> tasks,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006, with total and tasks filled as
		// far as the body allowed.
		return __unpackGetFinishedTaskByOrgId(invoke("TaskSrv","getFinishedTaskByOrgId",__packGetFinishedTaskByOrgId(orgId, start, end ),timeout,isOneway),total,tasks);
	}
	public boolean async_getFinishedTaskByOrgId(long orgId, int start, int end, GetFinishedTaskByOrgIdCallback callback){
		return async_getFinishedTaskByOrgId(orgId, start, end,callback,10000,true);
	}
	public boolean async_getFinishedTaskByOrgId(long orgId, int start, int end,GetFinishedTaskByOrgIdCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","getFinishedTaskByOrgId",__packGetFinishedTaskByOrgId(orgId, start, end ),callback,timeout,isOneway);
	}
	/**
	 * Two tagged longs and a TaskDetail struct, count 3: owner, taskId and detail.
	 */
	public static byte[] __packModTaskDetail(long __a0,long __a1,TaskDetail __a2)
	{
		//param size = count + i64 + i64 + struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+__a2.size();
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)6);
		__a2.packData(__packer);
		return __bytes;
	}
	/**
	 * Result-only reply; the detail is not read back.
	 */
	public static int __unpackModTaskDetail(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int modTaskDetail(long owner, long taskId, TaskDetail detail){
		return modTaskDetail(owner, taskId, detail ,10000,  true);
	}
	public int modTaskDetail(long owner, long taskId, TaskDetail detail,int timeout,boolean isOneway){
		// detail must be non-null, since its size() and packData() are called while packing.
		return __unpackModTaskDetail(invoke("TaskSrv","modTaskDetail",__packModTaskDetail(owner, taskId, detail ),timeout,isOneway));
	}
	public boolean async_modTaskDetail(long owner, long taskId, TaskDetail detail, ModTaskDetailCallback callback){
		return async_modTaskDetail(owner, taskId, detail,callback,10000,true);
	}
	public boolean async_modTaskDetail(long owner, long taskId, TaskDetail detail,ModTaskDetailCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","modTaskDetail",__packModTaskDetail(owner, taskId, detail ),callback,timeout,isOneway);
	}
	/**
	 * Three tagged longs, count 3, in the order wid, orgId, taskId.
	 */
	public static byte[] __packModWid(long __a0,long __a1,long __a2)
	{
		//param size = count + i64 + i64 + i64
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+MessagePacker.sizeOfLong(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		__packer.putByte((byte)2);
		__packer.putLong(__a2);
		return __bytes;
	}
	/**
	 * Result-only reply.
	 */
	public static int __unpackModWid(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int modWid(long wid, long orgId, long taskId){
		return modWid(wid, orgId, taskId ,10000,  true);
	}
	public int modWid(long wid, long orgId, long taskId,int timeout,boolean isOneway){
		// Returns the node retcode, the server's result or -90006.
		return __unpackModWid(invoke("TaskSrv","modWid",__packModWid(wid, orgId, taskId ),timeout,isOneway));
	}
	public boolean async_modWid(long wid, long orgId, long taskId, ModWidCallback callback){
		return async_modWid(wid, orgId, taskId,callback,10000,true);
	}
	public boolean async_modWid(long wid, long orgId, long taskId,ModWidCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","modWid",__packModWid(wid, orgId, taskId ),callback,timeout,isOneway);
	}
	/**
	 * Same layout as updateTaskMember: two longs and a list of TaskUser structs, with a null list
	 * sent as a single zero byte.
	 */
	public static byte[] __packModifyTaskNotifier(long __a0,long __a1,java.util.ArrayList<TaskUser> __a2)
	{
		//param size = count + i64 + i64 + []struct
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfLong(__a1)+1+1;
		if (__a2==null)
			__size+=1;
		else
		{
			__size+=MessagePacker.sizeOfInt(__a2.size());
			for (int __i=0;__i<__a2.size();__i++)
				__size+=__a2.get(__i).size();
		}
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putLong(__a1);
		// List tag, then element tag 6 for TaskUser structs.
		__packer.putByte((byte)4);
		__packer.putByte((byte)6);
		if (__a2==null)
			__packer.putByte((byte)0);
		else
		{
			// Count, then each struct in list order; this must stay in step with the size loop
			// above.
			__packer.putInt(__a2.size());
			for (int __i=0;__i<__a2.size();__i++)
				__a2.get(__i).packData(__packer);
		}
		return __bytes;
	}
	/**
	 * Result-only reply.
	 */
	public static int __unpackModifyTaskNotifier(ResponseNode __node__)
	{
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		return __retval__;
	}
	public int modifyTaskNotifier(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers){
		return modifyTaskNotifier(taskId, ouId, taskusers ,10000,  true);
	}
	public int modifyTaskNotifier(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers,int timeout,boolean isOneway){
		// taskusers may be null, in which case the packer sends a zero count.
		return __unpackModifyTaskNotifier(invoke("TaskSrv","modifyTaskNotifier",__packModifyTaskNotifier(taskId, ouId, taskusers ),timeout,isOneway));
	}
	public boolean async_modifyTaskNotifier(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers, ModifyTaskNotifierCallback callback){
		return async_modifyTaskNotifier(taskId, ouId, taskusers,callback,10000,true);
	}
	public boolean async_modifyTaskNotifier(long taskId, long ouId, java.util.ArrayList<TaskUser> taskusers,ModifyTaskNotifierCallback callback,int timeout,boolean isOneway){
		return asyncCall("TaskSrv","modifyTaskNotifier",__packModifyTaskNotifier(taskId, ouId, taskusers ),callback,timeout,isOneway);
	}
	/**
	 * A tagged long and two tagged ints, count 3: ouid, count and offset.
	 */
	public static byte[] __packGetClosedTask(long __a0,int __a1,int __a2)
	{
		//param size = count + i64 + i32 + i32
		int __size=1+1+MessagePacker.sizeOfLong(__a0)+1+MessagePacker.sizeOfInt(__a1)+1+MessagePacker.sizeOfInt(__a2);
		MessagePacker __packer=new MessagePacker();
		byte[] __bytes=new byte[__size];
		__packer.setPackBuffer(__bytes);
		__packer.putByte((byte)3);
		__packer.putByte((byte)2);
		__packer.putLong(__a0);
		__packer.putByte((byte)2);
		__packer.putInt(__a1);
		__packer.putByte((byte)2);
		__packer.putInt(__a2);
		return __bytes;
	}
	/**
	 * Same shape as the finished-task reply: outlines appended to __a0, then a boolean into __a1.
	 * At least 2 fields must be announced.
	 */
	public static int __unpackGetClosedTask(ResponseNode __node__,java.util.ArrayList<TaskOutline> __a0,BooleanHolder __a1)
	{
		int __ret__=-90006;
		int __retval__;
		MessagePacker __packer=new MessagePacker();
		int __retcode__=__node__.getRetcode();
		if (__retcode__!=0)
			return __retcode__;
		__packer.setUnpackBuffer(__node__.getRspdata());
		try
		{
			__retval__=__packer.getInt();
		}
		catch(PackException ignoreEx)
		{
			return -90006;
		}
		try
		{
			//listsize
			if (__packer.getByte() < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			//list
			int __count__=0;
			__count__=__packer.getInt();
			if (__count__>10*1024*1024||__count__<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Capacity is reserved after the bound check, and earlier contents are kept.
			__a0.ensureCapacity(__count__);
			{
				for (int  __i=0;__i<__count__;__i++)
				{
					TaskOutline __tmp=new TaskOutline();
					__tmp.unpackData(__packer);
					__a0.add(__tmp);
				}
			}
			// The flag comes after every outline. If it is missing, the outlines stay appended
			// while the result or -90006 is returned.
			if (!MessagePacker.matchType(__packer.getFieldType().baseType,(byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			__a1.setValue(__packer.getBoolean());
		}
		catch (PackException ignoreEx)
		{
			if (__retval__!= 0)
				return __retval__;
			return __ret__;
		}
		return __retval__;
	}
	public int getClosedTask(long ouid, int count, int offset, java.util.ArrayList<TaskOutline> tasks, BooleanHolder end){
		return getClosedTask(ouid, count, offset, tasks, end ,10000,  true);
	}
	public int getClosedTask(long ouid, int count, int offset, java.util.ArrayList<TaskOutline> tasks, BooleanHolder end,int timeout,boolean isOneway){
		// tasks is appended to and end is set. Both must be non-null.
		return __unpackGetClosedTask(invoke("TaskSrv","getClosedTask",__packGetClosedTask(ouid, count, offset ),timeout,isOneway),tasks,end);
	}
	public boolean async_getClosedTask(long ouid, int count, int offset, GetClosedTaskCallback callback){
		return async_getClosedTask(ouid, count, offset,callback,10000,true);
	}
	public boolean async_getClosedTask(long ouid, int count, int offset,GetClosedTaskCallback callback,int timeout,boolean isOneway){
		// Packs ouid, count and offset for asyncCall; the reply is decoded for the callback, not
		// here.
		return asyncCall("TaskSrv","getClosedTask",__packGetClosedTask(ouid, count, offset ),callback,timeout,isOneway);
	}
}
