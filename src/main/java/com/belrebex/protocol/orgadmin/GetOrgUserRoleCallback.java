/*
 * Reads a status code and an int role from a response node and passes both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgUserRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder holder = new IntHolder();
        // Java evaluates arguments left to right, so the unpack call runs before holder.getValue()
        // is read.
        process(OrgAdminClient.__unpackGetOrgUserRole(responseNode, holder), holder.getValue());
    }

    protected abstract void process(int ret_, int role);
}
