/*
 * Client for the two argument-free calls of the remote UserRoleService, getRole and getRoles,
 * shared through a lazily created instance. Each call packs its empty request, sends it through
 * the inherited invoke() with a service and method name, and hands the response to a static unpack
 * method that fills the caller's holder or struct and returns a code. The static pack and unpack
 * pairs hold all of the wire handling; the instance methods only join them to invoke().
 */
package com.belrebex.protocol.userrole;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

public class UserRoleServiceClient extends RpcClient {
	private static java.util.concurrent.locks.ReentrantLock uniqLock_ = new java.util.concurrent.locks.ReentrantLock();
	private static volatile UserRoleServiceClient uniqInstance = null;

	public UserRoleServiceClient()
	{
	}

	/**
	 * Double-checked lazy creation under a lock; uniqInstance is volatile, so the unlocked first
	 * check sees the instance only once it is fully constructed.
	 */
	public static UserRoleServiceClient get()
	{
		if (uniqInstance != null) {
			return uniqInstance;
		}
		uniqLock_.lock();
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new UserRoleServiceClient();
		uniqLock_.unlock();
		return uniqInstance;
	}	
	public static byte[] __packGetRole()
	{		
		// no arguments: a single field-count byte of 0
		byte[] __buffer = new byte[]{0};
		return __buffer;
	}

	public static int __unpackGetRole(ResponseNode __response, IntHolder role)
	{
		// A non-zero code on the response itself is returned as is, and the holder is left
		// untouched.
		if (__response.getRetcode() != 0)
			return __response.getRetcode();
		MessagePacker __packer = new MessagePacker();
		__packer.setBuffer(__response.getRspdata());
		// The server's own code leads the response data; if even that can't be read the method
		// returns -90006.
		int __retcode = -90006;
		try
		{
			__retcode = __packer.readInt();
		}
		catch (PackException ignored)
		{
			return __retcode;
		}
		try
		{
			// The result is a one-field struct holding an int, marked by type byte 2.
			if (__packer.readLength() < 1)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)2))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			role.setValue(__packer.readInt());
		}
		catch (PackException ignored)
		{
			// A decode failure is reported as -90006 only when the server said 0; a non-zero
			// server code is returned even if the result could not be read.
			if (__retcode == 0)
				return -90006;
		}
		return __retcode;
	}

	public int getRole( IntHolder role )
	{
		// Defaults to a timeout of 10000 with retry enabled.
		return	getRole( role, 10000, true );
	}

	public int getRole( IntHolder role, int timeout, boolean __retry )
	{
		byte[] __buffer = __packGetRole();
		ResponseNode __response = invoke( "UserRoleService", "getRole", __buffer, timeout, __retry );
		return __unpackGetRole(__response, role);
	}
	
	public static byte[] __packGetRoles()
	{		
		// no arguments: a single field-count byte of 0
		byte[] __buffer = new byte[]{0};
		return __buffer;
	}

	public static int __unpackGetRoles(ResponseNode __response, UserRoleVo __return)
	{
		if (__response.getRetcode() != 0)
			return __response.getRetcode();
		MessagePacker __packer = new MessagePacker();
		__packer.setBuffer(__response.getRspdata());
		int __retcode = -90006;
		try
		{
			__retcode = __packer.readInt();
		}
		catch (PackException ignored)
		{
			return __retcode;
		}
		try
		{
			if (__packer.readLength() < 1)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Here the single result field is a nested struct, type byte 6, decoded by
			// UserRoleVo.unpackData().
			if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)6))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if (__return == null)
				__return = new UserRoleVo();
			__return.unpackData(__packer);
		}
		catch (PackException ignored)
		{
			if (__retcode == 0)
				return -90006;
		}
		return __retcode;
	}

	public int getRoles( UserRoleVo __return )
	{
		return	getRoles( __return, 10000, true );
	}

	public int getRoles( UserRoleVo __return, int timeout, boolean __retry )
	{
		byte[] __buffer = __packGetRoles();
		ResponseNode __response = invoke( "UserRoleService", "getRoles", __buffer, timeout, __retry );
		return __unpackGetRoles(__response, __return);
	}
	
}
