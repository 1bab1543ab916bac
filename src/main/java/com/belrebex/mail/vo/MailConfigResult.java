/*
 * Serializable result that pairs a user flag with a mail configuration, read and written only
 * through its getters and setters.
 */
package com.belrebex.mail.vo;

import java.io.Serializable;

public class MailConfigResult implements Serializable{

    private boolean isUser;

    private MailConfig mailConfig;

    public boolean isUser() {
        return isUser;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public MailConfig getMailConfig() {
        return mailConfig;
    }

    public void setMailConfig(MailConfig mailConfig) {
        this.mailConfig = mailConfig;
    }
}
