/*
 * Decodes a response into an EntAdminResult and an int sequence. The sequence travels through an
 * IntHolder that EntSrvClient.__unpackGetSequence fills, and __process unwraps it for process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetSequenceCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        com.belrebex.base.component.aace.holder.IntHolder __sequence = new com.belrebex.base.component.aace.holder.IntHolder();
        
        int errcode = EntSrvClient.__unpackGetSequence(node, __result, __sequence); 
        // The arguments go result first, then sequence, matching the unpack call and the abstract
        // signature.
        process(errcode,__result, __sequence.getValue());
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _result, int _sequence);
}
