/*
 * Builds a server-list request for an application id, sends it as a blocking call to method
 * "getLoginServer" of service "IMAllot" through the inherited RpcClient.invoke, and decodes the
 * reply into a list the caller supplies. The class is a lazily created singleton. Building and
 * parsing are static, so both can be used without the instance, for example with a response that
 * arrived through an async call.
 */
package com.belrebex.base.component.aace.api;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ServerListApi extends RpcClient
{
	private static ReentrantLock lock = new ReentrantLock();
	/**
	 * Volatile, so a thread reading instance outside the lock sees a fully constructed object.
	 */
	private static volatile ServerListApi instance = null;

	public static ServerListApi getInstance()
	{
		// Fast path skips the lock once the instance exists; the second check under the lock stops
		// two racing threads from both constructing one.
		if (instance != null) return instance;

		lock.lock();
		try {
			if (instance != null) return instance;
			instance = new ServerListApi();
		} finally {
			lock.unlock();
		}

		return instance;
	}


	public static byte[] buildLoginRequest(String appid)
	{
		MessagePacker ss = new MessagePacker();
		// The buffer is sized exactly: two leading bytes plus the packed size of appid as reported
		// by MessagePacker.sizeOfString, so the writes below fill it with nothing left over.
		byte[] out = new byte[2+MessagePacker.sizeOfString(appid)];
		ss.setOutBuffer(out);
		ss.putByte((byte)1);
		ss.putByte((byte)3);
		// string appid
		ss.putString(appid);

		return out;
	}

	public int requestServerList(String appid, ArrayList<String> servers, int timeout, boolean encrypt)
	{
		byte[] req = buildLoginRequest(appid);
		ResponseNode rsp = this.invoke("IMAllot", "getLoginServer", req, timeout, encrypt);
		return parseServerList(rsp, servers);
	}

	// 解析服务列表请求返回包
	// 返回值：
	//   请求失败时为响应的 retcode
	//   否则为返回包中的 ret 字段
	//   -90006 解析错误
	public static int parseServerList(ResponseNode rsp, ArrayList<String> servers)
	{
		if (rsp.getRetcode() != 0) {
			return rsp.getRetcode();
		}

		MessagePacker ss = new MessagePacker();
		ss.setInBuffer(rsp.getRspdata());

		// Starts at -90006 so a failure while reading ret itself yields -90006. Once ret has been
		// read, a later PackException returns that ret; a ret of 0 is turned into -90006 so a
		// half-parsed list is never reported as success.
		int retfield = -90006;
		try
		{
			// int32 ret
			retfield = ss.getInt();

			// check ss rest data length
			if (ss.getRemaining() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// field type must be vector
			if (!MessagePacker.matchType(ss.readFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");

			int cnt = ss.getInt();

			// check server count
			if (cnt > 1024 * 10 * 1024 || cnt < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			servers.ensureCapacity(cnt);

			// vector<string> servers
			for (int i = 0; i < cnt; i++) {
				// If getString throws partway through, the servers already added stay in the
				// caller's list even though an error code is returned.
				servers.add(ss.getString());
			}

			return retfield;
		}
		catch (PackException ex) {}

		return ((retfield != 0) ? retfield : -90006);
	}
}
