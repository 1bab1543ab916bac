/*
 * Turns a raw reply into a typed callback: __process fills a new list with
 * InvoiceTitleClient.__unpackGetAllInvoiceTitleList and passes the status code and that list to
 * the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAllInvoiceTitleListCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode response) {
        // A new list for each reply keeps results from different replies apart; on a decode error
        // it may be empty or only partly filled.
        java.util.ArrayList<InvoiceTitleInfo> list_ = new java.util.ArrayList<InvoiceTitleInfo>();
        int __result = InvoiceTitleClient.__unpackGetAllInvoiceTitleList(response, list_);
        process(__result, list_);
    }

    protected abstract void process(int result, java.util.ArrayList<InvoiceTitleInfo> list_);

}
