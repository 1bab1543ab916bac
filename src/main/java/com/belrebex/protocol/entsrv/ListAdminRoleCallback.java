/*
 * Decodes a response into a TreeMap from Long keys to AdminRole values.
 * EntSrvClient.__unpackListAdminRole fills the empty map and returns a code, and both go to the
 * subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ListAdminRoleCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        java.util.TreeMap<Long,com.belrebex.protocol.entsrv.AdminRole> __roleReply = new java.util.TreeMap<Long,com.belrebex.protocol.entsrv.AdminRole>();
        
        int errcode = EntSrvClient.__unpackListAdminRole(node, __roleReply); 
        // Entries reach process sorted by key, because the map is a TreeMap.
        process(errcode,__roleReply);
         
    }  
    
    protected abstract void process(int errcode,java.util.TreeMap<Long,com.belrebex.protocol.entsrv.AdminRole> _roleReply);
}
