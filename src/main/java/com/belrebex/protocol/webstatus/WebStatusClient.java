/*
 * Client stubs for the WebStatus service, built on RpcClient. Each RPC has a static __pack method
 * that builds the request bytes. Its blocking form sends them with invoke() and decodes the reply
 * with the matching __unpack method. Its async form hands the bytes to asyncCall(), after which
 * the callback classes run that same __unpack method. notifyWebStatus and confirmWebLogin are sent
 * with notify() and decode no reply. Callers share one instance through get(), and the overloads
 * without a timeout use 10000 with debug on.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class WebStatusClient extends RpcClient {

	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile WebStatusClient uniqInstance = null;
	/**
	 * Double-checked lazy singleton. The field is volatile, so the unlocked first read sees only a
	 * fully constructed instance.
	 */
	public static WebStatusClient get() {
		if(uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		if(uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new WebStatusClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	/**
	 * The request buffer is exactly three bytes: field count 1, boolean tag 1, and the one-byte
	 * value.
	 */
	public static byte[] __packSetNotify(boolean online) {
		MessagePacker packer = new MessagePacker();
		byte[] requestData = new byte[3];
		packer.setOutputBuffer(requestData);
		packer.putByte((byte)1);
		packer.putByte((byte)1);
		packer.putBoolean(online);

		return requestData;
	}

	/**
	 * A nonzero code from the response node is passed through unchanged. Otherwise the server's
	 * int return value is read from the payload, and -90006 reports a payload that cannot be read.
	 */
	public static int __unpackSetNotify(ResponseNode responseNode) {
		int retval = responseNode.getRetcode();
		if(retval != 0) {
			return retval;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());


		try {
			retval = (int) packer.getInt();
		} catch(PackException __ex) {
			retval = -90006;
		}
		return retval;
	}

	public int setNotify(boolean online) {
		return setNotify(online, 10000, true);
	}

	public int setNotify(boolean online, int timeout, boolean debug) {
		byte[] requestData = __packSetNotify(online);
		ResponseNode responseNode = invoke("WebStatus", "setNotify", requestData, timeout, debug);
		int retval = __unpackSetNotify(responseNode);
		return retval;
	}

	public boolean async_setNotify(boolean online, SetNotifyCallback callback) {
		return async_setNotify(online, callback, 10000, true);
	}

	public boolean async_setNotify(boolean online, SetNotifyCallback callback, int timeout, boolean debug) {
		byte[] requestData = __packSetNotify(online);
		return asyncCall("WebStatus", "setNotify", requestData, callback, timeout, debug);
	}

	/**
	 * A single zero byte is a struct with no fields, since getNotify takes no arguments.
	 */
	public static byte[] __packGetNotify() {
		byte[] requestData = new byte[1];
		requestData[0] = 0;
		return requestData;
	}

	/**
	 * The payload holds the server's int return value followed by a struct whose boolean fills
	 * online. If that struct fails to decode, a nonzero server value is returned as is, and only a
	 * server value of 0 becomes -90006. For example, a reply of 5 with no output still yields 5.
	 */
	public static int __unpackGetNotify(ResponseNode responseNode, BooleanHolder online) {
		int retval = responseNode.getRetcode();
		if(retval != 0) {
			return retval;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());


		try {
			retval = (int) packer.getInt();
		} catch(PackException __ex) {
			return -90006;
		}
		try {
			// The output struct must declare at least one field before the boolean is read.
			if(packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");			}
			if(!MessagePacker.matchType(packer.getField().type, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			online.setValue(packer.getBoolean());
		} catch(PackException __ex) {
		if(retval != 0) {
			return retval;
		}
		retval = -90006;
		}
		return retval;
	}

	public int getNotify(BooleanHolder online) {
		return getNotify(online, 10000, true);
	}

	public int getNotify(BooleanHolder online, int timeout, boolean debug) {
		byte[] requestData = __packGetNotify();
		ResponseNode responseNode = invoke("WebStatus", "getNotify", requestData, timeout, debug);
		int retval = __unpackGetNotify(responseNode, online);
		return retval;
	}

	public boolean async_getNotify(GetNotifyCallback callback) {
		return async_getNotify(callback, 10000, true);
	}

	public boolean async_getNotify(GetNotifyCallback callback, int timeout, boolean debug) {
		byte[] requestData = __packGetNotify();
		return asyncCall("WebStatus", "getNotify", requestData, callback, timeout, debug);
	}

	/**
	 * This is the same empty-struct request that getNotify sends.
	 */
	public static byte[] __packKickOut() {
		byte[] requestData = new byte[1];
		requestData[0] = 0;
		return requestData;
	}

	/**
	 * Decodes exactly like __unpackSetNotify: a nonzero node code passes through, otherwise the
	 * int return value is read, with -90006 if it cannot be read.
	 */
	public static int __unpackKickOut(ResponseNode responseNode) {
		int retval = responseNode.getRetcode();
		if(retval != 0) {
			return retval;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(responseNode.getRspdata());


		try {
			retval = (int) packer.getInt();
		} catch(PackException __ex) {
			retval = -90006;
		}
		return retval;
	}

	public int kickOut() {
		return kickOut(10000, true);
	}

	public int kickOut(int timeout, boolean debug) {
		byte[] requestData = __packKickOut();
		ResponseNode responseNode = invoke("WebStatus", "kickOut", requestData, timeout, debug);
		int retval = __unpackKickOut(responseNode);
		return retval;
	}

	public boolean async_kickOut(KickOutCallback callback) {
		return async_kickOut(callback, 10000, true);
	}

	public boolean async_kickOut(KickOutCallback callback, int timeout, boolean debug) {
		byte[] requestData = __packKickOut();
		return asyncCall("WebStatus", "kickOut", requestData, callback, timeout, debug);
	}

	/**
	 * Five bytes: count 2, then a tag and a value for online and again for visible.
	 */
	public static byte[] __packNotifyWebStatus(boolean online, boolean visible) {
		MessagePacker packer = new MessagePacker();
		byte[] notifyData = new byte[5];
		packer.setOutputBuffer(notifyData);
		packer.putByte((byte)2);
		packer.putByte((byte)1);
		packer.putBoolean(online);
		packer.putByte((byte)1);
		packer.putBoolean(visible);

		return notifyData;
	}

	public boolean notifyWebStatus(boolean online, boolean visible) {
		return notifyWebStatus(online, visible, true);
	}

	/**
	 * Returns notify()'s result directly; no reply is decoded for this call.
	 */
	public boolean notifyWebStatus(boolean online, boolean visible, boolean debug) {
		byte[] notifyData = __packNotifyWebStatus(online, visible);
		return notify("WebStatus", "notifyWebStatus", notifyData, debug);

	}

	/**
	 * Buffer size is four fixed bytes (count, two tags and the boolean value) plus the packed size
	 * of token.
	 */
	public static byte[] __packConfirmWebLogin(String token, boolean confirmed) {
		MessagePacker packer = new MessagePacker();
		byte[] notifyData = new byte[4 + MessagePacker.stringSize(token)];
		packer.setOutputBuffer(notifyData);
		packer.putByte((byte)2);
		packer.putByte((byte)3);
		packer.putString(token);
		packer.putByte((byte)1);
		packer.putBoolean(confirmed);

		return notifyData;
	}

	public boolean confirmWebLogin(String token, boolean confirmed) {
		return confirmWebLogin(token, confirmed, true);
	}

	public boolean confirmWebLogin(String token, boolean confirmed, boolean debug) {
		byte[] notifyData = __packConfirmWebLogin(token, confirmed);
		return notify("WebStatus", "confirmWebLogin", notifyData, debug);

	}

}
