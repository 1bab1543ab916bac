/*
 * Unpacks the response with ContactsClient.__unpackSyncEnd and passes the resulting int status to
 * the subclass's abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SyncEndCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(ContactsClient.__unpackSyncEnd(responseNode));
    }

    protected abstract void process(int statusCode);
}
