/*
 * Decodes a response into an EntAdminResult and a TreeMap from Long keys to String values.
 * EntSrvClient.__unpackGetOrgLogo fills both and returns a code for process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgLogoCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        // A TreeMap keeps its keys sorted, so process iterates the entries in ascending Long
        // order.
        java.util.TreeMap<Long,String> __logoMap = new java.util.TreeMap<Long,String>();
        
        int errcode = EntSrvClient.__unpackGetOrgLogo(node, __result, __logoMap); 
        process(errcode,__result, __logoMap);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _result, java.util.TreeMap<Long,String> _logoMap);
}
