/*
 * Converts a response node into a status code plus a single AdminCacheInfo through OrgAdminClient
 * and delivers both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByMainStatusCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // process receives this instance whatever code the unpack call returns.
        AdminCacheInfo adminCacheInfo = new AdminCacheInfo();
        process(OrgAdminClient.__unpackGetOrgAdminByMainStatus(responseNode, adminCacheInfo), adminCacheInfo);
    }

    protected abstract void process(int ret_, AdminCacheInfo adminInfo);
}
