/*
 * Carries an isFinish flag and an error message, which default to false and null.
 */
package com.belrebex.core.eventbus;

/**
 * 登出
 */
public class EventLogout {

    public boolean isFinish;
    public String errorMsg;

}
