/*
 * Plain holder for a mail summary. One constructor fills the send time and the other the
 * recipient; fromAddress is set only by assigning the public field.
 */
package com.belrebex.mail.vo;

public class MailBeanForIm {

    public String name;

    public String subject;

    public String toAddress;

    public long sendTime;

    public String fromAddress;

    public MailBeanForIm(String subject, String name, long sendTime) {
        this.subject = subject;
        this.name = name;
        this.sendTime = sendTime;
    }

    public MailBeanForIm(String subject, String name, String toAddress) {
        this.subject = subject;
        this.name = name;
        this.toAddress = toAddress;
    }
}
