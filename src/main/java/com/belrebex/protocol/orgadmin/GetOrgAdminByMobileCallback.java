/*
 * Unpacks a response node into a status code and one AdminCacheInfo and forwards both to the
 * subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByMobileCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // This object is created here, so process never gets null, whatever code the unpack call
        // returns.
        AdminCacheInfo adminCacheInfo = new AdminCacheInfo();
        process(OrgAdminClient.__unpackGetOrgAdminByMobile(responseNode, adminCacheInfo), adminCacheInfo);
    }

    protected abstract void process(int ret_, AdminCacheInfo adminCacheInfo);
}
