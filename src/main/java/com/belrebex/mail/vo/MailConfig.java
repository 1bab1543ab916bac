/*
 * A Serializable holder whose values are read straight from its public fields; only incoming has a
 * getter. Ports default to 0 and the flags to false until they are filled.
 */
package com.belrebex.mail.vo;

import java.io.Serializable;

/**
 * Server settings of a mail domain, as stored by the server under "domain_imap" or "domain_pop3"
 * (JSON): incoming host and port (a host naming "pop3" means POP3, else IMAP), outgoing SMTP host
 * and port, whether each uses SSL, and whether the login is the whole address.
 */
public class MailConfig implements Serializable {
    public String incoming;
    public int inPort;
    public boolean inIsSsl;
    public String outgoing;
    public int outPort;
    public boolean outIsSsl;
    public boolean nameIsMail;

    public String getIncoming() {
        return incoming;
    }
}
