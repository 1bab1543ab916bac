/*
 * Handler for an asynchronous getOrgUserLabels reply. __process creates a new label list and
 * IntHolder, fills them with UserLabelSrvClient.__unpackGetOrgUserLabels, and calls the subclass's
 * process with the code, the labels and the count value. On a nonzero code these outputs may be
 * empty, partial or unset.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.userlabelstruct.ExLabel;

import java.util.ArrayList;

public abstract class GetOrgUserLabelsCallback
    implements ResponseHandler
{
    public GetOrgUserLabelsCallback() {
    }

    @Override
    public void __process(ResponseNode rsp) {
        ArrayList<ExLabel> labels = new ArrayList<ExLabel>();
        IntHolder count = new IntHolder();

        int __ret = UserLabelSrvClient.__unpackGetOrgUserLabels(rsp, labels, count);
        process(__ret, labels, count.getValue());
    }

    protected abstract void process(int ret, ArrayList<ExLabel> labels, int count);
}
