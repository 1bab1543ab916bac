/*
 * Client for the remote "Collect" service, reached through one shared instance returned by get().
 * Each operation follows the same pattern. A static __packX builds a byte buffer whose size is
 * computed before writing. The blocking X sends that buffer with invoke and decodes the reply with
 * the static __unpackX. The async_X method sends the buffer with asyncCall, and the shown
 * callbacks later run the same __unpackX on the reply. Each __unpackX returns the transport return
 * code if it is nonzero, otherwise the int at the start of the response body, and falls back to
 * -90006 when the body cannot be decoded.
 */
package com.belrebex.protocol.collect;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CollectClient extends RpcClient {

	/**
	 * Guards creation of the shared instance in get(), so that two threads never construct it at
	 * the same time.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * volatile lets the unlocked fast-path read in get() see a fully built instance once another
	 * thread has published it.
	 */
	private static volatile CollectClient uniqInstance = null;

	/**
	 * Double-checked creation. The first null check avoids taking the lock after the instance
	 * exists, and the second check under the lock stops a thread that waited from creating a
	 * second instance.
	 */
	public static CollectClient get() {
		if( null != uniqInstance )
			return uniqInstance;
		
		uniqLock_.lock();
		// If another thread created the instance while this one waited, the lock is released
		// and that instance is returned here.
		if( null != uniqInstance ) {
			uniqLock_.unlock();
			return uniqInstance;
	    }
		uniqInstance = new CollectClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	public static byte[] __packGetData(long uid, long last) {
		MessagePacker __p = new MessagePacker();
		// The 3 bytes are one field-count byte and one type tag for each of the two longs, so the
		// buffer holds exactly what the writes below produce.
		byte __r[] = new byte[3 + MessagePacker.sizeOf(uid) + MessagePacker.sizeOf(last)];
		__p.setBuffer(__r);

		__p.writeByte((byte) 2);
		__p.writeByte((byte) 2);
		__p.writeLong(uid);
		__p.writeByte((byte) 2);
		__p.writeLong(last);
		return __r;
	}

	/**
	 * A nonzero transport code is returned before the body is touched, so infos and remaining stay
	 * unchanged. Otherwise the body is an int return code, then a struct of at least two fields: a
	 * list (tag 4) of CollectInfo, then a boolean (tag 1) copied into remaining. Entries are
	 * appended to infos, so a caller that reuses the list sees old and new items together.
	 */
	public static int __unpackGetData(ResponseNode __node, ArrayList<CollectInfo> infos, BooleanHolder remaining) {
		int retcode = __node.getRetcode();

		if (retcode != 0) {
			return retcode;
		}

		MessagePacker __p = new MessagePacker();
		__p.setData(__node.getRspdata());

		try {
			retcode = __p.readInt();
			byte __n = __p.readByte();

			if (__n < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			if (!MessagePacker.checkType(__p.readHeader().type, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			{
				int __cnt = __p.readInt();

				// Rejects a negative or huge element count from the wire before ensureCapacity
				// would try to allocate space for that many elements.
				if (__cnt > 10485760 || __cnt < 0) {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
				infos.ensureCapacity(__cnt);
				for (int __i = 0; __i < __cnt; ++__i) {
					CollectInfo info = new CollectInfo();

					// Each element decodes itself in place; if decoding fails partway, the entries
					// added so far remain in infos.
					info.unpackData(__p);
					infos.add(info);
				}
			}

			if (!MessagePacker.checkType(__p.readHeader().type, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			remaining.setValue(__p.readBoolean());
			return retcode;
		} catch (PackException ex) {
			// If the body's return code was already read as nonzero, for example 5, that code is
			// returned; otherwise a decoding failure is reported as -90006.
			return (retcode != 0) ? retcode : -90006;
		}
	}

	public int getData(long uid, long last, ArrayList<CollectInfo> infos, BooleanHolder remaining) {
		// The short forms pass a timeout of 10000 and throwable set to true to the full form.
		return getData(uid, last, infos, remaining, 10000, true);
	}

	public int getData(long uid, long last, ArrayList<CollectInfo> infos, BooleanHolder remaining, int timeout,
			boolean throwable) {
		byte __r[] = __packGetData(uid, last);
		ResponseNode __node = invoke("Collect", "getData", __r, timeout, throwable);
		return __unpackGetData(__node, infos, remaining);
	}

	/**
	 * Returns asyncCall's boolean result, so the reply is delivered only through the callback.
	 */
	public boolean async_getData(long uid, long last, GetDataCallback __cb) {
		return async_getData(uid, last, __cb, 10000, true);
	}

	public boolean async_getData(long uid, long last, GetDataCallback __cb, int timeout, boolean throwable) {
		byte __r[] = __packGetData(uid, last);
		return asyncCall("Collect", "getData", __r, __cb, timeout, throwable);
	}

	public static byte[] __packAddInfo(CollectInfo info) {
		MessagePacker __p = new MessagePacker();
		// The 2 extra bytes are a field count of 1 and the tag 6 that marks a nested struct;
		// info.size() covers the struct's own count, tags and values.
		byte __r[] = new byte[2 + info.size()];
		__p.setBuffer(__r);

		__p.writeByte((byte) 1);
		__p.writeByte((byte) 6);
		info.packData(__p);
		return __r;
	}

	/**
	 * A nonzero transport code wins. Otherwise the body's leading int is the result, and an
	 * unreadable body gives -90006.
	 */
	public static int __unpackAddInfo(ResponseNode __node) {
		int retcode = __node.getRetcode();

		if (retcode != 0) {
			return retcode;
		}

		MessagePacker __p = new MessagePacker();
		__p.setData(__node.getRspdata());

		try {
			return __p.readInt();
		} catch (PackException ex) {
			return -90006;
		}
	}

	public int addInfo(CollectInfo info) {
		return addInfo(info, 10000, true);
	}

	public int addInfo(CollectInfo info, int timeout, boolean throwable) {
		byte __r[] = __packAddInfo(info);
		ResponseNode __node = invoke("Collect", "addInfo", __r, timeout, throwable);
		return __unpackAddInfo(__node);
	}

	public boolean async_addInfo(CollectInfo info, AddInfoCallback __cb) {
		return async_addInfo(info, __cb, 10000, true);
	}

	public boolean async_addInfo(CollectInfo info, AddInfoCallback __cb, int timeout, boolean throwable) {
		byte __r[] = __packAddInfo(info);
		return asyncCall("Collect", "addInfo", __r, __cb, timeout, throwable);
	}

	public static byte[] __packAddInfos(ArrayList<CollectInfo> infos) {
		MessagePacker __p = new MessagePacker();
		// The base of 3 covers the field count, the list tag 4 and the element tag 6. A null list
		// adds one byte, while a non-null list adds its encoded count plus each element's size.
		// For example, two elements of size 20 give 3 + sizeOf(2) + 40.
		int _olen_ = 3;

		if (infos == null) {
			_olen_ += 1;
		} else {
			_olen_ += MessagePacker.sizeOf(infos.size());
			for (int __i = 0; __i < infos.size(); ++__i) {
				_olen_ += infos.get(__i).size();
			}
		}

		byte __r[] = new byte[_olen_];
		__p.setBuffer(__r);

		__p.writeByte((byte) 1);
		__p.writeByte((byte) 4);
		__p.writeByte((byte) 6);
		// A null list goes out as a single zero byte instead of an int count, which is why the
		// size calculation above adds exactly 1 for null.
		if (infos == null) {
			__p.writeByte((byte) 0);
		} else {
			__p.writeInt(infos.size());
			for (int __i = 0; __i < infos.size(); ++__i) {
				infos.get(__i).packData(__p);
			}
		}
		return __r;
	}

	public static int __unpackAddInfos(ResponseNode __node) {
		int retcode = __node.getRetcode();

		if (retcode != 0) {
			return retcode;
		}

		MessagePacker __p = new MessagePacker();
		__p.setData(__node.getRspdata());

		try {
			return __p.readInt();
		} catch (PackException ex) {
			return -90006;
		}
	}

	public int addInfos(ArrayList<CollectInfo> infos) {
		return addInfos(infos, 10000, true);
	}

	public int addInfos(ArrayList<CollectInfo> infos, int timeout, boolean throwable) {
		byte __r[] = __packAddInfos(infos);
		ResponseNode __node = invoke("Collect", "addInfos", __r, timeout, throwable);
		return __unpackAddInfos(__node);
	}

	public boolean async_addInfos(ArrayList<CollectInfo> infos, AddInfosCallback __cb) {
		return async_addInfos(infos, __cb, 10000, true);
	}

	public boolean async_addInfos(ArrayList<CollectInfo> infos, AddInfosCallback __cb, int timeout, boolean throwable) {
		byte __r[] = __packAddInfos(infos);
		return asyncCall("Collect", "addInfos", __r, __cb, timeout, throwable);
	}

	public static byte[] __packDelInfo(String id) {
		MessagePacker __p = new MessagePacker();
		// The 2 bytes are a field count of 1 and the string tag 3, followed by the encoded id.
		byte __r[] = new byte[2 + MessagePacker.sizeOf(id)];
		__p.setBuffer(__r);

		__p.writeByte((byte) 1);
		__p.writeByte((byte) 3);
		__p.writeString(id);
		return __r;
	}

	public static int __unpackDelInfo(ResponseNode __node) {
		int retcode = __node.getRetcode();

		if (retcode != 0) {
			return retcode;
		}

		MessagePacker __p = new MessagePacker();
		__p.setData(__node.getRspdata());

		try {
			return __p.readInt();
		} catch (PackException ex) {
			return -90006;
		}
	}

	public int delInfo(String id) {
		return delInfo(id, 10000, true);
	}

	public int delInfo(String id, int timeout, boolean throwable) {
		byte __r[] = __packDelInfo(id);
		ResponseNode __node = invoke("Collect", "delInfo", __r, timeout, throwable);
		return __unpackDelInfo(__node);
	}

	public boolean async_delInfo(String id, DelInfoCallback __cb) {
		return async_delInfo(id, __cb, 10000, true);
	}

	public boolean async_delInfo(String id, DelInfoCallback __cb, int timeout, boolean throwable) {
		byte __r[] = __packDelInfo(id);
		return asyncCall("Collect", "delInfo", __r, __cb, timeout, throwable);
	}

	public static byte[] __packClearAllInfo() {
		// A Java byte array starts zeroed, so this single byte is a field count of 0, meaning the
		// request has no arguments.
		byte __r[] = new byte[1];

		return __r;
	}

	public static int __unpackClearAllInfo(ResponseNode __node) {
		int retcode = __node.getRetcode();

		if (retcode != 0) {
			return retcode;
		}

		MessagePacker __p = new MessagePacker();
		__p.setData(__node.getRspdata());

		try {
			return __p.readInt();
		} catch (PackException ex) {
			return -90006;
		}
	}

	public int clearAllInfo() {
		return clearAllInfo(10000, true);
	}

	/**
	 * The body is sent under the method name "clearAllInfo". The return code comes from
	 * __unpackClearAllInfo, which uses the same return-code rules as the other single-result
	 * calls.
	 */
	public int clearAllInfo(int timeout, boolean throwable) {
		byte __r[] = __packClearAllInfo();
		ResponseNode __node = invoke("Collect", "clearAllInfo", __r, timeout, throwable);
		return __unpackClearAllInfo(__node);
	}

	public boolean async_clearAllInfo(ClearAllInfoCallback __cb) {
		return async_clearAllInfo(__cb, 10000, true);
	}

	/**
	 * Sends the argument-free request. The ClearAllInfoCallback later decodes the reply through
	 * __unpackClearAllInfo.
	 */
	public boolean async_clearAllInfo(ClearAllInfoCallback __cb, int timeout, boolean throwable) {
		byte __r[] = __packClearAllInfo();
		return asyncCall("Collect", "clearAllInfo", __r, __cb, timeout, throwable);
	}

}
