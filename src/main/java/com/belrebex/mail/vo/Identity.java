/*
 * A plain Serializable bean with unchecked setters, so either field can be null until it is set.
 */
package com.belrebex.mail.vo;

import java.io.Serializable;

/**
 * The sender a message is written as: address and display name.
 */
public class Identity implements Serializable {
    private String name;
    private String email;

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
}
