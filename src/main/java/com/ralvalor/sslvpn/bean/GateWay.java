/*
 * Only a getter exists, so mark is filled by Gson's reflection or stays null.
 */
package com.ralvalor.sslvpn.bean;

/**
 * A gateway configured in the SafeClient (from its JSON list); mark names it in the other calls
 */
public class GateWay {
    private String mark;

    public String getMark() {
        return mark;
    }
}
