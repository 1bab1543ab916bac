/*
 * __process unpacks the response into a fresh list of CloudDiskOrgChatGroupInfo, then gives the
 * result code and the list to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;

import java.util.ArrayList;

public abstract class GetOrgChatDataCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskOrgChatGroupInfo> vetGroupInfo = new ArrayList<>();
        // Because the list is built before the call, process never gets null here, only a possibly
        // empty list.
        process(CloudDiskClient.__unpackGetOrgChatData(__resp, vetGroupInfo), vetGroupInfo);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskOrgChatGroupInfo> vetGroupInfo);

}
