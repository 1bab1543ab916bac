/*
 * __process unpacks the response into a count, a current page and a flag, each through its own
 * holder, and passes the result code and all three values to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgPublicDataCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        LongHolder countHolder = new LongHolder();
        IntHolder curPageHolder = new IntHolder();
        // The flag holder starts as false, so false is what process receives if the unpack call
        // leaves it unchanged.
        BooleanHolder hasOrgShareHolder = new BooleanHolder(false);
        // All three getValue calls follow the unpack call in left-to-right argument order, so they
        // see its writes.
        process(CloudDiskClient.__unpackGetOrgPublicData(__resp, countHolder, curPageHolder, hasOrgShareHolder), countHolder.getValue(), curPageHolder.getValue(), hasOrgShareHolder.getValue());
   }

    protected abstract void process(int __result, long count, int curPage, boolean hasOrgShare);

}
