/*
 * Decodes each response with SalaryNoteClient.__unpackDelSalaryRecord and hands the returned
 * integer to the subclass's process method.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelSalaryRecordCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode node__)
    {
        int result = SalaryNoteClient.__unpackDelSalaryRecord(node__);
        process(result);
    }

    /**
     * Receives only that integer; no other output is passed.
     */
    protected abstract void process(int result);
}
