/*
 * Wraps two calls of the PublicEmail service, shared through one instance that get() creates
 * lazily under a lock. getValue sends a key and gets back a string and a boolean through
 * StringHolder and BooleanHolder out-parameters. setValue sends a key and a value and gets back
 * only a code. Requests are exactly sized arrays of an item count followed by tagged strings.
 * Replies yield the transport code if it is nonzero, else the body's leading int, or -90006 when
 * that int or the rest of the body can't be read.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class PublicEmailClient extends RpcClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock(); 
	private static volatile PublicEmailClient uniqInstance = null;
	public  static PublicEmailClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();  
		// Checking again under the lock keeps racing callers to a single instance.
		if (uniqInstance != null) { uniqLock_.unlock(); return uniqInstance; }
		uniqInstance = new PublicEmailClient();
		uniqLock_.unlock();
		return uniqInstance;
		
	}

	public static byte[] __packGetValue(String key) {
		MessagePacker mp = new MessagePacker();
		// 2 is the item-count byte plus the tag before the key string.
		int size = 2+MessagePacker.stringSize(key);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		mp.writeTag((byte)1);
		mp.writeTag((byte)3);
		mp.writeString(key);
		return b;
	}

	public static int __unpackGetValue(ResponseNode response, StringHolder value, BooleanHolder ret) {
		int retcode = response.getRetcode();
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		// A PackException below returns the service code when it is nonzero and -90006 otherwise,
		// so a bad body never looks like success.
		try {
			// The reply must list at least two items, a string then a boolean, each type-checked
			// before it is read.
			if(mp.readLength()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The string holder is set before the boolean is checked, so a later failure still
			// leaves the string in place.
			value.setValue(mp.readString());
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			ret.setValue(mp.readBoolean());
		} catch (PackException e) { if (retcode != 0) return retcode; else return -90006; }
		return retcode;
	}
	
	public int getValue(String key, StringHolder value, BooleanHolder ret) {
		return getValue(key, value, ret, 10000, true);
	}
	public int getValue(String key, StringHolder value, BooleanHolder ret, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PublicEmail", "getValue", __packGetValue(key), timeouts, never_timeout);
		return __unpackGetValue(__rn, value,ret);
	}

	public boolean async_getValue(String key, GetValueCallback callback) {
		return async_getValue(key, callback, 10000, true);
	}
	public boolean async_getValue(String key, GetValueCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmail", "getValue", __packGetValue(key), callback, timeouts, never_timeout);
	}

	public static byte[] __packSetValue(String key, String value) {
		MessagePacker mp = new MessagePacker();
		// 1 for the item count and 2 for the two string tags. For example, string sizes 3 and 7
		// give 13 bytes.
		int size = 1+2+MessagePacker.stringSize(key)+MessagePacker.stringSize(value);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		mp.writeTag((byte)2);
		mp.writeTag((byte)3);
		mp.writeString(key);
		mp.writeTag((byte)3);
		mp.writeString(value);
		return b;
	}

	public static int __unpackSetValue(ResponseNode response) {
		int retcode = response.getRetcode();
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		return retcode;
	}
	
	public int setValue(String key, String value) {
		// Passes the same defaults as the other calls, 10000 and true, to the full overload.
		return setValue(key, value, 10000, true);
	}
	public int setValue(String key, String value, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PublicEmail", "setValue", __packSetValue(key, value), timeouts, never_timeout);
		return __unpackSetValue(__rn);
	}

	public boolean async_setValue(String key, String value, SetValueCallback callback) {
		return async_setValue(key, value, callback, 10000, true);
	}
	public boolean async_setValue(String key, String value, SetValueCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmail", "setValue", __packSetValue(key, value), callback, timeouts, never_timeout);
	}

}
