/*
 * Checked exception with no extra state; ErrorMessages maps it to the dedicated already-admin text
 * instead of the generic server error.
 */
package com.belrebex.base.core.exception;

public class AdminExistException extends Exception {
    
    public AdminExistException() {
    }
    
    public AdminExistException(String detailMessage) {
        super(detailMessage);
    }
    
    public AdminExistException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    
    public AdminExistException(Throwable throwable) {
        super(throwable);
    }
}
