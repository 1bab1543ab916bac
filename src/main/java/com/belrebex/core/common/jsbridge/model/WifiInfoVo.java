/*
 * An immutable pair fixed at construction. Either value is stored as given, including null.
 */
package com.belrebex.core.common.jsbridge.model;

/**
 * A wifi network as reported to a web page: its name and access point address.
 */
public class WifiInfoVo {

    private final String ssid;
    private final String bssid;

    public WifiInfoVo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }
}
