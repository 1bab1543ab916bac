/*
 * Turns a raw reply into a typed callback: __process decodes it with
 * InvoiceTitleClient.__unpackEditInvoiceTitle and hands the status and unaudited id to process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class EditInvoiceTitleCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        // Starting at "" means process still gets an empty string when the unpack returns a
        // nonzero transport retcode before it touches the holder.
        StringHolder unauditedId = new StringHolder("");
        int __result = InvoiceTitleClient.__unpackEditInvoiceTitle(response, unauditedId);
        process(__result, unauditedId.getValue());
    }

    protected abstract void process(int result, String unauditedId);

}
