/*
 * Serializable holder that pairs a GroupVo with a size and an integer type set at construction.
 */
package com.belrebex.qoffice.biz.main.contacts.model;

import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.io.Serializable;

public class GroupItem implements Serializable {
    public GroupVo groupVo;
    public int size;
    public int type;

    public GroupItem(int type) {
        this.type = type;
    }
}
