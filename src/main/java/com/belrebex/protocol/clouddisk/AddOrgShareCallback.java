/*
 * __process unpacks the response into a group id holder, then calls the subclass's process with
 * the returned result code and the id.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddOrgShareCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        LongHolder groupIdHolder = new LongHolder();
        // The id is read after the unpack call returns, since arguments are evaluated left to
        // right.
        process(CloudDiskClient.__unpackAddOrgShare(__resp, groupIdHolder), groupIdHolder.getValue());
   }

    protected abstract void process(int __result, long groupId);

}
