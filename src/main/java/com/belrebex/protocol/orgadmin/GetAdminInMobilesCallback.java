/*
 * Turns a response node into a status code and a list of AdminCacheInfo, then hands both to the
 * subclass's process method.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAdminInMobilesCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // This fresh list goes into the unpack call, and the same instance reaches process in
        // whatever state the unpack call left it.
        ArrayList<AdminCacheInfo> arrayList = new ArrayList();
        process(OrgAdminClient.__unpackGetAdminInMobiles(responseNode, arrayList), arrayList);
    }

    protected abstract void process(int ret_, ArrayList<AdminCacheInfo> adminInfo);
}
