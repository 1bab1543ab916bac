/*
 * Decodes a response into three outputs: an EntAdminResult, an ArrayList of String named
 * failedList and an ArrayList of ClientUser. All start empty, EntSrvClient.__unpackSaveUser fills
 * them and returns a code, and process receives the code and the three outputs in the same order.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveUserCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __result = new com.belrebex.protocol.entsrv.EntAdminResult();
        java.util.ArrayList<String> __failedList = new java.util.ArrayList<String>();
        java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> __userInfo = new java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser>();
        
        int errcode = EntSrvClient.__unpackSaveUser(node, __result, __failedList, __userInfo); 
        // Both lists are passed even when they stay empty or the code reports a failure, so
        // implementations should check errcode before reading them.
        process(errcode,__result, __failedList, __userInfo);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _result, java.util.ArrayList<String> _failedList, java.util.ArrayList<com.belrebex.protocol.entsrv.ClientUser> _userInfo);
}
