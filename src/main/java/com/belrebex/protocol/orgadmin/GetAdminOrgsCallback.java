/*
 * Unpacks a response node through OrgAdminClient into a status code and a list of Long ids, then
 * calls process with both.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAdminOrgsCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // One list instance is shared by the unpack call and process, so process never gets null.
        ArrayList<Long> arrayList = new ArrayList();
        process(OrgAdminClient.__unpackGetAdminOrgs(responseNode, arrayList), arrayList);
    }

    protected abstract void process(int ret_, ArrayList<Long> orgIds);
}
