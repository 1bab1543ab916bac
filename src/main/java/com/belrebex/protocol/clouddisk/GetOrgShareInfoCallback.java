/*
 * __process unpacks the response into a new list of CloudDiskOrgShareGroupUser and calls the
 * subclass's process with the result code and that list.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;

import java.util.ArrayList;

public abstract class GetOrgShareInfoCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskOrgShareGroupUser> users = new ArrayList<>();
        // The list object is created here, so process receives an empty list rather than null when
        // nothing is added.
        process(CloudDiskClient.__unpackGetOrgShareInfo(__resp, users), users);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskOrgShareGroupUser> users);

}
