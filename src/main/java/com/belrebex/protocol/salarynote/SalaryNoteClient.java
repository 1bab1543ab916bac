/*
 * Synchronous and asynchronous RPC stubs for the "SalaryNote" service's list, getDetail and
 * delSalaryRecord methods, shared through one lazily created instance. For each method, a static
 * __pack helper builds an exactly sized request buffer holding a count byte plus tagged
 * parameters. The call then goes through RpcClient's invoke or asyncCall, and a static __unpack
 * helper turns the response into an int result and fills the caller's output object. A non-zero
 * transport return code is passed straight back, and -90006 marks a response that could not be
 * read.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class SalaryNoteClient extends RpcClient
{
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile SalaryNoteClient uniqInstance = null;
	/**
	 * Double-checked locking: the volatile field lets the fast path return without the lock, and
	 * the second check under the lock keeps two threads from both creating an instance.
	 */
	public static SalaryNoteClient get()
	{
		SalaryNoteClient o = uniqInstance;
		if (o != null) {
			return o;
		}

		uniqLock_.lock();
		if((o = uniqInstance) != null) {
			uniqLock_.unlock();
			return o;
		}
		
		uniqInstance = new SalaryNoteClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	public SalaryNoteClient() 
	{
	}

	/**
	  * 分页获取薪酬查询项
	  *
	 */

	public static byte[] __packList(long nextId)
	{
		int paramNum = 1;
		MessagePacker __po = new MessagePacker();
		// Exact size: one count byte, one tag byte, and the packed long.
		byte[] __d = new byte[2+__po.sizeOfLong(nextId)];
		__po.setOutputBuffer(__d);
		
		__po.putByte((byte)paramNum);

		__po.putByte((byte)2);
		__po.putLong(nextId);
		
		return __d;
	}

	/**
	 * Appends decoded entries to the caller's list without clearing it; on a decode error the
	 * entries read so far stay in the list.
	 */
	public static int __unpackList(ResponseNode node, ArrayList<SalaryListCo> list)
	{
		int callRet = node.getRetcode();
		if (callRet != 0) {
			return callRet;
		}
		MessagePacker __po = new MessagePacker();
		__po.setInputBuffer(node.getRspdata());
		int ret;
		try {
			// The response starts with the service's own int result, read before the payload.
			ret = __po.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			do {
				// The payload must hold at least one field, the list.
				if (__po.readByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
				
				if (!MessagePacker.matchType(__po.readFieldType().baseType, (byte)4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int n_list__len = __po.readInt();
				if (n_list__len > 10485760 || n_list__len < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				list.ensureCapacity(n_list__len);

				for (int n_list__inx = 0; n_list__inx < n_list__len; n_list__inx++) {
					SalaryListCo n_list__vec_t;
					n_list__vec_t = new SalaryListCo();
					n_list__vec_t.unpackData(__po);
					list.add(n_list__vec_t);
				}
			} while(false);
			
			return ret;
		} catch (PackException e) {
			// A non-zero service result takes priority over the decode failure; -90006 is returned
			// only when the service reported 0.
			return ret!=0?ret:-90006;
		}
	}

	public int list(long nextId, ArrayList<SalaryListCo> list)
	{
		// Every short overload in this class passes 10000 for timeout and true for sec.
		return list(nextId, list, 10000, true);
	}

	public int list(long nextId, ArrayList<SalaryListCo> list, int timeout, boolean sec)
	{
		ResponseNode node = invoke("SalaryNote","list",__packList(nextId), timeout, sec);
		return __unpackList(node, list);
	}

	public boolean async_list(long nextId, final ListCallback callback)
	{
		return async_list(nextId, callback, 10000, true);
	}

	public boolean async_list(long nextId, final ListCallback callback, int timeout, boolean sec)
	{
		return asyncCall("SalaryNote","list",__packList(nextId), callback, timeout, sec);
	}

	/**
	  * 查看薪酬单
	  *
	 */

	public static byte[] __packGetDetail(long moneyId, long uid, boolean ifHideReminder)
	{
		// ifHideReminder is optional on the wire: false sends 2 parameters, true adds a third.
		byte paramNum = 2;
		if (ifHideReminder != false) {
			paramNum = 3;
		}
		MessagePacker __po = new MessagePacker();
		// The 3 bytes cover the count and two tags, and the boolean adds its tag and value, 2 more
		// bytes, only when sent; with ifHideReminder true the buffer is 5 bytes plus the two
		// packed longs.
		byte[] __d = new byte[3+__po.sizeOfLong(moneyId)+__po.sizeOfLong(uid)+(((paramNum==2))?0:2)];
		__po.setOutputBuffer(__d);
		
		__po.putByte((byte)paramNum);

		__po.putByte((byte)2);
		__po.putLong(moneyId);
		__po.putByte((byte)2);
		__po.putLong(uid);
		if (paramNum == 2) return __d;
		
		__po.putByte((byte)1);
		__po.putBoolean(ifHideReminder);
		
		return __d;
	}

	public static int __unpackGetDetail(ResponseNode node, SalaryDetailCo detailCo)
	{
		int callRet = node.getRetcode();
		if (callRet != 0) {
			return callRet;
		}
		MessagePacker __po = new MessagePacker();
		__po.setInputBuffer(node.getRspdata());
		int ret;
		try {
			ret = __po.readInt();
		} catch (PackException e) {
			return -90006;
		}
		try {
			do {
				if (__po.readByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
				
				// The single result field must carry tag 6 for a packed object.
				if (!MessagePacker.matchType(__po.readFieldType().baseType, (byte)6)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				// With a null argument, a local object receives the data, so the caller only gets
				// the return code.
				if (detailCo == null) {
					detailCo = new SalaryDetailCo();
				}
				detailCo.unpackData(__po);
			} while(false);
			
			return ret;
		} catch (PackException e) {
			return ret!=0?ret:-90006;
		}
	}

	public int getDetail(long moneyId, long uid, boolean ifHideReminder, SalaryDetailCo detailCo)
	{
		return getDetail(moneyId, uid, ifHideReminder, detailCo, 10000, true);
	}

	public int getDetail(long moneyId, long uid, boolean ifHideReminder, SalaryDetailCo detailCo, int timeout, boolean sec)
	{
		ResponseNode node = invoke("SalaryNote","getDetail",__packGetDetail(moneyId, uid, ifHideReminder), timeout, sec);
		return __unpackGetDetail(node, detailCo);
	}

	public boolean async_getDetail(long moneyId, long uid, boolean ifHideReminder, final GetDetailCallback callback)
	{
		return async_getDetail(moneyId, uid, ifHideReminder, callback, 10000, true);
	}

	public boolean async_getDetail(long moneyId, long uid, boolean ifHideReminder, final GetDetailCallback callback, int timeout, boolean sec)
	{
		return asyncCall("SalaryNote","getDetail",__packGetDetail(moneyId, uid, ifHideReminder), callback, timeout, sec);
	}

	/**
	  * 告诉后台删除薪酬记录
	  *
	 */

	public static byte[] __packDelSalaryRecord(long recordId, long uid)
	{
		int paramNum = 2;
		MessagePacker __po = new MessagePacker();
		// One count byte and two tags, plus both packed longs.
		byte[] __d = new byte[3+__po.sizeOfLong(recordId)+__po.sizeOfLong(uid)];
		__po.setOutputBuffer(__d);
		
		__po.putByte((byte)paramNum);

		__po.putByte((byte)2);
		__po.putLong(recordId);
		__po.putByte((byte)2);
		__po.putLong(uid);
		
		return __d;
	}

	public static int __unpackDelSalaryRecord(ResponseNode node)
	{
		int callRet = node.getRetcode();
		if (callRet != 0) {
			return callRet;
		}
		MessagePacker __po = new MessagePacker();
		__po.setInputBuffer(node.getRspdata());
		// Only the service's int result comes back, with no payload after it.
		try {
			int ret = __po.readInt();
			return ret;
		} catch (PackException e) {
			return -90006;
		}
	}

	public int delSalaryRecord(long recordId, long uid)
	{
		return delSalaryRecord(recordId, uid, 10000, true);
	}

	public int delSalaryRecord(long recordId, long uid, int timeout, boolean sec)
	{
		ResponseNode node = invoke("SalaryNote","delSalaryRecord",__packDelSalaryRecord(recordId, uid), timeout, sec);
		return __unpackDelSalaryRecord(node);
	}

	public boolean async_delSalaryRecord(long recordId, long uid, final DelSalaryRecordCallback callback)
	{
		return async_delSalaryRecord(recordId, uid, callback, 10000, true);
	}

	public boolean async_delSalaryRecord(long recordId, long uid, final DelSalaryRecordCallback callback, int timeout, boolean sec)
	{
		return asyncCall("SalaryNote","delSalaryRecord",__packDelSalaryRecord(recordId, uid), callback, timeout, sec);
	}
}
