/*
 * Abstract reply handler for addFrequentContactsNew that decodes the reply into one int result and
 * passes it to process.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddFrequentContactsNewCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode rsvp) {
        process(FrequentContactsClient.__unpackAddFrequentContactsNew(rsvp));
    }

    protected abstract void process(int ret);

}
