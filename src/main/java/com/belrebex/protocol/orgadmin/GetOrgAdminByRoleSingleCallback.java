/*
 * Turns a response node into a status code and a flat AdminCacheInfo list through OrgAdminClient,
 * passing both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgAdminByRoleSingleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // The list is created before the unpack call, so it is never null when process runs.
        ArrayList<AdminCacheInfo> arrayList = new ArrayList();
        process(OrgAdminClient.__unpackGetOrgAdminByRoleSingle(responseNode, arrayList), arrayList);
    }

    protected abstract void process(int ret_, ArrayList<AdminCacheInfo> adminCacheInfo);
}
