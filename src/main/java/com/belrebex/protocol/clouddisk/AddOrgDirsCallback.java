/*
 * __process unpacks the response into a fresh string list and hands the result code and that same
 * list to the subclass's process; if unpacking adds nothing, the list arrives empty.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class AddOrgDirsCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        ArrayList<String> vetAddOrgDirInfo = new ArrayList<>();
        // The list is created per response, so each process call gets its own.
        process(CloudDiskClient.__unpackAddOrgDirs(__resp, vetAddOrgDirInfo), vetAddOrgDirInfo);
   }

    protected abstract void process(int __result, ArrayList<String> vetAddOrgDirInfo);

}
