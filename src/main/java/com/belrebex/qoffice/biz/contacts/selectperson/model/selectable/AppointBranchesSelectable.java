/*
 * Carries a list of department ids as a Selectable so it can travel wherever the picker expects
 * one; the list is stored as passed in, without copying.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model.selectable;

import com.belrebex.router.model.Selectable;

import java.util.List;

public class AppointBranchesSelectable implements Selectable {

    private List<Long> departList;

    public AppointBranchesSelectable(List<Long> departList) {
        this.departList = departList;
    }

    public List<Long> getDepartList() {
        return departList;
    }

    public void setDepartList(List<Long> departList) {
        this.departList = departList;
    }
}
