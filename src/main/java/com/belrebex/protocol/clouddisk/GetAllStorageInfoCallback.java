/*
 * __process unpacks the response into one CloudDiskStatInfo and a map of further CloudDiskStatInfo
 * objects keyed by Long, then gives the result code and both objects to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;

import java.util.TreeMap;

public abstract class GetAllStorageInfoCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        CloudDiskStatInfo diskStat = new CloudDiskStatInfo();
        // A TreeMap keeps its keys in ascending order, so the subclass iterates entries sorted by
        // key.
        TreeMap<Long, CloudDiskStatInfo> orgDiskStat = new TreeMap<>();
        process(CloudDiskClient.__unpackGetAllStorageInfo(__resp, diskStat, orgDiskStat), diskStat, orgDiskStat);
   }

    protected abstract void process(int __result, CloudDiskStatInfo diskStat, TreeMap<Long, CloudDiskStatInfo> orgDiskStat);

}
