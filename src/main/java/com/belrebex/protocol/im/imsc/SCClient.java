/*
 * Sends the three SC calls as one-way notifications from one shared client. Each public call
 * builds an exactly sized byte array with its static __pack helper and hands it to notify under
 * service "SC" and the method's name. The byte layout is a field count, then a type tag before
 * each value, in the order SCInterface reads them back.
 */
package com.belrebex.protocol.im.imsc;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class SCClient extends RpcClient {

	private static ReentrantLock uniqLock_  = new ReentrantLock();
	private static volatile SCClient uniqInstance = null;
	
	/**
	 * Double-checked creation: the unlocked read returns at once after the first build, and the
	 * second check under the lock stops two racing threads from each making an instance.
	 */
	public static SCClient get() {
		if(null != uniqInstance) {
			return uniqInstance;
		}
		uniqLock_.lock();
		if(null != uniqInstance) {
			uniqLock_.unlock();
			return uniqInstance;
		}
		
		uniqInstance = new SCClient();
		uniqLock_.unlock();
		return uniqInstance;
	}
	
	public static byte[] __packForceDisconnect(int reason) {
		MessagePacker __messagePacker = new MessagePacker();
		// One byte for the field count, one for the int's type tag, plus the packed int itself;
		// the array is returned untrimmed, so the size must be exact.
		byte[] __array = new byte[1 + 1 + MessagePacker.intSize(reason)];
		__messagePacker.setOutBuffer(__array);
		
			__messagePacker.packByte((byte)1);
			__messagePacker.packByte((byte)2);
			__messagePacker.packInt(reason);
		return __array;
	}
	
	public boolean forceDisconnect(int reason , int timeout) {
		return notify("SC" , "forceDisconnect" , __packForceDisconnect(reason));
	}

	public static byte[] __packRenewLoginSession(int newRecvSeq, byte[] session) {
		MessagePacker __messagePacker = new MessagePacker();
		// With two fields the count byte is 2, and each field adds its own tag byte before the
		// value.
		byte[] __array = new byte[1 + 1 + 1 + MessagePacker.intSize(newRecvSeq) + MessagePacker.bytesSize(session)];
		__messagePacker.setOutBuffer(__array);
		
			__messagePacker.packByte((byte)2);
			__messagePacker.packByte((byte)2);
			__messagePacker.packInt(newRecvSeq);
			__messagePacker.packByte((byte)8);
			__messagePacker.packBytes(session);
		return __array;
	}
	
	public boolean renewLoginSession(int newRecvSeq, byte[] session , int timeout) {
		return notify("SC" , "renewLoginSession" , __packRenewLoginSession(newRecvSeq, session));
	}

	public static byte[] __packLogoff() {
		// A lone zero field count; __logoff never reads its payload.
		return new byte[]{0};
	}
	
	public boolean logoff(int timeout) {
		return notify("SC" , "logoff" , __packLogoff());
	}

}
