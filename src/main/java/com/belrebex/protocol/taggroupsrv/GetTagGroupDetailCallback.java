/*
 * Creates an empty TagGroupDetail and passes it with the response to the client's unpack method.
 * It then calls process with the returned int and that same object.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetTagGroupDetailCallback implements ResponseHandler {
    public void __process(ResponseNode response ) {
        TagGroupDetail tagGroup = new TagGroupDetail();
        process(TagGroupSrvClient.__unpackGetTagGroupDetail(response , tagGroup),tagGroup);
    }

    abstract protected void process(int result, TagGroupDetail  tagGroup); //__result [out]

}
