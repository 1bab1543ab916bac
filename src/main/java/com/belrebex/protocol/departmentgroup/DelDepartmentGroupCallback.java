/*
 * Adapter for delDepartmentGroup replies: __process decodes the ResponseNode with
 * __unpackDelDepartmentGroup and forwards the status and groupId to the subclass's process;
 * groupId is meaningful only when decoding reached it.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelDepartmentGroupCallback implements ResponseHandler {
    
    @Override
    public void __process(ResponseNode rn) {
        LongHolder groupId_ = new LongHolder();
        int retcode = DepartmentGroupCenterClient.__unpackDelDepartmentGroup(rn, groupId_);
        process(retcode, groupId_.getValue());
    }
    
    protected abstract void process(int retcode, long groupId);
}
