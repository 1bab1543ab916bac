/*
 * Adapter for createDepartmentGroup replies: __process decodes the ResponseNode into fresh holders
 * via __unpackCreateDepartmentGroup and hands status, groupId and nameVid to the subclass's
 * process, which must check retcode before trusting either value.
 */
package com.belrebex.protocol.departmentgroup;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateDepartmentGroupCallback implements ResponseHandler {
    
    @Override
    public void __process(ResponseNode rn) {
        LongHolder groupId_ = new LongHolder();
        LongHolder nameVid_ = new LongHolder();
        int retcode = DepartmentGroupCenterClient.__unpackCreateDepartmentGroup(rn, groupId_, nameVid_);
        process(retcode, groupId_.getValue(), nameVid_.getValue());
    }
    
    protected abstract void process(int retcode, long groupId, long nameVid);
}
