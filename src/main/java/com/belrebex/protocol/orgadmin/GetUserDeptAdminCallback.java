/*
 * Converts a response node into a status code and a list of Long ids through OrgAdminClient and
 * hands both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserDeptAdminCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        // The list is created here, so process never receives null.
        ArrayList<Long> arrayList = new ArrayList();
        process(OrgAdminClient.__unpackGetUserDeptAdmin(responseNode, arrayList), arrayList);
    }

    protected abstract void process(int ret_, ArrayList<Long> deptId);
}
