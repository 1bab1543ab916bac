/*
 * __process unpacks a share type into an int holder and a flag into a boolean holder, then calls
 * the subclass's process with the result code and both values.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgShareOptTypeCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        IntHolder shareTypeHolder = new IntHolder();
        // The boolean holder starts as false, which is what process sees if the unpack call does
        // not change it.
        BooleanHolder isReceive = new BooleanHolder(false);
        process(CloudDiskClient.__unpackGetOrgShareOptType(__resp, shareTypeHolder, isReceive), shareTypeHolder.getValue(), isReceive.getValue());
   }

    protected abstract void process(int __result, int shareType, boolean isReceive);

}
