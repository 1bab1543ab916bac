/*
 * Client for the remote "MultipleCustomize" service's getAllBy method, sharing one lazily created
 * instance. A call packs platform, version and an org-id list into a buffer and sends it through
 * the inherited invoke or asyncCall. The reply is decoded into CustomizeCo entries by
 * __unpackGetAllBy. The synchronous path decodes directly; the asynchronous path leaves decoding
 * to GetAllByCallback.
 */
package com.belrebex.protocol.customize;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class MultipleCustomizeClient extends RpcClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	private static volatile MultipleCustomizeClient uniqInstance = null;

	/**
	 * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
	 * instance, and the second check under the lock stops two threads from both creating one.
	 */
	public static MultipleCustomizeClient get() {
		if (uniqInstance != null)
			return uniqInstance;
		uniqLock_.lock();
		if (uniqInstance != null) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		uniqInstance = new MultipleCustomizeClient();
		uniqLock_.unlock();
		return uniqInstance;
	}

	public static byte[] __packGetAllBy(int platform, String ver, ArrayList<Long> orgIdList) {
		MessagePacker packer = new MessagePacker();

		// The buffer is sized exactly before writing, so this sum must match the puts below: two
		// field tags, one count byte, two array tags, plus the value sizes; a null list costs one
		// byte.
		int totSz = 0;
		totSz += MessagePacker.sizeOfInt(platform) + 1;
		totSz += MessagePacker.sizeOfString(ver) + 1;
		if (orgIdList == null) {
			totSz += 1;
		} else {
			totSz += MessagePacker.sizeOfInt(orgIdList.size());
			for (int i = 0; i < orgIdList.size(); i++) {
				totSz += MessagePacker.sizeOfLong(orgIdList.get(i));
			}
		}
		totSz += 1 + 2; // size of member vars, array type tags

		byte[] bSeg = new byte[totSz];
		packer.setOutputBuffer(bSeg);

		packer.putByte((byte) 3); // size of member vars
		packer.putByte((byte) 2); // size_of_type_ ==  2
		packer.putInt(platform);
		packer.putByte((byte) 3); // size_of_type_ ==  3
		packer.putString(ver);
		packer.putByte((byte) 4); // size_of_type_ ==  4
		packer.putByte((byte) 2); // size_of_type_ ==  2
		if (orgIdList == null) {
			// A null list is written as one zero byte, matching the 1 counted above.
			packer.putByte((byte) 0);
		} else {
			packer.putInt(orgIdList.size());
			for (int i = 0; i < orgIdList.size(); i++) {
				packer.putLong(orgIdList.get(i));
			}
		}

		return bSeg;
	}

	public static int __unpackGetAllBy(ResponseNode rn, ArrayList<CustomizeCo> coList) {
		int retcode = rn.getRetcode();
		// A non-zero code on the response node is returned without reading any body.
		if (retcode != 0) {
			return retcode;
		}
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(rn.getRspdata());

		try {
			// The body starts with the service's own return code, then a field count that must be
			// at least 1.
			retcode = packer.getInt();
			if (packer.getByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int vlen = packer.getInt();
			// The element count must lie between 0 and 10*1024*1024.
			if (vlen > 10 * 1024 * 1024 || vlen < 0) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			coList.ensureCapacity(vlen);
			for (int i = 0; i < vlen; ++i) {
				CustomizeCo dst = new CustomizeCo();
				dst.unpackData(packer);
				coList.add(dst);
			}
		} catch (PackException e) {
			if (retcode != 0) {
				return retcode;
			}
			return -90006;
		}

		return retcode;
	}
	
	public int getAllBy(int platform, String ver, ArrayList<Long> orgIdList, ArrayList<CustomizeCo> coList) {
		// Uses the defaults of a 10000 ms timeout and isEncrypt true.
		return getAllBy(platform, ver, orgIdList, coList, 10000, true);
	}

	public int getAllBy(int platform, String ver, ArrayList<Long> orgIdList, ArrayList<CustomizeCo> coList, int timeOutMilisecond,
			boolean isEncrypt) {

		byte[] sndBuf = __packGetAllBy(platform, ver, orgIdList);

		ResponseNode rn = invoke("MultipleCustomize", "getAllBy", sndBuf, timeOutMilisecond, isEncrypt);

		return __unpackGetAllBy(rn, coList);
	}

	public boolean async_getAllBy(int platform, String ver, ArrayList<Long> orgIdList, GetAllByCallback callback) {
		return async_getAllBy(platform, ver, orgIdList, callback, 10000, true);
	}

	public boolean async_getAllBy(int platform, String ver, ArrayList<Long> orgIdList, GetAllByCallback callback, int timeOutMilisecond,
			boolean isEncrypt) {
		byte[] sndBuf = __packGetAllBy(platform, ver, orgIdList);

		// The boolean comes from asyncCall; the reply is decoded later in the callback's
		// __process.
		return asyncCall("MultipleCustomize", "getAllBy", sndBuf, callback, timeOutMilisecond, isEncrypt);
	}
}
