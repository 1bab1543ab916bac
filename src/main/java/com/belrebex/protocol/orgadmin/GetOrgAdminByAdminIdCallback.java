/*
 * Unpacks a response node into a status code and one AdminCacheInfo, then hands both to the
 * subclass.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgAdminByAdminIdCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // This object is built empty here, and process gets the same object after the unpack call
        // has run on it.
        AdminCacheInfo adminCacheInfo = new AdminCacheInfo();
        process(OrgAdminClient.__unpackGetOrgAdminByAdminId(responseNode, adminCacheInfo), adminCacheInfo);
    }

    protected abstract void process(int ret_, AdminCacheInfo adminInfo);
}
