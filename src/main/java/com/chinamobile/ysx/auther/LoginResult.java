/*
 * Fixed result of a login: a code, a message and an SDK token.
 */
package com.chinamobile.ysx.auther;

/**
 * Result of a YSX login: the server's code and message, and on success the SDK token
 */
public class LoginResult {
    private final int code;
    private final String message;
    private final String sdktoken;

    public LoginResult(int code, String message) {
        // The two-argument form leaves sdktoken null.
        this(code, message, null);
    }

    public LoginResult(int code, String message, String sdktoken) {
        this.code = code;
        this.message = message;
        this.sdktoken = sdktoken;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSdktoken() {
        return sdktoken;
    }
}
