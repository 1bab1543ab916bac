/*
 * Unpacks a status code and an int count from a response node through OrgAdminClient and hands
 * both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class NewGetAdminCountByRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder holder = new IntHolder();
        // holder.getValue() is evaluated after the unpack call, since Java evaluates arguments
        // left to right.
        process(OrgAdminClient.__unpackNewGetAdminCountByRole(responseNode, holder), holder.getValue());
    }

    protected abstract void process(int ret_, int count);
}
