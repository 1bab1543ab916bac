/*
 * Holds one member of a shared space as the member call returns it; SpaceSetting keeps the members
 * of type 2 as admins and parses uid into a long.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.Serializable;

/**
 * A member of a shared disk space; type 2 is an admin.
 */
public class ShareGroupUserVo implements Serializable {
    /**
     * Text form; SpaceSetting turns any value that is not a decimal long into 0.
     */
    public String uid;
    public String name;
    public int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
