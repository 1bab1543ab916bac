/*
 * Handler for an asynchronous modifyUserLabels reply: __process reduces the response to one return
 * code with UserLabelSrvClient.__unpackModifyUserLabels and passes it to the subclass's process.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyUserLabelsCallback
    implements ResponseHandler
{
    public ModifyUserLabelsCallback() {
    }

    @Override
    public void __process(ResponseNode rsp) {
        int __ret = UserLabelSrvClient.__unpackModifyUserLabels(rsp);
        process(__ret);
    }

    protected abstract void process(int ret);
}
