package com.belrebex.qoffice.biz.clouddisk.model;

public class DiskStatInfo {
    /**
     * Package-private, so only classes in this model package can create one.
     */
    DiskStatInfo(long useSize,long totalSize){
        this.useSize = useSize;
        this.totalSize = totalSize;
    }

    public long useSize;
    public long totalSize;
}
