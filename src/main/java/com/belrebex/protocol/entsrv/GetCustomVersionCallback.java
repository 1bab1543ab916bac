/*
 * Decodes a response into a HashMap from Long keys to Integer values.
 * EntSrvClient.__unpackGetCustomVersion fills the empty map and returns a code, and both go to the
 * subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetCustomVersionCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        java.util.HashMap<Long,Integer> __response = new java.util.HashMap<Long,Integer>();
        
        int errcode = EntSrvClient.__unpackGetCustomVersion(node, __response); 
        process(errcode,__response);
         
    }  
    
    protected abstract void process(int errcode,java.util.HashMap<Long,Integer> _response);
}
