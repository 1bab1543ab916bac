/*
 * Holds one member's activity attendance state: an id and name, whether and when they registered
 * and signed in, and two display flags for those times. It is filled from a user record, copied
 * from another instance, or set field by field through the accessors, and it exposes the id and
 * name through the member interface.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.IUserVo;
import com.belrebex.router.model.MemberAble;

public class ActivityMemberVo implements MemberAble {

    public ActivityMemberVo() {
    }

    /**
     * Copies the id, the name, and the registration and sign-in flags and times. The two display
     * flags are not copied, so they keep their defaults: false for registration time and true for
     * sign-in time.
     */
    public ActivityMemberVo(ActivityMemberVo vo) {
        this.uid = vo.uid;
        this.name = vo.name;
        this.isRegistered = vo.isRegistered;
        this.regTime = vo.regTime;
        this.isSignIn = vo.isSignIn;
        this.signTime = vo.signTime;
    }

    /**
     * The numeric user id becomes a string by concatenation, so 42 becomes "42"; the registration
     * and sign-in fields stay false and zero.
     */
    public ActivityMemberVo(IUserVo userVo) {
        this.uid = "" + userVo.getUserId();
        this.name = userVo.getName();
    }

    private String uid;
    private String name;
    private boolean isRegistered;
    private long regTime;
    private boolean isSignIn;
    private long signTime;
    /**
     * By default the registration time is hidden and the sign-in time is shown.
     */
    private boolean  showRegTime = false;
    private boolean showSignTime = true;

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

    public boolean getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public boolean getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public boolean getShowRegTime() {
        return showRegTime;
    }

    public void setShowRegTime(boolean showRegTime) {
        this.showRegTime = showRegTime;
    }

    public boolean getShowSignTime() {
        return showSignTime;
    }

    public void setShowSignTime(boolean showSignTime) {
        this.showSignTime = showSignTime;
    }

}
