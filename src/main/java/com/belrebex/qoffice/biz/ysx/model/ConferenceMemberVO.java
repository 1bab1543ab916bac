/*
 * Holds a conference member's uid and name, fixed at construction, plus an in-conference flag that
 * is the only mutable state. Equality and hash read uid alone.
 */
package com.belrebex.qoffice.biz.ysx.model;

/**
 * A member of a hardware conference: user id, name and whether the member is in the conference now
 * (sent by the server in the memberStatus push). Members are the same when their uids are.
 */
public class ConferenceMemberVO {
    private String uid;
    private String name;
    private boolean isInConference;

    public ConferenceMemberVO(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public boolean getIsInConference() {
        return isInConference;
    }

    public void setIsInConference(boolean isInConference) {
        this.isInConference = isInConference;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof, unlike a getClass check, lets a subclass instance equal a base instance with
        // the same uid.
        if (!(o instanceof ConferenceMemberVO)) {
            return false;
        }
        String other = ((ConferenceMemberVO) o).uid;
        return uid == null ? other == null : uid.equals(other);
    }

    @Override
    public int hashCode() {
        // A null uid hashes to 0 and equals another null uid, matching equals.
        return uid == null ? 0 : uid.hashCode();
    }
}
