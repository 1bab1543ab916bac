/*
 * Turns a response node into one int status through ClientOrgAdminClient and hands that code to
 * the subclass's process method.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelOrgAdminRoleCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(ClientOrgAdminClient.__unpackDelOrgAdminRole(responseNode));
    }

    protected abstract void process(int ret_);
}
