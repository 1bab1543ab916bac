/*
 * Decodes a response into an ArrayList of ClientUser and an EntAdminResult. The list comes first
 * here, unlike the sibling callbacks, and the EntAdminResult is named reason.
 * EntSrvClient.__unpackListNoActivation fills both, and both go to process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ListNoActivationCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> __result = new java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser>();
        com.belrebex.protocol.entsrv.EntAdminResult __reason = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackListNoActivation(node, __result, __reason); 
        // The order is list, then EntAdminResult; swapping them would not compile, because the two
        // types differ.
        process(errcode,__result, __reason);
         
    }  
    
    protected abstract void process(int errcode,java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> _result, com.belrebex.protocol.entsrv.EntAdminResult _reason);
}
