/*
 * Part of the stand-in for K-9's store/transport URI handling: splits a K-9 style server URI such
 * as "imap+ssl://user:pwd@imap.example.org:993" into protocol, security, host, port and login.
 * The user info parts are %-decoded, as MailManager may %-encode them (EmailUtils.encode).
 */
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.MessagingException;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Properties;

public final class ServerUri {
    /** "imap", "pop3" or "smtp". */
    public final String type;
    /** Implicit TLS ("+ssl"). */
    public final boolean ssl;
    /** STARTTLS ("+tls"). */
    public final boolean startTls;
    public final String host;
    public final int port;
    public final String username;
    public final String password;

    private ServerUri(String type, boolean ssl, boolean startTls, String host, int port, String username, String password) {
        this.type = type;
        this.ssl = ssl;
        this.startTls = startTls;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }

    public static ServerUri parse(String uriString) throws MessagingException {
        if (uriString == null) {
            throw new MessagingException("No server URI set", true);
        }
        URI uri;
        try {
            uri = new URI(uriString);
        } catch (URISyntaxException e) {
            throw new MessagingException("Invalid server URI " + e.getReason(), true, e);
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String[] schemeParts = scheme.split("\\+");
        String type = schemeParts[0];
        if (!type.equals("imap") && !type.equals("pop3") && !type.equals("smtp")) {
            throw new MessagingException("Unsupported protocol " + scheme, true);
        }
        boolean ssl = scheme.contains("+ssl");
        boolean tls = scheme.contains("+tls");
        String user = null;
        String pwd = null;
        String userInfo = uri.getUserInfo();
        if (userInfo != null) {
            int colon = userInfo.indexOf(':');
            user = decode(colon < 0 ? userInfo : userInfo.substring(0, colon));
            pwd = colon < 0 ? null : decode(userInfo.substring(colon + 1));
        }
        int port = uri.getPort();
        if (port == -1) {
            port = defaultPort(type, ssl);
        }
        return new ServerUri(type, ssl, tls, uri.getHost(), port, user, pwd);
    }

    private static int defaultPort(String type, boolean ssl) {
        if (type.equals("imap")) {
            return ssl ? 993 : 143;
        } else if (type.equals("pop3")) {
            return ssl ? 995 : 110;
        }
        return ssl ? 465 : 587;
    }

    /** Decodes %XX escapes only; a '+' stays a '+', as logins built without encoding may hold one. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The JavaMail protocol name: imap/imaps, pop3/pop3s, smtp/smtps. */
    public String protocol() {
        return ssl ? type + "s" : type;
    }

    /** JavaMail session properties for this server, with 30 s connect and read timeouts. */
    public Properties toProperties() {
        String p = protocol();
        Properties props = new Properties();
        props.setProperty("mail." + p + ".host", host);
        props.setProperty("mail." + p + ".port", String.valueOf(port));
        props.setProperty("mail." + p + ".connectiontimeout", "30000");
        props.setProperty("mail." + p + ".timeout", "30000");
        if (startTls) {
            props.setProperty("mail." + p + ".starttls.enable", "true");
            props.setProperty("mail." + p + ".starttls.required", "true");
        }
        if (type.equals("imap")) {
            // downloading a message must not mark it read on the server (BODY.PEEK)
            props.setProperty("mail." + p + ".peek", "true");
        }
        if (type.equals("smtp")) {
            props.setProperty("mail." + p + ".auth", String.valueOf(username != null));
        }
        return props;
    }
}
