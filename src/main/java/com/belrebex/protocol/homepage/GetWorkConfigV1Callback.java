/*
 * Base for handlers of the GetWorkConfigV1 reply. __process creates a new Work, has
 * HomepageServiceClient.__unpackGetWorkConfigV1 fill it and return a status, then calls process
 * with both.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * __CALLBACK IDL__
 * process(int status, Work resp)
 */
public abstract class GetWorkConfigV1Callback implements ResponseHandler {

    protected abstract void process(int status, Work resp);

    @Override
    public void __process(ResponseNode response) {
        Work resp = new Work();
        int status = HomepageServiceClient.__unpackGetWorkConfigV1(response, resp);
        process(status, resp);
    }
}
