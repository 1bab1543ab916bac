/*
 * Unpacks a response node into a status code and a TreeMap from Integer keys to lists of Long ids,
 * then calls process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserAdminsCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // This raw TreeMap is shared by the unpack call and process, and its keys are Integer,
        // unlike the Long-keyed maps in the other callbacks.
        TreeMap treeMap = new TreeMap();
        process(OrgAdminClient.__unpackGetUserAdmins(responseNode, treeMap), treeMap);
    }

    protected abstract void process(int ret_, TreeMap<Integer, ArrayList<Long>> orgIds);
}
