/*
 * A mutable member bean with a getter and a setter for each field; uid and name fulfil MemberAble.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

/**
 * Member in a meeting's sign-in list; signTime is 0 until the member has signed in.
 */
public class SignMemberVo implements MemberAble {

    /**
     * There is no equals or hashCode override, so two instances with the same uid are different
     * objects in sets and list lookups.
     */
    private String uid;
    private String name;
    private long signTime;

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
