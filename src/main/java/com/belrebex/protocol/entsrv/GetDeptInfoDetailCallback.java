/*
 * Decodes a response with two outputs. __process creates an empty EntAdminResult and
 * ClientDeptInfo, EntSrvClient.__unpackGetDeptInfoDetail fills them and returns a code, and
 * process receives the code, the result and the department info, in that order.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetDeptInfoDetailCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        com.belrebex.protocol.entsrv.ClientDeptInfo __deptInfo = new com.belrebex.protocol.entsrv.ClientDeptInfo();
        
        int errcode = EntSrvClient.__unpackGetDeptInfoDetail(node, __result, __deptInfo); 
        // The argument order here must match the abstract signature below: result first, then the
        // department info.
        process(errcode,__result, __deptInfo);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _result, com.belrebex.protocol.entsrv.ClientDeptInfo _deptInfo);
}
