/*
 * A member bean for MemberAble with getters only. The class never writes its own fields, so a
 * default instance has null uid, name and reason, false isRefuse and 0 refuseTime.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

/**
 * Member of a meeting-room order; a member who refused carries the refuse time and reason.
 */
public class OrderMemberVo implements MemberAble {

    private String uid;
    private String name;
    private boolean isRefuse;
    private long refuseTime;
    private String reason;

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean getIsRefuse() {
        return isRefuse;
    }

    public long getRefuseTime() {
        return refuseTime;
    }

    public String getReason() {
        return reason;
    }
}
