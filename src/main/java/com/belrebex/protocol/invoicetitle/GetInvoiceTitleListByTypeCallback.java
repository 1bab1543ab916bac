/*
 * Turns a raw reply into a typed callback: __process creates two empty lists, has
 * InvoiceTitleClient.__unpackGetInvoiceTitleListByType fill them in wire order, and passes the
 * status code and both lists to process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetInvoiceTitleListByTypeCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        java.util.ArrayList<InvoiceTitleInfo> invoiceTitles = new java.util.ArrayList<InvoiceTitleInfo>();
        // The unpack fills this second list only after the first has decoded completely, so on a
        // decode error it can be empty while invoiceTitles holds items.
        java.util.ArrayList<InvoiceTitleInfo> unauditedInvoiceTitles = new java.util.ArrayList<InvoiceTitleInfo>();
        int __result = InvoiceTitleClient.__unpackGetInvoiceTitleListByType(response, invoiceTitles, unauditedInvoiceTitles);
        process(__result, invoiceTitles, unauditedInvoiceTitles);
    }

    protected abstract void process(int result, java.util.ArrayList<InvoiceTitleInfo> invoiceTitles, java.util.ArrayList<InvoiceTitleInfo> unauditedInvoiceTitles);

}
