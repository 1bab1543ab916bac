/*
 * Unpacks a response node into a status code and a TreeMap keyed by Long with AdminCacheInfo lists
 * as values, then calls process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminByRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // The map is declared raw, so the typed process signature is met by an unchecked
        // conversion; the same map goes to the unpack call and to process.
        TreeMap treeMap = new TreeMap();
        process(OrgAdminClient.__unpackGetOrgAdminByRole(responseNode, treeMap), treeMap);
    }

    protected abstract void process(int ret_, TreeMap<Long, ArrayList<AdminCacheInfo>> admins);
}
