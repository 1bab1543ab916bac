/*
 * Decodes a response into an int mobile type plus an EntAdminResult.
 * EntSrvClient.__unpackGetEncryptContact writes the int into an IntHolder, and __process unwraps
 * it with getValue so that process receives a plain int.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetEncryptContactCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.base.component.aace.holder.IntHolder __mobileType = new com.belrebex.base.component.aace.holder.IntHolder();
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackGetEncryptContact(node, __mobileType, __result); 
        // getValue is read only after the unpack has run, so process sees the decoded value rather
        // than the holder's initial one.
        process(errcode,__mobileType.getValue(), __result);
         
    }  
    
    protected abstract void process(int errcode,int _mobileType, com.belrebex.protocol.entsrv.EntAdminResult _result);
}
