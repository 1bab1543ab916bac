/*
 * Turns a response into a call to process. A fresh LongHolder goes to the client's unpack method
 * with the response, and its value is forwarded with the returned int once that call ends.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddTagGroupCallback implements ResponseHandler {
    public void __process(ResponseNode response ) {
        LongHolder tagId = new LongHolder();
        process(TagGroupSrvClient.__unpackAddTagGroup(response , tagId),tagId.getValue());
    }

    abstract protected void process(int result, long  tagId); //__result [out]

}
