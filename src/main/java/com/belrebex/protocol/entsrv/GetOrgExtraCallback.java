/*
 * Decodes a response into an OrgExtraData. __process creates it empty,
 * EntSrvClient.__unpackGetOrgExtra fills it and returns a code, and process receives both.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgExtraCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.OrgExtraData __ed = new com.belrebex.protocol.entsrv.OrgExtraData();
        
        int errcode = EntSrvClient.__unpackGetOrgExtra(node, __ed); 
        process(errcode,__ed);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.OrgExtraData _ed);
}
