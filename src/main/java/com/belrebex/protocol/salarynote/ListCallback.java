/*
 * Decodes each response through SalaryNoteClient.__unpackList into a new list, then passes the
 * returned integer and that list to the subclass's process.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class ListCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode node__)
    {
        // Starts empty for each response and is the same instance that process receives.
        ArrayList<SalaryListCo> out = new ArrayList<SalaryListCo>();
        int result = SalaryNoteClient.__unpackList(node__, out);
        process(result, out);
    }

    protected abstract void process(int result, ArrayList<SalaryListCo> out);
}
