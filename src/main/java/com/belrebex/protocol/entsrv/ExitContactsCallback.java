/*
 * Turns a response node into typed form: __process creates an empty EntAdminResult,
 * EntSrvClient.__unpackExitContacts fills it and returns a code, and both go to the subclass's
 * process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ExitContactsCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.protocol.entsrv.EntAdminResult __response = new com.belrebex.protocol.entsrv.EntAdminResult();
        
        int errcode = EntSrvClient.__unpackExitContacts(node, __response); 
        // process runs whatever code the unpack returned, so an implementation should look at
        // errcode before relying on the result's fields.
        process(errcode,__response);
         
    }  
    
    protected abstract void process(int errcode,com.belrebex.protocol.entsrv.EntAdminResult _response);
}
