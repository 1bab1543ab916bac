/*
 * Integer login result codes; zero means success, and the other codes (6, 9 and 101) are scattered
 * rather than contiguous.
 */
package com.chinamobile.ysx;

public interface YSXLoginError {

    /**
     * 登录成功
     */
    public final static int LOGIN_SUCCESS = 0;
    /**
     * 登录中，请稍候
     */
    public final static int LOGIN_LOGIN_INPROGRESS = 101;

    /**
     * 邮箱或密码错误
     */
    public final static int ILLEGAL_EMAIL_OR_PASSWORD = 6;
    /**
     * 网络不可用
     */
    public final static int NETWORK_ERROR = 9;
}
