/*
 * Stands in for K-9's com.fsck.k9.mail.AuthenticationFailedException: the server refused the
 * account's login (wrong user name or password).
 */
package com.fsck.k9.mail;

public class AuthenticationFailedException extends MessagingException {
    public AuthenticationFailedException(String message) {
        super(message);
    }

    public AuthenticationFailedException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
