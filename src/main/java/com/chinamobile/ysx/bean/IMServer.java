/*
 * Plain holder for chat connection settings: an app key, a chat server and port, and a REST
 * server, each a string with a setter and getter.
 */
package com.chinamobile.ysx.bean;

/**
 * Unlike the other beans here, it does not implement Serializable.
 */
public class IMServer {
    private String AppKey;

    public void setAppKey(String AppKey){
        this.AppKey = AppKey;
    }

    public String getAppKey(){
        return this.AppKey;
    }

    private String ChatServer;

    public void setChatServer(String ChatServer){
        this.ChatServer = ChatServer;
    }

    public String getChatServer(){
        return this.ChatServer;
    }

    /**
     * A String rather than an int, so no numeric check happens here; callers convert it before
     * using it as a port.
     */
    private String ChatPort;

    public void setChatPort(String ChatPort){
        this.ChatPort = ChatPort;
    }

    public String getChatPort(){
        return this.ChatPort;
    }

    private String RestServer;

    public void setRestServer(String RestServer){
        this.RestServer = RestServer;
    }

    public String getRestServer(){
        return this.RestServer;
    }
}
