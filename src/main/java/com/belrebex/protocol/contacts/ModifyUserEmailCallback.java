/*
 * Runs ContactsClient.__unpackModifyUserEmail on the ResponseNode and passes only the int _s it
 * returns to the subclass's process; no other data is handed on.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyUserEmailCallback implements ResponseHandler{

	protected abstract void process(int _s);

	@Override
	public void __process(ResponseNode response){
		
		int _s = ContactsClient.__unpackModifyUserEmail(response);
		process(_s);
		
	}
}
