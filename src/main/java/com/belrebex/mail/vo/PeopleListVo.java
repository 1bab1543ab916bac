/*
 * A Serializable row for a people list. The title constructor makes a section row whose other
 * fields stay null and whose type stays 0; the no-argument constructor makes a person row filled
 * through setters. userVo is transient, so it is not carried when the row is serialised.
 */
package com.belrebex.mail.vo;

import com.belrebex.router.model.IUserVo;

import java.io.Serializable;

/**
 * One row of a mail's people list: either a section title ("From", "To", "Cc") or a person with
 * address, name and role type (the sender is 4, a recipient 2).
 */
public class PeopleListVo implements Serializable {
    private String title;
    private String name;
    private String email;
    /**
     * Role of a person row; always 0 on section rows.
     */
    private int type;
    /** The directory user with this address, once looked up. */
    private transient IUserVo userVo;

    public PeopleListVo() {
    }

    public PeopleListVo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null until it is set, and again after deserialisation, because the field is transient.
     */
    public IUserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(IUserVo userVo) {
        this.userVo = userVo;
    }
}
