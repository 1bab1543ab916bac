/*
 * Adapter for getDepartmentGroups replies: __process decodes into a new list and holder via
 * __unpackGetDepartmentGroups, then calls the subclass's process with the status, group ids and
 * nameVid.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartmentGroupsCallback implements ResponseHandler {
    
    @Override
    public void __process(ResponseNode rn) {
        // A fresh list per reply, so ids from earlier replies never accumulate.
        ArrayList<Long> groupIds = new ArrayList<Long>();
        LongHolder nameVid_ = new LongHolder();
        int retcode = DepartmentGroupCenterClient.__unpackGetDepartmentGroups(rn, groupIds, nameVid_);
        process(retcode, groupIds, nameVid_.getValue());
    }
    
    protected abstract void process(int retcode, ArrayList<Long> groupIds, long nameVid);
}
