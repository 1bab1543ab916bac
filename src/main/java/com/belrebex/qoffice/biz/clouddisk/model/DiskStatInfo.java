package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.Serializable;

public class DiskStatInfo implements Serializable {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * DiskIndexInfoVo, create instances.
     */
    DiskStatInfo(long useSize,long totalSize){
        this.useSize = useSize;
        this.totalSize = totalSize;
    }

    public long useSize;
    public long totalSize;
}
