/*
 * Checked exception that can carry an integer return code alongside the usual message and cause;
 * getCode returns that code, which stays 0 when a constructor without a code is used.
 */
package com.belrebex.base.core.exception;

public class AceException extends Exception {
    
    private int retCode;
    
    public AceException(int retCode) {
        this.retCode = retCode;
    }

    public AceException(String detailMessage) {
        super(detailMessage);
    }
    
    public AceException(int retCode, String detailMessage) {
        super(detailMessage);
        this.retCode = retCode;
    }

    public AceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AceException(Throwable throwable) {
        super(throwable);
    }
    
    public int getCode() {
        return retCode;
    }
}
