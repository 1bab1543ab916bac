/*
 * Describes an established HTTP connection: its route, socket and negotiated protocol, plus a TLS
 * handshake that may be null.
 */
package com.chinamobile.ysx.okhttp;

import java.net.Socket;

import javax.annotation.Nullable;

import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;

/**
 * HTTP 连接，提供路由、套接字、握手和协议信息。
 */
public interface Connection {
    Route route();

    Socket socket();

    @Nullable Handshake handshake();

    Protocol protocol();
}
