/*
 * Decodes each response into a new SalaryDetailCo through SalaryNoteClient.__unpackGetDetail, then
 * passes the returned integer and that object to process.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetDetailCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode node__)
    {
        // Made per call, so separate responses never share an object.
        SalaryDetailCo out = new SalaryDetailCo();
        int result = SalaryNoteClient.__unpackGetDetail(node__, out);
        process(result, out);
    }

    protected abstract void process(int result, SalaryDetailCo out);
}
