/*
 * Turns a response node into a single int code through OrgAdminClient and delivers only that code
 * to process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateOrgUserMobileCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(OrgAdminClient.__unpackUpdateOrgUserMobile(responseNode));
    }

    protected abstract void process(int ret_);
}
