/*
 * Server-side base for WebStatus notifications. registerHandler binds each notification name to a
 * __ method. That method decodes the request bytes and then calls the matching abstract method,
 * which a subclass such as WebStatusImpl implements.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

public  abstract class WebStatusInterface extends HandlerBase {

	public  WebStatusInterface() {
	}

	@Override
	protected boolean registerHandler() {
		// Registration stops at the first failure and returns false, so confirmWebLogin is not
		// added if notifyWebStatus fails.
		if(!aaceMgr_.addHandler("WebStatus", "notifyWebStatus", this, "__notifyWebStatus", 0)) {
			return false;
		}
		if(!aaceMgr_.addHandler("WebStatus", "confirmWebLogin", this, "__confirmWebLogin", 0)) {
			return false;
		}
		return true;
	}

	public int __notifyWebStatus(byte[] requestData) {
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(requestData);
		boolean online;
		boolean visible;
		try {
			// At least two fields must be declared; any beyond the second are left unread.
			if(packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");			}
			if(!MessagePacker.matchType(packer.getField().type, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			online = (boolean) packer.getBoolean();
				if(!MessagePacker.matchType(packer.getField().type, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			visible = (boolean) packer.getBoolean();
		}
		catch(PackException __ex) {
			// A decode failure returns 6 without calling the subclass.
			return 6;
		}


		notifyWebStatus(online, visible);

		// -90005 is returned after every successful dispatch.
		return -90005;

	}
	protected abstract void notifyWebStatus(boolean online, boolean visible);

	public int __confirmWebLogin(byte[] requestData) {
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(requestData);
		String token;
		boolean confirmed;
		try {
			if(packer.getByte() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");			}
			if(!MessagePacker.matchType(packer.getField().type, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			token = (String)packer.getString();
				if(!MessagePacker.matchType(packer.getField().type, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			confirmed = (boolean) packer.getBoolean();
		}
		catch(PackException __ex) {
			// As in __notifyWebStatus, a malformed request returns 6 and the subclass method is
			// never called.
			return 6;
		}


		confirmWebLogin(token, confirmed);

		return -90005;

	}
	protected abstract void confirmWebLogin(String token, boolean confirmed);
}
