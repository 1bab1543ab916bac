/*
 * Wraps four remote calls of the PublicEmailBackSrv service, shared through one instance that
 * get() creates lazily under a lock. Each call has a static __pack method that writes the
 * arguments into an exactly sized byte array as an item count followed by tagged values. Each also
 * has a static __unpack method that turns a ResponseNode into an int code, using the transport
 * code if it is nonzero, else the body's leading int, or -90006 when that int can't be read. The
 * blocking form sends through invoke and unpacks at once. The async_ form hands the same bytes and
 * a callback to asyncCall. Overloads without timeout arguments pass 10000 and true.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class PublicEmailBackSrvClient extends RpcClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock(); 
	private static volatile PublicEmailBackSrvClient uniqInstance = null;
	public  static PublicEmailBackSrvClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();  
		// Checking again under the lock stops a racing thread from creating a second instance.
		if (uniqInstance != null) { uniqLock_.unlock(); return uniqInstance; }
		uniqInstance = new PublicEmailBackSrvClient();
		uniqLock_.unlock();
		return uniqInstance;
		
	}

	public static byte[] __packSetValue(String key, String value, String requestIp, boolean isAll) {
		MessagePacker mp = new MessagePacker();
		// 6 counts the item-count byte, four tags and the boolean. For example, string sizes 4, 8
		// and 10 give 28 bytes.
		int size = 6+MessagePacker.stringSize(key)+MessagePacker.stringSize(value)+MessagePacker.stringSize(requestIp);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		// The item count is four: key, value, requestIp and isAll.
		mp.writeTag((byte)4);
		mp.writeTag((byte)3);
		mp.writeString(key);
		mp.writeTag((byte)3);
		mp.writeString(value);
		mp.writeTag((byte)3);
		mp.writeString(requestIp);
		mp.writeTag((byte)1);
		mp.writeBoolean(isAll);
		return b;
	}

	public static int __unpackSetValue(ResponseNode response) {
		int retcode = response.getRetcode();
		// Only a zero transport code leads to reading the body, whose leading int becomes the
		// result.
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		return retcode;
	}
	
	public int setValue(String key, String value, String requestIp, boolean isAll) {
		return setValue(key, value, requestIp, isAll, 10000, true);
	}
	public int setValue(String key, String value, String requestIp, boolean isAll, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PublicEmailBackSrv", "setValue", __packSetValue(key, value, requestIp, isAll), timeouts, never_timeout);
		return __unpackSetValue(__rn);
	}

	public boolean async_setValue(String key, String value, String requestIp, boolean isAll, SetValueCallback callback) {
		return async_setValue(key, value, requestIp, isAll, callback, 10000, true);
	}
	public boolean async_setValue(String key, String value, String requestIp, boolean isAll, SetValueCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmailBackSrv", "setValue", __packSetValue(key, value, requestIp, isAll), callback, timeouts, never_timeout);
	}

	public static byte[] __packDelValue(String key, String requestIp) {
		MessagePacker mp = new MessagePacker();
		// 1 for the item count plus 2 for the two string tags.
		int size = 1+2+MessagePacker.stringSize(key)+MessagePacker.stringSize(requestIp);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		mp.writeTag((byte)2);
		mp.writeTag((byte)3);
		mp.writeString(key);
		mp.writeTag((byte)3);
		mp.writeString(requestIp);
		return b;
	}

	public static int __unpackDelValue(ResponseNode response) {
		int retcode = response.getRetcode();
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		return retcode;
	}
	
	public int delValue(String key, String requestIp) {
		return delValue(key, requestIp, 10000, true);
	}
	public int delValue(String key, String requestIp, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PublicEmailBackSrv", "delValue", __packDelValue(key, requestIp), timeouts, never_timeout);
		return __unpackDelValue(__rn);
	}

	public boolean async_delValue(String key, String requestIp, DelValueCallback callback) {
		return async_delValue(key, requestIp, callback, 10000, true);
	}
	public boolean async_delValue(String key, String requestIp, DelValueCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmailBackSrv", "delValue", __packDelValue(key, requestIp), callback, timeouts, never_timeout);
	}

	public static byte[] __packGetAllValue(String key) {
		MessagePacker mp = new MessagePacker();
		// One item-count byte plus the tag before the key string.
		int size = 2+MessagePacker.stringSize(key);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		mp.writeTag((byte)1);
		mp.writeTag((byte)3);
		mp.writeString(key);
		return b;
	}

	public static int __unpackGetAllValue(ResponseNode response, TreeMap<String, String> value) {
		int retcode = response.getRetcode();
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		// Any PackException below returns the service code if it is nonzero and -90006 if it was
		// 0, and pairs already put stay in the map.
		try {
			// The reply must list at least one item, tagged 5, which holds an int entry count
			// followed by that many key and value strings.
			if(mp.readLength()<1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int count = mp.readInt();
			// Counts outside 0 to 10485760 are rejected here, before any string is read.
			if(count>10485760 || count<0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			for(int i=0; i<count; ++i) {
				// Java evaluates arguments left to right, so the first string read is the key. A
				// repeated key keeps its last value.
				value.put(mp.readString(), mp.readString());
			}
		} catch (PackException e) { if (retcode != 0) return retcode; else return -90006; }
		return retcode;
	}
	
	public int getAllValue(String key, TreeMap<String, String> value) {
		// Entries are added to the caller's map as it stands; the map is not cleared first.
		return getAllValue(key, value, 10000, true);
	}
	public int getAllValue(String key, TreeMap<String, String> value, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PublicEmailBackSrv", "getAllValue", __packGetAllValue(key), timeouts, never_timeout);
		return __unpackGetAllValue(__rn, value);
	}

	public boolean async_getAllValue(String key, GetAllValueCallback callback) {
		return async_getAllValue(key, callback, 10000, true);
	}
	public boolean async_getAllValue(String key, GetAllValueCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmailBackSrv", "getAllValue", __packGetAllValue(key), callback, timeouts, never_timeout);
	}

	public static byte[] __packNotifyChange() {
		// only the item count, which is 0
		byte[] b = new byte[]{0};
		return b;
	}

	public static int __unpackNotifyChange(ResponseNode response) {
		int retcode = response.getRetcode();
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		return retcode;
	}
	
	public int notifyChange() {
		return notifyChange(10000, true);
	}
	public int notifyChange(int timeouts, boolean never_timeout) {
		// The request is only the empty item list, and only the return code comes back.
		ResponseNode __rn = invoke("PublicEmailBackSrv", "notifyChange", __packNotifyChange(), timeouts, never_timeout);
		return __unpackNotifyChange(__rn);
	}

	public boolean async_notifyChange(NotifyChangeCallback callback) {
		return async_notifyChange(callback, 10000, true);
	}
	public boolean async_notifyChange(NotifyChangeCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PublicEmailBackSrv", "notifyChange", __packNotifyChange(), callback, timeouts, never_timeout);
	}

}
