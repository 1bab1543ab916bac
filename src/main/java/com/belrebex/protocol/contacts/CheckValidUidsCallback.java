/*
 * Decodes a valid-uid check response into a list of uid strings and passes it with the status code
 * to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CheckValidUidsCallback implements ResponseHandler {

	protected abstract void process(int statusCode, ArrayList<String> validUids);

	@Override
	public void __process(ResponseNode node) {
		ArrayList<String> validUids = new ArrayList<String>();
		process(ContactsClient.__unpackCheckValidUids(node, validUids), validUids);
	}

}
