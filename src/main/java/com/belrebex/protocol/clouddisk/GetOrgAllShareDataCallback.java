/*
 * __process decodes the response into a new list of CloudDiskOrgShareGroupInfo and passes the
 * result code and the list on to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;

import java.util.ArrayList;

public abstract class GetOrgAllShareDataCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskOrgShareGroupInfo> shareGroupInfo = new ArrayList<>();
        // The subclass receives this exact list; when the unpack call adds no entries it arrives
        // empty rather than null.
        process(CloudDiskClient.__unpackGetOrgAllShareData(__resp, shareGroupInfo), shareGroupInfo);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskOrgShareGroupInfo> shareGroupInfo);

}
