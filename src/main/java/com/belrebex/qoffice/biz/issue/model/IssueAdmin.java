/*
 * Plain mutable bean holding a topic admin's id and name; being Serializable lets it travel in an
 * Intent extra or Bundle, and unset fields stay 0 and null.
 */
package com.belrebex.qoffice.biz.issue.model;

import java.io.Serializable;

/**
 * A meeting-topic admin (user id and name).
 */
public class IssueAdmin implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
