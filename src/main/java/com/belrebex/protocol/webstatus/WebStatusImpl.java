/*
 * Default handler that accepts both WebStatus notifications and does nothing with them.
 */
package com.belrebex.protocol.webstatus;

public  class WebStatusImpl extends WebStatusInterface {

	public WebStatusImpl() {
	}

	@Override
	public void confirmWebLogin(String token, boolean confirmed) {
	}

	@Override
	public void notifyWebStatus(boolean online, boolean visible) {
	}
}
