/*
 * Unpacks through ClientOrgAdminClient into a status code and a TreeMap from Long keys to
 * AdminCacheInfo lists, which are delivered to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminInfoCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // The raw map is shared by the unpack call and process, and its generic type comes only
        // from the signature of process.
        TreeMap treeMap = new TreeMap();
        process(ClientOrgAdminClient.__unpackGetOrgAdminInfo(responseNode, treeMap), treeMap);
    }

    protected abstract void process(int ret_, TreeMap<Long, ArrayList<AdminCacheInfo>> admins);
}
