/*
 * Sends the PrivateLogin service's login call and decodes its reply through one lazily created
 * shared instance. __packLogin writes all six arguments into a byte array sized exactly in
 * advance. login sends that array via invoke and decodes the reply at once with __unpackLogin.
 * async_login gives the array to asyncCall with a LoginCallback, whose __process runs
 * __unpackLogin. Overloads without timeout arguments pass 10000 and true.
 */
package com.belrebex.protocol.privatelogin;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.LoginStruct;

import java.util.concurrent.locks.ReentrantLock;

public class PrivateLoginClient extends RpcClient {
	private static ReentrantLock uniqLock_ = new ReentrantLock(); 
	private static volatile PrivateLoginClient uniqInstance = null;
	public  static PrivateLoginClient get() {
		if (uniqInstance != null) return uniqInstance;
		uniqLock_.lock();  
		// Checking again under the lock means two threads that both pass the first check still
		// create only one client.
		if (uniqInstance != null) { uniqLock_.unlock(); return uniqInstance; }
		uniqInstance = new PrivateLoginClient();
		uniqLock_.unlock();
		return uniqInstance;
		
	}

	public static byte[] __packLogin(LoginRequestPrivate loginRequestPrivate, String browserFinger, GuardDevice device, boolean useFinger, int version, int deviceType) {
		MessagePacker mp = new MessagePacker();
		// 8 counts the seven tags written below plus the boolean. The array has no slack, so any
		// field added to the writes must also be added to this sum.
		int size = 8+loginRequestPrivate.size()+MessagePacker.stringSize(browserFinger)+device.size()+MessagePacker.intSize(version)+MessagePacker.intSize(deviceType);
		byte[] b = new byte[size];
		mp.setBuffer(b);
		// The first tag is the item count, six, and tag 6 also precedes each nested struct.
		mp.writeTag((byte)6);
		mp.writeTag((byte)6);
		loginRequestPrivate.packData(mp);
		mp.writeTag((byte)3);
		mp.writeString(browserFinger);
		mp.writeTag((byte)6);
		device.packData(mp);
		mp.writeTag((byte)1);
		mp.writeBoolean(useFinger);
		mp.writeTag((byte)2);
		mp.writeInt(version);
		mp.writeTag((byte)2);
		mp.writeInt(deviceType);
		return b;
	}

	public static int __unpackLogin(ResponseNode response, LoginStruct userSession, LoginResponsePrivate privateLoginResponse) {
		int retcode = response.getRetcode();
		// A nonzero transport code is returned as is, without reading the body.
		if (retcode != 0) return retcode;
		MessagePacker mp = new MessagePacker();
		mp.setData(response.getRspdata());
		try {
			retcode = mp.readInt();
		} catch (PackException e) { return -90006; }
		// Any PackException below returns the service code if it is nonzero (for example, 7 stays
		// 7) and -90006 if it was 0, so a bad body never reads as success. The objects may be left
		// partly filled.
		try {
			// After the leading int, the body must list at least two items: the session struct and
			// the private response, each checked for tag 6.
			if(mp.readLength()<2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null argument is replaced by a local object so the reader still advances past the
			// struct, but its values then do not reach the caller.
			if (userSession == null) userSession = new LoginStruct();
			userSession.unpackData(mp);
			if(!MessagePacker.checkType(mp.peekHeader().type, (byte)6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if (privateLoginResponse == null) privateLoginResponse = new LoginResponsePrivate();
			privateLoginResponse.unpackData(mp);
		} catch (PackException e) { if (retcode != 0) return retcode; else return -90006; }
		return retcode;
	}
	
	public int login(LoginRequestPrivate loginRequestPrivate, String browserFinger, GuardDevice device, boolean useFinger, int version, int deviceType, LoginStruct userSession, LoginResponsePrivate privateLoginResponse) {
		return login(loginRequestPrivate, browserFinger, device, useFinger, version, deviceType, userSession, privateLoginResponse, 10000, true);
	}
	public int login(LoginRequestPrivate loginRequestPrivate, String browserFinger, GuardDevice device, boolean useFinger, int version, int deviceType, LoginStruct userSession, LoginResponsePrivate privateLoginResponse, int timeouts, boolean never_timeout) {
		ResponseNode __rn = invoke("PrivateLogin", "login", __packLogin(loginRequestPrivate, browserFinger, device, useFinger, version, deviceType), timeouts, never_timeout);
		return __unpackLogin(__rn, userSession,privateLoginResponse);
	}

	public boolean async_login(LoginRequestPrivate loginRequestPrivate, String browserFinger, GuardDevice device, boolean useFinger, int version, int deviceType, LoginCallback callback) {
		return async_login(loginRequestPrivate, browserFinger, device, useFinger, version, deviceType, callback, 10000, true);
	}
	public boolean async_login(LoginRequestPrivate loginRequestPrivate, String browserFinger, GuardDevice device, boolean useFinger, int version, int deviceType, LoginCallback callback, int timeouts, boolean never_timeout) {
		return asyncCall("PrivateLogin", "login", __packLogin(loginRequestPrivate, browserFinger, device, useFinger, version, deviceType), callback, timeouts, never_timeout);
	}

}
