/*
 * Abstract reply handler for getFrequentContacts. Each reply is decoded into a new IntHolder and
 * list, then the result code, total and uids go to process. After a failed decode the list may be
 * partial or empty.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFrequentContactsCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode rsvp) {
        IntHolder total = new IntHolder();
        ArrayList<String> uids = new ArrayList<String>();
        process(FrequentContactsClient.__unpackGetFrequentContacts(rsvp, total, uids), total.getValue(), uids);
    }

    protected abstract void process(int ret, int total, ArrayList<String> uids);

}
