/*
 * Base for handlers of the GetDefaultGroups reply. __process builds an empty ShortCutGroup list,
 * has HomepageServiceClient.__unpackGetDefaultGroups fill it from the response and return a
 * status, then calls process with both.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<ShortCutGroup> resp)
 */
public abstract class GetDefaultGroupsCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<ShortCutGroup> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<ShortCutGroup> resp = new ArrayList<ShortCutGroup>();
        int status = HomepageServiceClient.__unpackGetDefaultGroups(response, resp);
        process(status, resp);
    }
}
