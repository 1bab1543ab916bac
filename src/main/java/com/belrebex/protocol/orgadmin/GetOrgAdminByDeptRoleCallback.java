/*
 * Unpacks a response node through ClientOrgAdminClient, not OrgAdminClient, into a status code and
 * an AdminCacheInfo list passed to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgAdminByDeptRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // One list instance is shared by the unpack call and process.
        ArrayList<AdminCacheInfo> arrayList = new ArrayList();
        process(ClientOrgAdminClient.__unpackGetOrgAdminByDeptRole(responseNode, arrayList), arrayList);
    }

    protected abstract void process(int ret_, ArrayList<AdminCacheInfo> adminCacheInfo);
}
