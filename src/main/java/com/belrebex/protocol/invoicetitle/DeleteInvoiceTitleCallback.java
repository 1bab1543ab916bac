/*
 * Turns a raw reply into a typed callback: __process decodes only the status code with
 * InvoiceTitleClient.__unpackDeleteInvoiceTitle and passes it to the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DeleteInvoiceTitleCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        int __result = InvoiceTitleClient.__unpackDeleteInvoiceTitle(response);
        process(__result);
    }

    protected abstract void process(int result);

}
