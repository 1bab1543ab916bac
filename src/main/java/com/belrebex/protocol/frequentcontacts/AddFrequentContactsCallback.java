/*
 * Abstract reply handler for the addFrequentContacts call: __process decodes the reply into one
 * int result and hands it to the subclass's process.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddFrequentContactsCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode rsvp) {
        process(FrequentContactsClient.__unpackAddFrequentContacts(rsvp));
    }

    protected abstract void process(int ret);

}
