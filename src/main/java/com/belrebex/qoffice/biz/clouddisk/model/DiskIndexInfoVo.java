/*
 * Builds a Serializable copy of disk usage from protocol stat objects: one overall used/total pair
 * plus a per-key map of pairs, kept in ascending key order by the TreeMap.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;

import java.io.Serializable;
import java.util.TreeMap;

public class DiskIndexInfoVo implements Serializable {


    public DiskStatInfo mDiskStatInfo;
    public TreeMap<Long, DiskStatInfo> orgInfos =new TreeMap<>();

    public DiskIndexInfoVo(CloudDiskStatInfo statInfo,TreeMap<Long, CloudDiskStatInfo> orgInfos){
        this.mDiskStatInfo = new DiskStatInfo(statInfo.getUseSize(),statInfo.getTotalSize());
        this.orgInfos =new TreeMap<>();
        // The orgInfos argument must not be null, since isEmpty is called on it directly.
        if(!orgInfos.isEmpty()){
            for(Long key : orgInfos.keySet()){
                CloudDiskStatInfo info = orgInfos.get(key);
                // Keys whose value is null are left out of the copy, not stored as empty entries.
                if(info==null)continue;
                this.orgInfos.put(key,new DiskStatInfo(info.getUseSize(),info.getTotalSize()));
            }
        }
    }
}
