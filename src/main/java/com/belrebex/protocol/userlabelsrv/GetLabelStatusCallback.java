/*
 * Handler for an asynchronous getLabelStatus reply: __process decodes the response into a fresh
 * IntHolder with UserLabelSrvClient.__unpackGetLabelStatus, then passes the return code and status
 * value to the subclass's process.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetLabelStatusCallback
    implements ResponseHandler
{
    public GetLabelStatusCallback() {
    }

    @Override
    public void __process(ResponseNode rsp) {
        IntHolder inStatus = new IntHolder();

        int __ret = UserLabelSrvClient.__unpackGetLabelStatus(rsp, inStatus);
        process(__ret, inStatus.getValue());
    }

    protected abstract void process(int ret, int inStatus);
}
