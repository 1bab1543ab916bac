/*
 * Carries one of three payloads, chosen by the constructor used: a single entity, a list of icon
 * ids, or a front list. The other two fields stay null.
 */
package com.belrebex.core.eventbus;

import com.belrebex.base.core.db.entity.CustomSmileEntity;

import java.util.ArrayList;
import java.util.List;

public class EventAddSmile {
    public CustomSmileEntity entity;
    public ArrayList<Long> iconIds;
    public List<CustomSmileEntity> frontList;

    public EventAddSmile(CustomSmileEntity entity) {
        this.entity = entity;
    }

    public EventAddSmile(ArrayList<Long> iconIds) {
        this.iconIds = iconIds;
    }

    public EventAddSmile(List<CustomSmileEntity> frontList) {
        this.frontList = frontList;
    }
}
