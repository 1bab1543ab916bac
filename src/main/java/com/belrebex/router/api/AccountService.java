/*
 * Declares the account queries and quick-login action callers use without knowing the
 * implementation.
 */
package com.belrebex.router.api;

/**
 * 账户相关
 */
public interface AccountService {
    long getCurrentOrgId();

    boolean isLogin();

    void quickLogin();

    long getNowTime();

    String getUserId();

    String getPhone();
}
