/*
 * Decodes a response into a single String. EntSrvClient.__unpackGetRegion writes it into a
 * StringHolder, and __process passes the unwrapped value to process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetRegionCallback implements ResponseHandler {

    @Override 
    public void __process(ResponseNode node) {        
        com.belrebex.base.component.aace.holder.StringHolder __region = new com.belrebex.base.component.aace.holder.StringHolder();
        
        int errcode = EntSrvClient.__unpackGetRegion(node, __region); 
        // This is the holder's value after unpacking; it may be null if nothing was set.
        process(errcode,__region.getValue());
         
    }  
    
    protected abstract void process(int errcode,String _region);
}
