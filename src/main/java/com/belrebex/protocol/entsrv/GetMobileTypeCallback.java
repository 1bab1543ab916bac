/*
 * Decodes a response into a MobileType and an EntAdminResult. Both start empty,
 * EntSrvClient.__unpackGetMobileType fills them and returns a code, and process receives the code
 * followed by the two objects.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetMobileTypeCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.MobileType __mt = new com.belrebex.protocol.entsrv.MobileType();
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackGetMobileType(node, __mt, __result); 
        // The MobileType passed on is the one the unpack filled through its unpackData, or partly
        // filled if decoding stopped early.
        process(errcode,__mt, __result);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.MobileType _mt, com.belrebex.protocol.entsrv.EntAdminResult _result);
}
