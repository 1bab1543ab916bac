package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMOptions (not on Maven Central): the settings the
 * client is initialised with (app key, private servers, login and push behaviour).
 */
public class EMOptions {

    String appKey;
    boolean autoLogin = true;
    boolean acceptInvitationAlways = true;
    boolean dnsConfig = true;
    String imServer;
    int imPort;
    String restServer;
    String miPushAppId;
    String miPushAppKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void enableDNSConfig(boolean dnsConfig) {
        this.dnsConfig = dnsConfig;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setMipushConfig(String appId, String appKey) {
        this.miPushAppId = appId;
        this.miPushAppKey = appKey;
    }
}
