/*
 * Decodes a response into an int count and an EntAdminResult.
 * EntSrvClient.__unpackGetNoActivationCount stores the count in an IntHolder, which __process
 * unwraps after the call so that process gets a plain int.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetNoActivationCountCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.base.component.aace.holder.IntHolder __count = new com.belrebex.base.component.aace.holder.IntHolder();
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackGetNoActivationCount(node, __count, __result); 
        // The count is read from the holder after unpacking; if the unpack never set it, process
        // gets the holder's initial value.
        process(errcode,__count.getValue(), __result);
         
    }  
    
    protected abstract void process(int errcode,int _count, com.belrebex.protocol.entsrv.EntAdminResult _result);
}
