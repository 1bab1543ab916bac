/*
 * Event object whose single public flag carries a login state.
 */
package com.belrebex.core.eventbus;

/**
 * web端是否登录
 */
public class EventWebLogin {

    public boolean isLogin;
}
