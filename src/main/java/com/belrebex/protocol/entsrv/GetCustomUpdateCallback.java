/*
 * Decodes a response into a map from Long keys to lists of CustomUpdateDo. __process builds an
 * empty HashMap, lets EntSrvClient.__unpackGetCustomUpdate fill it and return a code, then passes
 * both to the abstract process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetCustomUpdateCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        java.util.HashMap<Long,java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>> __response = new java.util.HashMap<Long,java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>>();
        
        int errcode = EntSrvClient.__unpackGetCustomUpdate(node, __response); 
        // Called on every path, whatever errcode is, with the map as the unpack left it.
        process(errcode,__response);
         
    }  
    
    protected abstract void process(int errcode,java.util.HashMap<Long,java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>> _response);
}
