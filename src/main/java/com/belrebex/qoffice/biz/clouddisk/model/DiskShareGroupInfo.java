/*
 * Holds the fields of a shared group, with no logic of its own.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

public class DiskShareGroupInfo {


    public long id;
    public long orgId;
    public long chatGroupId;
    public long deptId;
    public String name;
    public String creatorId;
    public int optType;
    public int storageSize;
    public String creatorName;
}
