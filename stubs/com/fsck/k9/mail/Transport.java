/*
 * Stands in for the app's copy of K-9's com.fsck.k9.mail.Transport: sends messages by SMTP over
 * the account's transport URI ("smtp[+ssl|+tls]://user:pwd@host:port"), through JavaMail. The
 * app's copy also keeps the recipients of the last send: the refused ones (error address list)
 * and the accepted ones (normal address list).
 */
package com.fsck.k9.mail;

import android.content.Context;

import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.store.ServerUri;
import com.fsck.k9.mail.store.StoreConfig;

import java.util.ArrayList;
import java.util.List;

import javax.mail.SendFailedException;
import javax.mail.Session;

public class Transport {
    private final ServerUri server;
    private final Session session;
    private javax.mail.Transport transport;
    private List<String> errorAddressList = new ArrayList<>();
    private List<String> normalAddressList = new ArrayList<>();

    private Transport(ServerUri server) {
        this.server = server;
        this.session = Session.getInstance(server.toProperties());
    }

    public static Transport getInstance(Context context, StoreConfig storeConfig) throws MessagingException {
        ServerUri server = ServerUri.parse(storeConfig.getTransportUri());
        if (!server.type.equals("smtp")) {
            throw new MessagingException("Not a transport URI: " + server.type, true);
        }
        return new Transport(server);
    }

    /** Connects and logs in; a refused login throws AuthenticationFailedException. */
    public synchronized void open() throws MessagingException {
        try {
            transport = session.getTransport(server.protocol());
            transport.connect(server.host, server.port, server.username, server.password);
        } catch (javax.mail.AuthenticationFailedException e) {
            transport = null;
            String msg = e.getMessage();
            throw new AuthenticationFailedException(msg == null || msg.length() == 0 ? "AuthenticationFailedException" : msg, e);
        } catch (javax.mail.MessagingException e) {
            transport = null;
            throw new MessagingException("Unable to open connection to SMTP server " + server.host + ": " + e.getMessage(), e);
        }
    }

    /**
     * Opens a fresh connection, sends to every To, Cc and Bcc recipient and closes again. When
     * the server refuses some recipients, they are kept in the error address list and the ones
     * it took in the normal address list.
     */
    public void sendMessage(Message message) throws MessagingException {
        close();
        open();
        try {
            javax.mail.internet.MimeMessage mime = ((MimeMessage) message).getMimeMessage();
            mime.saveChanges();
            List<javax.mail.Address> recipients = new ArrayList<>();
            for (Message.RecipientType type : Message.RecipientType.values()) {
                for (javax.mail.Address a : Address.toJavaMail(message.getRecipients(type))) {
                    recipients.add(a);
                }
            }
            javax.mail.Address[] to = recipients.toArray(new javax.mail.Address[recipients.size()]);
            transport.sendMessage(mime, to);
            normalAddressList = addresses(to);
        } catch (SendFailedException e) {
            errorAddressList = addresses(e.getInvalidAddresses());
            errorAddressList.addAll(addresses(e.getValidUnsentAddresses()));
            normalAddressList = addresses(e.getValidSentAddresses());
            throw new MessagingException("Send failed: " + e.getMessage(), e);
        } catch (javax.mail.MessagingException e) {
            throw new MessagingException("Send failed: " + e.getMessage(), e);
        } finally {
            close();
        }
    }

    private static List<String> addresses(javax.mail.Address[] list) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (javax.mail.Address a : list) {
                result.add(a instanceof javax.mail.internet.InternetAddress
                        ? ((javax.mail.internet.InternetAddress) a).getAddress() : a.toString());
            }
        }
        return result;
    }

    public synchronized void close() {
        if (transport != null) {
            try {
                transport.close();
            } catch (javax.mail.MessagingException e) {
                // the connection is gone already
            }
            transport = null;
        }
    }

    public List<String> getErrorAddressList() {
        return errorAddressList;
    }

    public void setErrorAddressList(List<String> errorAddressList) {
        this.errorAddressList = errorAddressList;
    }

    public List<String> getNormalAddressList() {
        return normalAddressList;
    }

    public void setNormalAddressList(List<String> normalAddressList) {
        this.normalAddressList = normalAddressList;
    }
}
