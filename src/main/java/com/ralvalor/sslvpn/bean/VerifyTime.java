package com.ralvalor.sslvpn.bean;

/**
 * The last verification time of one gateway, as the SafeClient sends it in its JSON list (read by Gson; no caller reads a field yet)
 */
public class VerifyTime {
}
