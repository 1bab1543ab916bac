/*
 * Mutable holder of a status code and its text; until they are set, code is 0 and comment is null,
 * and 0 is not one of the listed states.
 */
package com.ralvalor.sslvpn.api;

/**
 * State of the secure access: code 1001 connected, 1002 connecting, 1003 failed, -1 or -2 when
 * the SafeClient could not be asked; comment is the SafeClient's text
 */
public class VpnState {
    private int code;
    private String comment;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
