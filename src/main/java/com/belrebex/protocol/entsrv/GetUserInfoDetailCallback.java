/*
 * Decodes a response into an EntAdminResult and an ArrayList of ClientUser. Both start empty,
 * EntSrvClient.__unpackGetUserInfoDetail fills them and returns a code, and process receives the
 * code, the result and the list.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetUserInfoDetailCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> __userInfo = new java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser>();
        
        int errcode = EntSrvClient.__unpackGetUserInfoDetail(node, __result, __userInfo); 
        // The list is passed even when the unpack reports a failure code, so an empty list alone
        // does not mean that no users exist.
        process(errcode,__result, __userInfo);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _result, java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> _userInfo);
}
