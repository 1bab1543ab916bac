/*
 * Turns a raw reply into a typed callback: __process decodes it with
 * InvoiceTitleClient.__unpackAddInvoiceTitle into a fresh LongHolder, then passes the status code
 * and the decoded id to the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddInvoiceTitleCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        LongHolder id = new LongHolder();
        int __result = InvoiceTitleClient.__unpackAddInvoiceTitle(response, id);
        process(__result, id.getValue());
    }

    protected abstract void process(int result, long id);

}
