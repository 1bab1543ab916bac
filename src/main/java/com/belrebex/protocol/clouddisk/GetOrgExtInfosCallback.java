/*
 * __process unpacks the response into a count holder and a new list of CloudDiskExtInfo, then
 * calls the subclass's process with the result code, the count and the list.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskExtInfo;

import java.util.ArrayList;

public abstract class GetOrgExtInfosCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        LongHolder countHolder = new LongHolder();
        ArrayList<CloudDiskExtInfo> vtExtInfos = new ArrayList<>();
        // The count comes from its own holder, not from the list size, so the two are passed
        // separately; getValue runs after unpacking because arguments evaluate left to right.
        process(CloudDiskClient.__unpackGetOrgExtInfos(__resp, countHolder, vtExtInfos), countHolder.getValue(), vtExtInfos);
   }

    protected abstract void process(int __result, long count, ArrayList<CloudDiskExtInfo> vtExtInfos);

}
