/*
 * Unpacks a response node through OrgAdminClient into a single int status and passes it to
 * process; no other data comes with it.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateMainAdminInfoCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(OrgAdminClient.__unpackUpdateMainAdminInfo(responseNode));
    }

    protected abstract void process(int ret_);
}
