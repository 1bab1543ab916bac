/*
 * Reads a status code and a boolean from a response node and passes both to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class IsRoleInUseCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        BooleanHolder holder = new BooleanHolder();
        // Because arguments are evaluated left to right, the unpack call runs before
        // holder.getValue() is read.
        process(OrgAdminClient.__unpackIsRoleInUse(responseNode, holder), holder.getValue());
    }

    protected abstract void process(int ret_, boolean isOrgDefineRole);
}
