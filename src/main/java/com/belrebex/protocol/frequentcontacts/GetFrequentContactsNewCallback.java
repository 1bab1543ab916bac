/*
 * Abstract reply handler for getFrequentContactsNew. Each reply is decoded into its own new
 * IntHolder and ContactsInfo list, which are then passed to process with the result code. After a
 * failed decode the list may hold only the elements read so far.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFrequentContactsNewCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode rsvp) {
        IntHolder total = new IntHolder();
        ArrayList<ContactsInfo> contacts = new ArrayList<ContactsInfo>();
        process(FrequentContactsClient.__unpackGetFrequentContactsNew(rsvp, total, contacts), total.getValue(), contacts);
    }

    protected abstract void process(int ret, int total, ArrayList<ContactsInfo> contacts);

}
