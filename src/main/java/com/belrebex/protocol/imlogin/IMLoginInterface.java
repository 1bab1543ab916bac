/*
 * Registers the IMLogin notifyHwToken call and decodes its payload. The payload needs at least two
 * fields: a string token tagged 3, then a list tagged 4 that holds an int length followed by that
 * many strings. Both are then passed to the abstract notifyHwToken. Unpacking errors return 6
 * without calling the handler; otherwise the method returns -90005.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

public abstract class IMLoginInterface extends HandlerBase {

	@Override
	protected boolean registerHandler() {
		if(!aaceMgr_.registerMethod("IMLogin", "notifyHwToken", this, "__notifyHwToken", 0)) {
			return false;
		}
		return true;
	}
	public int __notifyHwToken(byte[] __plain) {
		MessagePacker __messagePacker = new MessagePacker();
		String hwToken;
		ArrayList<String> ids;
		__messagePacker.setInBuffer(__plain);
		try {
			//check pack length
			if(__messagePacker.unpackByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)3)) {
				hwToken = __messagePacker.unpackString();
			
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if(MessagePacker.matchType(__messagePacker.unpackFieldType().baseType, (byte)4)) {
				int __size = __messagePacker.unpackInt();
				// A negative length or one above 10485760 is rejected before any allocation, so a
				// bad count cannot size a huge list.
				if(__size > 10485760 || __size < 0) {
					throw new  PackException(3, "PACK_LENGTH_ERROR");
				}
				ArrayList<String> __array = null; 
				// A zero length leaves ids null rather than an empty list, so notifyHwToken
				// implementations must accept null.
				if(__size > 0) {
					__array = new ArrayList<String>(__size); 
				}
				for(int i = 0; i < __size; ++i) {
					__array.add(__messagePacker.unpackString());
				}
				ids = __array;
			
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch(PackException e) {
			return 6;
		}
		
		notifyHwToken(hwToken, ids);
		return -90005;
	}

	protected abstract void notifyHwToken(String hwToken, ArrayList<String> ids);
}
