/*
 * __process fills a new list of CloudDiskDirInfo via CloudDiskClient.__unpackGetOrgDir and hands
 * it with the result code to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;

import java.util.ArrayList;

public abstract class GetOrgDirCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskDirInfo> vetDirInfo = new ArrayList<>();
        // The list is new for each response and empty if unpacking adds nothing.
        process(CloudDiskClient.__unpackGetOrgDir(__resp, vetDirInfo), vetDirInfo);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskDirInfo> vetDirInfo);

}
