/*
 * __process unpacks the response into a new list of CloudDiskDirInfo and a new list of
 * CloudDiskFileInfo, then passes the result code and both lists to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;

import java.util.ArrayList;

public abstract class GetUserDataCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<CloudDiskDirInfo> vetDirInfo = new ArrayList<>();
        ArrayList<CloudDiskFileInfo> vetFileInfo = new ArrayList<>();
        // The two lists are filled by the unpack call and handed on unchanged; either arrives
        // empty, not null, when unpacking adds nothing to it.
        process(CloudDiskClient.__unpackGetUserData(__resp, vetDirInfo, vetFileInfo), vetDirInfo, vetFileInfo);
   }

    protected abstract void process(int __result, ArrayList<CloudDiskDirInfo> vetDirInfo, ArrayList<CloudDiskFileInfo> vetFileInfo);

}
