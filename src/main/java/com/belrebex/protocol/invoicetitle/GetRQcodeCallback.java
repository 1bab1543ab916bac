/*
 * Turns a raw reply into a typed callback: __process decodes it with
 * InvoiceTitleClient.__unpackGetRQcode into a fresh ByteArrayHolder, then passes the status code
 * and the byte array to the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetRQcodeCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        ByteArrayHolder rqcode = new ByteArrayHolder();
        int __result = InvoiceTitleClient.__unpackGetRQcode(response, rqcode);
        process(__result, rqcode.getValue());
    }

    protected abstract void process(int result, byte[] rqcode);

}
