/*
 * __process fills a new list of CloudDiskFilePartInfo through
 * CloudDiskClient.__unpackGetBatchFilePartInfo and passes it with the result code to the
 * subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFilePartInfo;

import java.util.ArrayList;

public abstract class GetBatchFilePartInfoCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskFilePartInfo> vtPartInfo = new ArrayList<>();
        // The same list object reaches process; it is empty if unpacking adds no entries.
        process(CloudDiskClient.__unpackGetBatchFilePartInfo(__resp, vtPartInfo), vtPartInfo);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskFilePartInfo> vtPartInfo);

}
