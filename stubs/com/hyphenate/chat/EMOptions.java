package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMOptions (not on Maven Central): the settings the
 * client is initialised with (app key, private servers, login and push behaviour). No IM service
 * is rebuilt, so nothing reads them and they are not kept.
 */
public class EMOptions {

    public void setAppKey(String appKey) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
    }

    public void enableDNSConfig(boolean dnsConfig) {
    }

    public void setIMServer(String imServer) {
    }

    public void setImPort(int imPort) {
    }

    public void setRestServer(String restServer) {
    }

    public void setMipushConfig(String appId, String appKey) {
    }
}
