/*
 * Handler for an asynchronous getLabelUsers reply: __process decodes into a new list through
 * UserLabelSrvClient.__unpackGetLabelUsers and hands the code and list to the subclass's process.
 * On a nonzero code the list may be empty or partly filled.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.userlabelstruct.LabelUser;

import java.util.ArrayList;

public abstract class GetLabelUsersCallback
    implements ResponseHandler
{
    public GetLabelUsersCallback() {
    }

    @Override
    public void __process(ResponseNode rsp) {
        ArrayList<LabelUser> users = new ArrayList<LabelUser>();

        int __ret = UserLabelSrvClient.__unpackGetLabelUsers(rsp, users);
        process(__ret, users);
    }

    protected abstract void process(int ret, ArrayList<LabelUser> users);
}
