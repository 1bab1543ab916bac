/*
 * Serializable holder for a user's uid and display name. Both constructors and setters leave
 * either field null when it is not given.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A person taking part in a task or comment; the same person whatever name is shown, so equality is by uid.
 */
public class TaskUserVO implements Serializable {
    private String uid;
    private String name;

    public TaskUserVO() {
    }

    /**
     * Leaves name null, which is enough for equality and hashing because they read only uid.
     */
    public TaskUserVO(String uid) {
        this.uid = uid;
    }

    public TaskUserVO(String uid, String name) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TaskUserVO that = (TaskUserVO) o;
        // Two users with a null uid are equal to each other.
        return Objects.equals(uid, that.uid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid);
    }
}
