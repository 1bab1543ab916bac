/*
 * Carries a schedule member's uid, display name and sort order as a serializable value. equals and
 * hashCode both read only uid, so a HashSet of members keeps one entry per uid.
 */
package com.belrebex.qoffice.biz.workbench.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A member of a team schedule; the same person whatever name or order is shown, so equality is by uid.
 */
public class MemberVo implements Serializable {
    private String uid;
    private String name;
    /**
     * Starts at 0, so members made by either constructor share order 0 until setOrder runs.
     */
    private Integer order = 0;

    public MemberVo() {
    }

    public MemberVo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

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

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MemberVo that = (MemberVo) o;
        return Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        // Agrees with equals on uid alone; a null uid hashes to 31, because Objects.hash wraps it
        // in a one-element array.
        return Objects.hash(uid);
    }
}
