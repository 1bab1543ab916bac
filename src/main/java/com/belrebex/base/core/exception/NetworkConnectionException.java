/*
 * Checked exception that carries no state of its own; the three constructors mirror Exception's
 * empty, message and cause forms, so callers must catch or declare it.
 */
package com.belrebex.base.core.exception;

/**
 * Raised when a request is not sent because the device has no network connection; ErrorMessages
 * and ErrorHandler map it to the no-network message.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
    }

    public NetworkConnectionException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkConnectionException(Throwable throwable) {
        super(throwable);
    }
}
