/*
 * Adapter that turns a checkDepartmentGroup reply into a typed callback: __process decodes the
 * ResponseNode with __unpackCheckDepartmentGroup and passes the status and flag to the subclass's
 * process.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CheckDepartmentGroupCallback implements ResponseHandler {
    
    @Override
    public void __process(ResponseNode rn) {
        LongHolder flag_ = new LongHolder();
        int retcode = DepartmentGroupCenterClient.__unpackCheckDepartmentGroup(rn, flag_);
        process(retcode, flag_.getValue());
    }
    
    protected abstract void process(int retcode, long flag);
}
