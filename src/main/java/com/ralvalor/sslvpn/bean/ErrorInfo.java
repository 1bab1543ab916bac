package com.ralvalor.sslvpn.bean;

/**
 * The error of one gateway, as the SafeClient sends it in its JSON list (read by Gson; no caller reads a field yet)
 */
public class ErrorInfo {
}
