/*
 * Receives the SC calls. registerHandler binds each method name under service "SC" to a public __
 * method. That method unpacks the raw bytes and calls the abstract handler that a subclass
 * supplies. Each __ method reads a field count, then checks each field's type tag with matchType
 * before reading its value. A short count or a wrong tag returns 6 without calling the handler;
 * once a handler has run, the method returns -90005.
 */
package com.belrebex.protocol.im.imsc;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

public abstract class SCInterface extends HandlerBase {

	@Override
	protected boolean registerHandler() {
		// Registration stops at the first failure, so the later methods stay unregistered and
		// false is returned.
		if(!aaceMgr_.registerMethod("SC", "forceDisconnect", this, "__forceDisconnect", 0)) {
			return false;
		}
		if(!aaceMgr_.registerMethod("SC", "renewLoginSession", this, "__renewLoginSession", 0)) {
			return false;
		}
		if(!aaceMgr_.registerMethod("SC", "logoff", this, "__logoff", 0)) {
			return false;
		}
		return true;
	}
	public int __forceDisconnect(byte[] __plain) {
		MessagePacker __messagePacker = new MessagePacker();
		int reason;
		__messagePacker.setInBuffer(__plain);
		try {
			//check pack length
			if(__messagePacker.unpackByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// Fields are read strictly in the order SCClient packs them: the tag, then the value.
			if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)2)) {
				reason = __messagePacker.unpackInt();
			
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch(PackException e) {
			return 6;
		}
		
		forceDisconnect(reason);
		return -90005;
	}
	public int __renewLoginSession(byte[] __plain) {
		MessagePacker __messagePacker = new MessagePacker();
		int newRecvSeq;
		byte[] session;
		__messagePacker.setInBuffer(__plain);
		try {
			//check pack length
			if(__messagePacker.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)2)) {
				newRecvSeq = __messagePacker.unpackInt();
			
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The second field must carry the byte-array tag 8; if it does not, unpacking stops
			// with PACK_TYPEMATCH_ERROR, so newRecvSeq alone is never delivered.
			if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)8)) {
				session = __messagePacker.unpackBytes();
			
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch(PackException e) {
			return 6;
		}
		
		renewLoginSession(newRecvSeq, session);
		return -90005;
	}
	/**
	 * The payload is not read at all, so any bytes, including SCClient's lone zero, go straight to
	 * logoff.
	 */
	public int __logoff(byte[] __plain) {
		logoff();
		return -90005;
	}

	protected abstract void forceDisconnect(int reason);
	protected abstract void renewLoginSession(int newRecvSeq, byte[] session);
	protected abstract void logoff();
}
