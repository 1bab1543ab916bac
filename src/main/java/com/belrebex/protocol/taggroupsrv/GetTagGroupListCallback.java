/*
 * Creates an empty list and passes it with the response to the client's unpack method. It then
 * calls process with the returned int and that same list, so subclasses receive whatever the
 * unpack call added.
 */
package com.belrebex.protocol.taggroupsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetTagGroupListCallback implements ResponseHandler {
    public void __process(ResponseNode response ) {
        java.util.ArrayList<TagGroupDetail> tagGroups = new java.util.ArrayList<TagGroupDetail>();
        process(TagGroupSrvClient.__unpackGetTagGroupList(response , tagGroups),tagGroups);
    }

    abstract protected void process(int result, java.util.ArrayList<TagGroupDetail>  tagGroups); //__result [out]

}
