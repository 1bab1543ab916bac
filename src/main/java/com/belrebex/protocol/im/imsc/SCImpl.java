/*
 * SCInterface subclass whose three handlers do nothing, so SC calls it receives are unpacked and
 * then dropped.
 */
package com.belrebex.protocol.im.imsc;

public class SCImpl extends SCInterface {

	@Override
	public void forceDisconnect(int reason) {
	}

	@Override
	public void renewLoginSession(int newRecvSeq, byte[] session) {
	}

	@Override
	public void logoff() {
	}

}
