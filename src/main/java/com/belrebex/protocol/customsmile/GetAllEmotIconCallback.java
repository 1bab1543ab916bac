/*
 * Decodes a getAllEmotIcon response and passes the result, total and icon list to the subclass's
 * process.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllEmotIconCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        IntHolder _total = new IntHolder();
        // A fresh list for each response, so icons from earlier replies never mix in.
        ArrayList<IconDetail> _icons = new ArrayList<IconDetail>();
        int _ret = EmotIconSrvClient.__unpackGetAllEmotIcon(res, _total, _icons);
        process(_ret, _total.getValue(), _icons);
    }

    protected abstract void process(int ret, int total, ArrayList<IconDetail> icons);
}
