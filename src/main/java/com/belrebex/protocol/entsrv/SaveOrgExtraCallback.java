/*
 * Handles a response that carries no payload. EntSrvClient.__unpackSaveOrgExtra yields only a
 * code, which is passed straight to process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveOrgExtraCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        
        int errcode = EntSrvClient.__unpackSaveOrgExtra(node); 
        process(errcode);
         
    }  
    
    protected abstract void process(int errcode);
}
