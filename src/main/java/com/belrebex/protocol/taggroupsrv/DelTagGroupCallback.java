/*
 * Passes a response to the client's static unpack method and forwards the int it returns to the
 * subclass's process.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelTagGroupCallback implements ResponseHandler {
    public void __process(ResponseNode response ) {
        process(TagGroupSrvClient.__unpackDelTagGroup(response )); //__result [out]
    }

    abstract protected void process(int result); //__result [out]

}
