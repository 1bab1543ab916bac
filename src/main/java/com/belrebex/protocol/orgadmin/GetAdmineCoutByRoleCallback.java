/*
 * Reads an int status and an int count from a response node and passes both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAdmineCoutByRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder holder = new IntHolder();
        // Java evaluates arguments left to right, so the unpack call finishes before
        // holder.getValue() is read.
        process(OrgAdminClient.__unpackGetAdmineCoutByRole(responseNode, holder), holder.getValue());
    }

    protected abstract void process(int ret_, int count);
}
