/*
 * Adapts a login RPC reply to a typed callback: __process makes a fresh session and response
 * object, fills both through PrivateLoginClient.__unpackLogin, and passes the code and objects to
 * the subclass's process.
 */
package com.belrebex.protocol.privatelogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.imlogin.LoginStruct;

public abstract class LoginCallback implements ResponseHandler {
	protected abstract void process(int return_value, LoginStruct userSession, LoginResponsePrivate privateLoginResponse);

	@Override
	public void __process(ResponseNode rn) {        
		LoginStruct p2 = new LoginStruct();
		LoginResponsePrivate p3 = new LoginResponsePrivate();
		int r = PrivateLoginClient.__unpackLogin(rn, p2, p3);
		process(r, p2, p3);
	}
}
