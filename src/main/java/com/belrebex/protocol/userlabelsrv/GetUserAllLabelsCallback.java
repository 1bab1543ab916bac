/*
 * Handler for an asynchronous getUserAllLabels reply. __process gives
 * UserLabelSrvClient.__unpackGetUserAllLabels two separate new lists and an IntHolder, which it
 * fills in order: labels, then default labels, then count. It then calls the subclass's process
 * with the code and all three. After a nonzero code, later outputs may be empty or unset.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.userlabelstruct.Label;

import java.util.ArrayList;

public abstract class GetUserAllLabelsCallback
    implements ResponseHandler
{
    public GetUserAllLabelsCallback() {
    }

    @Override
    public void __process(ResponseNode rsp) {
        ArrayList<Label> labels = new ArrayList<Label>();
        ArrayList<Label> defaultLabels = new ArrayList<Label>();
        IntHolder count = new IntHolder();

        int __ret = UserLabelSrvClient
            .__unpackGetUserAllLabels(rsp, labels, defaultLabels, count);
        process(__ret, labels, defaultLabels, count.getValue());
    }

    protected abstract void process(int ret, ArrayList<Label> labels, ArrayList<Label> defaultLabels, int count);
}
