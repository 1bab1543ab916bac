/*
 * __process passes only the int returned by CloudDiskClient.__unpackAddOrgShareMember to the
 * subclass's process; no other value is decoded from the response here.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddOrgShareMemberCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        process(CloudDiskClient.__unpackAddOrgShareMember(__resp));
   }

    protected abstract void process(int __result);

}
