/*
 * Decodes a response into an EntAdminResult with EntSrvClient.__unpackEncryptContact and forwards
 * the status and result to a subclass.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class EncryptContactCallback implements ResponseHandler {
    
    protected abstract void process(int status, EntAdminResult response);
    
    @Override
    public void __process(ResponseNode rn) {
        EntAdminResult response = new EntAdminResult();
        // Each response fills its own new result before process is called with the unpack status.
        process(EntSrvClient.__unpackEncryptContact(rn, response), response);
    }
}
