/*
 * Client-side stubs for a remote service addressed as "OrgAdmin". Each operation packs its
 * arguments into an exactly sized byte array and hands it, with the method name, to the inherited
 * invoke or asyncCall. Blocking calls then decode the reply into an int result and fill any
 * holder, list or map the caller passed in. A request is a parameter-count byte followed, per
 * parameter, by a tag byte and the value. The unpack side checks a count byte and a tag with
 * matchType before reading each output. The only shared state is the single lazily created
 * instance returned by get.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Blocking methods all go through invoke and asynchronous ones through asyncCall, both inherited
 * from RpcClient; this class only builds request bytes and reads reply bytes.
 */
public class OrgAdminClient extends RpcClient
{
	/**
	 * Guards only the creation path in get; callers that find the instance already set never take
	 * it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * volatile, so a thread on the unlocked fast path in get sees a fully constructed client once
	 * the reference is non-null.
	 */
	private static volatile OrgAdminClient uniqInstance = null;
	
	/**
	 * Double-checked lazy creation. The first check skips locking once an instance exists. The
	 * second, under the lock, stops two threads that both saw null from each building a client.
	 * Both paths that hold the lock release it before returning.
	 */
	public static OrgAdminClient get()
	{
		if(uniqInstance != null)
		{
			return uniqInstance;
		}
		
		uniqLock_.lock();
		if(uniqInstance != null)
		{
			uniqLock_.unlock();
			return uniqInstance;
		}

		uniqInstance = new OrgAdminClient();

		uniqLock_.unlock();
		return uniqInstance;
	}
	
	/**
	 * Layout is the count byte, tag 2 with orgId, tag 6 with the admin record, then optionally tag
	 * 1 with the boolean. The count byte also acts as the presence flag for that last parameter: 2
	 * means it is left out and 3 means it follows.
	 */
	public static byte[] __packAddOrgAdmin(long orgId, AdminCacheInfo admin, boolean isMainAdmin)
	{
		MessagePacker packer = new MessagePacker();

		// the trailing boolean is only sent when it differs from the default (true)
		byte paramFlag = isMainAdmin ? (byte)2 : (byte)3 ;

		byte[] data = null;

		// The buffer is allocated to the exact size, so the size is summed before writing. The 3
		// covers the count byte and the two tag bytes, and the extra 2 covers the boolean's tag
		// and its byte. For isMainAdmin false the total is sizeOfLong(orgId) + admin.size() + 5;
		// for true it is sizeOfLong(orgId) + admin.size() + 3.
		int length = MessagePacker.sizeOfLong(orgId);
		length += admin.size();
		length += 3;
		if(paramFlag != 2)
			length += 2;
		data = new byte[length];

		// The writes below must produce exactly the bytes counted above, in the same order;
		// adding, removing or reordering a field means changing both places together.
		packer.setOutputBuffer(data);
		packer.putByte(paramFlag);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)6);
		admin.packData(packer);
		if(paramFlag != 2)
		{
			packer.putByte((byte)1);
			packer.putBoolean(isMainAdmin);
		}

		return data;
	}
	
	/**
	 * A nonzero retcode from the response node is returned unchanged and the body is never read.
	 * Otherwise the first int of the body is the service's own status and becomes the result, or
	 * -90006 if reading it throws PackException. This call has no output values to decode.
	 */
	public static  int __unpackAddOrgAdmin(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form with timeout 10000 and idempotent true; the result is whatever
	 * __unpackAddOrgAdmin chooses.
	 */
	public int addOrgAdmin(long orgId, AdminCacheInfo admin, boolean isMainAdmin)
	{
		return addOrgAdmin(orgId, admin, isMainAdmin,  10000, true);
	}

	/**
	 * Packing happens before invoke, so a null admin throws NullPointerException from admin.size()
	 * and no request is sent.
	 */
	public int addOrgAdmin(long orgId, AdminCacheInfo admin, boolean isMainAdmin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "addOrgAdmin", __packAddOrgAdmin( orgId, admin, isMainAdmin), timeout, idempotent);

		return __unpackAddOrgAdmin(rspNode);
	}

	/**
	 * Asynchronous form with the same defaults. The boolean is what asyncCall reports; the reply
	 * is not decoded in this method.
	 */
	public boolean async_addOrgAdmin(long orgId, AdminCacheInfo admin, boolean isMainAdmin, AddOrgAdminCallback asyncGenCallback)
	{
		 return async_addOrgAdmin(orgId, admin, isMainAdmin, asyncGenCallback,  10000, true);
	}

	public boolean async_addOrgAdmin(long orgId, AdminCacheInfo admin, boolean isMainAdmin, AddOrgAdminCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "addOrgAdmin", __packAddOrgAdmin( orgId, admin, isMainAdmin), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Layout is a count byte of 2, then the list as tag 4, element tag 2 and its contents, then
	 * tag 2 and roleId. A null list is written as a single 0 byte; a non-null list writes its size
	 * as an int followed by each long.
	 */
	public static byte[] __packGetOrgAdminByRole(ArrayList<Long> orgIds, int roleId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		// The 3 counts the count byte and the list's two tag bytes, and the final 1 is roleId's
		// tag. With orgIds null the total is 3 + 1 + sizeOfInt(roleId) + 1.
		int length = 3;
		if(orgIds == null)
		{
			length += 1;
		}
		else
		{
			length += MessagePacker.sizeOfInt(orgIds.size());
			for(int orgIdsIdx = 0 ; orgIdsIdx < orgIds.size(); ++orgIdsIdx) {
				// Each long is sized by its own value, matching the putLong calls in the writing
				// loop.
				length += MessagePacker.sizeOfLong(orgIds.get(orgIdsIdx));
			}
		}
		length += MessagePacker.sizeOfInt(roleId);
		length += 1;
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if(orgIds == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(orgIds.size());
			for(int orgIdsIdx = 0 ; orgIdsIdx < orgIds.size(); ++orgIdsIdx) {
				packer.putLong(orgIds.get(orgIdsIdx));
			}
		}
		packer.putByte((byte)2);
		packer.putInt(roleId);

		return data;
	}

	/**
	 * After the status, the reply must declare at least one output, and matchType must accept its
	 * tag against 5. The map is then read as an int entry count and, per entry, a long key, an int
	 * list length and that many AdminCacheInfo records. A PackException anywhere in this section
	 * becomes -90006, or the service status when that status was nonzero.
	 */
	public static  int __unpackGetOrgAdminByRole(ResponseNode rspNode, TreeMap<Long,ArrayList<AdminCacheInfo>> adminMap)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		// Outputs are decoded even when the service status is nonzero. A decode failure then
		// returns that nonzero status, so a service error is not replaced by -90006.
		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfAdminMap = packer.unpackInt();
		// Negative counts and counts above 0xA00000 (10485760) are rejected before the loop runs,
		// so a corrupt length cannot drive a huge iteration.
		if( sizeOfAdminMap > 0xA00000 || sizeOfAdminMap < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		for(int i = 0; i < sizeOfAdminMap; i++)
		{
			ArrayList<AdminCacheInfo> adminCacheInfo_ltmp = null;
			Long ltmp = Long.valueOf(packer.unpackLong());
			int sizeOfadminCacheInfo_ltmp = packer.unpackInt();
			if( sizeOfadminCacheInfo_ltmp > 0xA00000 || sizeOfadminCacheInfo_ltmp < 0 )
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			else if( sizeOfadminCacheInfo_ltmp > 0)
			{
				// The list is only created when the length is positive. A key with zero admins is
				// therefore stored in adminMap with a null value, not an empty list.
				adminCacheInfo_ltmp = new ArrayList<AdminCacheInfo>(sizeOfadminCacheInfo_ltmp);
			}
			for(int j = 0; j < sizeOfadminCacheInfo_ltmp; j++)
			{
				AdminCacheInfo adminCacheInfo_ltmpHelper = new AdminCacheInfo();
				adminCacheInfo_ltmpHelper.unpackData(packer);
				adminCacheInfo_ltmp.add(adminCacheInfo_ltmpHelper);
			}
			// Entries are put one by one as they are decoded. If a later entry fails, the earlier
			// ones stay in adminMap and only the returned code shows the map is incomplete.
			adminMap.put(ltmp, adminCacheInfo_ltmp);
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * adminMap is filled in place with put. Keys already present are overwritten if the reply
	 * repeats them; other keys are left as they were. Pass an empty map to see only the reply.
	 */
	public int getOrgAdminByRole(ArrayList<Long> orgIds, int roleId, TreeMap<Long,ArrayList<AdminCacheInfo>> adminMap)
	{
		return getOrgAdminByRole(orgIds, roleId, adminMap,  10000, true);
	}

	public int getOrgAdminByRole(ArrayList<Long> orgIds, int roleId, TreeMap<Long,ArrayList<AdminCacheInfo>> adminMap, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByRole", __packGetOrgAdminByRole( orgIds, roleId), timeout, idempotent);

		return __unpackGetOrgAdminByRole(rspNode, adminMap);
	}

	/**
	 * Sends the same request bytes as the blocking form. No map is taken because nothing is
	 * decoded here.
	 */
	public boolean async_getOrgAdminByRole(ArrayList<Long> orgIds, int roleId, GetOrgAdminByRoleCallback asyncGenCallback)
	{
		 return async_getOrgAdminByRole(orgIds, roleId, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByRole(ArrayList<Long> orgIds, int roleId, GetOrgAdminByRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByRole", __packGetOrgAdminByRole( orgIds, roleId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Two required parameters after a count byte of 2: tag 2 with orgId and tag 2 with roleId. The
	 * 3 is those three single bytes, giving 3 + sizeOfLong(orgId) + sizeOfInt(roleId).
	 */
	public static byte[] __packGetAdmineCoutByRole(long orgId, int roleId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfInt(roleId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)2);
		packer.putInt(roleId);

		return data;
	}

	/**
	 * Expects one output whose tag matchType accepts against 2 and reads it as an int into num.
	 * num is only set when decoding gets that far, so on any earlier return it keeps the caller's
	 * prior value.
	 */
	public static  int __unpackGetAdmineCoutByRole(ResponseNode rspNode, IntHolder num)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		num.setValue(packer.unpackInt());
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * num must be non-null whenever a reply reaches the decode step, because setValue is called on
	 * it directly.
	 */
	public int getAdmineCoutByRole(long orgId, int roleId, IntHolder num)
	{
		return getAdmineCoutByRole(orgId, roleId, num,  10000, true);
	}

	public int getAdmineCoutByRole(long orgId, int roleId, IntHolder num, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getAdmineCoutByRole", __packGetAdmineCoutByRole( orgId, roleId), timeout, idempotent);

		return __unpackGetAdmineCoutByRole(rspNode, num);
	}

	/**
	 * Fire-and-return form; the count is not delivered through this method's return value, which
	 * only reflects asyncCall.
	 */
	public boolean async_getAdmineCoutByRole(long orgId, int roleId, GetAdmineCoutByRoleCallback asyncGenCallback)
	{
		 return async_getAdmineCoutByRole(orgId, roleId, asyncGenCallback,  10000, true);
	}

	public boolean async_getAdmineCoutByRole(long orgId, int roleId, GetAdmineCoutByRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getAdmineCoutByRole", __packGetAdmineCoutByRole( orgId, roleId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Optional trailing parameters are dropped from the right. maxnum -1 with begin -1 sends two
	 * parameters, maxnum -1 with any other begin sends three, and any other maxnum sends all four,
	 * with begin included even when it is -1. For example, begin 0 and maxnum -1 give flag 3, and
	 * the request carries orgId, roleId and begin.
	 */
	public static byte[] __packGetOrgAdminByRoleSingle(long orgId, int roleId, int begin, int maxnum)
	{
		MessagePacker packer = new MessagePacker();

		// trailing parameters equal to -1 are left out
		byte paramFlag;
		if(maxnum == -1)
		{
			paramFlag = 3;
			if(begin == -1)
				paramFlag = 2;
		}
		else
		{
			paramFlag = 4;
		}

		byte[] data = null;

		// The 3 covers the count byte and the two required tags. Each optional int adds 1 for its
		// tag plus its own size, nested the same way as the writes below, so maxnum is never sent
		// without begin.
		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfInt(roleId);
		if(paramFlag != 2)
		{
			length += 1;
			length += MessagePacker.sizeOfInt(begin);
			if(paramFlag != 3)
			{
				length += 1;
				length += MessagePacker.sizeOfInt(maxnum);
			}
		}
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte(paramFlag);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)2);
		packer.putInt(roleId);
		if(paramFlag != 2)
		{
			packer.putByte((byte)2);
			packer.putInt(begin);
			if(paramFlag != 3)
			{
				packer.putByte((byte)2);
				packer.putInt(maxnum);
			}
		}

		return data;
	}

	/**
	 * Reads one list output, its tag checked against 4, of AdminCacheInfo records and appends them
	 * to adminCacheInfos. Existing contents are kept, and records decoded before a failure remain
	 * in the list.
	 */
	public static  int __unpackGetOrgAdminByRoleSingle(ResponseNode rspNode, ArrayList<AdminCacheInfo> adminCacheInfos)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfadminCacheInfos = packer.unpackInt();
		if( sizeOfadminCacheInfos > 0xA00000 || sizeOfadminCacheInfos < 0 )
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Presizing happens only after the bound check, so the most it can reserve is room for
		// 10485760 entries.
		adminCacheInfos.ensureCapacity(sizeOfadminCacheInfos);
		for(int i = 0; i < sizeOfadminCacheInfos; i++)
		{
			AdminCacheInfo adminCacheInfos_ltmp = new AdminCacheInfo();
			adminCacheInfos_ltmp.unpackData(packer);
			adminCacheInfos.add(adminCacheInfos_ltmp);
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * begin and maxnum use -1 to mean "not sent", following the flag rules in
	 * __packGetOrgAdminByRoleSingle.
	 */
	public int getOrgAdminByRoleSingle(long orgId, int roleId, int begin, int maxnum, ArrayList<AdminCacheInfo> adminCacheInfos)
	{
		return getOrgAdminByRoleSingle(orgId, roleId, begin, maxnum, adminCacheInfos,  10000, true);
	}

	public int getOrgAdminByRoleSingle(long orgId, int roleId, int begin, int maxnum, ArrayList<AdminCacheInfo> adminCacheInfos, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByRoleSingle", __packGetOrgAdminByRoleSingle( orgId, roleId, begin, maxnum), timeout, idempotent);

		return __unpackGetOrgAdminByRoleSingle(rspNode, adminCacheInfos);
	}

	/**
	 * Asynchronous form; the same -1 omission rules apply to begin and maxnum when the request is
	 * packed.
	 */
	public boolean async_getOrgAdminByRoleSingle(long orgId, int roleId, int begin, int maxnum, GetOrgAdminByRoleSingleCallback asyncGenCallback)
	{
		 return async_getOrgAdminByRoleSingle(orgId, roleId, begin, maxnum, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByRoleSingle(long orgId, int roleId, int begin, int maxnum, GetOrgAdminByRoleSingleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByRoleSingle", __packGetOrgAdminByRoleSingle( orgId, roleId, begin, maxnum), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Produces the same bytes as __packGetAdmineCoutByRole for the same arguments; only the method
	 * name passed to invoke or asyncCall differs.
	 */
	public static byte[]  __packNewGetAdminCountByRole(long orgId, int roleId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfInt(roleId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)2);
		packer.putInt(roleId);

		return data;
	}

	/**
	 * Decoding matches __unpackGetAdmineCoutByRole: one int output, tag checked against 2, written
	 * to num only when every check passes.
	 */
	public static  int __unpackNewGetAdminCountByRole(ResponseNode rspNode, IntHolder num)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		num.setValue(packer.unpackInt());
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * Blocking form with timeout 10000 and idempotent true; num receives the count only on a fully
	 * decoded reply.
	 */
	public int newGetAdminCountByRole(long orgId, int roleId, IntHolder num)
	{
		return newGetAdminCountByRole(orgId, roleId, num,  10000, true);
	}

	public int newGetAdminCountByRole(long orgId, int roleId, IntHolder num, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "newGetAdminCountByRole", __packNewGetAdminCountByRole( orgId, roleId), timeout, idempotent);

		return  __unpackNewGetAdminCountByRole(rspNode, num);
	}

	/**
	 * Asynchronous form with the same defaults; returns asyncCall's boolean.
	 */
	public boolean async_newGetAdminCountByRole(long orgId, int roleId, NewGetAdminCountByRoleCallback asyncGenCallback)
	{
		 return async_newGetAdminCountByRole(orgId, roleId, asyncGenCallback,  10000, true);
	}

	public boolean async_newGetAdminCountByRole(long orgId, int roleId, NewGetAdminCountByRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "newGetAdminCountByRole", __packNewGetAdminCountByRole( orgId, roleId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * All four parameters are always sent, so there is no -1 omission as in the Single variant.
	 * The count byte is 4, and the 5 in the length is that byte plus four tags, giving 5 +
	 * sizeOfLong(orgId) + three sizeOfInt terms.
	 */
	public static byte[] __packNewGetOrgAdminByRole(long orgId, int roleId, int maxNum, int nameAsc)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 5;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfInt(roleId);
		length += MessagePacker.sizeOfInt(maxNum);
		length += MessagePacker.sizeOfInt(nameAsc);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)2);
		packer.putInt(roleId);
		packer.putByte((byte)2);
		packer.putInt(maxNum);
		packer.putByte((byte)2);
		packer.putInt(nameAsc);

		return data;
	}

	/**
	 * Appends a list of AdminCacheInfo records to admins after checking the output tag against 4.
	 * It uses the same 0..10485760 bound, and decoded records stay in the list if a later one
	 * fails.
	 */
	public static  int __unpackNewGetOrgAdminByRole(ResponseNode rspNode, ArrayList<AdminCacheInfo> admins)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfadmins = packer.unpackInt();
		if( sizeOfadmins > 0xA00000 || sizeOfadmins < 0 )
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		admins.ensureCapacity(sizeOfadmins);
		for(int i = 0; i < sizeOfadmins; i++)
		{
			AdminCacheInfo admins_ltmp = new AdminCacheInfo();
			admins_ltmp.unpackData(packer);
			admins.add(admins_ltmp);
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * admins is only appended to, so reuse across calls accumulates results unless the caller
	 * clears it.
	 */
	public int newGetOrgAdminByRole(long orgId, int roleId, int maxNum, int nameAsc, ArrayList<AdminCacheInfo> admins)
	{
		return newGetOrgAdminByRole(orgId, roleId, maxNum, nameAsc, admins,  10000, true);
	}

	public int newGetOrgAdminByRole(long orgId, int roleId, int maxNum, int nameAsc, ArrayList<AdminCacheInfo> admins, int timeout, boolean idempotent) 
	{
		ResponseNode rspNode =  invoke("OrgAdmin", "newGetOrgAdminByRole", __packNewGetOrgAdminByRole( orgId, roleId, maxNum, nameAsc), timeout, idempotent);
		
		return  __unpackNewGetOrgAdminByRole(rspNode, admins);
	}

	/**
	 * Asynchronous form; maxNum and nameAsc are always packed, whatever their values.
	 */
	public boolean async_newGetOrgAdminByRole(long orgId, int roleId, int maxNum, int nameAsc, NewGetOrgAdminByRoleCallback asyncGenCallback)
	{
		 return async_newGetOrgAdminByRole(orgId, roleId, maxNum, nameAsc, asyncGenCallback,  10000, true);
	}

	public boolean async_newGetOrgAdminByRole(long orgId, int roleId, int maxNum, int nameAsc, NewGetOrgAdminByRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "newGetOrgAdminByRole", __packNewGetOrgAdminByRole( orgId, roleId, maxNum, nameAsc), asyncGenCallback, timeout, idempotent);
	}

	/**
	 * Tag 3 precedes the string. The length's 3 covers the count byte, tag 2 and tag 3, and the
	 * string's bytes come from sizeOfString on the same mobile that putString writes.
	 */
	public static byte[] __packGetOrgAdminByMobile(long orgId, String mobile)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(mobile);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(mobile);

		return data;
	}

	/**
	 * Expects one output whose tag matchType accepts against 6 and decodes a single AdminCacheInfo
	 * from it.
	 */
	public static  int __unpackGetOrgAdminByMobile(ResponseNode rspNode, AdminCacheInfo admin)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// With a non-null admin the record is decoded into the caller's object in place. With
		// null, it is decoded into a new local object, so the payload is still checked but only
		// the result code reaches the caller.
		AdminCacheInfo admin_ltmp = admin ==null?new AdminCacheInfo():admin;
		admin_ltmp.unpackData(packer);
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * Pass a non-null admin to receive the record; unpackData fills it only after retcode, status
	 * read, count and tag checks have all passed.
	 */
	public int getOrgAdminByMobile(long orgId, String mobile, AdminCacheInfo admin)
	{
		return getOrgAdminByMobile(orgId, mobile, admin,  10000, true);
	}

	public int getOrgAdminByMobile(long orgId, String mobile, AdminCacheInfo admin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByMobile", __packGetOrgAdminByMobile( orgId, mobile), timeout, idempotent);

		return __unpackGetOrgAdminByMobile(rspNode, admin);
	}

	/**
	 * Asynchronous form with default timeout 10000 and idempotent true.
	 */
	public boolean async_getOrgAdminByMobile(long orgId, String mobile, GetOrgAdminByMobileCallback asyncGenCallback)
	{
		 return async_getOrgAdminByMobile(orgId, mobile, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByMobile(long orgId, String mobile, GetOrgAdminByMobileCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByMobile", __packGetOrgAdminByMobile( orgId, mobile), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * A single parameter: count byte 1, tag 2, then orgId, so the length is 2 + sizeOfLong(orgId).
	 */
	public static byte[] __packGetOrgAdminByMainStatus(long orgId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 2;
		length += MessagePacker.sizeOfLong(orgId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(orgId);

		return data;
	}

	/**
	 * Same decoding as __unpackGetOrgAdminByMobile: one record with its tag checked against 6,
	 * read into admin, or into a local object when admin is null.
	 */
	public static  int __unpackGetOrgAdminByMainStatus(ResponseNode rspNode, AdminCacheInfo admin)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		AdminCacheInfo admin_ltmp = admin ==null?new AdminCacheInfo():admin;
		admin_ltmp.unpackData(packer);
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * admin is filled in place. The returned int is the retcode, the service status, or -90006
	 * when the service reported 0 but the record could not be decoded.
	 */
	public int getOrgAdminByMainStatus(long orgId, AdminCacheInfo admin)
	{
		return getOrgAdminByMainStatus(orgId, admin,  10000, true);
	}

	public int getOrgAdminByMainStatus(long orgId, AdminCacheInfo admin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByMainStatus", __packGetOrgAdminByMainStatus( orgId), timeout, idempotent);

		return __unpackGetOrgAdminByMainStatus(rspNode, admin);
	}

	/**
	 * Asynchronous form; only orgId is packed.
	 */
	public boolean async_getOrgAdminByMainStatus(long orgId, GetOrgAdminByMainStatusCallback asyncGenCallback)
	{
		 return async_getOrgAdminByMainStatus(orgId, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByMainStatus(long orgId, GetOrgAdminByMainStatusCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByMainStatus", __packGetOrgAdminByMainStatus( orgId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Same long-then-string layout as __packGetOrgAdminByMobile, with uid in the string slot.
	 */
	public static byte[] __packGetOrgAdminByUid(long orgId, String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * Record decoding and result rules match the other single-admin lookups: retcode first, then
	 * the service status, with -90006 only when the service reported 0 and decoding failed.
	 */
	public static  int __unpackGetOrgAdminByUid(ResponseNode rspNode, AdminCacheInfo admin)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		AdminCacheInfo admin_ltmp = admin ==null?new AdminCacheInfo():admin;
		admin_ltmp.unpackData(packer);
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * Blocking form; admin must be non-null for the caller to see the decoded record.
	 */
	public int getOrgAdminByUid(long orgId, String uid, AdminCacheInfo admin)
	{
		return getOrgAdminByUid(orgId, uid, admin,  10000, true);
	}

	public int getOrgAdminByUid(long orgId, String uid, AdminCacheInfo admin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByUid", __packGetOrgAdminByUid( orgId, uid), timeout, idempotent);

		return __unpackGetOrgAdminByUid(rspNode, admin);
	}

	/**
	 * Asynchronous form with the same defaults as the blocking one.
	 */
	public boolean async_getOrgAdminByUid(long orgId, String uid, GetOrgAdminByUidCallback asyncGenCallback)
	{
		 return async_getOrgAdminByUid(orgId, uid, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByUid(long orgId, String uid, GetOrgAdminByUidCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByUid", __packGetOrgAdminByUid( orgId, uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * One long parameter in the same shape as __packGetOrgAdminByMainStatus: count 1, tag 2, then
	 * adminId; no orgId is sent.
	 */
	public static byte[] __packGetOrgAdminByAdminId(long adminId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 2;
		length += MessagePacker.sizeOfLong(adminId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(adminId);

		return data;
	}

	/**
	 * Decodes one record, tag checked against 6, into admin or a local object; a nonzero retcode
	 * returns before the body is touched.
	 */
	public static  int __unpackGetOrgAdminByAdminId(ResponseNode rspNode, AdminCacheInfo admin)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		AdminCacheInfo admin_ltmp = admin ==null?new AdminCacheInfo():admin;
		admin_ltmp.unpackData(packer);
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * Blocking form with timeout 10000 and idempotent true.
	 */
	public int getOrgAdminByAdminId(long adminId, AdminCacheInfo admin)
	{
		return getOrgAdminByAdminId(adminId, admin,  10000, true);
	}

	public int getOrgAdminByAdminId(long adminId, AdminCacheInfo admin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgAdminByAdminId", __packGetOrgAdminByAdminId( adminId), timeout, idempotent);

		return __unpackGetOrgAdminByAdminId(rspNode, admin);
	}

	/**
	 * Asynchronous form; the request carries only adminId.
	 */
	public boolean async_getOrgAdminByAdminId(long adminId, GetOrgAdminByAdminIdCallback asyncGenCallback)
	{
		 return async_getOrgAdminByAdminId(adminId, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgAdminByAdminId(long adminId, GetOrgAdminByAdminIdCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgAdminByAdminId", __packGetOrgAdminByAdminId( adminId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Three parameters, so the count byte is 3. The 4 in the length is that byte plus three tags:
	 * 2 for orgId, 3 for uid and 2 for the int status.
	 */
	public static byte[] __packUpdateMainStatus(long orgId, String uid, int status)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 4;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		length += MessagePacker.sizeOfInt(status);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);
		packer.putByte((byte)2);
		packer.putInt(status);

		return data;
	}

	/**
	 * Status-only reply: after the service status nothing is read, so any further bytes in the
	 * body are ignored.
	 */
	public static  int __unpackUpdateMainStatus(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * The status argument is a value sent to the service; the int returned is this call's own
	 * result code and is unrelated to it.
	 */
	public int updateMainStatus(long orgId, String uid, int status)
	{
		return updateMainStatus(orgId, uid, status,  10000, true);
	}

	public int updateMainStatus(long orgId, String uid, int status, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "updateMainStatus", __packUpdateMainStatus( orgId, uid, status), timeout, idempotent);

		return __unpackUpdateMainStatus(rspNode);
	}

	/**
	 * Asynchronous form; the status argument is packed as the third parameter.
	 */
	public boolean async_updateMainStatus(long orgId, String uid, int status, UpdateMainStatusCallback asyncGenCallback)
	{
		 return async_updateMainStatus(orgId, uid, status, asyncGenCallback,  10000, true);
	}

	public boolean async_updateMainStatus(long orgId, String uid, int status, UpdateMainStatusCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "updateMainStatus", __packUpdateMainStatus( orgId, uid, status), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Same layout and trailing-boolean rule as __packAddOrgAdmin. With isMainAdmin true only orgId
	 * and admin are sent and the count byte is 2; with false the count is 3 and tag 1 plus the
	 * boolean follow.
	 */
	public static byte[] __packUpdateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean isMainAdmin)
	{
		MessagePacker packer = new MessagePacker();

		// the trailing boolean is only sent when it differs from the default (true)
		byte paramFlag = isMainAdmin ? (byte)2 : (byte)3 ;

		byte[] data = null;

		// admin.size() is called here, so a null admin throws NullPointerException before any
		// buffer is allocated or request sent.
		int length = MessagePacker.sizeOfLong(orgId);
		length += admin.size();
		length += 3;
		if(paramFlag != 2)
			length += 2;
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte(paramFlag);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)6);
		admin.packData(packer);
		if(paramFlag != 2)
		{
			packer.putByte((byte)1);
			packer.putBoolean(isMainAdmin);
		}

		return data;
	}

	/**
	 * Only the status is read; a body without even that int gives -90006.
	 */
	public static  int __unpackUpdateMainAdminInfo(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form with timeout 10000 and idempotent true.
	 */
	public int updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean isMainAdmin)
	{
		return updateMainAdminInfo(orgId, admin, isMainAdmin,  10000, true);
	}

	public int updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean isMainAdmin, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "updateMainAdminInfo", __packUpdateMainAdminInfo( orgId, admin, isMainAdmin), timeout, idempotent);

		return __unpackUpdateMainAdminInfo(rspNode);
	}

	/**
	 * Asynchronous form; packing still runs first, so a null admin throws before asyncCall.
	 */
	public boolean async_updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean isMainAdmin, UpdateMainAdminInfoCallback asyncGenCallback)
	{
		 return async_updateMainAdminInfo(orgId, admin, isMainAdmin, asyncGenCallback,  10000, true);
	}

	public boolean async_updateMainAdminInfo(long orgId, AdminCacheInfo admin, boolean isMainAdmin, UpdateMainAdminInfoCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "updateMainAdminInfo", __packUpdateMainAdminInfo( orgId, admin, isMainAdmin), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Long-then-string layout identical to the lookups by uid; only the method name sent
	 * distinguishes the deletion.
	 */
	public static byte[] __packDelOrgAdmin(long orgId, String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * Status-only reply, decoded like the other update and delete calls.
	 */
	public static  int __unpackDelOrgAdmin(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form; the result is the only feedback, since no output is decoded.
	 */
	public int delOrgAdmin(long orgId, String uid)
	{
		return delOrgAdmin(orgId, uid,  10000, true);
	}

	public int delOrgAdmin(long orgId, String uid, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "delOrgAdmin", __packDelOrgAdmin( orgId, uid), timeout, idempotent);

		return __unpackDelOrgAdmin(rspNode);
	}

	/**
	 * Asynchronous form with the same defaults.
	 */
	public boolean async_delOrgAdmin(long orgId, String uid, DelOrgAdminCallback asyncGenCallback)
	{
		 return async_delOrgAdmin(orgId, uid, asyncGenCallback,  10000, true);
	}

	public boolean async_delOrgAdmin(long orgId, String uid, DelOrgAdminCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "delOrgAdmin", __packDelOrgAdmin( orgId, uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Two long parameters, each preceded by tag 2, after a count byte of 2; the length is 3 +
	 * sizeOfLong(orgId) + sizeOfLong(deptId).
	 */
	public static byte[] __packDelDept(long orgId, long deptId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfLong(deptId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)2);
		packer.putLong(deptId);

		return data;
	}

	/**
	 * Status-only reply; a nonzero retcode short-circuits before the body is read.
	 */
	public static  int __unpackDelDept(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form with timeout 10000 and idempotent true.
	 */
	public int delDept(long orgId, long deptId)
	{
		return delDept(orgId, deptId,  10000, true);
	}

	public int delDept(long orgId, long deptId, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "delDept", __packDelDept( orgId, deptId), timeout, idempotent);

		return __unpackDelDept(rspNode);
	}

	/**
	 * Asynchronous form; returns asyncCall's boolean.
	 */
	public boolean async_delDept(long orgId, long deptId, DelDeptCallback asyncGenCallback)
	{
		 return async_delDept(orgId, deptId, asyncGenCallback,  10000, true);
	}

	public boolean async_delDept(long orgId, long deptId, DelDeptCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "delDept", __packDelDept( orgId, deptId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * deptIds is always sent, and a null deptIds is written as a single 0 byte after its two list
	 * tags. auditTypes, by contrast, is left out entirely when null, and the count byte drops from
	 * 4 to 3.
	 */
	public static byte[] __packUpdateOrgDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, ArrayList<Integer> auditTypes)
	{
		MessagePacker packer = new MessagePacker();

		// the trailing list is only sent when it is given
		byte paramFlag = auditTypes == null ? (byte)3 : (byte)4 ;

		byte[] data = null;

		// The 5 counts the count byte, tag 2, tag 3 and the deptIds list's two tag bytes. When the
		// fourth parameter is present it adds its own 2 tag bytes plus its contents.
		int length = 5;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		if(deptIds == null)
		{
			length += 1;
		}
		else
		{
			length += MessagePacker.sizeOfInt(deptIds.size());
			for(int deptIdsIdx = 0 ; deptIdsIdx < deptIds.size(); ++deptIdsIdx) {
				length += MessagePacker.sizeOfLong(deptIds.get(deptIdsIdx));
			}
		}
		// Worked example: deptIds null and auditTypes null give flag 3 and a length of 5 +
		// sizeOfLong(orgId) + sizeOfString(uid) + 1.
		if(paramFlag != 3)
			length += 2;
		if(paramFlag != 3)
		{
			if(auditTypes == null)
			{
				length += 1;
			}
			else
			{
				length += MessagePacker.sizeOfInt(auditTypes.size());
				for(int auditTypesIdx = 0 ; auditTypesIdx < auditTypes.size(); ++auditTypesIdx) {
					length += MessagePacker.sizeOfInt(auditTypes.get(auditTypesIdx));
				}
			}
		}
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte(paramFlag);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if(deptIds == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(deptIds.size());
			// deptIds are written in list order, matching the per-element sizing loop above.
			for(int deptIdsIdx = 0 ; deptIdsIdx < deptIds.size(); ++deptIdsIdx) {
				packer.putLong(deptIds.get(deptIdsIdx));
			}
		}
		if(paramFlag != 3)
		{
			packer.putByte((byte)4);
			packer.putByte((byte)2);
			if(auditTypes == null)
			{
				packer.putByte((byte)0);
			}
			else
			{
				packer.putInt(auditTypes.size());
				for(int auditTypesIdx = 0 ; auditTypesIdx < auditTypes.size(); ++auditTypesIdx) {
					packer.putInt(auditTypes.get(auditTypesIdx));
				}
			}
		}

		return data;
	}

	/**
	 * Only the service status is read from the reply.
	 */
	public static  int __unpackUpdateOrgDeptAdmin(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Pass null auditTypes to omit the fourth parameter; an empty list still sends it, with a size
	 * of zero.
	 */
	public int updateOrgDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, ArrayList<Integer> auditTypes)
	{
		return updateOrgDeptAdmin(orgId, uid, deptIds, auditTypes,  10000, true);
	}

	public int updateOrgDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, ArrayList<Integer> auditTypes, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "updateOrgDeptAdmin", __packUpdateOrgDeptAdmin( orgId, uid, deptIds, auditTypes), timeout, idempotent);

		return __unpackUpdateOrgDeptAdmin(rspNode);
	}

	/**
	 * Asynchronous form; the same null rules for deptIds and auditTypes apply when packing.
	 */
	public boolean async_updateOrgDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, ArrayList<Integer> auditTypes, UpdateOrgDeptAdminCallback asyncGenCallback)
	{
		 return async_updateOrgDeptAdmin(orgId, uid, deptIds, auditTypes, asyncGenCallback,  10000, true);
	}

	public boolean async_updateOrgDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, ArrayList<Integer> auditTypes, UpdateOrgDeptAdminCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "updateOrgDeptAdmin", __packUpdateOrgDeptAdmin( orgId, uid, deptIds, auditTypes), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Same long-then-string request shape as the other per-user calls: count 2, tag 2 with orgId,
	 * tag 3 with uid.
	 */
	public static byte[]  __packGetOrgUserRole(long orgId, String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * Reads one int output, tag checked against 2, into num, using the same decoding as the count
	 * calls.
	 */
	public static  int __unpackGetOrgUserRole(ResponseNode rspNode, IntHolder num)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		num.setValue(packer.unpackInt());
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * num holds the decoded int only when the returned code comes from a fully decoded reply.
	 */
	public int getOrgUserRole(long orgId, String uid, IntHolder num)
	{
		return getOrgUserRole(orgId, uid, num,  10000, true);
	}

	public int getOrgUserRole(long orgId, String uid, IntHolder num, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getOrgUserRole", __packGetOrgUserRole( orgId, uid), timeout, idempotent);

		return __unpackGetOrgUserRole(rspNode, num);
	}

	/**
	 * Asynchronous form with timeout 10000 and idempotent true.
	 */
	public boolean async_getOrgUserRole(long orgId, String uid, GetOrgUserRoleCallback asyncGenCallback)
	{
		 return async_getOrgUserRole(orgId, uid, asyncGenCallback,  10000, true);
	}

	public boolean async_getOrgUserRole(long orgId, String uid, GetOrgUserRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getOrgUserRole", __packGetOrgUserRole( orgId, uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Long-then-string request shape; the length is 3 + sizeOfLong(orgId) + sizeOfString(uid).
	 */
	public static byte[] __packGetUserDeptAdmin(long orgId, String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 3;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * Reads a list output, tag checked against 4, of longs and appends each to deptIds. The
	 * element count is bounded to 0..10485760 before presizing.
	 */
	public static  int __unpackGetUserDeptAdmin(ResponseNode rspNode, ArrayList<Long> deptIds)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfdeptIds = packer.unpackInt();
		if( sizeOfdeptIds > 0xA00000 || sizeOfdeptIds < 0 )
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		deptIds.ensureCapacity(sizeOfdeptIds);
		for(int i = 0; i < sizeOfdeptIds; i++)
		{
			// Each id is boxed with Long.valueOf as it is read. A read failure midway leaves the
			// ids already added in deptIds.
			deptIds.add(Long.valueOf(packer.unpackLong()));
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * deptIds is only appended to; clear it before reuse to avoid mixing results from earlier
	 * calls.
	 */
	public int getUserDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds)
	{
		return getUserDeptAdmin(orgId, uid, deptIds,  10000, true);
	}

	public int getUserDeptAdmin(long orgId, String uid, ArrayList<Long> deptIds, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getUserDeptAdmin", __packGetUserDeptAdmin( orgId, uid), timeout, idempotent);

		return __unpackGetUserDeptAdmin(rspNode, deptIds);
	}

	/**
	 * Asynchronous form; returns asyncCall's boolean.
	 */
	public boolean async_getUserDeptAdmin(long orgId, String uid, GetUserDeptAdminCallback asyncGenCallback)
	{
		 return async_getUserDeptAdmin(orgId, uid, asyncGenCallback,  10000, true);
	}

	public boolean async_getUserDeptAdmin(long orgId, String uid, GetUserDeptAdminCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getUserDeptAdmin", __packGetUserDeptAdmin( orgId, uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * List first, then string: count byte 2, tags 4 and 2 with the long list, then tag 3 with uid.
	 * The 4 in the length covers those four single bytes, and a null allOrgs adds 1 for its 0
	 * byte.
	 */
	public static byte[] __packGetAdminOrgs(ArrayList<Long> allOrgs, String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 4;
		if(allOrgs == null)
		{
			length += 1;
		}
		else
		{
			length += MessagePacker.sizeOfInt(allOrgs.size());
			for(int allOrgsIdx = 0 ; allOrgsIdx < allOrgs.size(); ++allOrgsIdx) {
				length += MessagePacker.sizeOfLong(allOrgs.get(allOrgsIdx));
			}
		}
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if(allOrgs == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(allOrgs.size());
			for(int allOrgsIdx = 0 ; allOrgsIdx < allOrgs.size(); ++allOrgsIdx) {
				packer.putLong(allOrgs.get(allOrgsIdx));
			}
		}
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * Same list-of-long decoding as __unpackGetUserDeptAdmin, appending into orgs.
	 */
	public static  int __unpackGetAdminOrgs(ResponseNode rspNode, ArrayList<Long> orgs)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOforgs = packer.unpackInt();
		if( sizeOforgs > 0xA00000 || sizeOforgs < 0 )
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		orgs.ensureCapacity(sizeOforgs);
		for(int i = 0; i < sizeOforgs; i++)
		{
			orgs.add(Long.valueOf(packer.unpackLong()));
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * allOrgs is only sent to the service; orgs receives the reply and is only appended to.
	 */
	public int getAdminOrgs(ArrayList<Long> allOrgs, String uid, ArrayList<Long> orgs)
	{
		return getAdminOrgs(allOrgs, uid, orgs,  10000, true);
	}

	public int getAdminOrgs(ArrayList<Long> allOrgs, String uid, ArrayList<Long> orgs, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getAdminOrgs", __packGetAdminOrgs( allOrgs, uid), timeout, idempotent);

		return __unpackGetAdminOrgs(rspNode, orgs);
	}

	/**
	 * Asynchronous form; a null allOrgs is packed as the single 0 byte.
	 */
	public boolean async_getAdminOrgs(ArrayList<Long> allOrgs, String uid, GetAdminOrgsCallback asyncGenCallback)
	{
		 return async_getAdminOrgs(allOrgs, uid, asyncGenCallback,  10000, true);
	}

	public boolean async_getAdminOrgs(ArrayList<Long> allOrgs, String uid, GetAdminOrgsCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getAdminOrgs", __packGetAdminOrgs( allOrgs, uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * One string parameter: count 1, tag 3, then uid, so the length is 2 + sizeOfString(uid).
	 */
	public static byte[] __packGetUserAdmins(String uid)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 2;
		length += MessagePacker.sizeOfString(uid);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)1);
		packer.putByte((byte)3);
		packer.putString(uid);

		return data;
	}

	/**
	 * The map output is checked against tag 5 and read as an int entry count, then per entry an
	 * int key, an int list length and that many longs. As in __unpackGetOrgAdminByRole, a
	 * zero-length list is stored as null, and entries put before a failure stay in orgAdminMap.
	 */
	public static  int __unpackGetUserAdmins(ResponseNode rspNode, TreeMap<Integer,ArrayList<Long>> orgAdminMap)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfadminMap = packer.unpackInt();
		if( sizeOfadminMap > 0xA00000 || sizeOfadminMap < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		for(int i = 0; i < sizeOfadminMap; i++)
		{
			ArrayList<Long> orgs_itmp = null;
			Integer itmp = Integer.valueOf(packer.unpackInt());
			int sizeOforgs_itmp = packer.unpackInt();
			// Each inner length gets the same 0..10485760 bound as the entry count before any list
			// is created.
			if( sizeOforgs_itmp > 0xA00000 || sizeOforgs_itmp < 0 )
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			else if( sizeOforgs_itmp > 0)
			{
				orgs_itmp = new ArrayList<Long>(sizeOforgs_itmp);
			}
			for(int j = 0; j < sizeOforgs_itmp; j++)
			{
				orgs_itmp.add(Long.valueOf(packer.unpackLong()));
			}
			// put overwrites an existing key, so a key repeated in the reply keeps only its last
			// list.
			orgAdminMap.put(itmp, orgs_itmp);
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * orgAdminMap is filled in place; keys not in the reply keep whatever the caller stored there.
	 */
	public int getUserAdmins(String uid, TreeMap<Integer,ArrayList<Long>> orgAdminMap)
	{
		return getUserAdmins(uid, orgAdminMap,  10000, true);
	}

	public int getUserAdmins(String uid, TreeMap<Integer,ArrayList<Long>> orgAdminMap, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getUserAdmins", __packGetUserAdmins( uid), timeout, idempotent);

		return __unpackGetUserAdmins(rspNode, orgAdminMap);
	}

	/**
	 * Asynchronous form with the same defaults.
	 */
	public boolean async_getUserAdmins(String uid, GetUserAdminsCallback asyncGenCallback)
	{
		 return async_getUserAdmins(uid, asyncGenCallback,  10000, true);
	}

	public boolean async_getUserAdmins(String uid, GetUserAdminsCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getUserAdmins", __packGetUserAdmins( uid), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * Three parameters (long, string, string) with a count byte of 3. The 4 in the length is the
	 * count byte and three tags, giving 4 + sizeOfLong(orgId) + sizeOfString(uid) +
	 * sizeOfString(mobile).
	 */
	public static byte[] __packUpdateOrgUserMobile(long orgId, String uid, String mobile)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 4;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		length += MessagePacker.sizeOfString(mobile);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);
		packer.putByte((byte)3);
		packer.putString(mobile);

		return data;
	}

	/**
	 * Status-only reply; nothing after the service status is read.
	 */
	public static  int __unpackUpdateOrgUserMobile(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form with timeout 10000 and idempotent true.
	 */
	public int updateOrgUserMobile(long orgId, String uid, String mobile)
	{
		return updateOrgUserMobile(orgId, uid, mobile,  10000, true);
	}

	public int updateOrgUserMobile(long orgId, String uid, String mobile, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "updateOrgUserMobile", __packUpdateOrgUserMobile( orgId, uid, mobile), timeout, idempotent);

		return __unpackUpdateOrgUserMobile(rspNode);
	}

	/**
	 * Asynchronous form; uid and mobile are packed in that order.
	 */
	public boolean async_updateOrgUserMobile(long orgId, String uid, String mobile, UpdateOrgUserMobileCallback asyncGenCallback)
	{
		 return async_updateOrgUserMobile(orgId, uid, mobile, asyncGenCallback,  10000, true);
	}

	public boolean async_updateOrgUserMobile(long orgId, String uid, String mobile, UpdateOrgUserMobileCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "updateOrgUserMobile", __packUpdateOrgUserMobile( orgId, uid, mobile), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * All four parameters are always sent: orgId, uid, roleId, then deptIds as a list of longs.
	 * The 6 is the count byte, three scalar tags and the list's two tags, and a null deptIds adds
	 * 1 for its 0 byte.
	 */
	public static byte[] __packUpdateOrgUserRole(long orgId, String uid, int roleId, ArrayList<Long> deptIds)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 6;
		length += MessagePacker.sizeOfLong(orgId);
		length += MessagePacker.sizeOfString(uid);
		length += MessagePacker.sizeOfInt(roleId);
		if(deptIds == null)
		{
			length += 1;
		}
		else
		{
			length += MessagePacker.sizeOfInt(deptIds.size());
			for(int deptIdsIdx = 0 ; deptIdsIdx < deptIds.size(); ++deptIdsIdx) {
				length += MessagePacker.sizeOfLong(deptIds.get(deptIdsIdx));
			}
		}
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(uid);
		packer.putByte((byte)2);
		packer.putInt(roleId);
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		if(deptIds == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(deptIds.size());
			for(int deptIdsIdx = 0 ; deptIdsIdx < deptIds.size(); ++deptIdsIdx) {
				packer.putLong(deptIds.get(deptIdsIdx));
			}
		}

		return data;
	}

	/**
	 * Only the service status is decoded.
	 */
	public static  int __unpackUpdateOrgUserRole(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form; a null deptIds is sent as an empty-marker list, not omitted.
	 */
	public int updateOrgUserRole(long orgId, String uid, int roleId, ArrayList<Long> deptIds)
	{
		return updateOrgUserRole(orgId, uid, roleId, deptIds,  10000, true);
	}

	public int updateOrgUserRole(long orgId, String uid, int roleId, ArrayList<Long> deptIds, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "updateOrgUserRole", __packUpdateOrgUserRole( orgId, uid, roleId, deptIds), timeout, idempotent);

		return __unpackUpdateOrgUserRole(rspNode);
	}

	/**
	 * Asynchronous form with the same defaults.
	 */
	public boolean async_updateOrgUserRole(long orgId, String uid, int roleId, ArrayList<Long> deptIds, UpdateOrgUserRoleCallback asyncGenCallback)
	{
		 return async_updateOrgUserRole(orgId, uid, roleId, deptIds, asyncGenCallback,  10000, true);
	}

	public boolean async_updateOrgUserRole(long orgId, String uid, int roleId, ArrayList<Long> deptIds, UpdateOrgUserRoleCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "updateOrgUserRole", __packUpdateOrgUserRole( orgId, uid, roleId, deptIds), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * One long parameter: count 1, tag 2, orgId; the length is 2 + sizeOfLong(orgId).
	 */
	public static byte[] __packDelAllAdmin(long orgId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 2;
		length += MessagePacker.sizeOfLong(orgId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(orgId);

		return data;
	}

	/**
	 * Status-only reply, like the other deletions.
	 */
	public static  int __unpackDelAllAdmin(ResponseNode rspNode)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}

		return status;
	}
	
	/**
	 * Blocking form with timeout 10000 and idempotent true.
	 */
	public int delAllAdmin(long orgId)
	{
		return delAllAdmin(orgId,  10000, true);
	}

	public int delAllAdmin(long orgId, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "delAllAdmin", __packDelAllAdmin( orgId), timeout, idempotent);

		return __unpackDelAllAdmin(rspNode);
	}

	/**
	 * Asynchronous form; returns asyncCall's boolean.
	 */
	public boolean async_delAllAdmin(long orgId, DelAllAdminCallback asyncGenCallback)
	{
		 return async_delAllAdmin(orgId, asyncGenCallback,  10000, true);
	}

	public boolean async_delAllAdmin(long orgId, DelAllAdminCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "delAllAdmin", __packDelAllAdmin( orgId), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * For this list of strings the element tag after tag 4 is 3, not 2, and each element is sized
	 * with sizeOfString. The 4 covers the count byte, orgId's tag and the two list tags.
	 */
	public static byte[] __packGetAdminInMobiles(long orgId, ArrayList<String> mobiles)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 4;
		length += MessagePacker.sizeOfLong(orgId);
		if(mobiles == null)
		{
			length += 1;
		}
		else
		{
			length += MessagePacker.sizeOfInt(mobiles.size());
			for(int mobilesIdx = 0 ; mobilesIdx < mobiles.size(); ++mobilesIdx) {
				length += MessagePacker.sizeOfString(mobiles.get(mobilesIdx));
			}
		}
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)4);
		packer.putByte((byte)3);
		if(mobiles == null)
		{
			packer.putByte((byte)0);
		}
		else
		{
			packer.putInt(mobiles.size());
			for(int mobilesIdx = 0 ; mobilesIdx < mobiles.size(); ++mobilesIdx) {
				packer.putString(mobiles.get(mobilesIdx));
			}
		}

		return data;
	}

	/**
	 * Appends AdminCacheInfo records from a list output, tag checked against 4, to admins, with
	 * the usual bound and partial fill on failure.
	 */
	public static  int __unpackGetAdminInMobiles(ResponseNode rspNode, ArrayList<AdminCacheInfo> admins)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		int sizeOfadmins = packer.unpackInt();
		if( sizeOfadmins > 0xA00000 || sizeOfadmins < 0 )
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		admins.ensureCapacity(sizeOfadmins);
		for(int i = 0; i < sizeOfadmins; i++)
		{
			AdminCacheInfo admins_ltmp = new AdminCacheInfo();
			admins_ltmp.unpackData(packer);
			admins.add(admins_ltmp);
		}
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * admins is only appended to; mobiles may be null, which packs as the single 0 byte.
	 */
	public int getAdminInMobiles(long orgId, ArrayList<String> mobiles, ArrayList<AdminCacheInfo> admins)
	{
		return getAdminInMobiles(orgId, mobiles, admins,  10000, true);
	}

	public int getAdminInMobiles(long orgId, ArrayList<String> mobiles, ArrayList<AdminCacheInfo> admins, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "getAdminInMobiles", __packGetAdminInMobiles( orgId, mobiles), timeout, idempotent);

		return __unpackGetAdminInMobiles(rspNode, admins);
	}

	/**
	 * Asynchronous form with timeout 10000 and idempotent true.
	 */
	public boolean async_getAdminInMobiles(long orgId, ArrayList<String> mobiles, GetAdminInMobilesCallback asyncGenCallback)
	{
		 return async_getAdminInMobiles(orgId, mobiles, asyncGenCallback,  10000, true);
	}

	public boolean async_getAdminInMobiles(long orgId, ArrayList<String> mobiles, GetAdminInMobilesCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "getAdminInMobiles", __packGetAdminInMobiles( orgId, mobiles), asyncGenCallback, timeout, idempotent);
	}
	
	/**
	 * One int parameter: count 1, tag 2, roleId; the length is 2 + sizeOfInt(roleId).
	 */
	public static byte[] __packIsRoleInUse(int roleId)
	{
		MessagePacker packer = new MessagePacker();

		byte[] data = null;

		int length = 2;
		length += MessagePacker.sizeOfInt(roleId);
		data = new byte[length];

		packer.setOutputBuffer(data);
		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putInt(roleId);

		return data;
	}

	/**
	 * Expects one output whose tag matchType accepts against 1 and reads it with unpackBoolean
	 * into res. res is left unchanged on any earlier return.
	 */
	public static  int __unpackIsRoleInUse(ResponseNode rspNode, BooleanHolder res)
	{
		int status = rspNode.getRetcode();
		if(status != 0)
			return status;

		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rspNode.getRspdata());
		try
		{
			status = packer.unpackInt();
		}
		catch (PackException e)
		{
			return -90006;
		}


		try
		{
		//check parameter size and type match
		if(packer.unpackByte() < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		res.setValue(packer.unpackBoolean());
		}
		catch (PackException e)
		{
			return status ==0?-90006:status;
		}
		return status;
	}
	

	/**
	 * res carries the answer only when the returned code comes from a reply decoded in full; res
	 * must be non-null by then.
	 */
	public int isRoleInUse(int roleId, BooleanHolder res)
	{
		return isRoleInUse(roleId, res,  10000, true);
	}

	public int isRoleInUse(int roleId, BooleanHolder res, int timeout, boolean idempotent)
	{
		ResponseNode rspNode = invoke("OrgAdmin", "isRoleInUse", __packIsRoleInUse( roleId), timeout, idempotent);

		return __unpackIsRoleInUse(rspNode, res);
	}

	public boolean async_isRoleInUse(int roleId, IsRoleInUseCallback asyncGenCallback)
	{
		 return async_isRoleInUse(roleId, asyncGenCallback,  10000, true);
	}

	/**
	 * Asynchronous form; the callback is handed to asyncCall together with the packed roleId.
	 */
	public boolean async_isRoleInUse(int roleId, IsRoleInUseCallback asyncGenCallback, int timeout, boolean idempotent)
	{
		return asyncCall("OrgAdmin", "isRoleInUse", __packIsRoleInUse( roleId), asyncGenCallback, timeout, idempotent);
	}
	
}
