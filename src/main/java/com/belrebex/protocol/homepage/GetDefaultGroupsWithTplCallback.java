/*
 * Base for handlers of the GetDefaultGroupsWithTpl reply. __process creates an empty ShortCutGroup
 * list, lets HomepageServiceClient.__unpackGetDefaultGroupsWithTpl fill it from the response and
 * return a status, then passes both to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<ShortCutGroup> resp)
 */
public abstract class GetDefaultGroupsWithTplCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<ShortCutGroup> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<ShortCutGroup> resp = new ArrayList<ShortCutGroup>();
        int status = HomepageServiceClient.__unpackGetDefaultGroupsWithTpl(response, resp);
        process(status, resp);
    }
}
