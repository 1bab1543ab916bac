/*
 * Thin base for service stubs. It forwards blocking calls, async calls and one-way notifies to the
 * AaceManager singleton captured at construction, and turns the int results of async calls and
 * notifies into booleans. The overloads without an encrypt flag pass true. Subclasses such as
 * ServerListApi build the payload and call invoke.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public class RpcClient
{
	/**
	 * 10,000 ms; none of the methods here apply it themselves, so callers pass it explicitly.
	 */
	public static final int DEFAULT_TIMEOUT = 10*1000;

	protected AaceManager aaceMgr_;

	public RpcClient()
	{
		aaceMgr_ = AaceManager.getInstance();
	}

	// about return data format, see AaceManager.invoke function
	public ResponseNode invoke(String inter, String method, byte[] data, int timeout, boolean encrypt)
	{
		// The response node is returned as-is on both branches; callers must check its retcode
		// before reading its data.
		final ResponseNode nTmpRsp = aaceMgr_.invoke(inter, method, data, timeout, encrypt);
		if (nTmpRsp.getRetcode() != 0)
			return nTmpRsp;
		return nTmpRsp;
	}

	public boolean asyncCall(String inter, String method, byte[] data, ResponseHandler callback, int timeout, boolean encrypt)
	{
		// Any nonzero code from the manager becomes false, so the caller loses the specific error.
		int retcode = aaceMgr_.asyncCall(inter, method, data, callback, timeout, encrypt);
		if (retcode != 0) return false;

		return true;
	}

	public boolean notify(String inter, String method, byte[] data, boolean encrypt)
	{
		int retcode = aaceMgr_.sendNotify(inter, method, data, encrypt);
		if (retcode != 0) return false;

		return true;
	}

	public ResponseNode invoke(String inter, String method, byte[] data, int timeout)
	{
		return invoke(inter, method, data, timeout, true);
	}

	public boolean asyncCall(String inter, String method, byte[] data, ResponseHandler callback, int timeout)
	{
		return asyncCall(inter, method, data, callback, timeout, true);
	}

	public boolean notify(String inter, String method, byte[] data)
	{
		return notify(inter, method, data, true);
	}
}
