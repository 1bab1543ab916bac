/*
 * Decodes a response into an EntAdminResult, here named errMsg. EntSrvClient.__unpackSaveOrgCustom
 * fills it and returns a code, and both go to process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveOrgCustomCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __errMsg = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackSaveOrgCustom(node, __errMsg); 
        process(errcode,__errMsg);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _errMsg);
}
