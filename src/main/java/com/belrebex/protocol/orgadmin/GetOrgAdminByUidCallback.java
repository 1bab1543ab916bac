/*
 * Unpacks a response node into a status code and one AdminCacheInfo, then passes both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByUidCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // This same object reaches process after the unpack call.
        AdminCacheInfo adminCacheInfo = new AdminCacheInfo();
        process(OrgAdminClient.__unpackGetOrgAdminByUid(responseNode, adminCacheInfo), adminCacheInfo);
    }

    protected abstract void process(int ret_, AdminCacheInfo adminInfo);
}
