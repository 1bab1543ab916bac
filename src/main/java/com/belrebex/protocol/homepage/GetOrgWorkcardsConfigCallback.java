/*
 * Base for handlers of the GetOrgWorkcardsConfig reply. __process creates a new Work, has
 * HomepageServiceClient.__unpackGetOrgWorkcardsConfig fill it and return a status, then hands both
 * to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * __CALLBACK IDL__
 * process(int status, Work resp)
 */
public abstract class GetOrgWorkcardsConfigCallback implements ResponseHandler {

    protected abstract void process(int status, Work resp);

    @Override
    public void __process(ResponseNode response) {
        Work resp = new Work();
        int status = HomepageServiceClient.__unpackGetOrgWorkcardsConfig(response, resp);
        process(status, resp);
    }
}
